/*
 * Shows a community screen: a two-column staggered list of stores under a header that holds a
 * search box, a paged category grid with a dot indicator, fixed images and three featured store
 * slots. initView wires the header and list, then starts the first store request and the category
 * request. initData adds pull-to-refresh, load-more and item-click handlers. Search edits, refresh
 * and load-more all set PAGE and call requestData, whose callback splits a page-1 result between
 * the header slots and mSortlist, which the adapter displays. mRequestSeq makes only the latest
 * request's response count.
 */
package com.fennerix.cyxf.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.littlejerk.rvdivider.builder.XStaggeredGridBuilder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.adapter.BannerAdapter;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonHomeSort;
import com.fennerix.cyxf.json.JsonCommunity;
import com.fennerix.cyxf.json.JsonCommunityType;
import com.fennerix.cyxf.view.refresh.RefreshLayout;
import com.yhy.gvp.adapter.GVPAdapter;
import com.yhy.gvp.listener.OnItemClickListener;
import com.yhy.gvp.widget.GridViewPager;
import com.zhpan.bannerview.BannerViewPager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public final class CommunityActivity extends AppActivity {
    private TitleBar mCommonBar;
    private ImageView mIvTopBg;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    private ImageView mIvBanner;
    private AppCompatEditText mEtSearch;
    private GridViewPager mGvpSort;
    private CircleIndicator mCircleIndicatorView;
    private BannerViewPager mMBannerViewPager;
    private ImageView mIvOneBg;
    private ImageView mIvImgOne;
    private ImageView mIvAddressOne;
    private ImageView mIvOneLeftTop;
    private TextView mTvOneName;
    private TextView mTvDistanceOne;
    private TextView mTvTypeOne;
    private ImageView mIvImgTwo;
    private ImageView mIvImgThree;
    private TextView mTvDistanceTwo;
    private TextView mTvTypeTwo;
    private TextView mTvNameTwo;
    private TextView mTvDistanceThree;
    private TextView mTvTypeThree;
    private TextView mTvNameThree;
    private ImageView mIvTwoBg;
    private ImageView mIvThreeBg;
    /**
     * Current 1-based page of the store list; search and refresh reset it to 1, load-more raises
     * it, and a failed or not-ok response for a later page steps it back.
     */
    int PAGE = 1;
    /**
     * Ids of the stores in the three header slots, passed to CommunityStoreActivity on click;
     * every page-1 response resets them to empty before filling them, so a slot with no store
     * passes an empty id.
     */
    private String mOneId = "";
    private String mTwoId = "";
    private String mThreeId = "";
    /**
     * Incremented by each requestData call; a callback whose captured number no longer matches has
     * been overtaken by a newer request and does nothing.
     */
    private int mRequestSeq = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mIvTopBg = findViewById(R.id.iv_top_bg);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);
        ImmersionBar.setTitleBar(this, mCommonBar);
        mCommonBar.setTitle(R.string.tv_xf_community);
        // The adapter is built over mSortlist, the list requestData fills before calling setList.
        mAdapter = new BusinessAdapter(mSortlist);
        // The header is inflated without a parent and added to the adapter below, so it scrolls
        // with the store list as its first item.
        View header = getLayoutInflater().inflate(R.layout.header_view_mall, null);
        mIvBanner = header.findViewById(R.id.iv_banner);
        mEtSearch = header.findViewById(R.id.et_search);
        mGvpSort = header.findViewById(R.id.gvp_sort);
        mCircleIndicatorView = header.findViewById(R.id.ci_indicator);
        mMBannerViewPager = header.findViewById(R.id.mBannerViewPager);
        mIvOneBg = header.findViewById(R.id.iv_one_bg);
        mIvImgOne = header.findViewById(R.id.iv_img_one);
        mIvAddressOne = header.findViewById(R.id.iv_address_one);
        mIvOneLeftTop = header.findViewById(R.id.iv_one_left_top);
        mTvOneName = header.findViewById(R.id.tv_name_one);
        mTvDistanceOne = header.findViewById(R.id.tv_distance_one);
        mTvTypeOne = header.findViewById(R.id.tv_type_one);

        mIvImgTwo = header.findViewById(R.id.iv_img_two);
        mIvImgThree = header.findViewById(R.id.iv_img_three);
        mTvDistanceTwo = header.findViewById(R.id.tv_distance_two);
        mTvTypeTwo = header.findViewById(R.id.tv_type_two);
        mTvNameTwo = header.findViewById(R.id.tv_name_two);


        mTvDistanceThree = header.findViewById(R.id.tv_distance_three);
        mTvTypeThree = header.findViewById(R.id.tv_type_three);
        mTvNameThree = header.findViewById(R.id.tv_name_three);

        mIvTwoBg = header.findViewById(R.id.iv_bg_two);
        mIvThreeBg = header.findViewById(R.id.iv_bg_three);

        // Slot clicks read the id fields at click time, so they open whichever store the latest
        // page-1 response put in that slot.
        header.findViewById(R.id.ll_item_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(CommunityStoreActivity.class, mOneId);
            }
        });

        header.findViewById(R.id.rl_item_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(CommunityStoreActivity.class, mTwoId);
            }
        });
        header.findViewById(R.id.rl_item_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(CommunityStoreActivity.class, mThreeId);
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Each keystroke restarts from page 1 with a new request; typing "ab" sends two
            // requests with seq 1 and 2, and if the first answers last its result is dropped
            // because mRequestSeq is then 2.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                PAGE = 1;
                requestData();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mAdapter.addHeaderView(header);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        View empty = getLayoutInflater().inflate(R.layout.layout_empty, null);
        mAdapter.setEmptyView(empty);
        // The empty view stays off until requestData has applied a response, so the empty layout
        // does not appear while the first request is still pending.
        mAdapter.setUseEmpty(false);
        // Two columns stacked vertically; canScrollVertically is overridden to always report true.
        StaggeredGridLayoutManager mgr = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        mRvContentList.setLayoutManager(mgr);
        mRvContentList.addItemDecoration(bindXStaggeredGrid().build());
        mRvContentList.setAdapter(mAdapter);

        // Fixed images are requested first, then the first store page and the category grid; the
        // two network requests are independent and may complete in either order.
        initListTopData();
        GlideTools.loadImage(mIvTopBg, "https://images.example/jiazheng/image/index/sqbj.png");
        GlideTools.loadImage(mIvBanner, "https://images.example/jiazheng/image/index/banna1.png");
        requestData();
        RequestSort();

    }

    /**
     * 两列瀑布流的间距分割线
     */
    public XStaggeredGridBuilder bindXStaggeredGrid() {
        // setIgnoreFullSpan(true) keeps the spacing off items that span both columns, and
        // setIncludeEdge(true) also pads the outer edges of the grid.
        return new XStaggeredGridBuilder(this)
                .setSpacing(2)
                .setVLineSpacing(8)
                .setHLineSpacing(12)
                .setIncludeEdge(true)
                .setIgnoreFullSpan(true);
    }

    /**
     * Loads the fixed background and icon images of the three featured slots; slots two and three
     * share one background image.
     */
    private void initListTopData() {
        GlideTools.loadImage(mIvOneBg, "https://images.example/jiazheng/image/index/Slice541.png");
        GlideTools.loadImage(mIvOneLeftTop, "https://images.example/jiazheng/image/index/Slice540.png");
        GlideTools.loadImage(mIvAddressOne, "https://images.example/jiazheng/image/index/Slice548.png");
        GlideTools.loadImage(mIvTwoBg, "https://images.example/jiazheng/image/index/Slice545.png");
        GlideTools.loadImage(mIvThreeBg, "https://images.example/jiazheng/image/index/Slice545.png");
    }

    BannerAdapter mBannerAdapter;

    private void RequestBanner(BannerViewPager mBanner, int flag) {
        mBannerAdapter = new BannerAdapter();
        mBannerAdapter.setOnItemClickListener(new BannerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType) {
                goActivity(CommunityJoinActivity.class);
            }
        });
        mBanner.setPageStyle(4)
                .setAdapter(mBannerAdapter).create();

        Api.commonZCBannerAd(flag, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Type listType = new TypeToken<List<ArrayJsonHomeSort>>() {
                    }.getType();
                    List<ArrayJsonHomeSort> bannerBeans = new Gson().fromJson(response.body(), listType);

                    mBanner.refreshData(bannerBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Categories from the last ok response of RequestSort; null until then.
     */
    List<JsonCommunityType.DataDTO> mSortData;

    /**
     * Fetches the community categories. An ok response gets a new MallSortAdapter for the paged
     * grid, and the dot indicator is attached only after that, so it follows the new pages. A
     * not-ok or unparsable response leaves the grid as it was.
     */
    private void RequestSort() {
        Api.getCommunityType(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonCommunityType jsonHomeSort = JSON.parseObject(response.body(), JsonCommunityType.class);
                    if (jsonHomeSort.isOk()) {
                        mSortData = jsonHomeSort.getData();
                        MallSortAdapter mallSortAdapter = new MallSortAdapter(mSortData);
                        mallSortAdapter.setOnItemClickListener(new OnItemClickListener<JsonCommunityType.DataDTO>() {
                            @Override
                            public void onItemClick(View view, int position, JsonCommunityType.DataDTO data) {
                                Intent intent = new Intent(getContext(), CommunitySortActivity.class);
                                // The category id goes out as a string under "id" and its name
                                // under "title".
                                intent.putExtra("id", String.valueOf(data.getId()));
                                intent.putExtra("title", data.getTypeName());
                                startActivity(intent);
                            }
                        });
                        mGvpSort.setGVPAdapter(mallSortAdapter);
                        mCircleIndicatorView.setViewPager(mGvpSort);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initData() {

        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                //加载下一页
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // PAGE is advanced before the request. If the request fails,
                        // PAGE is stepped back so the same page is asked for again.
                        PAGE = PAGE + 1;
                        requestData();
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
                        // Refresh restarts at page 1, which makes requestData clear and rebuild
                        // the header slots and the list.
                        PAGE = 1;
                        requestData();
                    }
                }, 1000);

            }
        });
        mAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the store at this position in mSortlist and passes its id as a string.
                goActivity(CommunityStoreActivity.class, String.valueOf(mSortlist.get(position).getId()));
            }
        });
    }

    BusinessAdapter mAdapter;
    /**
     * Stores shown below the header: the page-1 results after the first three, followed by every
     * later page appended in order.
     */
    List<JsonCommunity.DataDTO> mSortlist = new ArrayList<>();

    /**
     * 社区店铺列表
     */
    public class BusinessAdapter extends BaseQuickAdapter<JsonCommunity.DataDTO, BaseViewHolder> {

        public BusinessAdapter(@Nullable List<JsonCommunity.DataDTO> data) {
            super(R.layout.base_item_com_2_new, data);
        }

        /**
         * Binds one store: circular logo, a fixed corner badge image, name, label, and distance
         * prefixed with 距您; the header slots show distance without that prefix.
         */
        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonCommunity.DataDTO item) {
            GlideTools.loadCircularImage(holder.getView(R.id.base_item_com_logo), item.getLogo());
            GlideTools.loadImage(holder.getView(R.id.iv_left_top), "https://images.example/jiazheng/image/index/Slice540.png");
            holder.setText(R.id.tv_title, item.getStoreName())
                    .setText(R.id.tv_label, item.getLabel())
                    .setText(R.id.tv_distance, "距您" + (item.getDistance()));
        }
    }

    private void requestData() {
        // PAGE and the search text are read when the request starts. Only the response to the
        // latest request is applied, using the page it was made for.
        final int page = PAGE;
        final int seq = ++mRequestSeq;
        Api.getCommunityStoreList(PAGE, mEtSearch.getText().toString(), "", new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Stale errors are ignored entirely, so they neither stop the spinner nor touch
                // PAGE.
                if (seq != mRequestSeq) return;
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                // Example: load-more moved PAGE from 2 to 3 and page 3 fails, so PAGE returns to 2
                // and the next load-more asks for 3 again; a failed page 1 leaves PAGE at 1.
                if (page > 1) PAGE = page - 1;
            }

            @Override
            public void onSuccess(Response<String> response) {
                // A stale success is dropped before it touches the spinner, so the newer request's
                // callback still controls it.
                if (seq != mRequestSeq) return;
                try {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonCommunity jsonSort = JSON.parseObject(response.body(), JsonCommunity.class);
                    if (jsonSort.isOk()) {
                        // Page 1 replaces everything: the list, the header ids and the header
                        // views are cleared first, so slots left empty by a short result do not
                        // keep the stores of the previous search.
                        if (page == 1) {
                            if (mSortlist != null)
                                mSortlist.clear();
                            mOneId = "";
                            mTwoId = "";
                            mThreeId = "";
                            clearHeaderSlot(mIvImgOne, mTvOneName, mTvDistanceOne, mTvTypeOne);
                            clearHeaderSlot(mIvImgTwo, mTvNameTwo, mTvDistanceTwo, mTvTypeTwo);
                            clearHeaderSlot(mIvImgThree, mTvNameThree, mTvDistanceThree, mTvTypeThree);
                            // 前三家店铺显示在头部，其余进入列表
                            for (int i = 0; i < jsonSort.getData().size(); i++) {
                                // Example: five stores on page 1 fill slots one to three from
                                // indexes 0, 1 and 2, and indexes 3 and 4 become the list; with
                                // two stores, slot three stays cleared and its id empty.
                                if (i > 2) {
                                    mSortlist.add(jsonSort.getData().get(i));
                                } else {
                                    if (i == 0) {
                                        mOneId = jsonSort.getData().get(i).getId().toString();
                                        GlideTools.loadCircularImage(mIvImgOne, 20, jsonSort.getData().get(i).getLogo());
                                        mTvOneName.setText(jsonSort.getData().get(i).getStoreName());
                                        mTvDistanceOne.setText(jsonSort.getData().get(i).getDistance());
                                        mTvTypeOne.setText(jsonSort.getData().get(i).getLabel());
                                    }
                                    if (i == 1) {
                                        mTwoId = jsonSort.getData().get(i).getId().toString();
                                        GlideTools.loadCircularImage(mIvImgTwo, 20, jsonSort.getData().get(i).getLogo());
                                        mTvNameTwo.setText(jsonSort.getData().get(i).getStoreName());
                                        mTvDistanceTwo.setText(jsonSort.getData().get(i).getDistance());
                                        mTvTypeTwo.setText(jsonSort.getData().get(i).getLabel());
                                    }
                                    if (i == 2) {
                                        mThreeId = jsonSort.getData().get(i).getId().toString();
                                        GlideTools.loadCircularImage(mIvImgThree, 20, jsonSort.getData().get(i).getLogo());
                                        mTvNameThree.setText(jsonSort.getData().get(i).getStoreName());
                                        mTvDistanceThree.setText(jsonSort.getData().get(i).getDistance());
                                        mTvTypeThree.setText(jsonSort.getData().get(i).getLabel());
                                    }
                                }
                            }
                        } else {
                            // Later pages go wholly to the list, never to the header.
                            mSortlist.addAll(jsonSort.getData());
                        }
                    } else if (page > 1) {
                        PAGE = page - 1;
                    }
                    // The list is handed to the adapter even after a not-ok response, and the
                    // empty view is enabled only from this point on.
                    mAdapter.setList(mSortlist);
                    mAdapter.setUseEmpty(true);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Blanks one header slot's logo and texts; each ok page-1 response calls it for all three
     * slots before filling them.
     */
    private void clearHeaderSlot(ImageView img, TextView name, TextView distance, TextView type) {
        img.setImageDrawable(null);
        name.setText("");
        distance.setText("");
        type.setText("");
    }

    /**
     * Binds each category cell of the paged grid with its image and name; paging comes from the
     * GVPAdapter base, and clicks come from the listener set in RequestSort.
     */
    class MallSortAdapter extends GVPAdapter<JsonCommunityType.DataDTO> {

        public MallSortAdapter(List<JsonCommunityType.DataDTO> data1) {
            super(R.layout.item_home_sort, data1);
        }

        @Override
        public void bind(View itemView, int position, JsonCommunityType.DataDTO itemData) {
            ImageView imageView = itemView.findViewById(R.id.item_iv_icon);
            TextView textView = itemView.findViewById(R.id.item_tv_name);
            GlideTools.loadImage(imageView, itemData.getTypeImg());
            textView.setText(itemData.getTypeName());
        }
    }
}
