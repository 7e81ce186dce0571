/*
 * Builds and submits a community store order from goods passed in the Intent, then waits for a
 * payment result event before leaving the page. initData reads the community id, the goods JSON
 * and the total, fills the goods list, and fetches the store details. The store's write-off type
 * either fixes the fulfilment method or reveals a row where the user chooses pickup or delivery.
 * Delivery needs an address chosen in AddressControlActivity and returned through
 * onActivityResult. doSubmit checks these choices, posts the order, and hands a successful
 * response to openPaymentApp. The EventBus subscriber then handles EWxPayResultCodeComplete by
 * opening the order list and finishing.
 */
package com.fennerix.cyxf.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.OrderCommunityActivity;
import com.fennerix.cyxf.activity.address.AddressControlActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonCommunityGoodsList;
import com.fennerix.cyxf.json.JsonCommunityStore;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.view.dialog.MenuDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityOrderBillActivity extends AppActivity {
    private ImageView mIvBanner;
    private AppCompatImageView mIvImg;
    private TextView mTvStoreTitle;
    private TextView mTvAddress;
    private ConstraintLayout mClWriteOff;
    private TextView mTvWriteOff;
    private ConstraintLayout mClReceiveAddress;
    private TextView mTvReceiveAddress;
    private RecyclerView mRvGoods;
    private TextView mTvGoodsNum;
    private TextView mTvTotal;

    private String mCommunityId = "";
    /**
     * Labels for the write-off menu: index 0 is store pickup and index 1 is home delivery, which
     * become mSelType 1 and 2.
     */
    private List<String> mTypeList = new ArrayList<>();
    /**
     * Chosen fulfilment method: -1 means none, 1 pickup, 2 delivery. doSubmit refuses to post
     * while it is -1.
     */
    private int mSelType = -1;
    /**
     * Address id from the address picker. doSubmit requires it only when mSelType is 2, and it is
     * cleared when the user switches to pickup.
     */
    private String mSelAddressId = "";

    /**
     * Goods posted by doSubmit. initData replaces it with the parsed Intent list, and it stays
     * empty when that extra is missing or empty.
     */
    private List<JsonCommunityGoodsList.DataDTO> mList = new ArrayList<>();
    private OrderItemAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_order_bill;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the payment subscriber lives only as
        // long as this activity; without unregistering, the bus would keep delivering events to a
        // destroyed page.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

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
        setOnClickListener(R.id.tv_write_off, R.id.tv_receive_address, R.id.tv_submit);
    }

    @Override
    protected void initData() {
        mCommunityId = getIntent().getStringExtra("community_id");
        GlideTools.loadImage(mIvBanner, "https://assets.example/jiazheng/image/goods/bg" +
                ".png");
        mTypeList.add("门店自取");
        mTypeList.add("送货上门");

        // The adapter starts on the empty list and receives the parsed goods later through
        // setList, after which mList points to that parsed list.
        mAdapter = new OrderItemAdapter(mList);
        mRvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvGoods.setAdapter(mAdapter);

        String goods = getIntent().getStringExtra("community_goods");
        if (!TextUtils.isEmpty(goods)) {
            // Expects a JSON array of goods items. The count text uses its size, so three entries
            // show a count of 3, and the total is the goods_sum extra shown as is.
            mList = JSON.parseArray(goods, JsonCommunityGoodsList.DataDTO.class);
            mAdapter.setList(mList);
            mTvGoodsNum.setText("共" + mList.size() + "件商品");
            mTvTotal.setText("￥" + getIntent().getStringExtra("goods_sum"));
        }

        // 获取商家信息
        getDetail();

    }

    //获取门店信息
    private void getDetail() {
        Api.getCommunityStore(mCommunityId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {

                    JsonCommunityStore json = JSON.parseObject(response.body(),
                            JsonCommunityStore.class);
                    if (json.isOk()) {
                        GlideTools.loadCircularImage(mIvImg, json.getData().getLogo());
                        mTvStoreTitle.setText(json.getData().getStoreName());
                        mTvAddress.setText(json.getData().getAddress());

                        // hxType 1 or 2 presets the method without revealing the write-off row, so
                        // the user cannot change it. With 3 the row appears and mSelType stays -1
                        // until a menu pick. Any other value reveals nothing and leaves submit
                        // blocked.
                        if (json.getData().getHxType() == 1 || json.getData().getHxType() == 2) {
                            mSelType = json.getData().getHxType();
                        } else if (json.getData().getHxType() == 3) {
                            mClWriteOff.setVisibility(View.VISIBLE);
                        }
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
            case R.id.tv_write_off:
                showSelectWriteOffDialog();
                break;
            case R.id.tv_receive_address:

                Intent intent = new Intent(CommunityOrderBillActivity.this,
                        AddressControlActivity.class);
                // Request code 9 is the one matched in onActivityResult.
                startActivityForResult(intent, 9, null);
                break;
            case R.id.tv_submit:
                doSubmit();
                break;
        }

    }

    private void showSelectWriteOffDialog() {
        new MenuDialog.Builder(this)
                .setList(mTypeList)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String data) {
                        // The type code is the menu position plus one: position 0 gives 1 (pickup)
                        // and position 1 gives 2 (delivery).
                        mSelType = position + 1;
                        mTvWriteOff.setText(mTypeList.get(position));
                        if (mSelType == 2) {
                            mClReceiveAddress.setVisibility(View.VISIBLE);
                        } else {
                            // Switching to pickup discards any chosen address, so an address id
                            // picked earlier is not posted.
                            mSelAddressId = "";
                            mTvReceiveAddress.setText("");
                            mClReceiveAddress.setVisibility(View.GONE);
                        }
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only results for request 9 that carry data are used. The displayed text joins the
        // address and doorplate extras with no separator.
        if (data != null && requestCode == 9) {
            mSelAddressId = data.getStringExtra("addrId");
            mTvReceiveAddress.setText(data.getStringExtra("address") + data.getStringExtra(
                    "doorplate"));

        }
    }

    private void doSubmit() {
        if (mSelType == -1) {
            toast("请选择核销方式");
            return;
        }
        if (mSelType == 2 && TextUtils.isEmpty(mSelAddressId)) {
            toast("请选择收货地址");
            return;
        }
        // Each goods entry is reduced to its id and quantity. The body also carries the community
        // id, the method and the address id, which is an empty string for pickup.
        JSONArray goods = new JSONArray();
        for (JsonCommunityGoodsList.DataDTO item : mList) {
            JSONObject json = new JSONObject();
            json.put("id", item.getId());
            json.put("num", item.getNum());
            goods.add(json);
        }
        JSONObject data = new JSONObject();
        data.put("community_id", mCommunityId);
        data.put("u_hxtype", mSelType);
        data.put("address_id", mSelAddressId);
        data.put("goods", goods);
        Api.communityOrderBill(data, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayRecharge json = JSON.parseObject(response.body(),
                            JsonPayRecharge.class);
                    if (json.isOk()) {
                        // On success the parsed payment data goes to openPaymentApp. A failed
                        // response shows the server message, and a parse error is only logged.
                        openPaymentApp(json);
                    } else {
                        toast(json.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //支付完成的回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(EWxPayResultCodeComplete event) {

        if (event != null) {
            // Codes -2 and -1 both count as failure and show the event's message, while 0 is
            // success. In both cases the order list opens with argument 0 and this page closes;
            // any other code is ignored and the page stays open.
            switch (event.WxPayResultCode) {
                case -2:
                case -1://失败
                    toast(event.content);
                    OrderCommunityActivity.start(getActivity(), 0);
                    finish();
                    break;
                case 0://成功
                    toast("支付成功");
                    OrderCommunityActivity.start(getActivity(), 0);
                    finish();
                    break;
            }
        }

    }

    class OrderItemAdapter extends BaseQuickAdapter<JsonCommunityGoodsList.DataDTO,
            BaseViewHolder> {
        public OrderItemAdapter(@Nullable List<JsonCommunityGoodsList.DataDTO> data) {
            super(R.layout.item_new_mall_order_son, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonCommunityGoodsList.DataDTO item) {
            // Each row shows the name, the quantity as "x N" and the price as given in the goods
            // JSON.
            holder.setText(R.id.good_name, item.getGoodName())
                    .setText(R.id.num, "x " + item.getNum())
                    .setText(R.id.actual_integral, "￥" + item.getPrice());
            GlideTools.loadCircularImage(holder.getView(R.id.good_img), item.getImg());
        }
    }
}
