/*
 * Shows a paged list of the waiters for one request, identified by the REQUEST_ID argument in the
 * fragment's bundle. PAGE is shared state: refresh sets it to 1 and load-more raises it, each
 * after a two-second delay, and requestData sends it along with the id. A first-page response
 * replaces ListData, while later pages append to it. Each row has a button that opens a one-to-one
 * chat with that waiter. initData relies on initView having already created the refresh layout.
 */
package com.fennerix.cyxf.fragment.role.business;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.view.SimpleRatingBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.OrderServiceActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BusWaiterList;
import com.fennerix.cyxf.view.Common;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * description 我的服务员
 */
public class BusWaiterChildFragment extends AppFragment<OrderServiceActivity> {

    /**
     * Built in initView over ListData; requestData passes it the current ListData with setList
     * after each ok response.
     */
    CommonStaffAdapter mAdapter;

    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    /**
     * On a first-page response this field is reassigned, not just refilled, so a reference taken
     * to the older list does not see later pages.
     */
    List<BusWaiterList.DataDTO.ListDTO> ListData = new ArrayList<>();
    /**
     * A one-based page number sent to the server; it starts at 1 so the first request from
     * initView fetches the first page.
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
                        // Incremented before the request, so a load-more from page 1 asks for page
                        // 2.
                        PAGE++;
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
                        // Reset to 1 so the success handler replaces the list instead of
                        // appending.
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

        mRvContentList.setAdapter(mAdapter);
        requestData();

        // Only views with these ids inside a row raise onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.btnDel, R.id.send_msg, R.id.waiter_avatar);

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                Log.d(TAG, "onItemChildClick: ");
                if (view.getId() == R.id.btnDel) {

                } else if (view.getId() == R.id.send_msg) {
                    // position indexes ListData directly, which works because this adapter has no
                    // header. The chat uses the waiter's IM id and display name.
                    Common.startImC2CChat(ListData.get(position).getIm(), ListData.get(position).getIm_name());
                } else if (view.getId() == R.id.waiter_avatar) {

                }


            }
        });
    }


    private void requestData() {
        // Falls back to an empty id when the bundle has no REQUEST_ID.
        Api.BusWaiter_list(PAGE, getBundle().getString("REQUEST_ID", ""), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Log.d(TAG, "REQUEST_ID: " + getBundle().getString("REQUEST_ID", ""));
                    Log.d(TAG, "onSuccess: " + response.body());

                    // Indicators stop before parsing, so they end even if parsing throws.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    BusWaiterList jsonObj = BusWaiterList.getJsonObj(response.body(), BusWaiterList.class);
                    if (jsonObj.isOk()) {
                        // Example: after a refresh PAGE is 1 and the old rows are dropped; after
                        // two load-mores PAGE is 3 and that page's rows follow pages 1 and 2.
                        if (PAGE == 1) {
                            if (ListData != null) {
                                ListData.clear();
                            }
                            // The field now points at the list object from the response; the clear
                            // above empties the previous list first.
                            ListData = jsonObj.getData().getList();
                        } else {
                            ListData.addAll(jsonObj.getData().getList());
                        }
                        mAdapter.setList(ListData);
                        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
                    } else {
                        // On a non-ok response the server message is shown as a toast, and the
                        // list is left as it was.
                        ToastUtils.show(jsonObj.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // A network failure only stops the indicators; ListData and PAGE are left as they are.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }


    class CommonStaffAdapter extends BaseQuickAdapter<BusWaiterList.DataDTO.ListDTO, BaseViewHolder> {

        public CommonStaffAdapter(List<BusWaiterList.DataDTO.ListDTO> list) {
            super(R.layout.item_waiter, list);
        }


        @Override
        protected void convert(BaseViewHolder holder, BusWaiterList.DataDTO.ListDTO item) {
            // Binds one row: the avatar as a circle, and the name and work type as text.
            GlideTools.loadCircularImage((ImageView) holder.getView(R.id.waiter_avatar), item.getAvatar());
            holder.setText(R.id.waiter_name, item.getUserNickname()).setText(R.id.waiter_content, item.getWorkType());
            SimpleRatingBar simpleRatingBar = holder.getView(R.id.waiter_srb_level);
            // Disabled so the bar only displays the level out of five grades. intValue drops any
            // fraction, so a level of 4.6 would show 4 grades.
            simpleRatingBar.setEnabled(false);
            simpleRatingBar.setGradeCount(5);
            simpleRatingBar.setGrade(item.getLevel().intValue());

        }
    }


}
