/*
 * Lists activities for the id passed as an intent extra, with paging and three sort options:
 * default, by cost and by time. The sort choice is kept in mParams and in the mBy2/mBy3 states.
 * onClick updates them, resets PAGE to 1 and calls getData, which sends PAGE, mId and mParams
 * together. Pull-to-refresh and load-more also go through getData after a one-second delay. Each
 * successful response replaces or extends mList and hands it to the adapter, and tapping a row
 * opens ActiveDetailActivity with that row's id.
 */
package com.fennerix.cyxf.activity.business_school.active;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonActive;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class MoreActiveActivity extends AppActivity {

    private TitleBar mCommonBar;
    private TextView mTvBy1;
    private TextView mTvBy2;
    private TextView mTvBy3;
    private AppCompatImageView mIvBy2;
    private AppCompatImageView mIvBy3;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    private ActiveAdapter mAdapter;
    private int mId;
    private List<JsonActive.DataDTO> mList=new ArrayList<>();
    /**
     * Page of the current request. It becomes 1 after any refresh or sort change, rises with
     * load-more, and is stepped back after a refused or failed later page.
     */
    int PAGE=1;
    @Override
    protected void initView() {
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        mTvBy1 = (TextView) findViewById(R.id.tv_by_1);
        mTvBy2 = (TextView) findViewById(R.id.tv_by_2);
        mTvBy3 = (TextView) findViewById(R.id.tv_by_3);
        mIvBy2 = (AppCompatImageView) findViewById(R.id.iv_by_2);
        mIvBy3 = (AppCompatImageView) findViewById(R.id.iv_by_3);
        mSwipeRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRvContentList = (RecyclerView) findViewById(R.id.rv_content_list);
        setOnClickListener(R.id.ll_by_1,R.id.ll_by_2,R.id.ll_by_3);
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 1000 ms later on the calling thread's looper. PAGE rises before the
                        // request, e.g. from 2 to 3.
                        PAGE++;
                        getData();
                    }
                }, 1000);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE = 1;
                        getData();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initData() {
        mId = getIntent().getIntExtra("id", 0);
        // mCommonBar is assigned in initView, so this line needs initView to have run first.
        mCommonBar.setTitle(getIntent().getStringExtra("title"));
        mAdapter = new ActiveAdapter(mList);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        // The empty view stays off until the first response, so it does not appear during the
        // first load.
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(getContext(), ActiveDetailActivity.class);
                intent.putExtra("id", mAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        // The default sort starts highlighted, which matches the empty mParams.
        mTvBy1.setSelected(true);
        PAGE = 1;
        getData();
    }

    /**
     * Sort parameters sent with every page request. Switching to another sort goes through
     * resetBy, which clears it, so it holds at most one of "cost" or "times".
     */
    private HttpParams mParams=new HttpParams();
    private void getData() {
        Api.getMoreActive(PAGE, mId,mParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonActive d = JSON.parseObject(response.body(), JsonActive.class);
                    if (d.isOk()) {
                        if (d.getData() != null && d.getData().size()>0) {
                            if (PAGE == 1) {
                                if (mList != null) {
                                    mList.clear();
                                }
                                // A non-empty first page replaces mList with the response's list
                                // after emptying the old one; later pages append to it.
                                mList = d.getData();
                            } else {
                                mList.addAll(d.getData());
                            }
                        } else if (PAGE == 1) {
                            // An empty first page swaps in a fresh list, so the empty view
                            // appears.
                            mList = new ArrayList<>();
                        }
                    } else if (PAGE > 1) {
                        PAGE--;
                    }
                    mAdapter.setList(mList);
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
                if (PAGE > 1) {
                    PAGE--;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_by_1:
                // Default sort: resetBy removes any cost or times parameter, and the first page is
                // reloaded.
                PAGE = 1;
                resetBy();
                mTvBy1.setSelected(true);
                getData();
                break;
            case R.id.ll_by_2:
                // The first tap on the cost sort clears the other sort and starts at 1 with the up
                // icon. Later taps switch between 1 and 2 (down icon), so three taps send cost=1,
                // then 2, then 1.
                if (mBy2==0){
                    resetBy();
                    mBy2=1;
                    mIvBy2.setImageResource(R.drawable.ic_sort_up);
                }else {
                    mBy2=(mBy2==1)?2:1;
                    mIvBy2.setImageResource((mBy2==1)?R.drawable.ic_sort_up:R.drawable.ic_sort_down);
                }
                PAGE = 1;
                mTvBy2.setSelected(true);
                mParams.put("cost",mBy2);
                getData();
                break;
            case R.id.ll_by_3:
                // Same cycle as cost, sent as "times". Tapping it while the cost sort is active
                // resets mBy2 and removes "cost", so only one sort key is sent.
                if (mBy3==0){
                    resetBy();
                    mBy3=1;
                    mIvBy3.setImageResource(R.drawable.ic_sort_up);
                }else {
                    mBy3=(mBy3==1)?2:1;
                    mIvBy3.setImageResource((mBy3==1)?R.drawable.ic_sort_up:R.drawable.ic_sort_down);
                }
                PAGE = 1;
                mTvBy3.setSelected(true);
                mParams.put("times",mBy3);
                getData();
                break;
        }
    }
    /**
     * Sort states for cost and times: 0 means not active, 1 means up and 2 means down.
     */
    private int mBy2=0,mBy3=0;
    /**
     * Returns every sort option to unselected and both icons to ic_sort_default. Each caller then
     * selects a single option.
     */
    private void resetBy() {
        mParams.clear();
        mBy2 = 0;
        mBy3 = 0;
        mTvBy1.setSelected(false);
        mTvBy2.setSelected(false);
        mTvBy3.setSelected(false);
        mIvBy2.setImageResource(R.drawable.ic_sort_default);
        mIvBy3.setImageResource(R.drawable.ic_sort_default);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_active;
    }

    class ActiveAdapter extends BaseQuickAdapter<JsonActive.DataDTO, BaseViewHolder> {


        /**
         * data is not passed to super; rows come only from setList in getData.
         */
        public ActiveAdapter(@Nullable List<JsonActive.DataDTO> data) {
            super(R.layout.item_active);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, JsonActive.DataDTO item) {
            GlideTools.loadImage( helper.getView(R.id.iv_img), item.getCover());
            helper.setText(R.id.tv_title, item.getName())
                    .setText(R.id.tv_time, item.getStartTime()+"开始")
                    .setText(R.id.tv_price, "￥" + item.getCost())
                    .setText(R.id.tv_join, item.getQuantity() + "人已报名");
            TextView textView = (TextView) helper.getView(R.id.tv_origin_price);
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            textView.setText("￥"+item.getOriginalPrice());
        }
    }
}
