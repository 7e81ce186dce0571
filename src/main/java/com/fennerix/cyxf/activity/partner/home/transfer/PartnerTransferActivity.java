/*
 * Lets the user give part of their happiness index to a person picked in
 * PartnerTransferSelectActivity. getPartnerInfo writes the current index into mTvIndex, whose text
 * then acts as the balance for the confirm checks and the fill-all button. Tapping ll_transfer
 * opens the selector with request code 10, and onActivityResult stores the chosen id and name.
 * Confirm validates the recipient and the amount, then doTransfer sends the transfer and, on
 * success, clears the form and fetches the balance again.
 */
package com.fennerix.cyxf.activity.partner.home.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonPartner2;

public class PartnerTransferActivity extends AppActivity {
    private TextView mTvTransfer;
    private EditText mEtTransferIndex;
    private TextView mTvIndex;
    private SubmitButton mBtnConfirm;
    
    
    /**
     * Empty means no recipient has been chosen; it is set from the selector result and cleared
     * after a successful transfer.
     */
    private String mTransferId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected void initView() {
        mTvTransfer = (TextView) findViewById(R.id.tv_transfer);
        mEtTransferIndex = (EditText) findViewById(R.id.et_transfer_index);
        mTvIndex = (TextView) findViewById(R.id.tv_index);
        mBtnConfirm = (SubmitButton) findViewById(R.id.btn_confirm);

        setOnClickListener(R.id.ll_transfer, R.id.tv_all, R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        getPartnerInfo();
    }
    
    private void getPartnerInfo() {
        Api.getPartnerInfo2(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPartner2 partner = JSON.parseObject(response.body(), JsonPartner2.class);
                    // Only code 200 updates the balance. A missing or empty index shows 0, so the
                    // later Double.parseDouble calls on mTvIndex read a number. Any other code
                    // shows the server message and leaves the text unchanged.
                    if (partner.getCode() == 200) {
                        if (!TextUtils.isEmpty(partner.getResult().getHappinessIntegral())) {
                            mTvIndex.setText(partner.getResult().getHappinessIntegral());
                        }else{
                            mTvIndex.setText("0");
                        }
                    }else{
                        toast(partner.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_transfer:
                startActivityForResult(new Intent(this, PartnerTransferSelectActivity.class), 10, null);
                break;
            // The checks run in order; each failure flashes the button error for 1000 ms, shows a
            // toast and stops. The order is: no recipient, empty amount, not a number, zero or
            // less, more than the balance. For example, with a balance of 12.5 an input of 20
            // fails the last check, while 12.5 passes and the raw text is sent.
            case R.id.btn_confirm:
                if (TextUtils.isEmpty(mTransferId)) {
                    mBtnConfirm.showError(1000);
                    toast("请选择要赠予的人");
                    return;
                }
                String s = mEtTransferIndex.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    mBtnConfirm.showError(1000);
                    toast("请输入需要转赠的指数");
                    return;
                }
                double d;
                try {
                    d = Double.parseDouble(s);
                } catch (NumberFormatException e) {
                    mBtnConfirm.showError(1000);
                    toast("请输入需要转赠的指数");
                    return;
                }
                if (d <= 0) {
                    mBtnConfirm.showError(1000);
                    toast("要转赠的指数不能为0");
                    return;
                }
                // The balance is read back from mTvIndex's text, which holds the last value
                // written by getPartnerInfo or doTransfer.
                if (d>Double.parseDouble(mTvIndex.getText().toString())){
                    mBtnConfirm.showError(1000);
                    toast("幸福指数不足");
                    return;
                }
                doTransfer(mTransferId,s);
                break;
            case R.id.tv_all:
                // Copies the whole balance into the amount field only when it is above zero.
                if (Double.parseDouble(mTvIndex.getText().toString())>0){
                    mEtTransferIndex.setText(mTvIndex.getText().toString());
                }else{
                    toast("暂无指数可转赠");
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the selector returns no Intent, so the current recipient is kept; the
        // selector answers with its id and name extras.
        if (data != null && requestCode == 10) {
            mTransferId = data.getStringExtra("id");
            mTvTransfer.setText(data.getStringExtra("name"));
        }

    }

    /**
     * Sends the amount exactly as typed. On code 200 the button shows success and resets after one
     * second, the form is cleared, and mTvIndex reads 0 until getPartnerInfo returns the new
     * balance. Any other code, a parse failure or a network error only resets the button and shows
     * a toast.
     */
    private void doTransfer(String mTransferId, String s) {
        Api.transferHappiness(mTransferId, s, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 partner = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if (partner.getCode() == 200) {
                        mBtnConfirm.showSucceed();
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mBtnConfirm.reset();
                            }
                        }, 1000);
                        toast("转赠成功");
                        // The parameter has the same name as the field, so the qualified form is
                        // needed to clear the field rather than the local parameter.
                        PartnerTransferActivity.this.mTransferId="";
                        mTvTransfer.setText("请选择赠予的人");
                        mEtTransferIndex.setText("");
                        mTvIndex.setText("0");
                        getPartnerInfo();
                    }else{
                        mBtnConfirm.reset();
                        toast(partner.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mBtnConfirm.reset();
                    toast("转赠失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mBtnConfirm.reset();
                toast("转赠失败");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_transfer;
    }

}
