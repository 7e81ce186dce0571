/*
 * Builds the health services home screen: a header with a banner and the user's name and
 * verification state, a paged category grid, and a two-column store list that can be searched,
 * refreshed and extended. initView binds the views and wires the search box, pull-to-refresh and
 * load-more to requestData through the shared PAGE counter. initData sets the images, the store
 * adapter and its layout manager, and the name label, then loads the categories and the first
 * store page. requestData sends the page and the current search text, drops replies whose search
 * text is stale, replaces or appends mList, and tags each store with an item type by position so
 * StoreAdapter alternates between two layouts.
 */
package com.fennerix.cyxf.activity.healthy;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.littlejerk.rvdivider.builder.XStaggeredGridBuilder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.community.HealthyStoreActivity;
import com.fennerix.cyxf.adapter.BannerAdapter2;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonArrayHealthType;
import com.fennerix.cyxf.json.JsonHealthy;
import com.fennerix.cyxf.view.refresh.RefreshLayout;
import com.yhy.gvp.adapter.GVPAdapter;
import com.yhy.gvp.listener.OnItemClickListener;
import com.yhy.gvp.widget.GridViewPager;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class HealthyActivity extends AppActivity {
    private AppCompatEditText mEtSearch;       //搜索框
    private ImageView mIvBg;                   //顶部背景图
    private TextView mTvName;
    private RecyclerView mRvContentList;

    private GridViewPager mGvpSort;             //服务分类
    private CircleIndicator mCircleIndicatorView;
    private RefreshLayout mSwipeRefreshLayout;      //刷新布局
    /**
     * Next store page to request. Each search edit and each refresh reset it to 1, load-more
     * raises it, and a failed later page lowers it.
     */
    int PAGE = 1;
    /**
     * Rows shown by mAdapter. The server's list replaces it on page 1 and is appended to it
     * afterwards.
     */
    private List<JsonHealthy.DataDTO> mList = new ArrayList<>();
    private StoreAdapter mAdapter;
    private ImageView mIvCategoryBg;
    private BannerViewPager mMBannerViewPager;
    BannerAdapter2 mBannerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.tv_search);
        mIvBg = findViewById(R.id.iv_bg);
        mMBannerViewPager = findViewById(R.id.mBannerViewPager);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);
        mGvpSort = findViewById(R.id.gvp_sort);
        mCircleIndicatorView = findViewById(R.id.ci_indicator);
        mIvCategoryBg = findViewById(R.id.iv_category_bg);
        mTvName = findViewById(R.id.tv_username);
        setOnClickListener(R.id.tv_appointment, R.id.tv_store, R.id.tv_order, R.id.tv_card);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change, including each typed character, restarts at page 1 and sends
                // a request at once with no delay. Replies for earlier text are dropped later in
                // requestData by the query check.
                PAGE = 1;
                requestData();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //上拉加载
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // The same one-second delay as refresh applies before PAGE changes and the next
                // page is requested.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        PAGE += 1;
                        requestData();
                    }
                }, 1000);
            }
        });
        //下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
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
        RequestBanner(mMBannerViewPager);
        GlideTools.loadImage(mIvBg,"https://static.example/jiazheng/image/my/Slice359.png");
        GlideTools.loadImage(mIvCategoryBg,"https://static.example/jiazheng/image/health/Slice365.png");
        // Animation, empty view and the hidden empty state are set before the adapter is attached.
        // setUseEmpty(true) is called only once a reply arrives.
        mAdapter = new StoreAdapter(mList);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        mAdapter.setUseEmpty(false);
        // Two vertical columns, filled with the two row layouts chosen by the item types from
        // requestData.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            public boolean canScrollVertically() {
                //列表自身不纵向滚动
                return false;
            }
        };
        mRvContentList.setLayoutManager(manager);
        mRvContentList.addItemDecoration(bindXStaggeredGrid().build());
        mRvContentList.setAdapter(mAdapter);
        // The label reads the name, then "(", the status, then ")". The status counts as verified
        // only when a non-empty id_number is stored in the default MMKV store, so with nothing
        // stored the label is just the brackets around the unverified text.
        String name = MMKV.defaultMMKV().getString("real_name", "");
        String text = name + "(";
        boolean certification = !TextUtils.isEmpty(MMKV.defaultMMKV().getString("id_number", ""));
        String text6 = certification ? "已实名" : "未实名";
        mTvName.setText(text + text6 + ")");
        // Categories and the first store page are requested independently, and their replies may
        // arrive in either order.
        RequestSort();
        requestData();
    }

    /**
     * Spacing and edge settings for the staggered list, built into its item decoration once in
     * initData.
     */
    public XStaggeredGridBuilder bindXStaggeredGrid() {
        return new XStaggeredGridBuilder(this)
                .setSpacing(2.f)
                .setVLineSpacing(8.f)
                .setHLineSpacing(12.f)
                .setIncludeEdge(true)
                .setIgnoreFullSpan(true);
    }
    /**
     * Builds a banner with BannerAdapter2 and fills it with a single fixed image. The parameter's
     * name shadows the BannerViewPager type, so the calls below go to the passed view.
     */
    private void RequestBanner(BannerViewPager BannerViewPager) {
        mBannerAdapter = new BannerAdapter2();
        BannerViewPager.setPageStyle(4)
                .setAdapter(mBannerAdapter)
                .create();
        // Data is supplied only after create() has set up the pager with its adapter.
        List<String> mImageList = new ArrayList<>();
        mImageList.add("https://static.example/jiazheng/image/health/banner.png");
        BannerViewPager.refreshData(mImageList);
    }

    private void requestData() {
        // Query and page are captured so the reply can be checked against the search box and
        // against the page that was asked for.
        final String query = mEtSearch.getText().toString();
        final int page = PAGE;
        Api.getHealthyStoreList(page,query, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Indicators stop first, even for replies that the next check then drops.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    // A reply for an older search text is ignored. For example, typing "ab" sends
                    // requests for "a" and "ab", and if the "a" reply arrives while the box reads
                    // "ab" it is dropped.
                    if (!query.equals(mEtSearch.getText().toString())) {
                        return;
                    }
                    JsonHealthy jsonHealthy = JSON.parseObject(response.body(), JsonHealthy.class);
                    if (jsonHealthy.isOk()) {
                        if (page == 1) {
                            if (mList != null) {
                                mList.clear();
                            }
                            mList = jsonHealthy.getData();
                        } else {
                            mList.addAll(jsonHealthy.getData());
                        }
                        // Re-tags the whole list after every page by absolute index. Positions 0,
                        // 3 and 6 get type 0, and positions 1, 2, 4 and 5 get type 2, matching the
                        // two layouts registered in StoreAdapter.
                        for (int i = 0; i < mList.size(); i++) {
                            if (i % 3 == 0) {
                                mList.get(i).setFieldType(0);
                            } else {
                                mList.get(i).setFieldType(2);
                            }
                        }
                    }
                    // This also runs when isOk() is false, leaving the existing rows in place and
                    // allowing the empty view.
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
                // Rolls back a failed load-more, for example from 3 to 2. It reads the live PAGE
                // rather than the captured page.
                if (PAGE > 1) {
                    PAGE -= 1;
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_store:
                goActivity(HealthyJoinActivity.class);
                break;
            case R.id.tv_order:
                goActivity(HealthyOrderActivity.class);
                break;
            case R.id.tv_card:
                goActivity(HealthyCardActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_healthy;
    }

    /**
     * Loads the categories once. The reply builds a SortAdapter, attaches it to the grid pager,
     * links the dot indicator to that pager, then installs the item click listener. A parse
     * failure is only printed and leaves the grid empty.
     */
    private void RequestSort() {
        Api.healthType(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response2) {
                try {
                    JsonArrayHealthType obj = JSON.parseObject(response2.body(), JsonArrayHealthType.class);
                    SortAdapter pagerAdapter = new SortAdapter(obj.getData());
                    mGvpSort.setGVPAdapter(pagerAdapter);
                    mCircleIndicatorView.setViewPager(mGvpSort);
                    pagerAdapter.setOnItemClickListener(new OnItemClickListener<JsonArrayHealthType.DataList>() {
                        @Override
                        public void onItemClick(View view, int position, JsonArrayHealthType.DataList item) {
                            obj.getData().get(position).getId().toString();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                toast("222");
            }
        });
    }
    /*
     * ......................................................适配器......................................................*/
    //    服务分类
    class SortAdapter extends GVPAdapter<JsonArrayHealthType.DataList> {
        /**
         * Each category cell uses item_home_sort_2.
         */
        public SortAdapter(List<JsonArrayHealthType.DataList> connection) {
            super(R.layout.item_home_sort_2, connection);
        }

        @Override
        public void bind(View rootView, int position, JsonArrayHealthType.DataList data) {
            ImageView item_iv_icon = rootView.findViewById(R.id.item_iv_icon);
            TextView item_tv_name = rootView.findViewById(R.id.item_tv_name);
            GlideTools.loadImage(item_iv_icon, data.getImg());

            item_tv_name.setText(data.getName());
        }
    }

    public class StoreAdapter extends BaseMultiItemQuickAdapter<JsonHealthy.DataDTO, BaseViewHolder> {
        /**
         * Registers layouts for types 0 and 2, the only values requestData assigns through
         * setFieldType.
         */
        public StoreAdapter(List<JsonHealthy.DataDTO> items) {
            super(items);
            addItemType(0, R.layout.item_healthy_store_new);
            addItemType(2, R.layout.item_healthy_store_new2);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonHealthy.DataDTO item) {
            ImageView viewById = holder.getView(R.id.iv_img);
            GlideTools.loadCircularImage(viewById, item.getLogo());

            holder.setText(R.id.tv_store_name, item.getStoreName())
                    .setText(R.id.tv_distance, item.getDistance())
                    .setText(R.id.tv_address, item.getAddress());

            // The listener is set again on every bind, so it refers to the store currently in this
            // row. Only the logo opens the store screen, and the store id is passed as text.
            holder.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goActivity(HealthyStoreActivity.class,String.valueOf(item.getId()));
                }
            });
        }
    }

}
