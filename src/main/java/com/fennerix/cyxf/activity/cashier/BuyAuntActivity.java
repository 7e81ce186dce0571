/*
 * Submits and pays for an order to hire one aunt. start packs the aunt's details into extras, and
 * initView, getPay and RequestInfo read them back. Before paying, the user must pick an address
 * (request 9), pick a date and time, open the contract page (sets isRead) and sign (SIGN_REQUEST);
 * the signature is uploaded and the label changes to "已签名". Members can switch on the two
 * deductions, and each change reprices through RequestInfo. getPay checks these steps, creates the
 * order, and BuyMember pays it with the same switch states. The fields addrId, TimeData, isRead,
 * isSimpleMember and params carry state between these callbacks.
 */
package com.fennerix.cyxf.activity.cashier;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.TimeUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.view.SwitchButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.address.AddressControlActivity;
import com.fennerix.cyxf.activity.MemberCoreActivity;
import com.fennerix.cyxf.activity.OrderServiceActivity;
import com.fennerix.cyxf.activity.SignActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonAuntPrice;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.json.JsonUpdateSimple;
import com.fennerix.cyxf.json.JsonUserClen;
import com.fennerix.cyxf.json.MealCartList;
import com.fennerix.cyxf.profile.WebViewActivity;
import com.fennerix.cyxf.view.dialog.DateDialog;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.cyxf.view.dialog.TimeDialog;

/**
 * 订单提交
 */

public final class BuyAuntActivity extends AppActivity implements SwitchButton.OnCheckedChangeListener {
    private TextView mAddress;
    private TextView mTime;
    private TextInputEditText mEditNote;
    private TextView mMoney;
    private TextView mNum;
    private LinearLayout mViewFindHappinessIndex;
    private LinearLayout mViewFindServiceIndex;
    private TextView mSign;
    private TextView mHappinessIntegralPrice;
    private TextView mSteroName;

    private ImageView mMAvatar;
    private TextView mMName;
    private TextView mIsHome;
    private AppCompatTextView mMMoney;
    private TextView mSum;
    private AppCompatTextView mTotal;
    private SwitchButton mSbFindHappinessIndex;
    private SwitchButton mSbFindServiceIndex;
    private TextView mHappinessIntegral;
    private TextView mReadText;

    private TextView mIntegral;
    private TextView mIntegralPrice;

    MealCartList.ResDTO mResDTO;

    /**
     * One request body shared by several callbacks: uploadSign adds "gqm", RequestInfo adds the
     * two deduction amounts, and getPay adds the order fields just before sending it.
     */
    HttpParams params = new HttpParams();


    /**
     * Request code for SignActivity, matched in onActivityResult.
     */
    public static final int SIGN_REQUEST = 1000;//签名，

    /**
     * Stays empty until both the date and the time dialogs are confirmed; getPay treats an empty
     * value as no time chosen.
     */
    String TimeData = "";


    /**
     * Wages is passed as a string and sent unchanged as "money". is_live_room is an int that
     * initView shows as "住家" only when it is 1. Number is both shown and sent as "quantity".
     */
    public static void start(Context context, String AuntId, String AuntName, String StoreName, String AvatarUrl, String Wages, int is_live_room, int Number) {
        Intent intent = new Intent(context, BuyAuntActivity.class);
        intent.putExtra("AuntId", AuntId);
        intent.putExtra("AuntName", AuntName);
        intent.putExtra("StoreName", StoreName);
        intent.putExtra("AvatarUrl", AvatarUrl);
        intent.putExtra("Wages", Wages);
        intent.putExtra("is_live_room", is_live_room);
        intent.putExtra("Number", Number);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_aunt;
    }

    @Override
    protected void initView() {
        //初始化view
        mAddress = findViewById(R.id.address);
        mTime = findViewById(R.id.time);
        mEditNote = findViewById(R.id.Edit_note);
        mMoney = findViewById(R.id.money);
        mNum = findViewById(R.id.num);
        mViewFindHappinessIndex = findViewById(R.id.view_find_happiness_index);
        mViewFindServiceIndex = findViewById(R.id.view_find_service_index);
        mSign = findViewById(R.id.sign);
        mHappinessIntegralPrice = findViewById(R.id.happiness_integral_price);
        mSteroName = findViewById(R.id.stero_name);
        mMAvatar = findViewById(R.id.mAvatar);
        mMName = findViewById(R.id.mName);
        mIsHome = findViewById(R.id.isHome);
        mMMoney = findViewById(R.id.mWages);
        mSum = findViewById(R.id.sum);
        mTotal = findViewById(R.id.total);
        mSbFindHappinessIndex = findViewById(R.id.sb_find_happiness_index);
        mSbFindServiceIndex = findViewById(R.id.sb_find_service_index);
        mHappinessIntegral = findViewById(R.id.happiness_integral);
        mReadText = findViewById(R.id.readText);

        mIntegral = findViewById(R.id.integral);
        mIntegralPrice = findViewById(R.id.integral_price);

        mSbFindHappinessIndex.setOnCheckedChangeListener(this);
        mSbFindServiceIndex.setOnCheckedChangeListener(this);


        // All five views are handled in onClick; the deduction switches go to onCheckedChanged.
        setOnClickListener(R.id.address, R.id.time, R.id.goods_page_show_dialog, R.id.sign, R.id.readText);

        mSteroName.setText(getBundle().getString("StoreName"));
        mMName.setText(getBundle().getString("AuntName"));
        // These prices are the raw wages from the extras. mTotal and mMoney are overwritten with
        // the server price once RequestInfo succeeds.
        mMMoney.setText(getBundle().getString("Wages"));
        mTotal.setText(getBundle().getString("Wages"));
        mMoney.setText("¥ " + getBundle().getString("Wages"));

        GlideTools.loadCircularImage(mMAvatar, getBundle().getString("AvatarUrl"));

        mSum.setText("x " + getBundle().getInt("Number"));
        mNum.setText("x " + getBundle().getInt("Number"));
        mIsHome.setText(getBundle().getInt("is_live_room") == 1 ? "住家" : "不住家");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address:
                Intent intent = new Intent(this, AddressControlActivity.class);
                // Request code 9 is matched in onActivityResult, which stores addrId and the
                // address text.
                startActivityForResult(intent, 9, null);
                break;
            case R.id.goods_page_show_dialog:
                //支付
                getPay();
                break;
            case R.id.readText:
                // The contract URL needs addr_id, so the contract cannot be opened before an
                // address is chosen.
                if (addrId == null) {
                    ToastUtils.show("请选择服务地址");
                    return;
                }
                // Set as soon as the page is launched, and this flag alone unlocks the sign
                // button.
                isRead = true;
                WebViewActivity.start(getContext(), "https://service.example/jz_h5/#/autograph?uid=" + DICT.UID() + "&addr_id=" + addrId + "&house_id=" + getBundle().getString("AuntId"));
                Log.d(TAG, "https://service.example/jz_h5/#/autograph?uid=" + DICT.UID() + "&addr_id=" + addrId + "&house_id=" + getBundle().getString("AuntId"));
                break;
            case R.id.sign:
                // Signing is refused until the contract page has been opened at least once.
                if (isRead) {
                    Intent intent1 = new Intent(this, SignActivity.class);
                    startActivityForResult(intent1, SIGN_REQUEST, null);
                } else {
                    ToastUtils.show("请先阅读合同");
                }
                break;
            case R.id.time:
                //选择时间
                SelectTime();
                break;
            default:
                break;
        }
    }

    /**
     * Null until an address comes back from AddressControlActivity; both the contract link and
     * getPay check for it.
     */
    private String addrId;
    boolean isRead;

    //支付
    private void getPay() {
        // The checks run in order: address, then time (which reopens the picker), then signature.
        // Only the first failing check shows its message.
        if (addrId == null) {
            ToastUtils.show("请选择服务地址");
            return;
        }
        if (TimeData.length() < 1) {
            ToastUtils.show("请选择服务时间");
            SelectTime();
            return;
        }
        // The signature check reads only the label text, which uploadSign sets after a successful
        // upload.
        if (!mSign.getText().equals("已签名")) {
            ToastUtils.show("请签名");
            return;
        }

        params.put("addressid", addrId);
        params.put("worktime", TimeData);
        params.put("content", mEditNote.getText().toString());
        params.put("money", getBundle().getString("Wages"));
        params.put("is_live_room", getBundle().getInt("is_live_room"));
        params.put("quantity", getBundle().getInt("Number"));
        params.put("to_uid", getBundle().getString("AuntId"));
        Log.d(TAG, "getPay: " + params.toString());

        // Payment takes two calls: this one creates the order, and BuyMember pays it using the
        // order data returned here.
        Api.BuyAuntPayOrder(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Log.d(TAG, "onSuccess: " + response.body());

                    JSONObject json = JSONObject.parseObject(response.body());
                    // Only status 1 counts as success. A missing or non-integer status throws and
                    // ends in the catch, with nothing shown to the user.
                    if (1 == (int) json.get("status")) {
                        //创建订单成功
                        String data = json.get("data").toString();
                        BuyMember(data);

                    } else {
                        //创建错误
                        ToastUtils.show(json.get("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    //支付订单
    private void BuyMember(String data) {
        // Sends the current switch states so the payment applies the same deductions that were
        // priced in RequestInfo.
        Api.BuyAuntPay(data, mSbFindHappinessIndex.isChecked(), mSbFindServiceIndex.isChecked(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayRecharge mJson = JSON.parseObject(response.body(), JsonPayRecharge.class);

                    Log.d(TAG, "onSuccess: " + response.body());

                    if (mJson.isOk()) {
                        // 启动第三方支付页面
                        openPaymentApp(mJson);

                    } else {
                        // When payment setup fails after the order was created, the user is taken
                        // to the order list (tab 0) and this screen closes.
                        ToastUtils.show(mJson.getMsg());
                        OrderServiceActivity.start(getActivity(), 0);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void SelectTime() {
        // Cleared first, so closing either dialog without confirming leaves no time chosen.
        TimeData = "";
        // Shared by both dialog listeners: the date listener writes "year-month-day", then the
        // time listener adds " hour:minute".
        StringBuffer TimeStr = new StringBuffer();
        //选择时间
        new DateDialog.Builder(getContext())
                .setTitle(getString(R.string.date_title))
                .setConfirm(getString(R.string.common_confirm))
                // 默认今天
                .setCancel(null)
                .setDate(TimeUtils.getNowString())
                .setAnimStyle(BaseDialog.ANIM_BOTTOM)
                .setListener(new DateDialog.OnListener() {

                    @Override
                    public void onSelected(BaseDialog dialog, int year, int month, int day) {
                        // Numbers are not zero-padded, so day 5 is written "5", not "05".
                        TimeStr.append(year + "-" + month + "-" + day);

                        //选择时间
                        new TimeDialog.Builder(getContext())
                                .setTitle(getString(R.string.time_title))
                                .setConfirm(getString(R.string.common_confirm))
                                .setCancel(null)
                                // 忽略秒
                                .setIgnoreSecond()
                                .setListener(new TimeDialog.OnListener() {

                                    @Override
                                    public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                                        // Minute 5 at hour 9 gives " 9:5"; seconds are not used.
                                        TimeStr.append(" " + hour + ":" + minute);
                                        mTime.setText(TimeStr.toString());
                                        // TimeData is set only here, once both parts are present.
                                        TimeData = TimeStr.toString();
                                    }
                                })
                                .show();

                    }
                })
                .show();
    }

    private String Money;
    /**
     * Stays false until GetUserCleanGift returns code 200. Until then onCheckedChanged treats the
     * user as a non-member.
     */
    boolean isSimpleMember;

    @Override
    protected void initData() {
        Api.GetUserCleanGift(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonUserClen mJson = JSON.parseObject(response.body(), JsonUserClen.class);
                    // Any other code, or a parse error, leaves isSimpleMember false.
                    if (mJson.getCode() == 200) {
                        isSimpleMember = mJson.getResult().getIsSimpleMember();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child activity returns no data, so nothing changes.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 9:
                mAddress.setText(String.format("%s %s", data.getStringExtra("name"),
                        data.getStringExtra("address")));
                // This addrId is sent as "addressid" in getPay and as addr_id in the contract URL.
                addrId = data.getStringExtra("addrId");
                break;
            case SIGN_REQUEST://随意写的requestCode
                // Marked as signed once the upload succeeds; getPay's signature check depends
                // only on this text.
                Log.d(TAG, "onActivityResult: " + data.getStringExtra("fileUrl"));
                // The returned "fileUrl" extra is uploaded; the label changes only if the upload
                // succeeds.
                uploadSign(data.getStringExtra("fileUrl"));
                break;
            default:
                break;
        }
    }


    public void uploadSign(String data) {
        Api.updateSimpleFile(data, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonUpdateSimple mJson = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                    if (mJson.isSuccess()) {
                        // The server's value for the uploaded signature is sent as "gqm" with the
                        // order.
                        params.put("gqm", mJson.getData());
                        mSign.setText("已签名");
                    } else {
                        // On a rejected upload or a network error the label stays unchanged, so
                        // getPay keeps asking for a signature.
                        ToastUtils.show("签名上传失败，请重新签名");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.show("签名上传失败，请重新签名");
            }
        });
    }

    /**
     * Asks the server to reprice the wages with the current switch states, then shows the
     * deduction rows and the new total.
     */
    private void RequestInfo() {
        Log.d(TAG, "计算金额: " + getBundle().getString("Wages"));
        Api.getAuntPrice(getBundle().getString("Wages"), mSbFindHappinessIndex.isChecked(), mSbFindServiceIndex.isChecked(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                //{"status":1,"msg":"获取成功","data":{"price":1000,"integralPrice":45.5,"integral":909,"happinessIntegral":1,"happinessIntegralPrice":10}}
                try {
                    JsonAuntPrice mJson = JSON.parseObject(response.body(), JsonAuntPrice.class);
                    if (mJson.isOk()) {
                        mHappinessIntegralPrice.setText("- ¥ " + mJson.getData().getHappinessIntegralPrice());
                        mHappinessIntegral.setText(mJson.getData().getHappinessIntegral() + "幸福指数");
                        mMoney.setText("¥ " + mJson.getData().getPrice());

                        mTotal.setText("¥ " + mJson.getData().getPrice());
                        mIntegral.setText(mJson.getData().getIntegral() + "服务指数");
                        mIntegralPrice.setText("- ¥ " + mJson.getData().getIntegralPrice());

                        // The deduction amounts are truncated to ints before being added to
                        // params, so an integralPrice of 45.5 is sent as 45.
                        params.put("integral_money", mJson.getData().getIntegralPrice().intValue());
                        params.put("happiness_integral", mJson.getData().getHappinessIntegralPrice().intValue());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    @Override
    public void onCheckedChanged(SwitchButton button, boolean isChecked) {

        // For members, the switch shows or hides its detail row, and each change reprices the
        // order.
        if (isSimpleMember) {
            if (button.getId() == R.id.sb_find_happiness_index) {
                Log.d(TAG, "sb_find_happiness_index: " + isChecked);
                mViewFindHappinessIndex.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            } else if (button.getId() == R.id.sb_find_service_index) {
                Log.d(TAG, "sb_find_service_index: " + isChecked);
                mViewFindServiceIndex.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
            RequestInfo();
        } else {
            // For non-members, turning a switch off does nothing. Turning one on is undone at
            // once, and a dialog offers the member page.
            if (!isChecked) {
                return;
            }
            // If setChecked calls this listener again, the !isChecked check returns right away.
            button.setChecked(false);
            new MessageDialog.Builder(getActivity())
                    .setTitle("温馨提示")
                    .setMessage("您当前非会员，无法使用抵扣")
                    .setConfirm(getString(R.string.common_confirm))
                    .setCancel(getString(R.string.common_cancel))
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Confirming opens the member page and leaves this order screen on the
                            // back stack.
                            goActivity(MemberCoreActivity.class);
                        }
                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }


}
