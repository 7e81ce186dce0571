/*
 * Shows a paged list of service orders for the request id in the fragment's arguments, with one
 * row per order in the customer layout. initView builds the list around ListData and fetches page
 * 1. initData adds refresh and load-more handlers that wait 2 seconds, then reset or advance PAGE
 * and refetch. requestData's success handler replaces the rows on page 1 and appends them on later
 * pages. Its error handler stops the indicators and steps PAGE back.
 */
package com.fennerix.cyxf.fragment;

import android.os.Handler;
import android.util.Log;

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
import com.fennerix.cyxf.json.JsonOrderServiceList;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderServiceFragment extends AppFragment<OrderServiceActivity> {
    private RecyclerView mRvContentList;
    private RefreshLayout mSwipeRefreshLayout;
    CommonStaffAdapter mAdapter;
    int by;
    /**
     * Rows the adapter was built with. Page-1 responses repoint this field to the parsed list.
     */
    List<JsonOrderServiceList.DataDTO> ListData = new ArrayList<>();
    /**
     * Current page number, starting at 1.
     */
    int PAGE = 1;

    @Override
    protected void initData() {

        // Needs mSwipeRefreshLayout, which is assigned in initView.
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Raised first, so the request asks for the next page.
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
                        // A reset to 1 makes the next response replace the list.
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

        mAdapter = new CommonStaffAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mRvContentList.setAdapter(mAdapter);
        // Page 1 is fetched as soon as the adapter is attached.
        requestData();
    }


    private void requestData() {
        Log.d(TAG, "ReleaseWorkLlist: " + getBundle().getString("REQUEST_ID", ""));
        // Fetches the current PAGE for the request id from the arguments, using an empty id when
        // the argument is missing.
        Api.getReleaseWorkLlist(PAGE, getBundle().getString("REQUEST_ID", ""), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Both indicators are stopped before parsing, whichever gesture started the
                    // request.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }

                    JsonOrderServiceList info = JsonOrderServiceList.getJsonObj(response.body(), JsonOrderServiceList.class);
                    // Page 1 clears the old list and then swaps ListData for the parsed list;
                    // later pages append, so 10 rows plus 10 gives 20.
                    if (PAGE == 1) {
                        if (ListData != null) {
                            ListData.clear();
                        }
                        ListData = info.getData();

                    } else {
                        ListData.addAll(info.getData());

                    }
                    // Handed over after either branch, because on page 1 ListData is a new object.
                    mAdapter.setList(ListData);
                    mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));

                } catch (Exception e) {
                    // A parse failure is only logged here. Unlike onError, this path leaves PAGE
                    // unchanged.
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                // After a failed later page the counter drops back, for example from 3 to 2, so
                // the next load-more repeats page 3. Page 1 stays 1.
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

    class CommonStaffAdapter extends BaseQuickAdapter<JsonOrderServiceList.DataDTO, BaseViewHolder> {

        public CommonStaffAdapter(List<JsonOrderServiceList.DataDTO> data) {
            super(R.layout.item_customer, data);
        }


        @Override
        protected void convert(final BaseViewHolder helper, final JsonOrderServiceList.DataDTO item) {
            // The view tr_ll is hidden on every row, then the service fields are filled in. The
            // money value is concatenated into a String before it is passed to setText.
            helper.setGone(R.id.tr_ll, true)
                    .setText(R.id.customer_name, item.getSjName())
                    .setText(R.id.customer_rec_name, item.getClassification())
                    .setText(R.id.customer_money, item.getMoney() + "")
                    .setText(R.id.customer_address, "订单地址：" + item.getAddress())
                    .setText(R.id.customer_note, "订单编号：" + item.getOrderNo())
                    .setText(R.id.customer_pay_time, item.getWorktime());
        }
    }

}
