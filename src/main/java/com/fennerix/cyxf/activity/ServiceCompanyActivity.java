/*
 * Shows a paged list of service companies loaded from Api.getStoreList. A radio group placed in
 * the adapter's header picks a sort code. Swipe-to-refresh reloads from page 1 and load-more asks
 * for the next page. The counter PAGE is shared: the listeners change it and then call
 * requestData, which takes a snapshot of it. A reply for page 1 replaces the list, a later page is
 * appended, and a failed load-more gives back its page number. Tapping a row opens ShopActivity
 * with that store's id.
 */
package com.fennerix.cyxf.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.adapter.BusinessAdapter;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.json.ArrayJsonStoreList;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ServiceCompanyActivity extends AppActivity {

    private TitleBar mCommonBar;
    private RadioGroup mCommonRg;
    private RecyclerView mRvContentList;
    private RefreshLayout mSwipeRefreshLayout;
    BusinessAdapter mAdapter;

    /**
     * Counts pages from 1. Load-more raises it before the request is sent, and a failed request
     * lowers it again.
     */
    int PAGE=1;
    /**
     * Stays 0 until a radio button is checked, and is sent to the server as it is.
     */
    int by;

    List<ArrayJsonStoreList> mSortlist=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin=true;
    }
    @Override
    protected void initView() {
        mCommonBar = (TitleBar)findViewById(R.id.common_bar);
        mSwipeRefreshLayout = (RefreshLayout)findViewById(R.id.swipe_refresh_layout);
        mRvContentList = (RecyclerView)findViewById(R.id.rv_content_list);
        ImmersionBar.setTitleBar(this, mCommonBar);
        mCommonBar.setTitle(R.string.tv_xf_company);

        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BusinessAdapter(mSortlist);
        // The radio group lives inside the adapter's header view, so it has to be looked up on
        // that inflated view and not on the activity.
        View view = getLayoutInflater().inflate(R.layout.head_radiogroup, null);
        mCommonRg = view.findViewById(R.id.common_rg);
        mAdapter.addHeaderView(view);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mRvContentList.setAdapter(mAdapter);

        // The first request goes out with PAGE 1 and sort code 0. initData later uses mCommonRg
        // and mAdapter, so it needs initView to have run first.
        requestData();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.acitivity_xf_butler;
    }
    @Override
    protected void initData() {
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                //在这里 去加载数据
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE++;
                        requestData();
                    }
                }, 2000); // 2s delay
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //在这里 去加载数据
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh sets the page back to 1, so the reply replaces the list instead
                        // of adding to it.
                        PAGE = 1;//从第一页开始刷新
                        requestData();
                    }
                }, 2000); // 2s delay
            }
        });

        mCommonRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each of the three buttons maps to its own sort code. Any other id, such as -1
                // after the check is cleared, returns without sending a request.
                switch (i){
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
                // Changing the sort starts again from page 1, so results sorted one way are never
                // mixed with results sorted another way.
                PAGE=1;
                requestData();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                goActivity(ShopActivity.class,mSortlist.get(position).getId());
            }
        });
    }
    @Override
    public void onClick(View view) {

    }
    private void requestData() {
        // Keeps the page number this request was sent for, so that changes to PAGE made while it
        // is in flight cannot change how its reply is handled.
        final int page=PAGE;
        Api.getStoreList(page,by,"",new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Both the refresh and the load-more indicators are stopped whichever of them
                    // started the request.
                    if (mSwipeRefreshLayout!=null){
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }

                    Type type = new TypeToken<List<ArrayJsonStoreList>>() {
                    }.getType();
                    // Page 1 clears the old list and replaces it with the newly parsed one. A
                    // later page is added to the end. Parse errors are caught and only printed.
                    if (page==1){
                        if (mSortlist!=null)mSortlist.clear();
                        mSortlist =new Gson().fromJson(response.body(),type);
                    }else {
                        mSortlist.addAll(new Gson().fromJson(response.body(),type));
                    }
                    mAdapter.setList(mSortlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mSwipeRefreshLayout!=null){
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                // Undoes the page increase only if no newer change has moved PAGE. For example, if
                // a load-more raised it to 3 and failed, it goes back to 2 and the next load-more
                // asks for page 3 again. If a refresh has already reset it to 1, it is left alone.
                if (page>1&&PAGE==page)PAGE--;
            }
        });
    }
}
