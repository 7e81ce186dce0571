/*
 * Shows a paged list of stores for the search screen, sorted by a radio-group header and filtered
 * by a keyword that arrives as a SearchEvent over EventBus. initView builds the list and header
 * and makes the first request. initData wires pull-to-refresh, load-more and item clicks. Every
 * trigger sets PAGE, by or NameValue and then calls requestData, so those three fields are the
 * shared query state. requestData takes a copy of the page number and drops any reply whose page
 * no longer matches PAGE. Page 1 replaces the list and later pages append to it.
 */
package com.fennerix.cyxf.fragment;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.SearchActivity;
import com.fennerix.cyxf.activity.ShopActivity;
import com.fennerix.cyxf.adapter.BusinessAdapter;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.event.SearchEvent;
import com.fennerix.cyxf.json.ArrayJsonStoreList;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchComFragment extends AppFragment<SearchActivity> {

    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    BusinessAdapter mAdapter;
    /**
     * Backing list for the adapter. A page-1 reply replaces it with the newly parsed list, so the
     * click handler always reads whichever list is current.
     */
    List<ArrayJsonStoreList> mSortlist = new ArrayList<>();

    private RadioGroup mCommonRg;
    /**
     * Sort code sent with each request. It is 0 until a radio button is checked, then 2, 4 or 5
     * depending on the button.
     */
    int by;
    /**
     * Search keyword sent with each request. It stays empty until a SearchEvent arrives.
     */
    private String NameValue = "";
    /**
     * Page number, starting at 1. A new query resets it to 1, load-more increments it, and a
     * failed load-more decrements it again.
     */
    int PAGE = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRvContentList = (RecyclerView) findViewById(R.id.rv_content_list);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BusinessAdapter(mSortlist);

        // Inflated without a parent and added as the adapter header, so the radio group scrolls as
        // the first row of the list.
        View headView = getLayoutInflater().inflate(R.layout.head_radiogroup, null);
        RadioGroup radioGroup = headView.findViewById(R.id.common_rg);
        mCommonRg = radioGroup;
        mAdapter.addHeaderView(headView);

        mRvContentList.setAdapter(mAdapter);

        // The first request goes out with by = 0 and an empty keyword, because no button has been
        // checked and no event has arrived yet.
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
                    // Unknown ids leave the query unchanged and send no request.
                    return;
            }
            // A new sort starts again from page 1, so the reply replaces the list instead of being
            // appended to it.
            PAGE = 1;
            requestData();

        });

    }

    @Override
    protected void initData() {

        // Load-more waits 2000 ms and then asks for the next page. For example, PAGE 1 becomes 2
        // and those results are appended.
        mSwipeRefreshLayout.setOnLoadMoreListener(() -> new Handler().postDelayed(() -> {
            PAGE++;
            requestData();
        }, 2000));
        mSwipeRefreshLayout.setOnRefreshListener(() -> new Handler().postDelayed(() -> {
            PAGE = 1;
            requestData();
        }, 2000));
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                goActivity(ShopActivity.class, mSortlist.get(position).getId() + ""));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so searches are received only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. A new keyword restarts paging at 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void studentEventBus(SearchEvent event) {
        Log.d(TAG, "studentEventBus: " + event.getName());
        NameValue = event.getName();
        PAGE = 1;
        requestData();
    }


    /**
     * Also subscribed to SearchEvent, so every event reaches both methods. This one only logs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchEvent event) {
        Log.d(TAG, "onMessageEvent - FRAGMENT接收 --->" + event.getName());
    }

    /**
     * 获取商家列表
     */
    private void requestData() {
        // Copy of the page this request is for. Example: page 2 is loading and a refresh sets PAGE
        // to 1. When the page-2 reply arrives, 2 != 1, so it is ignored.
        final int page = PAGE;
        Api.getStoreList(page, by, NameValue, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (page != PAGE) {
                    return;
                }
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                // Rolls back a failed later page so the next load-more asks for the same page
                // again. For example, if page 3 fails, PAGE returns to 2 and the next load-more
                // requests 3 again.
                if (page > 1) {
                    PAGE--;
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (page != PAGE) {
                    return;
                }
                try {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    // The TypeToken keeps the generic element type, so Gson builds
                    // ArrayJsonStoreList objects rather than plain maps.
                    Type mtype = new TypeToken<List<ArrayJsonStoreList>>() {
                    }.getType();
                    if (page == 1) {
                        if (mSortlist != null) {
                            mSortlist.clear();
                        }
                        mSortlist = new Gson().fromJson(response.body(), mtype);
                    } else {
                        mSortlist.addAll(new Gson().fromJson(response.body(), mtype));
                    }
                    mAdapter.setList(mSortlist);
                    // Set after every successful reply, so the empty layout shows whenever the
                    // list has no items.
                    mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
                } catch (Exception e) {
                    // Parse failures are only printed. The refresh indicators have already been
                    // stopped by this point.
                    e.printStackTrace();
                }
            }
        });
    }
}
