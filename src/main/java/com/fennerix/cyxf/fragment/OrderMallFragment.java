/*
 * Shows a paged list of mall orders for the request id in the fragment's arguments, and each order
 * row holds its own nested list of goods. initView builds the list and its adapter around
 * ListData, then fetches the first page. initData then adds pull-to-refresh and load-more handlers
 * that wait 2 seconds, then reset or advance PAGE and fetch again. requestData's callbacks stop
 * the refresh indicators, replace the rows on page 1 or append them on later pages, and step PAGE
 * back when a later page fails. PAGE and ListData are the state shared across all these calls.
 */
package com.fennerix.cyxf.fragment;

import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.OrderServiceActivity;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonOrderMallList;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderMallFragment extends AppFragment<OrderServiceActivity> {
    private RecyclerView mRvContentList;
    private RefreshLayout mSwipeRefreshLayout;
    MallOrderAdapter mAdapter;
    int by;
    /**
     * Backing rows for mAdapter. A page-1 response points this field at the freshly parsed list,
     * and later pages are appended to it.
     */
    List<JsonOrderMallList.DataDTO> ListData = new ArrayList<>();
    /**
     * Page number sent with each request, starting at 1. Load-more raises it before fetching, and
     * the failure handlers lower it again.
     */
    int PAGE = 1;

    @Override
    protected void initData() {

        // Uses mSwipeRefreshLayout, so initView must already have run and assigned it.
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The counter is raised before the request so that requestData asks for
                        // the next page; from 1, a load-more asks for page 2.
                        PAGE += 1;
                        requestData();
                    }
                }, 2000);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to 1 makes the response replace the list instead of appending
                        // to it.
                        PAGE = 1;
                        requestData();
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MallOrderAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mRvContentList.setAdapter(mAdapter);
        // The first page is fetched at once, before any refresh or load-more listener can fire.
        requestData();
    }


    private void requestData() {
        Log.d(TAG, "ReleaseWorkLlist: " + getBundle().getString("REQUEST_ID", ""));
        // The request id comes from the fragment arguments and falls back to an empty string when
        // absent. PAGE is read now, but the response handlers read PAGE again when they run.
        Api.getMallOrder(PAGE, getBundle().getString("REQUEST_ID", ""), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Both indicators are stopped whichever gesture started the request. The null
                    // check skips this when the layout field has not been assigned.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }

                    JsonOrderMallList info = JsonOrderMallList.getJsonObj(response.body(), JsonOrderMallList.class);
                    // Page 1 replaces the list: clear empties the old list object before ListData
                    // is pointed at the parsed one.
                    if (PAGE == 1) {
                        if (ListData != null) {
                            ListData.clear();
                        }
                        ListData = info.getData();

                    } else {
                        // Later pages append, so a first page of 10 rows followed by a page 2 of
                        // 10 rows leaves 20 rows.
                        ListData.addAll(info.getData());

                    }
                    // The adapter is handed the current list after either branch. This matters on
                    // page 1, because ListData now points at a different object.
                    mAdapter.setList(ListData);
                    // The empty layout is inflated again on every successful response and is what
                    // the list shows when it ends up with no rows.
                    mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));

                } catch (Exception e) {
                    // Any failure here is logged, and PAGE goes back so the same page is asked for again.
                    e.printStackTrace();
                    if (PAGE > 1) {
                        PAGE -= 1;
                    }

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                // A failed later page steps the counter back, so after page 3 fails PAGE is 2 and
                // the next load-more asks for page 3 again. Page 1 is never lowered.
                if (PAGE > 1) {
                    PAGE -= 1;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }

    /**
     * Binds one order row and builds a nested list of that order's goods inside it.
     */
    class MallOrderAdapter extends BaseQuickAdapter<JsonOrderMallList.DataDTO, BaseViewHolder> {
        private RecyclerView mGoodsList;

        public MallOrderAdapter(List<JsonOrderMallList.DataDTO> data) {
            super(R.layout.item_new_mall_order, data);
        }


        @Override
        protected void convert(final BaseViewHolder helper, final JsonOrderMallList.DataDTO item) {
            mGoodsList = helper.findView(R.id.goods_list);
            helper.setText(R.id.order_id, "订单编号：" + item.getOrderId())
                    .setText(R.id.actual_integral, "合计：¥ " + item.getActualIntegral())
                    .setText(R.id.tv_num, "共" + item.getNum() + "件商品");
            // A fresh layout manager and goods adapter are set on every bind, because a recycled
            // row view may have shown another order's goods.
            mGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
            OrderItemAdapter orderItemAdapter = new OrderItemAdapter(item.getGoodsInfo());
            mGoodsList.setAdapter(orderItemAdapter);
            // The state string is parsed to an int and mapped to a label, from 1 (awaiting
            // payment) through 6 (cancelled). Any other number, for example 7, shows the
            // unknown-status label.
            switch (Integer.parseInt(item.getState())) {
                case 1:
                    helper.setText(R.id.state, "待付款");
                    break;
                case 2:
                    helper.setText(R.id.state, "待发货");
                    break;
                case 3:
                    helper.setText(R.id.state, "已发货");
                    break;
                case 4:
                    helper.setText(R.id.state, "已收货");
                    break;
                case 5:
                    helper.setText(R.id.state, "已评价");
                    break;
                case 6:
                    helper.setText(R.id.state, "已取消");
                    break;
                default:
                    helper.setText(R.id.state, "状态未知");
                    break;
            }


        }
    }

    /**
     * Binds one goods line inside an order: name, first spec title, quantity and price, plus a
     * circular image.
     */
    class OrderItemAdapter extends BaseQuickAdapter<JsonOrderMallList.DataDTO.GoodsInfoDTO, BaseViewHolder> {

        public OrderItemAdapter(List<JsonOrderMallList.DataDTO.GoodsInfoDTO> data) {
            super(R.layout.item_new_mall_order_son, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonOrderMallList.DataDTO.GoodsInfoDTO item) {
            // An empty spec list gives an empty title; otherwise only the first entry's title is
            // shown.
            helper.setText(R.id.good_name, item.getGoodName())
                    .setText(R.id.ggxq_title, item.getGgxq().size() == 0 ? "" : item.getGgxq().get(0).getTitle())
                    .setText(R.id.num, "x " + item.getNum())
                    .setText(R.id.actual_integral, item.getActualIntegral());
            GlideTools.loadCircularImage((ImageView) helper.getView(R.id.good_img), item.getGoodImg());
        }
    }

}
