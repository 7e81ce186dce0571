/*
 * Shows a recommendation list, filtered by the "type" argument, with pull-to-refresh and load-more
 * through SmartRefreshLayout. RequestData returns a list immediately and fills it later from the
 * network. For page 1 that is a new list the caller installs with setData; for later pages it is
 * the adapter's own list. In both cases the response appends items and calls notifyDataSetChanged.
 * The header and footer rows hold fixed text and show a toast when tapped.
 */
package com.fennerix.cyxf.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.widget.layout.WrapRecyclerView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppAdapter;
import com.fennerix.cyxf.app.TitleBarFragment;
import com.fennerix.cyxf.json.JsonRecommend;

import java.util.ArrayList;
import java.util.List;

public final class NewestFragment extends TitleBarFragment<AppActivity>
            implements OnRefreshLoadMoreListener, BaseAdapter.OnItemClickListener {

    public static NewestFragment newInstance() {
        return new NewestFragment();
    }

    private SmartRefreshLayout mRefreshLayout;
    private WrapRecyclerView mRecyclerView;

    private NewestAdapter mAdapter;
    /**
     * Stays 0 when the fragment has no arguments or no "type" key.
     */
    private int type;
    int PAGE=1;

    @Override
    protected int getLayoutId() {
        return R.layout.status_fragment;
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.rl_status_refresh);
        mRecyclerView = findViewById(R.id.rv_status_list);
        Bundle arguments = getArguments();
        if (arguments != null) {
             type = arguments.getInt("type");
        }
        mAdapter = new NewestAdapter(getAttachActivity());
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        TextView headerView = (TextView) mRecyclerView.addHeaderView(R.layout.picker_item);
        headerView.setText("我是头部");
        headerView.setOnClickListener(v -> toast("点击了头部"));

        TextView footerView = (TextView) mRecyclerView.addFooterView(R.layout.picker_item);
        footerView.setText("我是尾部");
        footerView.setOnClickListener(v -> toast("点击了尾部"));

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }
    @Override
    protected void initData() {
        mAdapter.setData(RequestData());
    }
    private List<JsonRecommend.DataDTO> RequestData(){
        // Decided before the request is sent, so onFinish acts on the page this call was made for.
        boolean loadMore = PAGE > 1;
        // Load-more appends into the list the adapter already shows. Page 1 starts a fresh list,
        // which setData installs before the response fills it.
        List<JsonRecommend.DataDTO> data = loadMore && mAdapter.getData() != null ? mAdapter.getData() : new ArrayList<>();
        Api.getRecommend(PAGE, type, new StringCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonRecommend jsonObj=JsonRecommend.getJsonObj(response.body(), JsonRecommend.class);
                    for (int i=0;i<jsonObj.getData().size();i++){
                        data.add(jsonObj.getData().get(i));
                    }
                    // Needed because items were added to the adapter's list directly, bypassing
                    // its setters.
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                // Only load-more is finished here; refresh is finished in onRefresh.
                if (loadMore) {
                    mRefreshLayout.finishLoadMore();
                    // 列表达到 100 条后不再加载更多
                    mAdapter.setLastPage(mAdapter.getCount() >= 100);
                    // Once there are 100 or more rows, the footer switches to no-more-data and
                    // further load-more stops.
                    mRefreshLayout.setNoMoreData(mAdapter.isLastPage());
                }
            }
        });
        return data;
    }

    /**
     * {@link BaseAdapter.OnItemClickListener}
     */

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Passes the tapped item object to toast.
        toast(mAdapter.getItem(position));
    }

    /**
     * {@link OnRefreshLoadMoreListener}
     */

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        postDelayed(() -> {
            // Clears the list and resets the page before asking for page 1 again. finishRefresh
            // runs right away, before the new data arrives; rows appear once the response fills
            // the list.
            mAdapter.clearData();
            PAGE=1;
            mAdapter.setData(RequestData());
            mRefreshLayout.finishRefresh();
        }, 1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        postDelayed(() -> {
            PAGE++;
            // The returned list is the adapter's own list, so nothing needs to be set here.
            RequestData();
        }, 1000);
    }

    public final class NewestAdapter extends AppAdapter<JsonRecommend.DataDTO> {

        public NewestAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder();
        }

        private final class ViewHolder extends AppAdapter<?>.ViewHolder {

            private final TextView mTextView;

            private ViewHolder() {
                super(R.layout.status_item);
                mTextView = findViewById(R.id.tv_status_text);
            }

            @Override
            public void onBindView(int position) {
                // Each row shows only the item's name.
                mTextView.setText(getItem(position).getName());
            }
        }
    }
}
