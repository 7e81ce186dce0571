/*
 * Collects the data to bind the user to a residential building and sends it with
 * Api.bindResidential. The community and building come from HouseSelectActivity, started with
 * request code 9 and read back in onActivityResult. Name and ID number come from text fields, and
 * the type comes from the tag of the checked radio button. On confirm the fields are checked in a
 * fixed order, put into mParams and posted. An ok reply with a message shows a dialog whose
 * confirm button posts a refresh event on EventBus and closes the screen.
 */
package com.fennerix.cyxf.activity.tenement;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.view.dialog.MessageDialog;

import org.greenrobot.eventbus.EventBus;

//房屋认证
public class HouseAuthenticationActivity extends AppActivity {
    private TextView mTvCommunity;

    private EditText mEtName;
    private EditText mEtNoCard;

    private TitleBar mCommonBar;
    private RadioGroup mCommonRg;

    /**
     * Both ids stay 0 until a selection returns; only mBuildingId is checked before sending.
     */
    private int mResidentialId = 0;
    private int mBuildingId = 0;
    /**
     * Sent as the type when the radio group is never changed.
     */
    private int mType = 1;

    /**
     * One params object is reused for every confirm tap, with the same five keys put each time.
     */
    private HttpParams mParams = new HttpParams();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_authentication;
    }

    @Override
    protected void initView() {
        mTvCommunity = (TextView) findViewById(R.id.tv_community);
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtNoCard = (EditText) findViewById(R.id.et_no_card);

        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        mCommonBar.setTitle("认证");
        mCommonRg = (RadioGroup) findViewById(R.id.common_rg);

        mCommonBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
        mCommonRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio button's tag must hold an integer string, because the checked
                // button's tag is parsed into mType.
                mType = Integer.parseInt(findViewById(checkedId).getTag().toString());

            }
        });


        // Routes taps on the community field and the confirm button to onClick.
        setOnClickListener(R.id.tv_community, R.id.btn_confirm);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Checks run in this order: building, name, then ID number. The first failure
                // shows a toast and the break leaves the switch without sending. Only exactly
                // empty text is rejected, so text made only of spaces passes.
                if (mBuildingId == 0) {
                    toast("请选择小区!");
                    break;
                } else if (mEtName.getText().toString().equals("")) {
                    toast("请输入姓名!");
                    break;
                }
                String name = mEtName.getText().toString();
                if (mEtNoCard.getText().toString().equals("")) {
                    toast("请输入身份证!");
                    break;
                }
                String no_card = mEtNoCard.getText().toString();

                mParams.put("name", name);
                mParams.put("type", mType);
                mParams.put("id_number", no_card);
                mParams.put("building_id", mBuildingId);
                mParams.put("residential_id", mResidentialId);

                Api.bindResidential(mParams, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            BaseJsonCode1 json = JSON.parseObject(response.body(), BaseJsonCode1.class);
                            // An ok reply with an empty message does nothing and leaves the screen
                            // open; a reply that is not ok shows the server message as a toast.
                            if (json.isOk()) {
                                if (!TextUtils.isEmpty(json.getMsg())) {
                                    new MessageDialog.Builder(getActivity())
                                            .setTitle("提示")
                                            .setMessage(json.getMsg())
                                            .setConfirm("确定")
                                            .setListener(new MessageDialog.OnListener() {

                                                @Override
                                                public void onConfirm(BaseDialog dialog) {
                                                    // The event is posted before finish so other screens
                                                    // can reload their binding data; its text is
                                                    // bind_residential.
                                                    EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH, "bind_residential"));
                                                    finish();
                                                }
                                            }).setCancel(null).show();
                                }
                            } else {
                                toast(json.getMsg());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
                break;
            case R.id.tv_community:
                Intent intent = new Intent();
                intent.setClass(this, HouseSelectActivity.class);
                // Request code 9 must match the check in onActivityResult.
                startActivityForResult(intent, 9, null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any returned intent for request 9 updates the fields.
        // Missing id extras fall back to 0, which then fails the building check on confirm.
        if (null != data && requestCode == 9) {
            mTvCommunity.setText(data.getStringExtra("title"));
            mResidentialId = data.getIntExtra("residential_id", 0);
            mBuildingId = data.getIntExtra("building_id", 0);
        }
    }

}
