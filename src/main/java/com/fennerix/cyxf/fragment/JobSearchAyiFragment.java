/*
 * Shows a paged list of JsonAyiList entries fetched through Api.ayiList, with pull-to-refresh,
 * load-more and a refresh trigger over EventBus. PAGE and ListData are shared state: refresh and
 * the "ayi_list" event reset PAGE to 1, load-more increments it, and requestData's callback
 * replaces the list on page 1 or appends on later pages. Tapping a row first calls Api.isHouse and
 * opens AddAyiActivity with the row id and "3" only on an OK reply. EventBus registration in
 * onCreate is paired with unregistering in onDestroy.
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
import com.fennerix.cyxf.json.JsonAyiList;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JobSearchAyiFragment extends AppFragment<AppActivity> {

    // SwipeRefreshLayout布局
    private RefreshLayout mSwipeRefreshLayout;
    //列表
    private RecyclerView mRvContentList;
    AyiItemAdapter mAdapter;
    /**
     * The rows the adapter shows: replaced on a page-1 result and appended to on later pages.
     */
    List<JsonAyiList.mData> ListData = new ArrayList<>();
    /**
     * A 1-based page number. requestData sends it, and its callback reads it again when the reply
     * arrives to choose between replacing and appending.
     */
    int PAGE = 1;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate lets refresh events reach the fragment until onDestroy
        // unregisters it.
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
                // Load-more waits 1000 ms on the current thread's looper, then advances the page
                // and requests it; from page 2 it asks for page 3.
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
                // Refresh also waits 1000 ms, then returns to page 1 so the reply replaces the
                // whole list.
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
        mAdapter = new AyiItemAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        // The empty view is attached but kept off until the first reply, so it does not show
        // before any data has loaded; requestData turns it on.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty,null));
        mAdapter.setUseEmpty(false);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Each tap asks Api.isHouse first. The reply's message is toasted whatever it
                // says, and only isOk() opens AddAyiActivity with the row id as a string and the
                // extra "3".
                Api.isHouse(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try{
                            BaseJsonCode1 jsonBase= JSON.parseObject(response.body(), BaseJsonCode1.class);
                            toast(jsonBase.getMsg());
                            if (jsonBase.isOk()){
                                goActivity(AddAyiActivity.class,""+String.valueOf(ListData.get(position).getId()),"3");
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
        // The first load always starts from page 1.
        PAGE = 1;
        requestData();
    }

    @Override
    public void onClick(View v) {

    }


    private void requestData() {
        Api.ayiList(PAGE, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    // Both the refresh and load-more indicators are stopped on every reply,
                    // whichever one started the request.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonAyiList jsonShop = JsonAyiList.getJsonObj(response.body(), JsonAyiList.class);
                    // Page 1 clears the old list and then points ListData at the parsed list;
                    // later pages append, so 10 rows plus a 10-row page 2 gives 20.
                    if (PAGE == 1) {
                        if (ListData != null) {
                            ListData.clear();
                        }
                        ListData = jsonShop.getData();
                    } else {
                        ListData.addAll(jsonShop.getData());
                    }
                    mAdapter.setList(ListData);
                    // From the first successful reply on, an empty list shows layout_empty.
                    mAdapter.setUseEmpty(true);
                }catch (Exception e){
                    e.printStackTrace();
                    // A parse failure steps PAGE back, so the next load-more asks for the same
                    // page again; on page 1 PAGE stays at 1. For example, a failure at page 3
                    // leaves PAGE at 2, and the next load-more retries page 3.
                    if (PAGE > 1) {
                        PAGE -= 1;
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
                // A network error uses the same step-back rule as a failed parse, so the page that
                // failed is requested again on the next load-more.
                if (PAGE > 1) {
                    PAGE -= 1;
                }
            }
        });
    }

    /**
     * Binds a JsonAyiList entry into item_fragment_jobsearch_ayi. The wage shows as start-end with
     * 元, so 4000 and 6000 give "4000-6000元".
     */
    class AyiItemAdapter extends BaseQuickAdapter<JsonAyiList.mData, BaseViewHolder> {

        public AyiItemAdapter(List<JsonAyiList.mData> data) {
            super(R.layout.item_fragment_jobsearch_ayi, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonAyiList.mData item) {
            helper.setText(R.id.tv_job, item.getJob());
            helper.setText(R.id.tv_money, item.getWagesStart() + "-" + item.getWagesEnd() + "元");
            helper.setText(R.id.tv_age, item.getAge());
            helper.setText(R.id.tv_sex, item.getSex());
            helper.setText(R.id.tv_work_time, item.getWorkTime());
            helper.setText(R.id.tv_introduce, item.getIntroduce());
            // The insurance tag is hidden only when getSocialInsurance() is 0; any other value
            // shows it.
            if(item.getSocialInsurance() == 0){
                helper.getView(R.id.tv_insurance).setVisibility(View.GONE);
            }else{
                helper.getView(R.id.tv_insurance).setVisibility(View.VISIBLE);
            }
            helper.setText(R.id.tv_name, item.getName());
            GlideTools.loadCircularImage((ImageView) helper.getView(R.id.iv_img),90,item.getImg());
            helper.setText(R.id.tv_create_time, item.getCreateTime());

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
        // Only the refresh code together with the message "ayi_list" reloads; any other event,
        // such as one carrying "job_list", is ignored.
        if (messageEvent.getCode() == DICT.MSG_EVENT_CODE_2_REFRESH&&messageEvent.getMsg().equals("ayi_list")) {
            PAGE = 1;
            requestData();
        }

    }
}
