/*
 * Shows a paged, searchable list of stores for one category and opens a store's page when a row is
 * tapped. The category id and the title come from the launching intent's "id" and "title" extras,
 * and the search box text goes into every request. The initial load, pull-to-refresh, load-more
 * and each keystroke all lead to RequestData. RequestData reads the shared PAGE counter and
 * increments mRequestSeq, so only the newest request's response or error touches the list, the
 * refresh indicators or PAGE. Page 1 replaces the list and higher pages append to it.
 */
package com.fennerix.cyxf.activity.community;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.widget.view.RegexEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.action.StatusAction;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonCommunity;
import com.fennerix.cyxf.view.refresh.RefreshLayout;
import com.fennerix.cyxf.widget.StatusLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区店铺分类列表
 */
public class CommunitySortActivity extends AppActivity implements StatusAction {
    private TitleBar mCommonBar;
    private RegexEditText mEtSearch;
    private StatusLayout mStatusLayout;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    BusinessAdapter mAdapter;
    /**
     * Next page to request, starting at 1. Load-more raises it, while refresh, search edits and
     * initData reset it to 1. It is lowered again when that page's request fails.
     */
    int PAGE = 1;

    private List<JsonCommunity.DataDTO> data = new ArrayList<>();

    /**
     * Incremented for each request. A callback whose captured number no longer matches belongs to
     * a superseded request and is ignored.
     */
    private int mRequestSeq = 0;

    @Override
    protected void initView() {
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        mEtSearch = (RegexEditText) findViewById(R.id.et_search);
        mStatusLayout = (StatusLayout) findViewById(R.id.hl_status_hint);
        mSwipeRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRvContentList = (RecyclerView) findViewById(R.id.rv_content_list);

        mAdapter = new BusinessAdapter(data);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        // Kept off until the first successful response, so the empty layout does not appear while
        // the first page is still loading.
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);

        // 上拉加载更多与下拉刷新
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advanced only after the 1000 ms delay, so the request goes out with the
                        // new page number.
                        PAGE++;
                        RequestData();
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
                        RequestData();
                    }
                }, 1000);
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change restarts from page 1 with the current text as the filter.
                // Typing "ab" sends two requests, and the sequence check discards the answer for
                // "a".
                PAGE = 1;
                RequestData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Position indexes the data list the adapter was last given, and that row's id is
                // passed as a string to the store page.
                goActivity(CommunityStoreActivity.class, String.valueOf(data.get(position).getId()));
            }
        });
    }

    @Override
    protected void initData() {
        mCommonBar.setTitle(getIntent().getStringExtra("title"));
        mEtSearch.setHint("请输入店铺名称");
        PAGE = 1;
        RequestData();
    }

    private void RequestData() {
        // Capturing seq and page locally lets the callbacks know which request they answer, even
        // after PAGE or mRequestSeq has moved on.
        final int seq = ++mRequestSeq;
        final int page = PAGE;
        Api.getCommunityStoreList(page, mEtSearch.getText().toString(), getIntent().getStringExtra("id"), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (seq != mRequestSeq) {
                    return;
                }
                try {
                    if (null != mSwipeRefreshLayout) {
                        // Both indicators are stopped whichever gesture started the request.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonCommunity jsonData = JSON.parseObject(response.body(), JsonCommunity.class);
                    if (jsonData.isOk()) {
                        // Decided by the page this request asked for, not by the current PAGE.
                        if (page == 1) {
                            if (null != data) {
                                data.clear();
                            }
                            data = jsonData.getData();
                        } else {
                            data.addAll(jsonData.getData());
                        }
                    }
                    // Runs even when isOk is false, which redisplays the current list. From here
                    // on the empty view can appear.
                    mAdapter.setList(data);
                    mAdapter.setUseEmpty(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (seq != mRequestSeq) {
                    return;
                }
                if (null != mSwipeRefreshLayout) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                // Rolls back the advance made by load-more. If page 3 fails, PAGE becomes 2, so
                // the next load-more asks for page 3 again. A failed page 1 leaves PAGE at 1.
                if (page > 1) PAGE = page - 1;
            }
        });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return mStatusLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_sort;
    }

    // 店铺列表适配器
    public class BusinessAdapter extends BaseQuickAdapter<JsonCommunity.DataDTO, BaseViewHolder> {
        public BusinessAdapter(List<JsonCommunity.DataDTO> data) {
            super(R.layout.base_item_com_2, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonCommunity.DataDTO item) {
            GlideTools.loadCircularImage((ImageView) holder.getView(R.id.base_item_com_logo), item.getLogo());
            // Sales are shown as "月售" + count + "单" and the distance is prefixed with "距您", with
            // the values inserted as received.
            holder.setText(R.id.tv_title, item.getStoreName())
                    .setText(R.id.tv_label, item.getLabel())
                    .setText(R.id.tv_monthly_sales, "月售" + item.getSales() + "单")
                    .setText(R.id.tv_distance, "距您" + item.getDistance());
        }
    }
}
