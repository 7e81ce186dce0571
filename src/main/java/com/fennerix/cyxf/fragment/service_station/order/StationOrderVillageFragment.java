/*
 * Shows a searchable, paged list of on-site orders, where each order row holds its own nested list
 * of goods. initView builds the list and wires the search box, and initData wires pull-to-refresh
 * and load-more. Every trigger sets the shared PAGE counter and then calls requestData.
 * requestData sends that page with the "order" and "REQUEST_ID" bundle values and the current
 * search text. On success it replaces ListData for page 1 or appends to it for later pages, then
 * hands the list to the adapter.
 */
package com.fennerix.cyxf.fragment.service_station.order;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.widget.view.RegexEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.action.StatusAction;
import com.fennerix.cyxf.activity.service_station.order.StationOrderVillageActivity;
import com.fennerix.cyxf.activity.service_station.order.StationOrderVillageDetailActivity;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonOrderVillageList;
import com.fennerix.cyxf.view.refresh.RefreshLayout;
import com.fennerix.cyxf.widget.StatusLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 现场点单-订单列表
 */
public class StationOrderVillageFragment extends AppFragment<StationOrderVillageActivity> implements StatusAction {


    /**
     * Adapter over ListData; requestData pushes each new list into it with setList.
     */
    OrderVillageAdapter mAdapter;
    private RegexEditText mEtSearch;
    private StatusLayout mStatusLayout;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;

    /**
     * Page number for the next request. Search edits, pull-to-refresh and the first load reset it
     * to 1, and load-more raises it.
     */
    int PAGE = 1;
    /**
     * Rows currently shown. A page 1 response replaces this reference with the server's list, and
     * later pages append to it.
     */
    List<JsonOrderVillageList.DataDTO> ListData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.common_search_list;
    }

    @Override
    protected void initView() {
        mEtSearch = (RegexEditText) findViewById(R.id.et_search);
        mStatusLayout = findViewById(R.id.hl_status_hint);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);
        /**
         * 初始化适配器
         */
        mAdapter = new OrderVillageAdapter(ListData);
        //设置动画
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        //设置空数据
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        //隐藏空数据
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);

        //搜索框监听
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each text change restarts from page 1 and sends a new request with the current
                // text, so typing three characters sends three requests.
                PAGE = 1;
                requestData();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // First request for page 1, using whatever text the search box holds at this point.
        PAGE = 1;
        requestData();
    }

    @Override
    protected void initData() {
        /**
         * 加载更多
         */
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                //加载数据  延迟1秒
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is raised only when the delayed task runs, so the request sends
                        // the incremented value.
                        PAGE++;
                        requestData();
                    }
                }, 1000);
            }
        });
        /**
         * 下拉刷新
         */
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新数据
                //加载数据  延迟1秒
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Pull-to-refresh goes back to page 1 after the same one-second delay.
                        PAGE = 1;
                        requestData();
                    }
                }, 1000);
            }
        });
    }


    @Override
    public StatusLayout getStatusLayout() {
        return mStatusLayout;
    }


    /**
     * 获取订单列表
     */
    private void requestData() {
        // Copying PAGE lets the callback know which page this request was for, even if a later
        // trigger changes PAGE before the response arrives.
        final int page = PAGE;
        Api.getStationOrderVillage(getBundle().getString("order", ""), page, getBundle().getString("REQUEST_ID", ""),
                mEtSearch.getText().toString(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {

                            // Both indicators are stopped whichever gesture started the request,
                            // and this happens before parsing so they stop even if parsing throws.
                            if (mSwipeRefreshLayout != null) {
                                mSwipeRefreshLayout.setRefreshing(false);
                                mSwipeRefreshLayout.finishLoadMore();

                            }
                            // fastjson maps the body onto JsonOrderVillageList. A parsing
                            // exception is caught below and only printed, so the shown rows stay
                            // as they were.
                            JsonOrderVillageList json = JSON.parseObject(response.body(), JsonOrderVillageList.class);
                            if (json.isOk()) {
                                // A refresh returning 10 orders shows exactly those 10, while a
                                // following page 2 adds its orders after them.
                                if (page == 1) {
                                    if (ListData != null) {
                                        ListData.clear();
                                    }
                                    ListData = json.getData();
                                } else {
                                    ListData.addAll(json.getData());
                                }
                            }
                            // The adapter gets ListData even when isOk is false, so such a
                            // response re-shows the current rows. The empty view is allowed only
                            // once a response has arrived.
                            mAdapter.setList(ListData);
                            mAdapter.setUseEmpty(true);

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failure only stops the indicators; PAGE keeps the value the trigger
                        // set.
                        super.onError(response);
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }


    /**
     * 订单列表
     */
    class OrderVillageAdapter extends BaseQuickAdapter<JsonOrderVillageList.DataDTO, BaseViewHolder> {

        public OrderVillageAdapter(List<JsonOrderVillageList.DataDTO> data) {
            super(R.layout.item_order_village, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonOrderVillageList.DataDTO item) {
            // The status code is turned into text by getStatus, and the price gets the yuan sign
            // in front.
            helper.setText(R.id.tv_num, "订单编号：" + item.getOrderNumber())
                    .setText(R.id.tv_status, getStatus(item.getStatus()))
                    .setText(R.id.tv_price, "￥" + item.getPrice())
                    .setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_phone, item.getPhone());
            GoodsAdapter goodsAdapter;
            // Orders with a non-empty coffee list show those items. Otherwise a single item is
            // built from the order's own image, name and price, with quantity 1.
            if (item.getCoffeeText() != null && item.getCoffeeText().size() > 0) {
                goodsAdapter = new GoodsAdapter(item.getCoffeeText());
            } else {
                List<JsonOrderVillageList.DataDTO.CoffeeTextDTO> list = new ArrayList<>();
                JsonOrderVillageList.DataDTO.CoffeeTextDTO dto = new JsonOrderVillageList.DataDTO.CoffeeTextDTO();
                dto.setImg(item.getGoodImg());
                dto.setGoodName(item.getGoodName());
                dto.setPrice(item.getPrice());
                dto.setNum(1);
                list.add(dto);
                goodsAdapter = new GoodsAdapter(list);
            }
            // A new layout manager and goods adapter are set on every bind, because a recycled row
            // view may now show a different order.
            RecyclerView recyclerView = helper.getView(R.id.rv_goods);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(goodsAdapter);
            // The listener captures this bind's item, so it opens the detail screen for the order
            // the row currently shows, passing its id as the "id" extra.
            helper.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), StationOrderVillageDetailActivity.class);
                    intent.putExtra("id", item.getId());
                    startActivity(intent);
                }
            });
        }

        /**
         * Maps 0 to unpaid, 5 to completed and 7 to refunded. Every other code, including unknown
         * ones, shows as closed.
         */
        private String getStatus(int status) {
            switch (status) {
                case 0:
                    return "未支付";
                case 5:
                    return "交易完成";
                case 7:
                    return "已退款";
                default:
                    return "交易关闭";
            }
        }
    }


    /**
     * 订单内商品列表
     */
    class GoodsAdapter extends BaseQuickAdapter<JsonOrderVillageList.DataDTO.CoffeeTextDTO, BaseViewHolder> {

        public GoodsAdapter(List<JsonOrderVillageList.DataDTO.CoffeeTextDTO> data) {
            super(R.layout.item_village_goods, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonOrderVillageList.DataDTO.CoffeeTextDTO item) {
            // The price is shown as stored, without the yuan sign the order row adds. The quantity
            // gets an x in front, so 2 shows as x2.
            helper.setText(R.id.tv_title, item.getGoodName())
                    .setText(R.id.tv_price, item.getPrice())
                    .setText(R.id.tv_num, "x" + item.getNum());
            // The goods image is loaded as a circle through GlideTools.
            GlideTools.loadCircularImage((ImageView) helper.getView(R.id.iv_img), item.getImg());
        }
    }


}
