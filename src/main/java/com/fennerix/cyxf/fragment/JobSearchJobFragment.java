/*
 * Lists JsonJobList entries from Api.jobList, with pull-to-refresh, delayed load-more and an
 * EventBus "job_list" refresh. Each request copies PAGE into a local page, and its callbacks
 * compare that copy with the current PAGE. This way a reply for a page that is no longer current
 * is not appended, and an error steps PAGE back only if no newer request has moved it. Row taps go
 * through Api.isHouse and open AddAyiActivity with the row id and "4" only on an OK reply.
 */
package com.fennerix.cyxf.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.AddAyiActivity;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonJobList;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JobSearchJobFragment extends AppFragment<AppActivity> {

    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    JobItemAdapter mAdapter;
    /**
     * The rows the adapter shows: replaced on page-1 replies and appended to on later current
     * pages.
     */
    List<JsonJobList.mData> ListData = new ArrayList<>();
    /**
     * The 1-based page most recently asked for; refresh and the event set it to 1, and load-more
     * adds 1.
     */
    int PAGE = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's lifetime; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_job_search;
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // Load-more waits 1000 ms, then requests the next page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE += 1;
                        requestData();
                    }
                }, 1000);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh waits 1000 ms, then restarts from page 1.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE = 1;
                        requestData();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initData() {
        mAdapter = new JobItemAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        // The empty view stays off until a reply arrives, so an empty list does not show it during
        // the first load.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        mAdapter.setUseEmpty(false);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The reply's message is always toasted; only isOk() opens AddAyiActivity with the
                // row id and "4".
                Api.isHouse(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try{
                            BaseJsonCode1 jsonBase= JSON.parseObject(response.body(), BaseJsonCode1.class);
                            toast(jsonBase.getMsg());
                            if (jsonBase.isOk()){
                                goActivity(AddAyiActivity.class,""+String.valueOf(ListData.get(position).getId()),"4");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
        PAGE = 1;
        requestData();
    }

    @Override
    public void onClick(View v) {

    }


    private void requestData() {
        // A copy of PAGE taken when the request is sent. The callbacks compare it with PAGE, which
        // a refresh or load-more may have changed in the meantime.
        final int page = PAGE;
        Api.jobList(page, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonJobList jsonShop = JsonJobList.getJsonObj(response.body(), JsonJobList.class);
                    // Page 1 always replaces the list, while a later page is appended only if it
                    // still equals PAGE. Example: load-more sets PAGE to 3, then a refresh sets it
                    // to 1 before the page-3 reply lands; that reply's page 3 differs from 1, so
                    // its rows are dropped, though setList still runs with the current list.
                    if (page == 1) {
                        if (ListData != null) {
                            ListData.clear();
                        }
                        ListData = jsonShop.getData();
                    } else if (page == PAGE) {
                        ListData.addAll(jsonShop.getData());
                    }
                    mAdapter.setList(ListData);
                    // From the first successful reply on, an empty list shows layout_empty.
                    mAdapter.setUseEmpty(true);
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
                // PAGE steps back only when this request's page is still current and above 1. If
                // page 3 fails while PAGE is 3, PAGE becomes 2 and the next load-more retries page
                // 3; if a refresh has already set PAGE to 1, it stays 1.
                if (page > 1 && PAGE == page) {
                    PAGE = page - 1;
                }
            }
        });
    }

    /**
     * Binds a JsonJobList entry into item_fragment_jobsearch_job. The status text is always the
     * fixed "发布中", and the rest comes from the item.
     */
    class JobItemAdapter extends BaseQuickAdapter<JsonJobList.mData, BaseViewHolder> {

        public JobItemAdapter(List<JsonJobList.mData> data) {
            super(R.layout.item_fragment_jobsearch_job, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonJobList.mData item) {
            helper.setText(R.id.tv_job, item.getName());
            helper.setText(R.id.tv_status, "发布中");
            helper.setText(R.id.tv_age, item.getAge());
            helper.setText(R.id.tv_sex, item.getSex());
            helper.setText(R.id.tv_work_time, item.getWorkTime());
            helper.setText(R.id.tv_introduce, item.getIntroduce());
            GlideTools.loadCircularImage((ImageView) helper.getView(R.id.iv_img), 90, item.getImg());
            helper.setText(R.id.tv_address, item.getAddress());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent == null) return;
        // Reloads only for the refresh code with the message "job_list", so events meant for the
        // other list are ignored.
        if (messageEvent.getCode() == DICT.MSG_EVENT_CODE_2_REFRESH&&messageEvent.getMsg().equals("job_list")) {
            PAGE = 1;
            requestData();
        }

    }

}
