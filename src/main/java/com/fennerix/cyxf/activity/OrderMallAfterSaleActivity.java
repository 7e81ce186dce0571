/*
 * Collects an after-sale request for one mall order and sends it to the server. The user picks a
 * request type from a menu, may describe the problem with a live character counter, and submits.
 * initData must run first, since it supplies the order id from the intent and fills the menu. On a
 * successful response the screen broadcasts a refresh event and closes. Otherwise it shows the
 * server's message and stays open.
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
import com.fennerix.cyxf.view.dialog.MenuDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderMallAfterSaleActivity extends AppActivity {

    /**
     * mTvType echoes the chosen menu text, and mTvCount shows the current and maximum length of
     * the description.
     */
    private TextView mTvType, mTvCount;
    private EditText mEtProblem;

    /**
     * Replaced in initData by the "REQUEST_ID" intent extra and sent unchanged as the order id.
     */
    private String mOrderId = "";

    /**
     * Position in this list plus one is the type code sent to the server, so entry order must not
     * change.
     */
    private List<String> mMenuList = new ArrayList<>();
    /**
     * 0 means nothing picked yet. 1 is "退货退款", 2 is "换货" and 3 is "其他问题".
     */
    private int mSelType = 0;

    private int mCurLen = 0;
    /**
     * Used in the counter text and in the guard in onTextChanged.
     */
    private final int mMaxLen = 200;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_order_after_sale;
    }

    @Override
    protected void initView() {
        mTvType = findViewById(R.id.tv_type);
        mEtProblem = findViewById(R.id.et_problem);
        mTvCount = findViewById(R.id.tv_count);

        setOnClickListener(R.id.ll_type, R.id.btn_confirm);

        // Shows "0/200" before any typing.
        mTvCount.setText(mCurLen + "/" + mMaxLen);
        mEtProblem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mTvCount.setText(mCurLen + "/" + mMaxLen);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field length rather than count, so pasting or deleting is
                // counted correctly. For example, typing five characters makes mCurLen 5.
                if (mCurLen <= mMaxLen){
                    mCurLen = mEtProblem.getText().length();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the counter follows the length computed in
                // onTextChanged, for example "5/200".
                mTvCount.setText(mCurLen + "/" + mMaxLen);
            }
        });
    }

    @Override
    protected void initData() {
        // The caller must put the order id under "REQUEST_ID".
        mOrderId = getIntent().getStringExtra("REQUEST_ID");

        mMenuList.add("退货退款");
        mMenuList.add("换货");
        mMenuList.add("其他问题");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_type) {
            new MenuDialog.Builder(getContext())
                    .setList(mMenuList)
                    .setListener(new MenuDialog.OnListener<String>() {
                        @Override
                        public void onSelected(BaseDialog dialog, int position, String data) {
                            // Example: picking "换货" at position 1 stores type 2.
                            mSelType = position + 1;
                            mTvType.setText(data);
                        }
                    })
                    .show();
        } else if (id == R.id.btn_confirm) {
            // Stops submission until a type has been chosen.
            if (mSelType <= 0) {
                toast("请选择申请类型");
                return;
            }
            String problem = mEtProblem.getText().toString();
            // A description is required only for type 3. Types 1 and 2 may be submitted with an
            // empty text.
            if (mSelType == 3 && TextUtils.isEmpty(problem)) {
                toast("请说说您遇到的问题");
                return;
            }

            Api.applyAfterSale(mOrderId, mSelType, problem, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        // The body is parsed as BaseJsonCode1, and isOk decides between closing
                        // the screen and showing the server's message.
                        BaseJsonCode1 data = JSON.parseObject(response.body(), BaseJsonCode1.class);
                        if (data.isOk()) {
                            // Posted on the default EventBus before finish, so any subscriber for
                            // this code can reload after the request is accepted.
                            EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH));
                            toast("提交成功");
                            finish();
                        } else {
                            // The screen stays open with the user's input intact, so they can
                            // change it and submit again.
                            toast(data.getMsg());
                        }
                    } catch (Exception e) {
                        // A body that fails to parse is only logged: no toast appears and the
                        // screen stays open.
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
