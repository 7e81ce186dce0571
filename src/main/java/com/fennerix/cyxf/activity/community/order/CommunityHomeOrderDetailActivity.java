/*
 * Shows a read-only community order. initData attaches two empty lists and requests the order by
 * the REQUEST_ID bundle extra. The success callback fills the store header, goods list, total,
 * order number and time, and keeps the parsed data in mDetailData for the map button. When the
 * order carries a tracking number, a second request loads tracking steps and reveals the express
 * section only if steps come back. Clicks go back, open an external map app at the store's
 * coordinates, or copy the shown order number.
 */
package com.fennerix.cyxf.activity.community.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonCommunityOrder;
import com.fennerix.cyxf.json.JsonOrderVillageEms;
import com.fennerix.cyxf.utils.ClipboardUtils;
import com.fennerix.cyxf.utils.OpenExternalMapAppUtils;

import java.util.ArrayList;
import java.util.List;

public class CommunityHomeOrderDetailActivity extends AppActivity {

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
     * location, so taps on the location row before then do nothing.
     */
    private JsonCommunityOrder.DataDTO mDetailData = null;

    @Override
    protected void initView() {
        mIvBanner = findViewById(R.id.iv_banner);
        mIvImg = findViewById(R.id.iv_img);
        mTvStoreTitle = findViewById(R.id.tv_store_title);
        mTvAddress = findViewById(R.id.tv_address);
        mRvGoods = findViewById(R.id.rv_goods);
        mTvGoodsNum = findViewById(R.id.tv_goods_num);
        mTvTotal = findViewById(R.id.tv_total);
        mTvOrder = findViewById(R.id.tv_order);
        mTvOrderTime = findViewById(R.id.tv_order_time);
        mLlExpress = findViewById(R.id.ll_express);
        mRvEms = findViewById(R.id.rv_ems);
        // Only these three ids route clicks to onClick below; other views in the layout are not
        // wired here.
        setOnClickListener(R.id.iv_back, R.id.ll_location, R.id.tv_copy);
    }

    @Override
    protected void initData() {
        // The banner is a fixed remote image loaded once; it does not depend on the order.
        GlideTools.loadImage(mIvBanner, "https://static.example/jiazheng/image/goods/bg.png");
        // Both adapters start empty so the lists can be attached before any response arrives; the
        // callbacks later replace their contents with setList.
        mAdapter = new OrderItemAdapter(new ArrayList<>());
        mRvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvGoods.setAdapter(mAdapter);

        mEmsAdapter = new EmsAdapter(new ArrayList<>());
        mRvEms.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvEms.setAdapter(mEmsAdapter);
        // getDetail runs last because its callback writes into mAdapter and, through getEms, into
        // mEmsAdapter, so both must exist by then.
        getDetail();
    }

    private void getDetail() {
        // The order id comes from the REQUEST_ID extra of the launching bundle and is passed to
        // the request unchecked.
        String id = getBundle().getString("REQUEST_ID");
        Api.getOrderDetail(id, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonCommunityOrder jsonCommunityOrder = JSON.parseObject(response.body(), JsonCommunityOrder.class);
                    // If the response is not ok, nothing on screen changes and mDetailData stays
                    // null; any parse or null error inside is caught and only printed.
                    if (jsonCommunityOrder.isOk()) {
                        mDetailData = jsonCommunityOrder.getData();
                        GlideTools.loadCircularImage(mIvImg, jsonCommunityOrder.getData().getStoreLogo());
                        mTvStoreTitle.setText(jsonCommunityOrder.getData().getStoreName());
                        mTvAddress.setText(jsonCommunityOrder.getData().getAddress());

                        mAdapter.setList(jsonCommunityOrder.getData().getGoodText());
                        // The count is the number of goods entries, not the sum of their
                        // quantities: two lines of x3 and x1 show 2.
                        mTvGoodsNum.setText("共" + jsonCommunityOrder.getData().getGoodText().size() + "件商品");
                        mTvTotal.setText("￥" + jsonCommunityOrder.getData().getRealPrice());
                        // The tracking request is made only for a non-empty tracking number,
                        // together with the tracking type from the same order.
                        if (!TextUtils.isEmpty(jsonCommunityOrder.getData().getEms())) {
                            getEms(jsonCommunityOrder.getData().getEms(), jsonCommunityOrder.getData().getEmsType());
                        }
                        mTvOrder.setText(jsonCommunityOrder.getData().getOrderNumber());
                        mTvOrderTime.setText(jsonCommunityOrder.getData().getCreateTime());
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
        return R.layout.activity_communty_home_order_detail;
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
            case R.id.tv_copy:
                // Copies whatever text the order number view holds, which is the order number once
                // the detail has loaded.
                ClipboardUtils.copyText(mTvOrder.getText());
                ToastUtil.toastShortMessage("复制成功");
                break;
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
            // The divider line is shown on every row except the last: with three steps, rows 0 and
            // 1 show it and row 2 hides it. Both branches set it because row views are recycled
            // and would otherwise keep a previous row's state.
            if (holder.getLayoutPosition() != mEmsAdapter.getData().size() - 1) {
                holder.setVisible(R.id.v_line, true);
            } else {
                holder.setGone(R.id.v_line, true);
            }
        }
    }
}
