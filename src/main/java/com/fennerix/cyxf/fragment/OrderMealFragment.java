/*
 * Shows a paged list of meal orders for the request id in the fragment's arguments, with one row
 * per order. initView sets up the list around ListData and fetches page 1. initData adds delayed
 * refresh and load-more handlers that reset or advance PAGE. requestData replaces the parsed rows
 * on page 1 or appends them on later pages. Only onSuccess is overridden on the request callback,
 * so stopping the indicators and stepping PAGE back happen in that method alone.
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
import com.fennerix.cyxf.json.JsonOrderMealList;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderMealFragment extends AppFragment<OrderServiceActivity> {
    private RecyclerView mRvContentList;
    private RefreshLayout mSwipeRefreshLayout;
    CommonStaffAdapter mAdapter;
    int by;
    /**
     * Rows the adapter was built with. Page-1 responses repoint this field to the parsed list, and
     * later pages append to it.
     */
    List<JsonOrderMealList.DataDTO> ListData = new ArrayList<>();
    /**
     * Current page number, starting at 1.
     */
    int PAGE = 1;

    @Override
    protected void initData() {

        // Relies on mSwipeRefreshLayout, which initView assigns.
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // The 2 second delay runs on a new Handler bound to the current thread's looper,
                // before the page is advanced and fetched.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advanced before fetching, so the next request asks for the page after
                        // the last one loaded.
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
                        // Back to 1 so that the response replaces the list.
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
        // Page 1 is fetched as soon as the views exist.
        requestData();
    }


    private void requestData() {
        Log.d(TAG, "ReleaseWorkLlist: " + getBundle().getString("REQUEST_ID", ""));
        // Calls the meal-order endpoint with the current PAGE and the request id, using an empty
        // id when the argument is missing.
        Api.getMealOrder(PAGE, getBundle().getString("REQUEST_ID", ""), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Both indicators are stopped first, whichever gesture started the request.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }

                    JsonOrderMealList info = JsonOrderMealList.getJsonObj(response.body(), JsonOrderMealList.class);
                    // On page 1 the old list is emptied and ListData is pointed at the parsed one.
                    // Later pages append, so 8 rows plus a page of 8 gives 16.
                    if (PAGE == 1) {
                        if (ListData != null) {
                            ListData.clear();
                        }
                        ListData = info.getData();

                    } else {
                        ListData.addAll(info.getData());

                    }
                    // The adapter gets the list after either branch, because on page 1 ListData is
                    // a new object.
                    mAdapter.setList(ListData);
                    // The empty layout is inflated again on every successful response, for when no
                    // rows remain.
                    mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));

                } catch (Exception e) {
                    // A failure is logged, and a later page steps PAGE back so it is asked for again.
                    e.printStackTrace();
                    if (PAGE > 1) {
                        PAGE -= 1;
                    }

                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }

    class CommonStaffAdapter extends BaseQuickAdapter<JsonOrderMealList.DataDTO, BaseViewHolder> {

        public CommonStaffAdapter(List<JsonOrderMealList.DataDTO> data) {
            super(R.layout.item_mall_order, data);
        }


        @Override
        protected void convert(final BaseViewHolder helper, final JsonOrderMealList.DataDTO item) {
            // The shared order-row layout is filled with meal fields: category in the name slot,
            // address joined with the door number, and work time in the spec-title slot.
            helper.setText(R.id.good_name, item.getClassification())
                    .setText(R.id.order_id, item.getOrderNo())
                    .setText(R.id.tv_num, "服务地址:"+item.getAddress() + item.getDoorplate())
                    .setText(R.id.actual_integral, item.getMoney())
                    .setText(R.id.ggxq_title, "服务时间:"+item.getWorktime());
            GlideTools.loadCircularImage((ImageView) helper.getView(R.id.good_img), item.getImage());
            // Maps the parsed state: 0 awaiting payment, 1 paid, 2 accepted, 3 awaiting review, 5
            // completed. The value 4, and any other number, shows the unknown-status label.
            switch (Integer.parseInt(item.getState())) {
                case 0:
                    helper.setText(R.id.state, "待付款");
                    break;
                case 1:
                    helper.setText(R.id.state, "已付款");
                    break;
                case 2:
                    helper.setText(R.id.state, "已接单");
                    break;
                case 3:
                    helper.setText(R.id.state, "待评价");
                    break;
                case 5:
                    helper.setText(R.id.state, "已完成");
                    break;
                default:
                    helper.setText(R.id.state, "状态未知");
                    break;
            }
        }
    }

}
