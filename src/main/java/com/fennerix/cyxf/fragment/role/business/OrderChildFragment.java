/*
 * Shows a paged list of orders filtered by the REQUEST_ID string in the fragment's bundle, with
 * pull-to-refresh and load-more; tapping a row opens AuntOrderActivity for that order. initView
 * builds the list and adapter over ListData and makes the first request, and initData then wires
 * up the gestures, so it has to run after initView. Both gestures change PAGE and call
 * requestData. Its callback replaces the list on page 1 and appends on later pages without
 * checking a status flag. PAGE is moved back on any exception in the callback and on a failed
 * call.
 */
package com.fennerix.cyxf.fragment.role.business;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.aunt.order.AuntOrderActivity;
import com.fennerix.cyxf.activity.OrderServiceActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.json.JsonBusOrderList;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderChildFragment extends AppFragment<OrderServiceActivity> {
    int by;
    CommonStaffAdapter mAdapter;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    List<JsonBusOrderList.DataDTO.ListDTO> ListData = new ArrayList<>();
    /**
     * The page number sent with each request starts at 1, and the value 1 makes the callback
     * replace the list instead of appending.
     */
    int PAGE = 1;

    @Override
    protected void initData() {

        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Waits 2 s, then asks for the next page. PAGE is raised before the
                        // request, and lowered again if the request fails.
                        PAGE += 1;
                        requestData();
                    }
                }, 2000);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh waits 2 s, then goes back to page 1 so the next reply replaces the whole
                // list.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE = 1;
                        requestData();
                    }
                }, 2000);
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                Intent intent = new Intent(getAttachActivity(), AuntOrderActivity.class);
                // The order id goes out as a string, and the isBus flag is always set to true from
                // this screen.
                intent.putExtra("REQUEST_ID",""+ListData.get(position).getId());
                intent.putExtra("isBus",true);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRvContentList = (RecyclerView) findViewById(R.id.rv_content_list);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CommonStaffAdapter(ListData);
        mRvContentList.setAdapter(mAdapter);
        requestData();
    }

    private void requestData() {
        // Logs the REQUEST_ID read from the bundle, or an empty string if there is none.
        Log.d(TAG, "ReleaseWorkLlist: "+getBundle().getString("REQUEST_ID", ""));
        // Here the page number comes before the id, unlike the store-number requests in the other
        // list fragments.
        Api.getBusOrderLlist(PAGE, getBundle().getString("REQUEST_ID", ""), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Both spinners are stopped first, whether this reply answers a refresh or a
                    // load-more.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);  //取消刷新
                        mSwipeRefreshLayout.finishLoadMore();  //停止加载更多
                    }

                    JsonBusOrderList jsonObj = JsonBusOrderList.getJsonObj(response.body(), JsonBusOrderList.class);
                    // There is no status check, so any reply that parses either replaces the list
                    // on page 1 or adds to it on later pages. For example, 10 rows on page 1 plus
                    // 10 on page 2 give 20.
                    if (PAGE == 1) {
                        if (ListData != null) ListData.clear();
                        ListData = jsonObj.getData().getList();
                    } else {
                        ListData.addAll(jsonObj.getData().getList());
                    }

                    mAdapter.setList(ListData);
                    mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty,null));

                } catch (Exception e) {
                    e.printStackTrace();
                    // If parsing or updating throws, the page step is undone and the list is drawn
                    // again with whatever it already holds. On page 1 this can be the cleared
                    // list, which shows the empty view.
                    if (PAGE > 1) PAGE -= 1;
                    mAdapter.setList(ListData);
                    mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty,null));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Steps back one page after a failed call but never goes below 1, so the next
                // load-more asks for the same page again.
                if (PAGE > 1) PAGE -= 1;
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);  //取消刷新
                    mSwipeRefreshLayout.finishLoadMore();  //停止加载更多
                }
            }

        });
    }

    /**
     * Binds each order to the shared item_customer row layout, filling the name, classification,
     * amount, address, order number and work time.
     */
    class CommonStaffAdapter extends BaseQuickAdapter<JsonBusOrderList.DataDTO.ListDTO, BaseViewHolder> {
        public CommonStaffAdapter(List<JsonBusOrderList.DataDTO.ListDTO> list) {
            super(R.layout.item_customer, list);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonBusOrderList.DataDTO.ListDTO portBean) {
            // Passing true to setGone hides the three action views that this row layout holds,
            // since this list does not use them; the amount is turned into text by concatenation.
            holder
                    .setGone(R.id.check_progress, true)
                    .setGone(R.id.send_msg, true)
                    .setGone(R.id.Employee_list, true)
                    .setText(R.id.customer_name, portBean.getUserName())  //客户名 userName
                    .setText(R.id.customer_rec_name, portBean.getClassification())
                    .setText(R.id.customer_money, ""+portBean.getMoney())  //订单金额元   money
                    .setText(R.id.customer_address,"订单地址："+portBean.getAddress())  //详细地址  address
                    .setText(R.id.customer_note,"订单编号："+portBean.getOrderNo())  //订单号  orderNo
                    .setText(R.id.customer_pay_time, portBean.getWorktime())
            ;
        }
    }
}
