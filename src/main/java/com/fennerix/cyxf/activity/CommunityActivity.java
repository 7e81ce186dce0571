/*
 * Shows a store list under a header that holds an ad banner, a five-column category grid and four
 * sort buttons. initView inflates the header, attaches it to the store adapter and starts three
 * requests: the first page of stores, the banner ads and the category entries. initData wires
 * refresh and load-more, each after a two-second delay, plus the sort buttons, which set
 * category_id and reload from page 1. requestData remembers which page it asked for, so each
 * response is applied as a replace or an append for that page, and it steps PAGE back after a
 * failed load-more.
 */
package com.fennerix.cyxf.activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.adapter.BannerAdapter;
import com.fennerix.cyxf.adapter.BusinessAdapter;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonHomeSort;
import com.fennerix.cyxf.json.ArrayJsonStoreList;
import com.fennerix.cyxf.view.refresh.RefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class CommunityActivity extends AppActivity {
    private TitleBar mCommonBar;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    private RecyclerView mHomeSortRcy;
    private RadioGroup mCommonRg;
    private RadioButton mCommonRb1;
    private RadioButton mCommonRb2;
    private RadioButton mCommonRb3;
    private RadioButton mCommonRb4;
    private BannerViewPager mMBannerViewPager;
    BannerAdapter mBannerAdapter;
    /**
     * Sort choice sent with each store request, "0" to "3" for the four buttons. It starts at "0",
     * which matches the first button.
     */
    String category_id = "0";
    /**
     * Stores shown by mAdapter. A page-1 response replaces this field with a new list, and later
     * pages append to it.
     */
    List<ArrayJsonStoreList> mSortlist = new ArrayList<>();
    /**
     * Category entries for the header grid. This stays null until the TypeAd response has been
     * parsed.
     */
    List<ArrayJsonHomeSort> mSortData;
    int PAGE = 1;
    BusinessAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.common_bar_list;
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);

        ImmersionBar.setTitleBar(this, mCommonBar);
        mCommonBar.setTitle(R.string.tv_xf_community);

        mRvContentList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BusinessAdapter(mSortlist);
        // The header is inflated on its own and its views are looked up on it rather than on the
        // activity, because they live in the adapter's header and not in the activity layout.
        View view = getLayoutInflater().inflate(R.layout.header_view_mall, null);
        mMBannerViewPager = view.findViewById(R.id.mBannerViewPager);
        mHomeSortRcy = view.findViewById(R.id.home_sort_rcy);
        mCommonRg = view.findViewById(R.id.common_rg);
        mCommonRb1 = view.findViewById(R.id.common_rb1);
        mCommonRb2 = view.findViewById(R.id.common_rb2);
        mCommonRb3 = view.findViewById(R.id.common_rb3);
        mCommonRb4 = view.findViewById(R.id.common_rb4);

        // Labels the four sort buttons: highest sales, nearest, five-star reviews and highest
        // review scores.
        mCommonRb1.setText("销量最高");
        mCommonRb2.setText("距离最近");
        mCommonRb3.setText("五星好评");
        mCommonRb4.setText("点评高分");

        // Adding the view as the adapter's header makes the banner, grid and buttons scroll
        // together with the store rows.
        mAdapter.addHeaderView(view);

        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mRvContentList.setAdapter(mAdapter);
        // These three requests run independently and their responses can arrive in any order,
        // since each one fills only its own view.
        requestData();
        RequestBanner(mMBannerViewPager, 6);
        RequestSort();

    }

    /**
     * Builds the banner with a fresh BannerAdapter before any data exists, then fills it through
     * refreshData when the ad list for the given type arrives. If parsing fails, the banner stays
     * empty.
     */
    private void RequestBanner(BannerViewPager mBanner, int type) {
        mBannerAdapter = new BannerAdapter();
        mBanner.setPageStyle(4)
                .setAdapter(mBannerAdapter).create();

        Api.commonZCBannerAd(type, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Type listType = new TypeToken<List<ArrayJsonHomeSort>>() {
                    }.getType();
                    mBanner.refreshData((List<ArrayJsonHomeSort>) new Gson().fromJson(response.body(), listType));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } );
    }

    private void RequestSort() {
        // The adapter is created before any data exists and receives the parsed list through
        // setList in the callback.
        MallSortAdapter mMallSortAdapter = new MallSortAdapter(mSortData);
        mHomeSortRcy.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mHomeSortRcy.setAdapter(mMallSortAdapter);
        // Turns off nested scrolling so the grid inside the header does not scroll on its own and
        // the outer list handles the drag.
        mHomeSortRcy.setNestedScrollingEnabled(false);


        Api.getZCCommonApi("TypeAd", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Log.d(TAG, "onSuccess: " + response.body());
                    Type listType = new TypeToken<List<ArrayJsonHomeSort>>() {
                    }.getType();
                    // The response body is a bare JSON array, parsed straight into a list with no
                    // wrapper object.
                    mSortData = new Gson().fromJson(response.body(), listType);
                    mMallSortAdapter.setList(mSortData);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        mMallSortAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });
    }


    @Override
    protected void initData() {
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE++;
                        requestData(); // 加载 获取数据的网络请求
                    }
                }, 2000);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE = 1;
                        requestData(); // 刷新 获取数据的网络请求
                    }
                }, 2000);
            }
        });
        mCommonRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button maps to a sort id; for example, tapping the nearest button sets "1".
                // Any other id returns without sending a request.
                switch (checkedId) {
                    case R.id.common_rb1:
                        category_id = "0";
                        break;
                    case R.id.common_rb2:
                        category_id = "1";
                        break;
                    case R.id.common_rb3:
                        category_id = "2";
                        break;
                    case R.id.common_rb4:
                        category_id = "3";
                        break;
                    default:
                        return;
                }
                // A new sort starts again from page 1, so requestData replaces the rows instead of
                // appending to them.
                PAGE = 1;
                requestData(); // 加载 获取数据的网络请求
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //商品
                Log.d(TAG, "onItemClick: 商品");
            }
        });
    }


    @Override
    public void onClick(View view) {

    }

    private void requestData() {
        // Keeps a copy of PAGE so the callback decides between replace and append using the page
        // this request asked for, even if PAGE changes before the answer arrives.
        final int page = PAGE;
        Api.getZCStoreList(page, category_id, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                // A failed load-more steps PAGE back, for example from 3 to 2, so the next
                // load-more asks for page 3 again. Page 1 is never lowered.
                if (PAGE > 1) PAGE--;
            }

            @Override
            public void onSuccess(Response<String> response) {

                try {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    Type listType = new TypeToken<List<ArrayJsonStoreList>>() {
                    }.getType();
                    // Page 1 swaps in the parsed list, and any later page is appended to the
                    // current one.
                    if (page == 1) {
                        if (mSortlist != null)
                            mSortlist.clear();
                        mSortlist = new Gson().fromJson(response.body(), listType);
                    } else {
                        mSortlist.addAll(new Gson().fromJson(response.body(), listType));
                    }
                    mAdapter.setList(mSortlist);
                    // The empty view is attached only after a successful response, so it does not
                    // appear before the first load completes.
                    mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Binds one cell of the category grid from the entry's logo and title.
     */
    class MallSortAdapter extends BaseQuickAdapter<ArrayJsonHomeSort, BaseViewHolder> {

        public MallSortAdapter(@Nullable List<ArrayJsonHomeSort> list) {
            super(R.layout.item_home_sort, list);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ArrayJsonHomeSort itemData) {
            GlideTools.loadImage((ImageView) helper.getView(R.id.item_iv_icon), itemData.getLogo());
            helper.setText(R.id.item_tv_name, itemData.getTitle());
        }
    }
}
