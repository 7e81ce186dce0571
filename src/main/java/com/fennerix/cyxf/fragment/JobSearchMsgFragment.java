/*
 * Shows JsonAyiList rows in the same refresh/load-more layout as the other job-search tabs, and
 * opens ResumeActivity for a tapped row. Pull-to-refresh resets PAGE to 1 and load-more advances
 * it, each after a 1000 ms delay and each followed by requestData; initData also starts at page 1.
 * A nested adapter binds rows from the shared ListData list, which the click handler indexes by
 * position.
 */
package com.fennerix.cyxf.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.ResumeActivity;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonAyiList;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class JobSearchMsgFragment extends AppFragment<AppActivity> {

    // SwipeRefreshLayout布局
    private RefreshLayout mSwipeRefreshLayout;
    //列表
    private RecyclerView mRvContentList;
    AyiItemAdapter mAdapter;
    List<JsonAyiList.mData> ListData = new ArrayList<>();
    /**
     * The 1-based page number changed by refresh, load-more and initData.
     */
    int PAGE = 1;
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
                // Waits 1000 ms before moving to the next page.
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
                // Waits 1000 ms, then restarts at page 1.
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
        // The empty view is attached with setUseEmpty(false), so it is kept off.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty,null));
        mAdapter.setUseEmpty(false);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes ListData, the list given to the adapter, and the row id is
                // passed as a string.
                goActivity(ResumeActivity.class,""+String.valueOf(ListData.get(position).getId()));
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

    }

    /**
     * Binds a JsonAyiList entry into item_fragment_jobsearch_ayi. The wage shows as start-end with
     * 元, so 3000 and 5000 give "3000-5000元".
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
            helper.setText(R.id.tv_name, item.getName());
            GlideTools.loadCircularImage((ImageView) helper.getView(R.id.iv_img),90,item.getImg());
            helper.setText(R.id.tv_create_time, item.getCreateTime());

        }
    }

}
