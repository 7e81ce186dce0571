/*
 * Runs a withdrawal screen that moves part of a balance to a bank card the user picks. initData
 * reads the balance, type and syd values from the launching intent and loads the user's cards.
 * Tapping the withdraw button starts a chain of requests: doThirdAuth, then doThirdSign, then
 * doWithdraw with its pre-check, then doSubmit. Each step moves on only when the server answers ok
 * with no jump value of 1, 2 or 3. Those jump values instead send the user to a mini program, an
 * agreement page or a message. The chosen card id and the loaded card list are shared by every
 * step, and an EventBus refresh event reloads the list.
 */
package com.fennerix.cyxf.activity.wallet;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hjq.base.BaseDialog;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.UserAuthenticateActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.json.BaseJsonStatus2;
import com.fennerix.cyxf.json.JsonAuth;
import com.fennerix.cyxf.json.JsonBank;
import com.fennerix.cyxf.json.JsonWithdraw;
import com.fennerix.cyxf.other.AppConfig;
import com.fennerix.cyxf.utils.MoneyTextWatcher;
import com.fennerix.cyxf.utils.TUIUtils;
import com.fennerix.cyxf.utils.Utils;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.cyxf.view.dialog.SelectBankDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawActivity extends AppActivity {

    private TextView mTvBank;
    private EditText mEtWithdrawMoney;
    private TextView mTvBalance;
    private SubmitButton mBtnWithdraw;
    /**
     * Balance text from the intent. It is shown in tv_balance, and doWithdraw parses it again on
     * each attempt as the upper limit for the amount.
     */
    private String mIncome="";
    /**
     * Sent unchanged to Api.doWithdraw. initData closes the screen when it is empty.
     */
    private String mType="";
    /**
     * Defaults to 1 when the intent has no "syd" extra, and is passed only to Api.doThirdAuth.
     */
    private int mSyd=1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the login-check flag inherited from AppActivity for this screen.
        mCheckLogin=true;
        // Registration lets onMessageEvent receive refresh events. The matching unregister in
        // onDestroy stops the bus from holding the activity after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {
        mTvBank = (TextView)findViewById(R.id.tv_bank);
        mEtWithdrawMoney = (EditText)findViewById(R.id.et_withdraw_money);
        mTvBalance = (TextView)findViewById(R.id.tv_balance);
        mBtnWithdraw = (SubmitButton)findViewById(R.id.btn_withdraw);
        // Both the card row and the withdraw button are routed to onClick.
        setOnClickListener(R.id.ll_bank,R.id.btn_withdraw);
        // MoneyTextWatcher is attached to the amount field that doWithdraw later reads and parses.
        mEtWithdrawMoney.addTextChangedListener(new MoneyTextWatcher(mEtWithdrawMoney));
    }

    @Override
    protected void initData() {
        mIncome = getIntent().getStringExtra("income");
        mType = getIntent().getStringExtra("type");
        mSyd = getIntent().getIntExtra("syd",1);
        // Only the type extra is checked. Without it the screen closes before any network request
        // is made.
        if(TextUtils.isEmpty(mType)){
            toast("数据错误");
            finish();
            return;
        }
        mTvBalance.setText("￥"+mIncome);
        getBankList();
    }

    /**
     * Starts empty, so the card dialog can open before the first response arrives.
     */
    private List<JsonBank.DataDTO> mBankList = new ArrayList<>();
    /**
     * An empty string means no card is chosen yet. doThirdAuth stops on it, and doSubmit sends it
     * as the card id.
     */
    private String mSelBankId="";
    /**
     * Kept so a refresh event can dismiss the open dialog before reloading cards.
     */
    private SelectBankDialog.Builder mSelectBankDialog;
    private void getBankList(){
        Api.getBankList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonBank bankResponse = JSON.parseObject(response.body(), JsonBank.class);
                    // The list is replaced only on status 1 with at least one card. Any other
                    // response keeps the previous list.
                    if(bankResponse.getStatus()==1 && bankResponse.getData()!=null && bankResponse.getData().size()>0){
                        mBankList = bankResponse.getData();
                        // After a reload, the label is refreshed only if the selected id is still
                        // in the new list. Otherwise the label and mSelBankId stay unchanged.
                        if(!TextUtils.isEmpty(mSelBankId)){
                            for(JsonBank.DataDTO data: mBankList){
                                if(data.getId().equals(mSelBankId)){
                                    // The label is the bank name followed by the card number in
                                    // full-width brackets, such as a name "X" with number "1234"
                                    // giving "X（1234）".
                                    mTvBank.setText(data.getBankName()+"（"+data.getBankNumber()+"）");
                                    break;
                                }
                            }
                        }
                    }
                }catch (Exception e){
                    // Parse failures are only printed, and the old list and label remain.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id==R.id.ll_bank){
            selectBank();
        }else if(id==R.id.btn_withdraw){
            // The withdraw button always starts at the authentication step, even if earlier steps
            // passed on a previous attempt.
            doThirdAuth();
        }
    }

    private void selectBank(){

        // A new dialog is built on every tap, using the current list and the current selection as
        // its checked item.
        mSelectBankDialog = new SelectBankDialog.Builder(getContext())
                .setList(mBankList)
                .setSelect(mSelBankId)
                .setListener(new SelectBankDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, JsonBank.DataDTO data) {
                        // This id is what later steps send to the server.
                        mSelBankId=data.getId();
                        mTvBank.setText(data.getBankName()+"（"+data.getBankNumber()+"）");
                    }
                });
        mSelectBankDialog.show();
    }

    /**
     * 第三方实名
     */
    private void doThirdAuth() {
        // With no card chosen, the chain stops here before any request is sent.
        if(TextUtils.isEmpty(mSelBankId)){
            mBtnWithdraw.showError(1000);
            toast("请选择银行卡");
            return;
        }
        Api.doThirdAuth(mSyd,mSelBankId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonAuth authResponse = JSON.parseObject(response.body(), JsonAuth.class);
                    // isOk and getData come from JsonAuth. If data is null, getJump throws and the
                    // catch below only prints the error.
                    if(authResponse.isOk()){

                        // Jump 1 opens a mini program page. The server url is Uri-encoded into the
                        // verifyUrl query parameter, so a url "a&b" becomes "verifyUrl=a%26b" and
                        // its own "&" cannot split the page's query string.
                        if(authResponse.getData().getJump()==1){
                            mBtnWithdraw.reset();
                            String miniUrl = "pages/result-loading/result-loading?verifyUrl="+Uri.encode(authResponse.getData().getUrl());
                            TUIUtils.WXLaunchMiniProgram(getContext(),"gh_000000000000",miniUrl,"");
                        }else if(authResponse.getData().getJump()==2){
                            mBtnWithdraw.reset();
                            Intent i = new Intent(getContext(), AgreementWithdrawActivity.class);
                            // The server's url value is appended as the query string of the
                            // agreement page under the host.
                            i.putExtra("url",AppConfig.getHostUrl()+"app/index.php?"+authResponse.getData().getUrl());
                            startActivity(i);
                        }else if(authResponse.getData().getJump()==3){
                            mBtnWithdraw.reset();
                            new MessageDialog.Builder(getContext())
                                    // 标题可以不用填写
                                    .setTitle("")
                                    // 内容必须要填写
                                    .setMessage(authResponse.getMsg())
                                    // 设置 null 表示不显示取消按钮
                                    .setCancel(null)
                                    // 确定按钮文本
                                    .setConfirm("确定")
                                    .show();
                        }else{
                            // Any other jump value means authentication needs no user action, so
                            // the signing step follows.
                            doThirdSign();
                        }
                    }else{
                        // A failed response marks the button as failed and shows the server
                        // message.
                        mBtnWithdraw.showError(2000);
                        toast(authResponse.getMsg());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * Uses the same jump scheme as doThirdAuth, with one difference. Jump 1 opens a fixed signing
     * page and passes the url as JSON extra data, such as {"verifyUrl":"..."}, instead of encoding
     * it into the path.
     */
    private void doThirdSign() {
        Api.doThirdSign(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonAuth authResponse = JSON.parseObject(response.body(), JsonAuth.class);
                    if(authResponse.isOk()){
                        if(authResponse.getData().getJump()==1){
                            mBtnWithdraw.reset();
                            Map<String, String> map = new HashMap<>();
                            map.put("verifyUrl",authResponse.getData().getUrl());
                            TUIUtils.WXLaunchMiniProgram(getContext(),"gh_000000000000","pages/h5sign/h5sign",JSON.toJSONString(map));
                        }else if(authResponse.getData().getJump()==2){
                            mBtnWithdraw.reset();
                            Intent i = new Intent(getContext(), AgreementWithdrawActivity.class);
                            i.putExtra("url",AppConfig.getHostUrl()+"app/index.php?"+authResponse.getData().getUrl());
                            startActivity(i);
                        }else if(authResponse.getData().getJump()==3){
                            mBtnWithdraw.reset();
                            new MessageDialog.Builder(getContext())
                                    // 标题可以不用填写
                                    .setTitle("")
                                    // 内容必须要填写
                                    .setMessage(authResponse.getMsg())
                                    // 设置 null 表示不显示取消按钮
                                    .setCancel(null)
                                    // 确定按钮文本
                                    .setConfirm("确定")
                                    .show();
                        }else{
                            // When no redirect is needed, the amount checks and withdrawal follow.
                            doWithdraw();
                        }
                    }else{
                        mBtnWithdraw.showError(2000);
                        toast(authResponse.getMsg());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Checks the amount locally before any request. An empty field, an amount that parses to 0, or
     * an amount above the balance stops here. For example, with a balance of "100.50", an input of
     * "200" gives "余额不足".
     */
    private void doWithdraw(){
        String withdrawMoney = mEtWithdrawMoney.getText().toString();
        if(TextUtils.isEmpty(withdrawMoney)){
            mBtnWithdraw.showError(1000);
            toast("请输入提现金额");
            return;
        }
        double money = Utils.formatStringToDouble(withdrawMoney);
        // The zero check depends entirely on what Utils.formatStringToDouble returns for the input
        // text.
        if(money==0){
            mBtnWithdraw.showError(1000);
            toast("提现金额不能为0");
            return;
        }
        if(money>Utils.formatStringToDouble(mIncome)){
            mBtnWithdraw.showError(1000);
            toast("余额不足");
            return;
        }
        // The pre-check receives the parsed amount, and the same value is captured for doSubmit.
        Api.preWithdraw(money, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonWithdraw withdrawResponse = JSON.parseObject(response.body(), JsonWithdraw.class);
                    if(withdrawResponse.isOk()){
                        // Type 2 joins every message line with a trailing newline, so ["a","b"]
                        // becomes "a\nb\n". The user must confirm before the amount is submitted.
                        if(withdrawResponse.getData().getType()==2){
                            StringBuilder sb = new StringBuilder();
                            for(String msg : withdrawResponse.getData().getMsg()){
                                sb.append(msg+"\n");
                            }
                            new MessageDialog.Builder(getContext())
                                    // 标题可以不用填写
                                    .setTitle("提现说明")
                                    // 内容必须要填写
                                    .setMessage(String.valueOf(sb))
                                    // 确定按钮文本
                                    .setConfirm(getString(R.string.common_confirm))
                                    // 取消按钮文本
                                    .setCancel(getString(R.string.common_cancel))
                                    .setListener(new MessageDialog.OnListener(){
                                        @Override
                                        public void onConfirm(BaseDialog dialog) {
                                            doSubmit(money);
                                        }

                                        @Override
                                        public void onCancel(BaseDialog dialog) {
                                            // Cancelling resets the button so the user can try
                                            // again.
                                            mBtnWithdraw.reset();
                                        }
                                    }).show();
                        }else{
                            // For any other type the amount is submitted at once, without a
                            // dialog.
                            doSubmit(money);
                        }
                    }else{
                        // Unlike the earlier steps, a failed pre-check resets the button instead
                        // of showing the error state.
                        mBtnWithdraw.reset();
                        toast(withdrawResponse.getMsg());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Sends the selected card id, the type from the intent and the checked amount.
     */
    private void doSubmit(double money){
        Api.doWithdraw(mSelBankId,mType,money, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonStatus2 baseJson = JSON.parseObject(response.body(), BaseJsonStatus2.class);
                    // Status 1 shows a dialog that cannot be cancelled, and confirming it closes
                    // the screen. Status 2 sends the user to identity authentication. Any other
                    // status shows the server's message and marks the button as failed.
                    if(baseJson.getStatus()==1){
                        new MessageDialog.Builder(getContext())
                                // 标题可以不用填写
                                .setTitle("")
                                // 内容必须要填写
                                .setMessage(baseJson.getMsg())
                                // 确定按钮文本
                                .setConfirm(getString(R.string.common_confirm))
                                // 设置 null 表示不显示取消按钮
                                .setCancel(null)
                                .setCancelable(false)
                                .setListener(new MessageDialog.OnListener() {


                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        finish();
                                    }
                                }).show();
                        // The success state is set as soon as the dialog is shown, not when the
                        // user confirms it.
                        mBtnWithdraw.showSucceed();
                    }else if(baseJson.getStatus()==2){
                        new MessageDialog.Builder(getContext())
                                // 标题可以不用填写
                                .setTitle("")
                                // 内容必须要填写
                                .setMessage(baseJson.getMsg())
                                // 确定按钮文本
                                .setConfirm(getString(R.string.common_confirm))
                                // 设置 null 表示不显示取消按钮
                                .setCancel(null)
                                .setCancelable(false)
                                .setListener(new MessageDialog.OnListener() {


                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                       // Confirming opens UserAuthenticateActivity, and this
                                       // screen stays open.
                                       goActivity(UserAuthenticateActivity.class);
                                    }
                                }).show();
                        // The button is reset so the user can withdraw again after authenticating.
                        mBtnWithdraw.reset();
                    }else{
                        mBtnWithdraw.showError(2000);
                        toast(baseJson.getMsg());
                    }


                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Delivered on the main thread because the handler dismisses a dialog and, through
     * getBankList, updates a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event == null) {
            return;
        }
        // Only the refresh code is handled. All other event codes are ignored.
        if (event.getCode() == DICT.MSG_EVENT_CODE_2_REFRESH) {
            // The dialog reference stays null until the card row has been tapped once.
            if(mSelectBankDialog!=null){
                mSelectBankDialog.dismiss();
            }
            getBankList();
        }
    }
}
