/*
 * Collects an after-sale request for the order id passed as the "REQUEST_ID" extra: a request type
 * picked from a server-supplied menu, plus a free-text problem description. initData calls
 * getType, which appends the type titles to mMenuList. Tapping ll_type opens a MenuDialog over
 * that list and stores the chosen index as a 1-based type. btn_confirm checks both inputs and
 * sends them through Api.serviceAfterSale. On success it posts a refresh MessageEvent and closes
 * the screen. A counter under the text field shows the typed length against mMaxLen.
 */
package com.fennerix.cyxf.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hjq.base.BaseDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonAfterSale;
import com.fennerix.cyxf.view.dialog.MenuDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderServiceAfterSaleActivity extends AppActivity {
    private TextView tvType;
    private EditText etProblem;
    private TextView mTvCount;
    private String mOrderId = "";
    private List<String> mMenuList = new ArrayList<>();
    /**
     * 1-based menu position of the chosen type. 0 means nothing has been chosen, and btn_confirm
     * rejects that.
     */
    private int mSelType = 0;
    /**
     * Last recorded length of the problem text, shown by mTvCount as "length/200"; for example,
     * "35/200" after 35 characters.
     */
    private int mCurLen = 0;
    private final int mMaxLen = 200;
    @Override
    protected void initView() {
        tvType = findViewById(R.id.tv_type);
        etProblem = findViewById(R.id.et_problem);
        mTvCount = findViewById(R.id.tv_count);
        setOnClickListener(R.id.ll_type, R.id.btn_confirm);

        // Starts the counter at "0/200" before any typing.
        mTvCount.setText(mCurLen + "/" + mMaxLen);
        etProblem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mTvCount.setText(mCurLen + "/" + mMaxLen);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mCurLen <= mMaxLen) {
                    // Measures the whole field rather than using count, so pastes and deletions
                    // are reflected too.
                    mCurLen = etProblem.getText().length();
                }

            }
            @Override
            public void afterTextChanged(Editable s) {
                mTvCount.setText(mCurLen + "/" + mMaxLen);
            }
        });
    }

    @Override
    protected void initData() {
        mOrderId = getIntent().getStringExtra("REQUEST_ID");
        getType();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_order_after_sale;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_type:
                // The dialog is built from mMenuList at tap time, so before getType's response
                // arrives it has no entries to pick.
                new MenuDialog.Builder(getContext())
                        .setList(mMenuList)
                        .setListener(new MenuDialog.OnListener<String>() {

                            @Override
                            public void onSelected(BaseDialog dialog, int position, String facing) {
                                // Adds 1 so the first entry maps to type 1 and 0 stays free to
                                // mean "none". Picking the third entry sends 3.
                                mSelType = position+1;
                                tvType.setText(facing);
                            }

                        })
                        .show();
                break;
            case R.id.btn_confirm:
                if(mSelType <= 0){
                    toast("请选择申请类型");
                    return;
                }
                // Only emptiness is checked here; the length counter does not block submission.
                String info = etProblem.getText().toString();
                if(TextUtils.isEmpty(info)){
                    toast("请说说您遇到的问题");
                    return;
                }
                Api.serviceAfterSale(mOrderId, mSelType, info, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            BaseJsonCode1 base = JSON.parseObject(response.body(), BaseJsonCode1.class);
                            if(base.isOk()){
                                // Posts the same refresh code as the cancel screen, so subscribers
                                // can refresh before this screen finishes.
                                EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH));
                                toast("提交成功");
                                finish();
                            }else{
                                toast(base.getMsg());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }

    private void getType(){
        Api.getServiceType(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonAfterSale afterSale = JSON.parseObject(response.body(), JsonAfterSale.class);
                    if(afterSale.isOk()){
                        // Appends each type title in server order, so menu positions match the
                        // list order. A null data or typeList throws and is caught, which leaves
                        // the menu empty.
                        for(JsonAfterSale.DataDTO.TypeListDTO dto : afterSale.getData().getTypeList()){
                            mMenuList.add(dto.getTitle());
                        }

                    }else{
                        toast(afterSale.getMsg());
                    }
                }catch (Exception e){
                    e.printStackTrace();;
                }
            }
        });
    }

}
