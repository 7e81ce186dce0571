/*
 * Shows the cart of one laundry cabinet device and places an order for it. initData reads the
 * device number from the intent, closes the screen if it is missing, sets up the agreement link
 * and the goods list, then getData fetches the cart and fills the header, rows and totals. Clicks
 * either toggle the agreement flag or call doOrder, which refuses while the flag is off and
 * otherwise submits the device number with the note. On success a dialog that cannot be dismissed
 * reports the assigned cabinet and box; confirming it posts a finish event, opens the order list
 * and closes this screen.
 */
package com.fennerix.cyxf.activity.laundry_wash;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.textfield.TextInputEditText;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.laundry_wash.agreement.AgreementLaundryActivity;
import com.fennerix.cyxf.activity.laundry_wash.bill.OrderLaundryActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonLaundryOrder;
import com.fennerix.cyxf.json.JsonLaundryShoppingCart;
import com.fennerix.cyxf.view.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 洗衣柜 下单
 */
public class LaundryOrderActivity extends AppActivity {

    private ImageView mIvBanner;
    private TextView mTvTitle;
    private TextView mTvAddress;
    private TextView mTvResidueBox;
    private TextView mTvDeviceNum;
    private RecyclerView mRvGoods;
    private TextView mTvGoodsNum;
    private TextView mTvTotal;
    private TextInputEditText mEtNote;
    private AppCompatImageView mIvCheck;
    private TextView mTvTips;
    private SubmitButton mBtnOrder;

    /**
     * Set once in initData from the device_number extra; it is used to load the cart, to place the
     * order, and as the shown device number.
     */
    private String mDeviceNumber = "";
    /**
     * Starts true, so an order can be sent without touching the checkbox; iv_check flips it and
     * doOrder checks it first.
     */
    private boolean mCheck = true;

    /**
     * Handed to ShoppingGoodsAdapter, whose constructor does not pass it to the base class, so the
     * rows come from setList in getData.
     */
    List<JsonLaundryShoppingCart.DataDTO.DataDTO2> mShooingCartList = new ArrayList<>();

    ShoppingGoodsAdapter mShoppingAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_laundry_order;
    }

    @Override
    protected void initView() {
        mIvBanner = (ImageView) findViewById(R.id.iv_banner);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvResidueBox = (TextView) findViewById(R.id.tv_residue_box);
        mTvDeviceNum = (TextView) findViewById(R.id.tv_device_num);
        mRvGoods = (RecyclerView) findViewById(R.id.rv_goods);
        mTvGoodsNum = (TextView) findViewById(R.id.tv_goods_num);
        mTvTotal = (TextView) findViewById(R.id.tv_total);
        mEtNote = (TextInputEditText) findViewById(R.id.et_note);
        mIvCheck = (AppCompatImageView) findViewById(R.id.iv_check);
        mTvTips = (TextView) findViewById(R.id.tv_tips);
        mBtnOrder = (SubmitButton) findViewById(R.id.btn_order);
        // Sends back, checkbox and order-button taps to onClick.
        setOnClickListener(R.id.iv_back, R.id.iv_check, R.id.btn_order);

    }

    @Override
    protected void initData() {
        mDeviceNumber = getIntent().getStringExtra("device_number");

        // A null or empty number closes the screen before any request, so getData never runs
        // without a device.
        if (TextUtils.isEmpty(mDeviceNumber)) {
            ToastUtils.show("序号错误");
            finish();
            return;
        }

        GlideTools.loadImage(mIvBanner, "https://laundry.example/jiazheng/image/Laundry/yube.png");

        // The text is 15 characters; the book-title marks and the terms name sit at indices 7 to
        // 14, which the span below covers.
        SpannableString spannableString = new SpannableString("我已阅读并同意《洗衣服务条款》");

        //字体点击
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

                goActivity(AgreementLaundryActivity.class);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#fc7112"));
                ds.setUnderlineText(false);
            }
        };

        // Exclusive-exclusive bounds 7 and 15 cover the closing mark at index 14, the last
        // character.
        spannableString.setSpan(clickableSpan, 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTips.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        mTvTips.setMovementMethod(LinkMovementMethod.getInstance());//启动链接点击事件

        mShoppingAdapter = new ShoppingGoodsAdapter(mShooingCartList);
        mRvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvGoods.setAdapter(mShoppingAdapter);


        getData();

    }

    /**
     * 解析洗衣柜购物车数据
     */
    private void getData() {

        // There is no onError override, so a failed request leaves the views as laid out.
        Api.getLaundryShoppingCart(mDeviceNumber, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonLaundryShoppingCart jsonLaundryShoppingCart = JSON.parseObject(response.body(), JsonLaundryShoppingCart.class);

                    // When isOk is false nothing changes; a parse failure or a null field throws
                    // and is only logged.
                    if (jsonLaundryShoppingCart.isOk()) {

                        mTvTitle.setText(jsonLaundryShoppingCart.getData().getDevice().getTitle());

                        // The four address parts are joined with no separator.
                        String address = jsonLaundryShoppingCart.getData().getDevice().getSheng()
                                + jsonLaundryShoppingCart.getData().getDevice().getShi()
                                + jsonLaundryShoppingCart.getData().getDevice().getQu()
                                + jsonLaundryShoppingCart.getData().getDevice().getJie();
                        mTvAddress.setText(address);

                        // getFree is the number of boxes left, shown as text.
                        mTvResidueBox.setText(String.valueOf(jsonLaundryShoppingCart.getData().getFree()));

                        mTvDeviceNum.setText(mDeviceNumber);

                        mShoppingAdapter.setList(jsonLaundryShoppingCart.getData().getData());

                        // A sum count of 3 shows as "共3件"; the total below is the raw sum after a
                        // "￥" prefix.
                        mTvGoodsNum.setText("共" + jsonLaundryShoppingCart.getData().getSumCount() + "件");

                        mTvTotal.setText("￥" + jsonLaundryShoppingCart.getData().getSum());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_check:
                mCheck = !mCheck;
                mIvCheck.setImageResource(mCheck ? R.drawable.checkbox_checked_ic : R.drawable.compound_normal_ic);
                break;
            case R.id.btn_order:
                doOrder();
                break;
        }
    }

    private void doOrder() {

        // While unchecked, the button shows its error state for 1000 ms, a toast asks the user to
        // read the terms, and no request is sent.
        if (!mCheck) {
            mBtnOrder.showError(1000);
            ToastUtils.show("请先阅读条款");
            return;
        }

        // An empty note is sent as an empty string.
        String remark = "";

        if (!TextUtils.isEmpty(mEtNote.getText().toString())) {
            remark = mEtNote.getText().toString();
        }

        Api.doLaundryOrder(mDeviceNumber, remark, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    JsonLaundryOrder jsonLaundryOrder = JSON.parseObject(response.body(), JsonLaundryOrder.class);

                    if (jsonLaundryOrder.isOk()) {

                        mBtnOrder.showSucceed();

                        // For device number A01 and case number 5 this reads "为您分配 A01柜 5号柜".
                        String message = "为您分配 " + jsonLaundryOrder.getData().getDeviceNumber() + "柜 " + jsonLaundryOrder.getData().getCaseNo() + "号柜";

                        // With no cancel button and setCancelable(false), the confirm button is
                        // the only way out of the dialog.
                        new MessageDialog.Builder(getActivity())
                                .setTitle("预约成功")
                                .setMessage(message)
                                // 确定按钮文本
                                .setConfirm("查看订单")
                                .setCancel(null) //去掉取消按钮
                                .setCancelable(false).setListener(new MessageDialog.OnListener() {
                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        // LaundryWashActivity finishes on this event code, so the
                                        // cabinet list closes too.
                                        EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_1_FINISH, ""));
                                        OrderLaundryActivity.start(getContext(), 0);
                                        finish();
                                    }

                                }).show();


                    } else {
                        // When the server rejects the order, the button shows an error for 2000 ms
                        // and the server's msg is shown.
                        mBtnOrder.showError(2000);
                        ToastUtils.show(jsonLaundryOrder.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure shows only the button error, with no toast.
                    mBtnOrder.showError(2000);
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network failures reset the button the same way, so it can be tapped again.
                mBtnOrder.showError(2000);
            }
        });

    }


    /**
     * Each row shows the item image, its name, its price after "￥" and its quantity after "x".
     */
    class ShoppingGoodsAdapter extends BaseQuickAdapter<JsonLaundryShoppingCart.DataDTO.DataDTO2, BaseViewHolder> {

        public ShoppingGoodsAdapter(List<JsonLaundryShoppingCart.DataDTO.DataDTO2> data) {
            // Only the row layout reaches the base class.
            super(R.layout.item_shopping_goods_2);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonLaundryShoppingCart.DataDTO.DataDTO2 item) {
            ImageView iv_img = holder.getView(R.id.iv_img);
            GlideTools.loadImage(iv_img, item.getImg());

            holder.setText(R.id.tv_title, item.getName()).
                    setText(R.id.tv_price, "￥" + item.getPrice())
                    .setText(R.id.tv_num, "x" + item.getNum());

        }
    }

}
