/*
 * Shows a paged list of records for the store number in the fragment's bundle, with
 * pull-to-refresh and load-more, and opens a call dialog for the phone number of the tapped row.
 * initView builds the list and adapter over ListData and makes the first request. initData then
 * wires up the gestures, so it has to run after initView. Refresh and load-more both change PAGE
 * and call requestData. The callback replaces the list on page 1 and appends on later pages, and
 * it moves PAGE back when the reply is not ok or the call fails. PAGE and ListData are the state
 * that the listeners and the callback share.
 */
package com.fennerix.cyxf.fragment.role.business;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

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
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonCustomerInfo;
import com.fennerix.cyxf.view.dialog.CallPhoneDialog;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DispatchFragment extends AppFragment<AppActivity> {

    int by;

    ProgressDetailsAdapter mAdapter;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    List<JsonCustomerInfo.DataDTO.PdOrderResultDTO> ListData = new ArrayList<>();
    /**
     * The page number sent with each request starts at 1, and the value 1 tells the callback to
     * replace the list instead of appending.
     */
    int PAGE = 1;

    @Override
    protected void initData() {

        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // Waits 2 s, then asks for the next page. PAGE is raised before the request, so it
                // stays raised if the response is empty; it is lowered again if the request fails.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE += 1;
                        requestData();
                    }
                }, 2000);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh waits the same 2 s, then goes back to page 1 so the next reply replaces
                // the whole list.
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
                // The row position is used as an index into ListData, the list last passed to
                // setList.
                new CallPhoneDialog.Builder(getContext(), ListData.get(position).getAuntPhone())
                        .show();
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
        mAdapter = new ProgressDetailsAdapter(ListData);
        mRvContentList.setAdapter(mAdapter);
        requestData();
    }

    private void requestData() {
        // An empty string is sent as the store number when the bundle has no STORE_NUMBER.
        Api.getPd_order_result(getBundle().getString("STORE_NUMBER", ""), PAGE, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Log.d(TAG, "onSuccess: ");
                    // Both spinners are stopped first, whether this reply answers a refresh or a
                    // load-more.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);  //取消刷新
                        mSwipeRefreshLayout.finishLoadMore();  //停止加载更多
                    }

                    JsonCustomerInfo jsonObj = JsonCustomerInfo.getJsonObj(response.body(), JsonCustomerInfo.class);
                    if (jsonObj.isOk()) {
                        // On page 1 the old rows are cleared and ListData becomes the reply's own
                        // list, so later pages append to it. For example, page 1 returns 10 rows
                        // and page 2 adds 10 more, giving 20.
                        if (PAGE == 1) {
                            if (ListData != null) ListData.clear();
                            ListData = jsonObj.getData().getPdOrderResult();
                        } else {
                            ListData.addAll(jsonObj.getData().getPdOrderResult());
                        }
                    } else if (PAGE > 1) {
                        PAGE -= 1;
                    }
                    mAdapter.setList(ListData);
                    // The empty view is set again after every reply and appears when the list has
                    // no rows.
                    mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty,null));

                } catch (Exception e) {
                    // Any exception while parsing or updating is only printed, and PAGE and the
                    // list stay as they were when it was thrown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);  //取消刷新
                    mSwipeRefreshLayout.finishLoadMore();  //停止加载更多
                }
                // Steps back one page after a failed call but never goes below 1.
                if (PAGE > 1) PAGE -= 1;
            }

        });
    }

    /**
     * Binds each record to item_progress_details: the name, the status time, the status with
     * "修改状态为" in front of it, and the avatar loaded as a circle.
     */
    class ProgressDetailsAdapter extends BaseQuickAdapter<JsonCustomerInfo.DataDTO.PdOrderResultDTO, BaseViewHolder> {
        public ProgressDetailsAdapter(List<JsonCustomerInfo.DataDTO.PdOrderResultDTO> list) {
            super(R.layout.item_progress_details, list);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonCustomerInfo.DataDTO.PdOrderResultDTO portBean) {
            holder
                    .setText(R.id.aunt_name, portBean.getAuntName())
                    .setText(R.id.status_time, portBean.getStatusTime())
                    .setText(R.id.aunt_status, "修改状态为"+portBean.getAuntStatus())
            ;
            GlideTools.loadCircularImage((ImageView) holder.getView(R.id.avatar), portBean.getAvatar());
        }
    }
}
