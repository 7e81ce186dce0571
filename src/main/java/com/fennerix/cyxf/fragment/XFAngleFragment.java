/*
 * Shows a paged list of staff entries fetched by Api.housekeeperList for the integer "id"
 * argument. A header radio group sets the `by` value sent with each request. initView reads the
 * argument, builds the list with its header and makes the first request. initData then wires
 * pull-to-refresh and load-more, each delayed 2 seconds, and item taps that open ResumeActivity
 * with the entry's id. PAGE and by are shared state: refresh and header changes reset PAGE to 1,
 * and load-more increments it. requestData snapshots both so that answers to an outdated request
 * are dropped, and failures roll PAGE back through onRequestFailed.
 */
package com.fennerix.cyxf.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioGroup;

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

public class XFAngleFragment extends AppFragment<AppActivity> {

    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    CommonStaffAdapter mAdapter;
    private RadioGroup mCommonRg;
    /**
     * Backing list for mAdapter; a first-page answer replaces this reference with the parsed list,
     * while later pages append to it.
     */
    List<JsonButlierList.mData> ListData = new ArrayList<>();
    /**
     * 1-based number of the most recently requested page; onRequestFailed moves it back after a
     * failed load-more.
     */
    int PAGE = 1;
    /**
     * Stays 0 when the fragment has no arguments or no "id" key, and that 0 is then sent to the
     * API.
     */
    private int ArgValue;
    /**
     * Remains 0 until a header button is checked, then holds 2, 4 or 5; the first request in
     * initView therefore sends 0.
     */
    int by;

    @Override
    protected int getLayoutId() {
        // 当前 Fragment 绑定的布局 id
        return R.layout.common_list;
    }

    @Override
    protected void initData() {
        // Load-more waits 2 seconds, advances PAGE and asks for that page. If the request fails,
        // onRequestFailed undoes the increment.
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE++;
                        requestData();
                    }
                }, 2000);


            }
        });
        // Pull-to-refresh resets to page 1 after the same 2-second delay, so the next successful
        // answer replaces the list instead of appending.
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE = 1;
                        requestData();

                    }
                }, 2000);

            }
        });
        // The tapped position is used directly as an index into ListData.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                goActivity(ResumeActivity.class, "" + ListData.get(position).getId());
            }
        });
    }


    @Override
    protected void initView() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            ArgValue = bundle.getInt("id", 0); // 第二个参数是默认值
        }
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);
        // A layout manager must be set before the RecyclerView can lay out any rows.
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CommonStaffAdapter(ListData);
        View viewhead = getLayoutInflater().inflate(R.layout.head_radiogroup, null);
        mCommonRg = viewhead.findViewById(R.id.common_rg);
        // The header is attached before setAdapter, so the radio group appears above the first
        // row.
        mAdapter.addHeaderView(viewhead);
        mRvContentList.setAdapter(mAdapter);
        // The first page is requested with PAGE 1 and by still 0, before any header button has
        // been checked.
        requestData();
        mCommonRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Example: checking common_rb2 sets by to 4, resets PAGE to 1 and reloads. The
                // default case covers any other id, such as the -1 that RadioGroup reports when
                // the check is cleared; it returns without changing by or PAGE and sends no
                // request.
                switch (id) {
                    case R.id.common_rb1:
                        by=2;
                        break;
                    case R.id.common_rb2:
                        by=4;
                        break;
                    case R.id.common_rb3:
                        by=5;
                        break;
                    default:
                        return;
                }
                PAGE = 1;
                requestData();
            }
        });

    }

    private void requestData() {
        // Both values are captured when the request is sent, so the callbacks can tell whether
        // PAGE or by changed while it was in flight.
        final int page = PAGE;
        final int reqBy = by;
        Api.housekeeperList(ArgValue, PAGE,by, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Example: load-more requests page 2, then a refresh sets PAGE to 1 before the
                // answer arrives. Here page is 2 and PAGE is 1, so the late error is ignored and
                // cannot roll back the newer state.
                if (page != PAGE || reqBy != by) {
                    return;
                }
                onRequestFailed(page);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The same staleness check applies to a success, so an old page is never merged
                // into a list that was reset or re-sorted in the meantime.
                if (page != PAGE || reqBy != by) {
                    return;
                }
                try {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonButlierList jsonButlierList = JsonButlierList.getJsonObj(response.body(), JsonButlierList.class);
                    // After the staleness check, PAGE equals page, so this branch follows the page
                    // that was actually requested.
                    if (PAGE == 1) {
                        if (ListData != null) {
                            ListData.clear();
                        }
                        // The adapter is then given this new list through setList, and later pages
                        // are appended to it.
                        ListData = jsonButlierList.getData();

                    } else {//加载下一页
                        ListData.addAll(jsonButlierList.getData());
                    }
                    mAdapter.setList(ListData);
                } catch (Exception e) {
                    // Parse and null errors are printed and reported, and the shown list is left as
                    // it was.
                    e.printStackTrace();
                    onRequestFailed(page);
                }
            }
        });
    }

    /**
     * Shared by network errors and parse errors. It stops both indicators, rolls back the page
     * counter and shows a failure toast.
     */
    private void onRequestFailed(int page) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.finishLoadMore();
        }
        // Example: load-more raises PAGE to 3 and the request fails. PAGE drops back to 2, so the
        // next load-more asks for page 3 again. Page 1 is never decremented, and a counter that
        // has moved on since the request is left alone.
        if (page > 1 && PAGE == page) {
            PAGE--;
        }
        toast("加载失败");
    }
}
