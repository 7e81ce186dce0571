/*
 * Shows one 乡村振兴 order fetched by the id in the "id" extra. initData returns early and closes the
 * screen when the id is empty. Otherwise it attaches empty adapters for goods and tracking
 * entries, then requests the detail. The detail callback fills the title, address, buyer and order
 * fields and the goods list. When the order has a getEms value, it issues a second request whose
 * entries fill the tracking list and reveal mClEms. The copy button puts the displayed order
 * number on the clipboard.
 */
package com.fennerix.cyxf.activity.service_station.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonOrderVillageDetail;
import com.fennerix.cyxf.json.JsonOrderVillageEms;
import com.fennerix.cyxf.utils.ClipboardUtils;

import java.util.ArrayList;
import java.util.List;

public class StationOrderVillageDetailActivity extends AppActivity {
    private TitleBar mCommonBar;
    private ImageView mIvBanner;
    private TextView mTvTitle;
    private TextView mTvAddress;
    private TextView mTvDeviceNum;
    private AppCompatImageView mIvAvatar;
    private TextView mTvUsername;
    private TextView mTvUserPhone;
    private RecyclerView mRvGoods;
    private TextView mTvGoodsNum;
    private TextView mTvTotal;
    private ConstraintLayout mClEms;
    private RecyclerView mRvEms;
    private TextView mTvOrder;
    private TextView mTvOrderTime;
    private ShoppingGoodsAdapter mShoppingAdapter;
    /**
     * Order id from the "id" extra; getOrderDetail and its callback rely on it being non-empty.
     */
    private String mId = "";
    private EmsAdapter mEmsAdapter;


    @Override
    protected void initView() {
        mCommonBar = (TitleBar) findViewById(R.id.titleBar4);
        mIvBanner = (ImageView) findViewById(R.id.iv_banner);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvDeviceNum = (TextView) findViewById(R.id.tv_device_num);
        mIvAvatar = (AppCompatImageView) findViewById(R.id.iv_avatar);
        mTvUsername = (TextView) findViewById(R.id.tv_username);
        mTvUserPhone = (TextView) findViewById(R.id.tv_user_phone);
        mRvGoods = (RecyclerView) findViewById(R.id.rv_goods);
        mTvGoodsNum = (TextView) findViewById(R.id.tv_goods_num);
        mTvTotal = (TextView) findViewById(R.id.tv_total);
        mClEms = (ConstraintLayout) findViewById(R.id.cl_ems);
        mRvEms = (RecyclerView) findViewById(R.id.rv_ems);
        mTvOrder = (TextView) findViewById(R.id.tv_order);
        mTvOrderTime = (TextView) findViewById(R.id.tv_order_time);
        // Only tv_copy is registered here, so onClick handles that single view.
        setOnClickListener(R.id.tv_copy);
    }

    @Override
    protected void initData() {
        mId = getIntent().getStringExtra("id");
        // Without an id there is nothing to query, so the screen closes before any adapter or
        // request is created.
        if (TextUtils.isEmpty(mId)) {
            toast("数据错误");
            finish();
            return;
        }
        GlideTools.loadImage(mIvBanner, "https://cdn.example/jiazheng/image/Laundry/yube.png");
        mShoppingAdapter = new ShoppingGoodsAdapter(new ArrayList<>());
        mRvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvGoods.setAdapter(mShoppingAdapter);

        mEmsAdapter = new EmsAdapter(new ArrayList<>());
        mRvEms.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvEms.setAdapter(mEmsAdapter);

        // Both adapters are attached before the request, so the callbacks only need to call
        // setList.
        getOrderDetail();
    }

    private void getOrderDetail() {
        Api.getOrderVillageDetail(mId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonOrderVillageDetail order =
                            JSON.parseObject(response.body(), JsonOrderVillageDetail.class);
                    // The views are filled only when the response parses and isOk reports success.
                    // Otherwise the layout keeps its initial content, and exceptions such as a
                    // null data object are caught and only printed.
                    if (order.isOk()) {
                        // The title comes from the status code through getStatus rather than from
                        // a fixed string.
                        mCommonBar.setTitle(getStatus(order.getData().getStatus()));
                        // The address is getSheng, getShi, getQu and getJie joined with no
                        // separator between them.
                        String address = order.getData().getSheng() + order.getData().getShi()
                                +order.getData().getQu() + order.getData().getJie();
                        mTvTitle.setText(order.getData().getTitle());
                        mTvAddress.setText(address);
                        mTvDeviceNum.setText(order.getData().getDeviceNumber());
                        GlideTools.loadCircularImage(mIvAvatar, order.getData().getImg());
                        mTvUsername.setText(order.getData().getName());
                        mTvUserPhone.setText(order.getData().getPhone());

                        // No item list: show the order's single good as one entry
                        List<JsonOrderVillageDetail.DataDTO.CoffeeTextDTO> coffeeList =
                                new ArrayList<>();
                        if (order.getData().getCoffeeText() != null
                                && order.getData().getCoffeeText().size() > 0) {
                            coffeeList = order.getData().getCoffeeText();
                        } else {
                            JsonOrderVillageDetail.DataDTO.CoffeeTextDTO coffeeTextDTO =
                                    new JsonOrderVillageDetail.DataDTO.CoffeeTextDTO();
                            coffeeTextDTO.setImg(order.getData().getGoodImg());
                            coffeeTextDTO.setGoodName(order.getData().getGoodName());
                            coffeeTextDTO.setPrice(order.getData().getPrice());
                            // Quantity 1 makes the synthesized row read x1, and the count below
                            // reads 共1件.
                            coffeeTextDTO.setNum(1);
                            coffeeList.add(coffeeTextDTO);
                        }
                        mShoppingAdapter.setList(coffeeList);
                        // The count is the number of rows, not the sum of quantities: two rows of
                        // x3 each still show 共2件.
                        mTvGoodsNum.setText("共" + coffeeList.size() + "件");
                        // The total is the order's own price field, not a sum computed from the
                        // rows.
                        mTvTotal.setText("￥" + order.getData().getPrice());

                        // Tracking is requested only when getEms is non-empty, and getEmsType is
                        // passed along with it.
                        if (!TextUtils.isEmpty(order.getData().getEms())) {
                            getEms(order.getData().getEms(), order.getData().getEmsType());
                        }

                        mTvOrder.setText(order.getData().getOrderNumber());
                        mTvOrderTime.setText(order.getData().getCreateTime());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getEms(String ems, int emsType) {
        Api.getOrderVillageEms(ems, emsType, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonOrderVillageEms emsJson =
                            JSON.parseObject(response.body(), JsonOrderVillageEms.class);
                    if (emsJson.isOk()) {
                        // The tracking block keeps the layout's initial visibility unless the
                        // response is ok and holds at least one entry.
                        if (emsJson.getData() != null && emsJson.getData().size() > 0) {
                            mClEms.setVisibility(View.VISIBLE);
                            mEmsAdapter.setList(emsJson.getData());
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
        return R.layout.activity_station_order_village_detail;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_copy) {
            // Copies whatever mTvOrder shows at the moment of the click, so before the detail
            // arrives it copies the layout's initial text.
            ClipboardUtils.copyText(mTvOrder.getText());
            ToastUtil.toastShortMessage("复制成功");
        }
    }

    /**
     * Binds each goods row: a circular product image, the name, the price prefixed with ￥ and the
     * quantity prefixed with x. The row's iv_banner is hidden.
     */
    class ShoppingGoodsAdapter
            extends BaseQuickAdapter<JsonOrderVillageDetail.DataDTO.CoffeeTextDTO,
            BaseViewHolder> {

        public ShoppingGoodsAdapter(
                List<JsonOrderVillageDetail.DataDTO.CoffeeTextDTO> data) {
            super(R.layout.item_shopping_goods_2, null);
        }

        @Override
        protected void convert(BaseViewHolder holder,
                               JsonOrderVillageDetail.DataDTO.CoffeeTextDTO item) {
            GlideTools.loadCircularImage(holder.getView(R.id.iv_img), item.getImg());
            holder.setGone(R.id.iv_banner, true);
            holder.setText(R.id.tv_title, item.getGoodName())
                    .setText(R.id.tv_price, "￥" + item.getPrice())
                    .setText(R.id.tv_num, "x" + item.getNum());

        }
    }

    /**
     * Chooses the title for a status code: 0 gives 未支付, 5 gives 交易成功, 7 gives 交易关闭 and 8 gives
     * 已退款. Any other code, for example 3, keeps the generic 订单详情.
     */
    private String getStatus(int status) {
        String k = "订单详情";
        switch (status) {
            case 0:
                k = "未支付";
                break;
            case 5:
                k = "交易成功";
                break;
            case 7:
                k = "交易关闭";
                break;
            case 8:
                k = "已退款";
                break;
            default:
                break;
        }
        return k;
    }

    /**
     * Binds one tracking entry per row, with its getContext text and its time.
     */
    class EmsAdapter extends BaseQuickAdapter<JsonOrderVillageEms.DataDTO, BaseViewHolder> {

        public EmsAdapter(List<JsonOrderVillageEms.DataDTO> data) {
            super(R.layout.item_ems, null);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonOrderVillageEms.DataDTO bean) {
            holder.setText(R.id.tv_content, bean.getContext()).setText(R.id.tv_time,
                    bean.getTime());
            // Hide the connecting line after the last entry
            if (holder.getLayoutPosition() != mEmsAdapter.getData().size() - 1) {
                // With three entries, positions 0 and 1 show the line and position 2 hides it.
                holder.setVisible(R.id.v_line, true);
            } else {
                holder.setGone(R.id.v_line, true);
            }
        }
    }
}
