/*
 * Shows a community order and lets the user choose how to receive it and start payment. initData
 * reads the order id, fills the two receive options and requests the detail. The callback fills
 * the header, goods, total, order number and time, then either presets the receive type or reveals
 * the chooser, and shows the operate panel only for status 1. Choosing home delivery reveals the
 * address row, which opens an address picker whose result arrives in onActivityResult. doPay
 * checks the choice, requests payment data and hands it to openPaymentApp; the outcome arrives
 * later as an EventBus event that reloads the detail on success.
 */
package com.fennerix.cyxf.activity.community.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.address.AddressControlActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonCommunityOrder;
import com.fennerix.cyxf.json.JsonOrderVillageEms;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.utils.ClipboardUtils;
import com.fennerix.cyxf.utils.OpenExternalMapAppUtils;
import com.fennerix.cyxf.view.dialog.MenuDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityOrderDetailActivity extends AppActivity {

    private ImageView mIvBanner;
    private AppCompatImageView mIvImg;
    private TextView mTvStoreTitle;
    private TextView mTvAddress;
    private RecyclerView mRvGoods;
    private TextView mTvGoodsNum;
    private TextView mTvTotal;
    private TextView mTvOrder;
    private TextView mTvOrderTime;
    private LinearLayout mLlExpress;
    private RecyclerView mRvEms;
    /**
     * Stays null until the detail request succeeds; onClick checks it before reading the store
     * location, so the location row does nothing before then.
     */
    private JsonCommunityOrder.DataDTO mDetailData = null;

    @Override
    protected void initView() {
        mIvBanner = findViewById(R.id.iv_banner);
        mIvImg = findViewById(R.id.iv_img);
        mTvStoreTitle = findViewById(R.id.tv_store_title);
        mTvAddress = findViewById(R.id.tv_address);
        mClWriteOff = findViewById(R.id.cl_write_off);
        mTvWriteOff = findViewById(R.id.tv_write_off);
        mClReceiveAddress = findViewById(R.id.cl_receive_address);

        mTvReceiveAddress = findViewById(R.id.tv_receive_address);
        mRvGoods = findViewById(R.id.rv_goods);
        mTvGoodsNum = findViewById(R.id.tv_goods_num);
        mTvTotal = findViewById(R.id.tv_total);
        mTvOrder = findViewById(R.id.tv_order);
        mTvOrderTime = findViewById(R.id.tv_order_time);
        mLlExpress = findViewById(R.id.ll_express);
        mRvEms = findViewById(R.id.rv_ems);
        mClOperate = findViewById(R.id.cl_operate);
        // tv_write_off opens the receive-type menu, tv_receive_address opens the address picker
        // and tv_pay starts the payment request.
        setOnClickListener(R.id.iv_back, R.id.ll_location, R.id.tv_write_off, R.id.tv_receive_address, R.id.tv_copy,
                R.id.tv_pay
        );
    }

    /**
     * Order id from the REQUEST_ID extra; set in initData and reused by getDetail and doPay.
     */
    private String mCommunityId = "";


    @Override
    protected void initData() {
        mCommunityId = getBundle().getString("REQUEST_ID");
        GlideTools.loadImage(mIvBanner, "https://static.example/jiazheng/image/goods/bg.png");
        // The list order fixes the type codes: position 0 (store pickup) becomes 1 and position 1
        // (home delivery) becomes 2 in showSelectWriteOffDialog, so adding or reordering entries
        // changes the codes sent to the server.
        mTypeList.add("门店自取");
        mTypeList.add("送货上门");

        mAdapter = new OrderItemAdapter(new ArrayList<>());
        mRvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvGoods.setAdapter(mAdapter);

        mEmsAdapter = new EmsAdapter(new ArrayList<>());
        mRvEms.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvEms.setAdapter(mEmsAdapter);
        // getDetail is called after both adapters exist because its callback fills them.
        getDetail();
    }

    private void getDetail() {
        Api.getOrderDetail(mCommunityId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonCommunityOrder jsonCommunityOrder = JSON.parseObject(response.body(), JsonCommunityOrder.class);
                    if (jsonCommunityOrder.isOk()) {
                        mDetailData = jsonCommunityOrder.getData();
                        GlideTools.loadCircularImage(mIvImg, jsonCommunityOrder.getData().getStoreLogo());
                        mTvStoreTitle.setText(jsonCommunityOrder.getData().getStoreName());
                        mTvAddress.setText(jsonCommunityOrder.getData().getAddress());
                        // hxType 1 or 2 already fixes the receive type, so it is copied into
                        // mSelType and doPay can pass without the menu; 3 makes the chooser
                        // visible so the user must pick; any other value leaves mSelType at -1.
                        if (jsonCommunityOrder.getData().getHxType() == 1 || jsonCommunityOrder.getData().getHxType() == 2) {
                            mSelType = jsonCommunityOrder.getData().getHxType();
                        } else if (jsonCommunityOrder.getData().getHxType() == 3) {
                            mClWriteOff.setVisibility(View.VISIBLE);
                        }
                        mAdapter.setList(jsonCommunityOrder.getData().getGoodText());
                        // The count is the number of goods entries, not the sum of quantities: two
                        // lines of x3 and x1 show 2.
                        mTvGoodsNum.setText("共" + jsonCommunityOrder.getData().getGoodText().size() + "件商品");
                        mTvTotal.setText("￥" + jsonCommunityOrder.getData().getRealPrice());
                        // Tracking is requested only for a non-empty tracking number, with the
                        // tracking type from the same order.
                        if (!TextUtils.isEmpty(jsonCommunityOrder.getData().getEms())) {
                            getEms(jsonCommunityOrder.getData().getEms(), jsonCommunityOrder.getData().getEmsType());
                        }
                        mTvOrder.setText(jsonCommunityOrder.getData().getOrderNumber());
                        mTvOrderTime.setText(jsonCommunityOrder.getData().getCreateTime());

                        // Visibility is set in both branches so that a later reload, such as the
                        // one after a successful payment, updates the panel for the new status.
                        if (jsonCommunityOrder.getData().getStatus() == 1) {
                            mClOperate.setVisibility(View.VISIBLE);
                        } else {
                            mClOperate.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getEms(String num, int type) {
        Api.getOrderVillageEms(num, type, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonOrderVillageEms jsonOrderEms = JSON.parseObject(response.body(), JsonOrderVillageEms.class);
                    if (jsonOrderEms.isOk()) {
                        // The express section is shown only when at least one tracking step comes
                        // back; an empty or failed reply leaves its visibility untouched.
                        if (jsonOrderEms.getData() != null && jsonOrderEms.getData().size() > 0) {
                            mLlExpress.setVisibility(View.VISIBLE);
                            mEmsAdapter.setList(jsonOrderEms.getData());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_order_detail;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_location:
                // order details not loaded yet
                if (mDetailData == null) {
                    break;
                }
                OpenExternalMapAppUtils.openMapNavi(getActivity(), mDetailData.getLongitude(), mDetailData.getLatitude(), mDetailData.getStoreName(), mDetailData.getAddress(), getString(R.string.app_name));
                break;
            case R.id.tv_write_off:
                showSelectWriteOffDialog();
                break;
            case R.id.tv_copy:
                // Copies whatever text the order number view holds, which is the order number once
                // the detail has loaded.
                ClipboardUtils.copyText(mTvOrder.getText());
                ToastUtil.toastShortMessage("复制成功");
                break;
            case R.id.tv_receive_address:
                //选择地址
                Intent intent = new Intent(this, AddressControlActivity.class);
                // Request code 9 is the one onActivityResult checks; changing one requires
                // changing the other.
                startActivityForResult(intent, 9, null);
                break;
            case R.id.tv_pay:
                doPay();
                break;
        }
    }

    /**
     * Labels for the receive-type menu, filled in initData.
     */
    private List<String> mTypeList = new ArrayList<>();
    /**
     * -1 means no type chosen yet; otherwise 1 or 2, set from hxType or from the menu position
     * plus one, with 2 meaning home delivery.
     */
    private int mSelType = -1;
    /**
     * Empty until an address is picked, and cleared again when store pickup is chosen, so a
     * previously picked address is not sent.
     */
    private String mSelAddressId = "";
    private ConstraintLayout mClWriteOff;
    private ConstraintLayout mClReceiveAddress;
    private TextView mTvWriteOff;
    private TextView mTvReceiveAddress;
    private ConstraintLayout mClOperate;

    private void showSelectWriteOffDialog() {
        new MenuDialog.Builder(this)
                .setList(mTypeList)
                .setListener(new MenuDialog.OnListener<String>() {

                    @Override
                    public void onSelected(BaseDialog dialog, int position, String type) {
                        // The position is zero-based, so adding one gives the type code: picking
                        // the second entry yields 2, home delivery.
                        mSelType = position + 1;
                        mTvWriteOff.setText(mTypeList.get(position));
                        if (mSelType == 2) {
                            mClReceiveAddress.setVisibility(View.VISIBLE);
                        } else {
                            // Leaving home delivery drops the picked address and its text, so
                            // doPay sends an empty address id.
                            mSelAddressId = "";
                            mTvReceiveAddress.setText("");
                            mClReceiveAddress.setVisibility(View.GONE);
                        }
                    }
                })
                .show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that carries no data is ignored and keeps any earlier address.
        if (data == null) {
            return;
        } else {
            if (requestCode == 9) {
                mSelAddressId = data.getStringExtra("addrId");
                // The shown text joins the address and doorplate extras directly with no
                // separator; only addrId is sent with the payment.
                mTvReceiveAddress.setText(data.getStringExtra("address") + data.getStringExtra("doorplate"));
            }
        }
    }

    private void doPay() {
        // Checks run in order: a type must be chosen first, then home delivery also needs an
        // address; store pickup skips the address check and sends the empty id.
        if (mSelType == -1) {
            toast("请选择核销方式");
            return;
        } else {
            if (mSelType == 2 && TextUtils.isEmpty(mSelAddressId)) {
                toast("请选择收货地址");
                return;
            }
        }
        Api.doCommunityOrderPay(mCommunityId, mSelType, mSelAddressId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayRecharge jsonGoodOrder = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    // On success the parsed payment data goes to openPaymentApp, and the payment
                    // outcome comes back through onPayResultEvent rather than here; a failure
                    // shows the server message.
                    if (jsonGoodOrder.isOk()) {
                        openPaymentApp(jsonGoodOrder);
                    } else {
                        toast(jsonGoodOrder.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps the subscriber active for
        // the whole activity life, including while the payment app is in front.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //支付结果回调监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(EWxPayResultCodeComplete event) {
        if (event != null) {
            // Codes other than 0, -1 and -2 are ignored.
            switch (event.WxPayResultCode) {
                case 0:
                    //支付成功
                    toast("支付成功");
                    // After success other screens are told to refresh through a MessageEvent, and
                    // the detail is reloaded so the status and operate panel update.
                    EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH));
                    getDetail();
                    break;
                case -1:
                    //失败
                    toast(event.content);
                    break;
                case -2:
                    //取消
                    toast(event.content);
                    break;
            }
        }
    }

    private OrderItemAdapter mAdapter;

    class OrderItemAdapter extends BaseQuickAdapter<JsonCommunityOrder.DataDTO.GoodTextDTO, BaseViewHolder> {

        public OrderItemAdapter(List<JsonCommunityOrder.DataDTO.GoodTextDTO> data) {
            super(R.layout.item_new_mall_order_son, data);
        }


        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonCommunityOrder.DataDTO.GoodTextDTO dto) {
            // Each goods row shows the name, the quantity after an x, and the price after a yuan
            // sign; the row image is cropped to a circle.
            holder.setText(R.id.good_name, dto.getGoodName()).
                    setText(R.id.num, "x " + dto.getNum()).
                    setText(R.id.actual_integral, "￥" + dto.getPrice());
            GlideTools.loadCircularImage((ImageView) holder.getView(R.id.good_img), dto.getImg());
        }
    }


    private EmsAdapter mEmsAdapter;

    class EmsAdapter extends BaseQuickAdapter<JsonOrderVillageEms.DataDTO, BaseViewHolder> {

        public EmsAdapter(List<JsonOrderVillageEms.DataDTO> data) {
            super(R.layout.item_ems);
        }


        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonOrderVillageEms.DataDTO dto) {
            holder.setText(R.id.tv_content, dto.getContext()).
                    setText(R.id.tv_time, dto.getTime());
            // The divider is shown on every row except the last: with three steps, rows 0 and 1
            // show it and row 2 hides it. Both branches set it because recycled row views would
            // otherwise keep a previous row's state.
            if (holder.getLayoutPosition() != mEmsAdapter.getData().size() - 1) {
                holder.setVisible(R.id.v_line, true);
            } else {
                holder.setGone(R.id.v_line, true);
            }
        }
    }
}
