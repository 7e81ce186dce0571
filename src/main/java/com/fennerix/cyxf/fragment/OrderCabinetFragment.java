/*
 * Shows a paged list of orders, filtered by a "status" value taken from the fragment's arguments.
 * initView binds the RecyclerView to the adapter and fetches page 1. initData wires
 * pull-to-refresh and load-more, and each waits two seconds before calling requestData. PAGE is
 * the shared page counter: load-more advances it, refresh resets it to 1, and a failed request for
 * a later page rolls it back so that page is asked for again.
 */
package com.fennerix.cyxf.fragment;

import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.OrderCabinetActivity;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.json.JsonOrderServiceList;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderCabinetFragment extends AppFragment<OrderCabinetActivity> {

    private RecyclerView mRvContentList;
    private RefreshLayout mSwipeRefreshLayout;
    OrderCabinetAdapter mAdapter;
    /**
     * Rows given to the adapter; on page 1 this is replaced by the response's list, and on later
     * pages new rows are appended.
     */
    List<JsonOrderServiceList.DataDTO> ListData = new ArrayList<>();
    /**
     * One-based number of the last page requested.
     */
    int PAGE = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new OrderCabinetAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mRvContentList.setAdapter(mAdapter);
        // Fetches page 1 straight away, without waiting for a pull gesture.
        requestData();
    }

    @Override
    protected void initData() {
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advanced before the request so that requestData asks for the next page;
                        // a failure undoes it.
                        PAGE++;
                        requestData();
                    }
                }, 2000); //延迟2秒
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE = 1;
                        requestData();
                    }
                }, 2000); //延迟2秒
            }
        });
    }

    private void requestData() {
        Bundle bundle = getBundle();
        String status = bundle.getString("status","");
        // Captured so the callbacks know which page this response belongs to, even if PAGE moves
        // in the meantime.
        final int page = PAGE;
        Api.getOrderCabinetList(page, "", status, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Stops both the refresh spinner and the load-more footer, whichever of them
                    // started this request.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonOrderServiceList jsonOrderServiceList = JsonOrderServiceList.getJsonObj(response.body(), JsonOrderServiceList.class);
                    if (page == 1) {
                        if (ListData!=null)
                            ListData.clear();
                        // A null data field on page 1 becomes an empty list, so later pages still
                        // have a list to append to.
                        ListData = jsonOrderServiceList.getData() != null ? jsonOrderServiceList.getData() : new ArrayList<>();
                    } else {
                        // A null data field on a later page throws here, and the catch then rolls
                        // PAGE back.
                        ListData.addAll(jsonOrderServiceList.getData());
                    }
                    mAdapter.setList(ListData);
                    mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Only undoes this request's own increment: if PAGE and page are both 3, PAGE
                    // becomes 2 and the next load-more asks for page 3 again; if a refresh has
                    // already set PAGE to 1, it is left alone.
                    if (page > 1 && PAGE == page) PAGE--;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                // Same rollback rule as a parse failure, so a network error on a later page is
                // retried by the next load-more.
                if (page > 1 && PAGE == page) PAGE--;
            }
        });
    }

    class OrderCabinetAdapter extends BaseQuickAdapter<JsonOrderServiceList.DataDTO, BaseViewHolder> {
        public OrderCabinetAdapter(List<JsonOrderServiceList.DataDTO> dataList) {
            super(R.layout.item_order_cabinet, dataList);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonOrderServiceList.DataDTO item) {
            helper.setText(R.id.customer_note, "订单编号：" + item.getOrderNo())
                    .setText(R.id.customer_rec_name, item.getClassification())
                    .setText(R.id.customer_money, item.getMoney() + "")
                    .setText(R.id.customer_pay_time, item.getAddtime());
        }
    }
}
