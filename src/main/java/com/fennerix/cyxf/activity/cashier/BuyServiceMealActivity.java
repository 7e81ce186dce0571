/*
 * Shows the order screen for a service meal. On start it fetches the meal cart for the bundle's
 * REQUEST_ID, keeps its first entry and total money, and lists every entry. The user picks a
 * service address through the address picker and a date and time through two chained dialogs.
 * Submitting checks both, creates an order with addMealOrderId, and when the status is 1 passes
 * the returned id to BuyMealPay, which opens the payment app on an ok reply. The cart request must
 * succeed first, because submission reads mResDTO and Money from it.
 */
package com.fennerix.cyxf.activity.cashier;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.textfield.TextInputEditText;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.view.SwitchButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.address.AddressControlActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.json.MealCartList;
import com.fennerix.cyxf.view.dialog.CallPhoneDialog;
import com.fennerix.cyxf.view.dialog.DateDialog;
import com.fennerix.cyxf.view.dialog.TimeDialog;

import java.util.List;

/**
 * 提价办卡订单
 */
public final class BuyServiceMealActivity extends AppActivity implements SwitchButton.OnCheckedChangeListener {

    private TextView mAddress;
    private TextView mTime;
    private RecyclerView mResList;
    private TextInputEditText mEditNote;

    private TextView mNum;
    private TextView mMoney;
    PreselectionAdapter mAdapter;

    /**
     * Stays null until the address picker returns; getPay refuses to submit while it is null.
     */
    private String addrId;

    /**
     * Holds only the first cart entry, and that entry alone is sent when the order is created.
     */
    MealCartList.ResDTO mResDTO;
    /**
     * Set only after both the date and the time dialogs are confirmed; SelectTime clears it first.
     */
    String TimeData = "";

    /**
     * The cart total as a string from the cart response, sent with the order; it is null until
     * that response is parsed.
     */
    private String Money;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_mael;
    }

    @Override
    protected void initView() {
        mAddress = findViewById(R.id.address);
        mTime = findViewById(R.id.time);
        mResList = findViewById(R.id.res_list);
        mEditNote = findViewById(R.id.Edit_note);
        mMoney = findViewById(R.id.money);
        mNum = findViewById(R.id.num);
        // All four ids are dispatched by the switch in onClick.
        setOnClickListener(R.id.address, R.id.time, R.id.goods_page_call, R.id.goods_page_show_dialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address:
                startActivityForResult(new Intent(this, AddressControlActivity.class), 9, null);
                break;
            case R.id.time:
                SelectTime();
                break;
            case R.id.goods_page_call:
                new CallPhoneDialog.Builder(getContext(), "4000000000").show();
                break;
            case R.id.goods_page_show_dialog:
                getPay();
                break;

        }
    }

    private void getPay() {
        // Wraps the single entry in a one-element JSON array, for example [{...}], and is built
        // before the address and time checks run.
        String res = "[" + JSONObject.toJSONString(mResDTO) + "]";
        if (addrId == null) {
            ToastUtils.show("请选择服务地址");
            return;
        }
        // When no time is set, the picker is reopened straight away instead of only showing the
        // toast.
        if (TimeData.length() < 1) {
            ToastUtils.show("请选择服务时间");
            SelectTime();
            return;
        }
        // Arguments go in this order: time, request id, note, address id, entry array, money. The
        // reply's data is the order id used in the next step.
        Api.addMealOrderId(TimeData,getBundle().getString("REQUEST_ID"), mEditNote.getText().toString(), addrId, res, Money, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    final JSONObject json = JSONObject.parseObject(response.body());


                    // The status is cast to Integer; a missing or non-integer status throws, and
                    // the exception is caught and only printed.
                    if (1 == (Integer) json.get("status")) {
                        // The order is paid in a second request, using the id returned by this
                        // first one.
                        BuyMember(json.get("data").toString());
                    } else {
                        ToastUtils.show("");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Second step of submission: requests payment for an order id that already exists and opens
     * the payment app when the reply is ok.
     */
    private void BuyMember(String orderId) {

        Api.BuyMealPay(orderId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayRecharge payRecharge = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    if (payRecharge.isOk()) {
                        openPaymentApp(payRecharge);
                    } else {
                        ToastUtils.show(payRecharge.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void SelectTime() {

        // Clearing first means a cancelled selection leaves no stale time, so getPay will reject
        // the order.
        TimeData = "";
        // One buffer is shared by both listeners: the date is appended first, then the time.
        StringBuffer TimeStr = new StringBuffer();

        new DateDialog.Builder(getContext())
                .setTitle(getString(R.string.date_title))
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(null)
                .setDate(TimeUtils.getNowString())
                .setAnimStyle(BaseDialog.ANIM_BOTTOM)
                .setListener(new DateDialog.OnListener() {

                    @Override
                    public void onSelected(BaseDialog dialog, int year, int month, int day) {
                        // Values are not zero-padded, so day 7 appears as "7" rather than "07";
                        // the month is used as the dialog reports it.
                        TimeStr.append(year + "-" + month + "-" + day);
                        // The time dialog opens only after a date is confirmed, so TimeData is set
                        // only when both are chosen.
                        new TimeDialog.Builder(getContext())
                                .setTitle(getString(R.string.time_title))
                                .setConfirm(getString(R.string.common_confirm))
                                .setCancel(null)
                                .setIgnoreSecond()
                                .setListener(new TimeDialog.OnListener() {
                                    @Override
                                    public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                                        // Minutes are not padded either, so 9:05 becomes "9:5".
                                        TimeStr.append(" " + hour + ":" + minute);
                                        mTime.setText(TimeStr.toString());
                                        TimeData = TimeStr.toString();
                                    }
                                }).show();

                    }
                })
                .show();
    }

    @Override
    protected void initData() {
        RequestInfo();
    }

    /**
     * The switch callback that the interface requires is left empty.
     */
    @Override
    public void onCheckedChanged(SwitchButton button, boolean checked) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null returned intent is accepted, whatever its request or result code.
        if (data != null) {
            String name = data.getStringExtra("name");
            String address = data.getStringExtra("address");
            mAddress.setText(name + " " + address);
            addrId = data.getStringExtra("addrId");
        }
    }

    private void RequestInfo() {
        Api.getMealCart(getBundle().getString("REQUEST_ID"), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    final MealCartList json = JSON.parseObject(response.body(), MealCartList.class);
                    // An empty entry list makes get(0) throw; the exception is caught, and mResDTO
                    // and Money keep their earlier values.
                    mResDTO = json.getRes().get(0);
                    // Stores the total as text, so a number 99.0 becomes "99.0".
                    Money = json.getMoney() + "";
                    initTagRecyclerView(json.getRes());
                    mMoney.setText("￥ " + json.getMoney());
                    mNum.setText("x " + json.getNum());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initTagRecyclerView(List<MealCartList.ResDTO> tagInfos) {
        mAdapter = new PreselectionAdapter(tagInfos);
        mResList.setLayoutManager(new LinearLayoutManager(getContext()));
        mResList.setAdapter(mAdapter);
    }


    class PreselectionAdapter extends BaseQuickAdapter<MealCartList.ResDTO, BaseViewHolder> {

        public PreselectionAdapter(List<MealCartList.ResDTO> data) {
            super(R.layout.item_mall_cart, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MealCartList.ResDTO item) {
            // Besides the quantity and checkbox views, this screen also hides tag_20 in the shared
            // item layout.
            helper.setGone(R.id.num, true).setGone(R.id.appCompatCheckBox, true).setGone(R.id.tag_20, true);
            helper.setText(R.id.goods_name, item.getName())
                    .setText(R.id.money, item.getMoney() + "")
                    .setText(R.id.title, item.getSpec());
            GlideTools.loadCircularImage((ImageView) helper.getView(R.id.goods_img), item.getLogo());
        }
    }
}
