/*
 * Shows one store's staff as a paged list with pull-to-refresh and load-more, and opens a resume
 * screen for a tapped row. initView builds the list and fetches page 1; initData makes both
 * gestures wait two seconds on the shared Handler, set PAGE, then call requestData. The callback
 * replaces ListData on page 1, appends on later pages, and lowers PAGE after a failed later page.
 * onDestroyView cancels pending delayed requests.
 */
package com.fennerix.cyxf.fragment;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.ResumeActivity;
import com.fennerix.cyxf.adapter.CommonStaffAdapter;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.json.JsonButlierList;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopStaffFragment extends AppFragment<AppActivity> {

    private RecyclerView mRvContentList;
    private RefreshLayout mSwipeRefreshLayout;

    CommonStaffAdapter mAdapter;
    /**
     * Rows given to the adapter; replaced by the server's list on each page-1 success.
     */
    List<JsonButlierList.mData> ListData =new ArrayList<>();
    /**
     * One-based page number; 1 means the next success replaces the rows, higher values mean it
     * appends.
     */
    int PAGE=1;
    /**
     * Sent with every request; nothing in this class assigns it, so it stays 0.
     */
    int by;

    private final Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout=findViewById(R.id.swipe_refresh_layout);
        mRvContentList=findViewById(R.id.rv_content_list);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter=new CommonStaffAdapter(ListData);
        mRvContentList.setAdapter(mAdapter);
        // Fetches the first page once the list is set up.
        requestData();
    }

    @Override
    protected void initData() {
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                      // Moves to the next page first; a failed response moves it back.
                      PAGE++;
                      requestData();
                    }
                }, 2000);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                      // Back to page 1 so the response rebuilds the list from scratch.
                      PAGE=1;
                      requestData();
                    }
                }, 2000);

            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // ListData is the list last passed to setList, so position picks the tapped staff
                // entry.
                String id= ListData.get(position).getId();
                goActivity(ResumeActivity.class, id + "");

            }
        });
    }

    private void requestData() {
        // Sends the arguments' store number (empty string if missing), the current page and by.
        Api.housekeeperList(getBundle().getString("STORE_NUMBER", ""),PAGE, by, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Ends both indicators, since the same callback serves refresh and load-more.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonButlierList jsonObj = JsonButlierList.getJsonObj(response.body(),JsonButlierList.class);
                    if (PAGE == 1) {
                        if ( ListData != null) {
                             ListData.clear();
                        }
                        ListData = jsonObj.getData();
                    } else {
                        ListData.addAll(jsonObj.getData());
                    }
                    mAdapter.setList(ListData);
                    // The empty layout appears when the list holds no rows.
                    mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty,  null));
                } catch (Exception e) {
                    e.printStackTrace();
                    // A bad response on page 4 returns PAGE to 3, so the next load-more retries
                    // page 4; page 1 stays at 1.
                    if (PAGE > 1) {
                        PAGE--;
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
                // Same rollback on a network error.
                if (PAGE > 1) {
                    PAGE--;
                }
            }

        });
    }

    @Override
    public void onDestroyView() {
        // Passing null clears every queued runnable, so a delayed request cannot run after the
        // view is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

}
