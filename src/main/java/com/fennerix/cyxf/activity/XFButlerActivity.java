/*
 * Shows a paged staff list with a radio-group header that picks the sort code. initView builds the
 * adapter with the header and makes the first request; initData wires pull-to-refresh, load-more,
 * the radio group and item taps. All of these go through requestData, which reads the shared
 * fields by, mDesc, mServices, mHome and PAGE. Page 1 replaces ListData, later pages append, and a
 * failed request steps PAGE back.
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
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.adapter.CommonStaffAdapter;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.json.JsonButlierList;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 管家列表页面
 * <p>
 * ================================================
 */

public class XFButlerActivity extends AppActivity {
    private TitleBar mCommonBar;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;

    private RadioGroup mCommonRg;

    /**
     * Sort code sent to the API: 0 until a radio button is picked, then 2, 4 or 5.
     */
    int by;
    /**
     * Reset to 1 on refresh and on a sort change; raised by load-more.
     */
    int PAGE = 1;
    CommonStaffAdapter mAdapter;
    /**
     * Backing list, which page 1 may swap for the response list, so the item-tap handler reads
     * whatever this field holds at the time.
     */
    List<JsonButlierList.mData> ListData = new ArrayList<>();

    /**
     * mDesc and mHome are sent unchanged with every request from this screen.
     */
    private int mDesc = 1;
    private String mServices = "";
    private String mHome = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin=true;
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);

        ImmersionBar.setTitleBar(this, mCommonBar);

        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CommonStaffAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());     //动画
        // The header is inflated on its own and added to the adapter, so the radio group has to be
        // found on headView rather than on the activity.
        View headView = getLayoutInflater().inflate(R.layout.head_radiogroup, null);
        mCommonRg = headView.findViewById(R.id.common_rg);
        mAdapter.addHeaderView(headView);
        mRvContentList.setAdapter(mAdapter);

        // If the caller sets no "services" extra, getStringExtra returns null and that null is
        // sent with each request.
        mServices = getIntent().getStringExtra("services");  //需要传参过来

        // The first request uses page 1 and a sort code of 0, since no radio button has fired yet.
        requestData();
    }

    @Override
    protected void initData() {
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {  //加载更多
            @Override
            public void onLoad() {
                // Waits 2 seconds on the current thread's looper, and PAGE is raised only when the
                // delayed request actually fires.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE++;
                        requestData();
                    }
                }, 2000);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {    //刷新
            @Override
            public void onRefresh() {
                // Refresh waits 2 seconds the same way, then reloads from page 1.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE = 1;
                        requestData();
                    }
                }, 2000);
            }
        });

        mCommonRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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
                    // An id outside the three buttons returns early and sends no request.
                    default:
                        return;
                }
                // A new sort always restarts at page 1, so requestData clears the old rows.
                PAGE = 1;
                requestData();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                String id = ListData.get(position).getId();
                goActivity(ResumeActivity.class, id + "");
            }
        });

    }

    private void requestData() {
        Api.gethousekeeperList(by, mDesc, mServices, mHome, PAGE, new StringCallback() {
            @Override
            public void onSuccess(Response<String> s) {
                try {
                    // The spinners stop before parsing, so a parse error still ends the refresh or
                    // load-more animation.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonButlierList jsonObj = JsonButlierList.getJsonObj(s.body(), JsonButlierList.class);
                    // On page 1 the list is cleared and the field is pointed at the response list;
                    // later pages are appended to the current list.
                    if (PAGE == 1) {
                        if (ListData != null) {
                            ListData.clear();
                        }
                        ListData = jsonObj.getData();
                    } else {  //加载更多
                        ListData.addAll(jsonObj.getData());
                    }
                    mAdapter.setList(ListData);
                    // Attached on every successful parse; the adapter shows it only while there
                    // are no rows.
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
                // Undoes the load-more increment, so the next load-more asks for the same page;
                // page 1 is never lowered.
                if (PAGE > 1) {
                    PAGE--;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acitivity_xf_butler;
    }


    @Override
    public void onClick(View v) {
    }




}
