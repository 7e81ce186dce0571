/*
 * Shows a searchable, paged list of coffee orders for a station, and each row carries its own
 * nested list of ordered goods. Every fetch goes through requestData, which reads the shared PAGE
 * counter and the current search text. Typing and pull-to-refresh reset PAGE to 1, and load-more
 * increments it. The callback replaces the list on page 1 and appends on later pages, then hands
 * it to OrderVillageAdapter, whose rows each build a GoodsAdapter for their goods. initView starts
 * the first load itself, while initData only wires the refresh and load-more listeners.
 */
package com.fennerix.cyxf.fragment.service_station.order;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.fennerix.cyxf.activity.service_station.order.StationOrderCoffeeActivity;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonOrderCoffeeList;
import com.fennerix.cyxf.view.refresh.RefreshLayout;
import com.fennerix.cyxf.widget.StatusLayout;

import java.util.ArrayList;
import java.util.List;

public class StationOrderCoffeeFragment extends AppFragment<StationOrderCoffeeActivity> implements StatusAction {

    private RegexEditText mEtSearch;
    private StatusLayout mStatusLayout;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    OrderVillageAdapter mAdapter;
    /**
     * 1-based page number read by requestData; every trigger writes it before calling, so the
     * value sent is whatever the last trigger set.
     */
    int PAGE = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.common_search_list;
    }


    @Override
    protected void initView() {
        mEtSearch = (RegexEditText) findViewById(R.id.et_search);
        mStatusLayout = (StatusLayout) findViewById(R.id.hl_status_hint);
        mSwipeRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRvContentList = (RecyclerView) findViewById(R.id.rv_content_list);
        // The adapter starts on the same ListData list; page-1 responses later swap ListData for a
        // new list and hand it over with setList.
        mAdapter = new OrderVillageAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        // The empty view stays off until the first response arrives, so no placeholder shows while
        // the initial request is pending.
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change refetches page 1 with the current search text.
                PAGE=1;
                requestData();
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        PAGE=1;
        requestData();
    }

    @Override
    protected void initData() {
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // The page increment is posted one second later, so PAGE only changes when the
                // runnable runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE++;
                        requestData();
                    }
                }, 1000);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE=1;
                        requestData();

                    }
                }, 1000);
            }
        });
    }

    /**
     * {@link StatusAction}
     */
    @Override
    public StatusLayout getStatusLayout() {
        return mStatusLayout;
    }

    /**
     * Rows currently shown by the adapter; replaced on page 1 and appended to on later pages.
     */
    List<JsonOrderCoffeeList.DataDTO> ListData = new ArrayList<>();

    private void requestData() {
        // Captures the page at send time so the callback can tell whether PAGE has moved on while
        // this request was in flight.
        final int page = PAGE;
        // The bundle's order and REQUEST_ID values, defaulting to empty strings, plus the page and
        // the current search text, form the query.
        Api.getStationOrderCoffee(getBundle().getString("order", ""), page, getBundle().getString("REQUEST_ID", ""),mEtSearch.getText().toString(),new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The refresh and load-more indicators are stopped for every response,
                    // including ones discarded by the page check below.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    // A response for a page other than the current PAGE is ignored; e.g. if
                    // load-more raised PAGE to 3 while page 2 was pending, page 2's rows are never
                    // appended.
                    if (page != PAGE) {
                        return;
                    }
                    JsonOrderCoffeeList list = JSON.parseObject(response.body(), JsonOrderCoffeeList.class);
                    if (list.isOk()) {
                        if (page == 1) {
                            // Clearing before the swap empties the list the adapter was holding;
                            // the response's list then becomes ListData.
                            if (ListData != null) {
                                ListData.clear();
                            }
                            ListData = list.getData();
                        } else {
                            ListData.addAll(list.getData());
                        }
                    }
                    // Runs even when isOk is false, re-setting the unchanged list; enabling the
                    // empty view here means an empty result now shows the placeholder.
                    mAdapter.setList(ListData);
                    mAdapter.setUseEmpty(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    class OrderVillageAdapter extends BaseQuickAdapter<JsonOrderCoffeeList.DataDTO, BaseViewHolder> {

        public OrderVillageAdapter(List<JsonOrderCoffeeList.DataDTO> list) {
            super(R.layout.item_order_village, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonOrderCoffeeList.DataDTO item) {
            helper.setText(R.id.tv_num, "订单编号：" + item.getOrderNumber()).
                    setText(R.id.tv_status, getStatus(item.getStatus())).
                    setText(R.id.tv_price, "￥" + item.getPrice()).
                    setText(R.id.tv_name, item.getName()).
                    setText(R.id.tv_phone, item.getPhone());
            // The divider and the operation area are hidden in every row of this list.
            helper.setGone(R.id.v_hor_line, true);
            helper.setGone(R.id.ll_operate,true);
            // Rows with goods get a fresh GoodsAdapter on their inner RecyclerView; rows without
            // goods clear its adapter so a recycled view does not keep showing the previous row's
            // goods.
            if (item.getCoffeeText().getData() != null && item.getCoffeeText().getData().size() > 0) {
                GoodsAdapter goodsAdapter = new GoodsAdapter(item.getCoffeeText().getData());
                RecyclerView rvGoods = helper.getView(R.id.rv_goods);
                rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
                rvGoods.setAdapter(goodsAdapter);
            } else {
                RecyclerView rvGoods = helper.getView(R.id.rv_goods);
                rvGoods.setAdapter(null);
            }
        }

        /**
         * Only statuses 5 and 7 have a label; any other value shows empty status text.
         */
        private String getStatus(int status) {
            String st = "";
            switch (status) {
                case 5:
                    st = "交易完成";
                    break;
                case 7:
                    st = "交易关闭";
                    break;
            }
            return st;
        }
    }

    class GoodsAdapter extends BaseQuickAdapter<JsonOrderCoffeeList.DataDTO.CoffeeTextDTO.DataDTO2, BaseViewHolder> {

        public GoodsAdapter(List<JsonOrderCoffeeList.DataDTO.CoffeeTextDTO.DataDTO2> list) {
            super(R.layout.item_village_goods, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, final JsonOrderCoffeeList.DataDTO.CoffeeTextDTO.DataDTO2 item) {
            // The goods price is shown as given and the quantity gets an "x" prefix, e.g. 2 shows
            // as "x2".
            helper.setText(R.id.tv_title, item.getName())
                    .setText(R.id.tv_price, item.getGoodsPrice())
                    .setText(R.id.tv_num, "x" + item.getGoodsNum());
            GlideTools.loadCircularImage(((ImageView) helper.getView(R.id.iv_img)), item.getImg());
        }
    }
}
