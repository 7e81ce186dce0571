/*
 * Shows a paged list of staff for the search screen, limited by an integer "id" taken from the
 * fragment arguments. The list is sorted by the radio-group header and filtered by a keyword
 * arriving as a SearchEvent. initView reads the argument, builds the list and makes the first
 * request. initData wires refresh, load-more and clicks. Every trigger updates PAGE, by or
 * NameValue and then calls requestData. Its callbacks read the live PAGE field when the reply
 * arrives, not a copy taken when the request was sent.
 */
package com.fennerix.cyxf.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.ResumeActivity;
import com.fennerix.cyxf.activity.SearchActivity;
import com.fennerix.cyxf.adapter.CommonStaffAdapter;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.event.SearchEvent;
import com.fennerix.cyxf.json.JsonButlierList;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchStaffFragment extends AppFragment<SearchActivity> {

    /**
     * Value of the "id" argument. It is 0 when there are no arguments or no such key. It is sent
     * with every request.
     */
    private int ArgValue;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    CommonStaffAdapter mAdapter;
    /**
     * Backing list for the adapter. A page-1 reply replaces it with the parsed data, and the click
     * handler reads from it.
     */
    List<JsonButlierList.mData> ListData = new ArrayList<>();
    private RadioGroup mCommonRg;
    /**
     * Sort code: 0 at first, then 2, 4 or 5 depending on the checked button.
     */
    int by;
    private String NameValue = "";

    /**
     * Page number, starting at 1. A new query resets it to 1 and load-more increments it.
     */
    int PAGE = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }

    @Override
    protected void initView() {
        // Read before the first request so that request already carries the id.
        Bundle bundle = getArguments();
        if (bundle != null) {
            ArgValue = bundle.getInt("id", 0);
        }

        mSwipeRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRvContentList = (RecyclerView) findViewById(R.id.rv_content_list);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CommonStaffAdapter(ListData);

        View headView = getLayoutInflater().inflate(R.layout.head_radiogroup, null);
        RadioGroup radioGroup = headView.findViewById(R.id.common_rg);
        mCommonRg = radioGroup;
        mAdapter.addHeaderView(headView);

        mRvContentList.setAdapter(mAdapter);
        requestData();

        mCommonRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.common_rb1:
                    by = 2;
                    break;
                case R.id.common_rb2:
                    by = 4;
                    break;
                case R.id.common_rb3:
                    by = 5;
                    break;
                default:
                    // Unknown ids send no request.
                    return;
            }
                // A new sort restarts at page 1 so the list is replaced rather than extended.
                PAGE = 1;
                requestData();

        });
    }

    @Override
    protected void initData() {

        // After a 2000 ms delay, requests the next page, which is appended.
        mSwipeRefreshLayout.setOnLoadMoreListener(() -> new Handler().postDelayed(() -> {
                PAGE ++;
                requestData();
        }, 2000));
        // After a 2000 ms delay, reloads from page 1.
        mSwipeRefreshLayout.setOnRefreshListener(() -> new Handler().postDelayed(() -> {
                PAGE = 1;
                requestData();
        }, 2000));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens ResumeActivity with the staff id as a string.
            goActivity(ResumeActivity.class, ListData.get(position).getId()+"");
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while the fragment is started, between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void studentEventBus(SearchEvent event){
        Log.d(TAG, "studentEventBus: "+event.getName());
        // The new keyword replaces the old one, and paging restarts at 1.
        NameValue = event.getName();
        PAGE = 1;
        requestData();
    }


    /**
     * Second subscriber for the same event type. It only logs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchEvent event) {
        Log.d(TAG, "onMessageEvent - FRAGMENT接收 --->" + event.getName());
    }

    /**
     * 获取管家列表
     */
    private void requestData() {
        // The id, page, sort code and keyword are all read at the moment the request is sent.
        Api.housekeeperList(ArgValue, PAGE, by, NameValue, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonButlierList butlierList = JsonButlierList.getJsonObj(response.body(), JsonButlierList.class);

                    // PAGE is read when the reply arrives. Page 1 replaces the list and any other
                    // page appends to it.
                    if (PAGE == 1) {
                        if (ListData != null) {
                            ListData.clear();
                        }
                        ListData = butlierList.getData();
                    } else {
                        ListData.addAll(butlierList.getData());
                    }
                    mAdapter.setList(ListData);

                    // The empty layout is set after every successful reply and shows when the list
                    // has no items.
                    mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
                } catch (Exception e) {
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
                // A failed later page is rolled back so the next load-more asks for it again. For
                // example, a failed page 3 leaves PAGE at 2.
                if (PAGE > 1) {
                    PAGE--;
                }
            }
        });
    }
}
