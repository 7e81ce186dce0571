/*
 * Confirms a laundry booking for the device number passed in the "device_number" intent extra.
 * initData checks that number, shows the banner and the terms line, attaches the goods list and
 * calls getData. getData fills in the device details, goods, count and total from the cart
 * request. The order button runs doOrder, which needs the terms box ticked and sends the device
 * number and note. On success a dialog shows the assigned cabinet and leads to the order list.
 * mDeviceNumber is set once in initData and shared by both requests.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.textfield.TextInputEditText;
import com.hjq.base.BaseDialog;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.laundry_wash.agreement.AgreementLaundryActivity;
import com.fennerix.cyxf.activity.laundry_wash.bill.OrderLaundryActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonLaundryOrder;
import com.fennerix.cyxf.json.JsonLaundryShoppingCart;
import com.fennerix.cyxf.view.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认预约洗衣机
 */
public class LaundryOrderBillActivity extends AppActivity {
    //图片Banner
    private ImageView mIvBanner;
    //标题
    private TextView mTvTitle;
    //地址
    private TextView mTvAddress;
    //剩余空柜
    private TextView mTvResidueBox;
    //设备序号
    private TextView mTvDeviceNum;
    //购买物品展示
    private RecyclerView mRvGoods;
    //商品总数
    private TextView mTvGoodsNum;
    //总计
    private TextView mTvTotal;
    //备注
    private TextInputEditText mEtNote;

    //下单勾选
    private AppCompatCheckBox mCbCheck;
    //相关条约提示
    private TextView mTvTips;
    //下单按钮
    private SubmitButton mBtnOrder;

    //设备编号
    private String mDeviceNumber = "";
    //商品展示适配器
    private ShoppingGoodsAdapter mShoppingAdapter;
    //购物车商品
    private List<JsonLaundryShoppingCart.DataDTO.DataDTO2> mShooingCartList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_laundry_order;
    }

    @Override
    protected void initView() {
        mIvBanner = findViewById(R.id.iv_banner);
        mTvTitle = findViewById(R.id.tv_title);
        mTvAddress = findViewById(R.id.tv_address);
        mTvResidueBox = findViewById(R.id.tv_residue_box);
        mTvDeviceNum = findViewById(R.id.tv_device_num);
        mRvGoods = findViewById(R.id.rv_goods);
        mTvGoodsNum = findViewById(R.id.tv_goods_num);
        mTvTotal = findViewById(R.id.tv_total);
        mEtNote = findViewById(R.id.et_note);
        mCbCheck = findViewById(R.id.cb_check);
        mTvTips = findViewById(R.id.tv_tips);
        mBtnOrder = findViewById(R.id.btn_order);

        setOnClickListener(R.id.btn_order);
    }

    @Override
    protected void initData() {

        // A missing or empty extra ends the screen with a toast. The return stops the banner, list
        // and cart request from being set up for a device that cannot be identified.
        mDeviceNumber = getIntent().getStringExtra("device_number");
        if (TextUtils.isEmpty(mDeviceNumber)) {
            toast("序号错误");
            finish();
            return;
        }

        GlideTools.loadImage(mIvBanner, "https://cdn.example/jiazheng/image/Laundry/yube.png");

        // The text is 15 characters long. Indexes 7 to 15, with the end exclusive, cover exactly
        // "《洗衣服务条款》", so only the bracketed title opens the agreement screen.
        SpannableString string = new SpannableString("我已阅读并同意《洗衣服务条款》");
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                goActivity(AgreementLaundryActivity.class);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The base drawing state runs first, then the color and the removed underline
                // override the default link look.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#fc7112"));
                ds.setUnderlineText(false);
            }
        }, 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTips.setText(string);
        // Without a link movement method the ClickableSpan would never receive taps.
        mTvTips.setMovementMethod(LinkMovementMethod.getInstance());

        // The adapter starts with no rows. Its rows arrive through setList once getData's response
        // comes in.
        mShoppingAdapter = new ShoppingGoodsAdapter(mShooingCartList);
        mRvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvGoods.setAdapter(mShoppingAdapter);

        getData();
    }

    /*
     * 获取洗衣机数据
     * */
    private void getData() {
        Api.getLaundryShoppingCart(mDeviceNumber, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // When isOk is false nothing on screen changes. A parse failure or a missing
                    // nested object throws, and the catch only prints it, so the views keep their
                    // layout values.
                    JsonLaundryShoppingCart res = JSON.parseObject(response.body(), JsonLaundryShoppingCart.class);
                    if (res.isOk()) {
                        mTvTitle.setText(res.getData().getDevice().getTitle());
                        // The four address parts are joined with no separator between them.
                        String addressStr = res.getData().getDevice().getSheng() + res.getData().getDevice().getShi() +
                                res.getData().getDevice().getQu() + res.getData().getDevice().getJie();
                        mTvAddress.setText(addressStr);
                        mTvResidueBox.setText(String.valueOf(res.getData().getFree()));
                        mTvDeviceNum.setText(mDeviceNumber);

                        mShoppingAdapter.setList(res.getData().getData());
                        // The count shown comes from getSumCount in the response, not from the
                        // number of rows in the list.
                        mTvGoodsNum.setText("共" + res.getData().getSumCount() + "件");

                        mTvTotal.setText("￥" + res.getData().getSum());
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
            case R.id.btn_order:
                doOrder();
                break;
        }
    }

    /*
     * 执行下单
     * */
    private void doOrder() {
        // With the terms unticked the button shows its error state for 1000 ms and no request is
        // sent.
        if (!mCbCheck.isChecked()) {
            mBtnOrder.showError(1000);
            toast("请先阅读条款");
            return;
        }
        // A blank note field is sent as an empty string.
        String note = "";
        if (!TextUtils.isEmpty(mEtNote.getText().toString())) {
            note = mEtNote.getText().toString();
        }
        Api.doLaundryOrder(mDeviceNumber, note, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonLaundryOrder res = JSON.parseObject(response.body(), JsonLaundryOrder.class);
                    // On success the button shows its succeeded state and the message names the
                    // device number and the cabinet number. The dialog cannot be cancelled and has
                    // only a confirm button. Confirming opens the order list with 0 and finishes
                    // this screen, so Back does not return to the booking form.
                    if (res.isOk()) {
                        mBtnOrder.showSucceed();
                        String message = "为您分配 " + res.getData().getDeviceNumber() + "柜 " + res.getData().getCaseNo() + "号柜";
                        new MessageDialog.Builder(getActivity())
                                .setTitle("预约成功")
                                .setMessage(message)
                                .setConfirm("查看订单")
                                .setCancel(null)
                                .setCancelable(false)
                                .setListener(new MessageDialog.OnListener() {
                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        OrderLaundryActivity.start(getContext(), 0);
                                        finish();
                                    }
                                })
                                .show();
                    } else {
                        // A rejected order and a parse failure both reset the button, so the user
                        // can tap it again. Only a rejected order shows the server's message.
                        mBtnOrder.reset();
                        toast(res.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mBtnOrder.reset();
                }
            }
        });
    }

    /*
     * 商品适配器
     * */
    class ShoppingGoodsAdapter extends BaseQuickAdapter<JsonLaundryShoppingCart.DataDTO.DataDTO2, BaseViewHolder> {

        /**
         * Passes only the row layout to the base adapter; rows reach it through setList.
         */
        public ShoppingGoodsAdapter(List<JsonLaundryShoppingCart.DataDTO.DataDTO2> dataDTOList) {
            super(R.layout.item_shopping_goods_2);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonLaundryShoppingCart.DataDTO.DataDTO2 dataDTO2) {
            // Each row shows the item image, its name, its price prefixed with ￥ and its quantity
            // prefixed with x.
            GlideTools.loadImage((ImageView) holder.getView(R.id.iv_img), dataDTO2.getImg());
            holder.setText(R.id.tv_title, dataDTO2.getName())
                    .setText(R.id.tv_price, "￥" + dataDTO2.getPrice())
                    .setText(R.id.tv_num, "x" + dataDTO2.getNum());
        }
    }
}
