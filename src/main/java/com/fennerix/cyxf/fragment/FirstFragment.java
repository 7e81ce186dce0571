/*
 * Builds the home screen: a recommendation list whose header holds two banners, a five-column
 * category grid, shortcut images and a three-tab filter. initView finds the views, starts the
 * banner and category requests, then RequestLocation asks the activity for a location when none is
 * stored, installs the listeners and loads page 1. The selected tab (TypedValue) and PAGE together
 * decide what requestData fetches; a tab change or refresh resets PAGE to 1 and load-more advances
 * it. While the fragment is started it listens for DblClickEvent on the main thread and scrolls
 * the list back to the top.
 */
package com.fennerix.cyxf.fragment;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.GoodsPageActivity;
import com.fennerix.cyxf.activity.mall.MallActivity;
import com.fennerix.cyxf.activity.SearchActivity;
import com.fennerix.cyxf.activity.ServiceCompanyActivity;
import com.fennerix.cyxf.activity.ServiceStaffActivity;
import com.fennerix.cyxf.adapter.BannerAdapter;
import com.fennerix.cyxf.adapter.CommonServiceAdapter;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.event.DblClickEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonHomeSort;
import com.fennerix.cyxf.json.JsonRecommend;
import com.fennerix.cyxf.main.MainActivity;
import com.fennerix.cyxf.profile.WebViewActivity;
import com.fennerix.cyxf.view.refresh.RefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页页面
 */
public class FirstFragment extends AppFragment<MainActivity> {

    private static final String TAG = "FirstFragment";
    private static final float SIZE_TAB_SELECT = 20;
    private static final float SIZE_TAB_UNSELECT = 18;
    //布局
    private AppCompatTextView mTvHomeAddress;
    private Toolbar mTbHomeTitle;
    private AppCompatImageView mTvHomeSearch;
    private RecyclerView RoomRecycler;
    private BannerViewPager mMBannerViewPager;
    private BannerViewPager mMCentreBanner;
    private AppCompatImageView mIvGoPage1;
    private AppCompatImageView mIvGoToHykjs;
    private AppCompatImageView mIvGoToHzldjs;
    private AppCompatImageView mIvGoToJjyljs;
    private AppCompatImageView mIvGoServiceStaff;
    private AppCompatImageView mIvGoServiceIps;
    private AppCompatImageView mIvGoMail;
    private RecyclerView mHomeSortRcy;
    private RadioGroup mCommonRg;
    private RadioButton mBtn1;
    private RadioButton mBtn2;
    private RadioButton mBtn3;
    private RefreshLayout mSwipeRefreshLayout;
    private TextView mTextView2;
    // 适配器
    CommonServiceAdapter mAdapter;
    BannerAdapter mBannerAdapter;
    /**
     * Replaced by the parsed list on page 1 and appended to on later pages; recommendation clicks
     * index into it.
     */
    List<JsonRecommend.DataDTO> data = new ArrayList<>();
    SortAdapter mSortAdapter;

    LinearLayoutManager mLinearLayoutManager;
    /**
     * Null until the category response is parsed; category clicks read it by position.
     */
    List<ArrayJsonHomeSort> mSortData;
    /**
     * Tab code sent with recommendation requests: 1, 2 or 3 for the three radio buttons.
     */
    private int TypedValue = 1;
    int PAGE = 1;
    /**
     * Base address for the three intro images; onClick appends each file name.
     */
    String url = "https://app-host.example/jiazheng/image/index/";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_first;
    }

    @Override
    protected void initView() {
        mTvHomeAddress = findViewById(R.id.tv_home_address);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        RoomRecycler = findViewById(R.id.rv_content_list);
        mTbHomeTitle = findViewById(R.id.tb_home_title);
        ImmersionBar.setTitleBar(getAttachActivity(), mTbHomeTitle);
        mTvHomeSearch = findViewById(R.id.iv_home_search);
        //设置布局管理器
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        RoomRecycler.setLayoutManager(mLinearLayoutManager);
        mAdapter = new CommonServiceAdapter(data);
        getLayoutInflater().inflate(R.layout.layout_empty, null);
        // Every header widget below is looked up in this inflated header view, not in the
        // fragment's own layout.
        View scrollView = getLayoutInflater().inflate(R.layout.header_view_home, null);
        mAdapter.addHeaderView(scrollView);
        RoomRecycler.setItemAnimator(new DefaultItemAnimator());
        mMBannerViewPager = scrollView.findViewById(R.id.mBannerViewPager);
        mHomeSortRcy = scrollView.findViewById(R.id.home_sort_rcy);
        mMCentreBanner = scrollView.findViewById(R.id.mCentreBanner);
        mTextView2 = scrollView.findViewById(R.id.textView2);
        mIvGoPage1 = scrollView.findViewById(R.id.iv_go_page1);
        mIvGoToHykjs = scrollView.findViewById(R.id.iv_go_to_hykjs);
        mIvGoToHzldjs = scrollView.findViewById(R.id.iv_go_to_hzldjs);
        mIvGoToJjyljs = scrollView.findViewById(R.id.iv_go_to_jjyljs);
        mIvGoServiceStaff = scrollView.findViewById(R.id.iv_go_service_staff);
        mIvGoServiceIps = scrollView.findViewById(R.id.iv_go_service_ips);
        mIvGoMail = scrollView.findViewById(R.id.iv_go_mail);
        mCommonRg = scrollView.findViewById(R.id.common_rg);
        mBtn1 = scrollView.findViewById(R.id.common_rb1);
        mBtn2 = scrollView.findViewById(R.id.common_rb2);
        mBtn3 = scrollView.findViewById(R.id.common_rb3);
        setOnClickListener(mTvHomeAddress, mTvHomeSearch, mIvGoPage1, mIvGoToHykjs, mIvGoToHzldjs, mIvGoToJjyljs,
                mIvGoServiceStaff, mIvGoServiceIps, mIvGoMail);
        mBtn1.setText("推荐");
        mBtn2.setText("附近");
        mBtn3.setText("最新");
        // The first tab is checked before initViewClick installs the change listener, so this does
        // not trigger a request; the initial load comes from RequestLocation.
        mBtn1.setChecked(true);
        RequestBanner(mMBannerViewPager,1);
        RequestBanner(mMCentreBanner,3);
        // RequestSort creates mSortAdapter, so it must run before the next line and before
        // initViewClick sets its click listener.
        RequestSort();
        mSortAdapter.setAnimationEnable(true);
        RequestLocation();
        // Shows the stored City value, or placeholder text when none is stored.
        mTvHomeAddress.setText(MMKV.defaultMMKV().getString("City", "未知"));
    }


    /**
     * Asks the activity for a location only when no "latitude" key is stored, then always installs
     * the listeners and loads the first page.
     */
    private void RequestLocation() {
        if (!MMKV.defaultMMKV().contains("latitude")) {
            getAttachActivity().RequestLocation();
        }
        initViewClick();
        requestData();
    }


    private void initViewClick() {
        mCommonRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 在这里面响应不同按钮的点击事件

                switch (checkedId) {
                    case R.id.common_rb1:
                        TypedValue = 1;
                        break;
                    case R.id.common_rb2:
                        TypedValue = 2;
                        break;
                    case R.id.common_rb3:
                        TypedValue = 3;
                        break;
                    default:
                        // Any other id leaves the list and page untouched.
                        return;
                }
                // A tab change drops the old rows and restarts at page 1 with the new TypedValue.
                data.clear();
                PAGE = 1;
                requestData();
            }
        });


        // The adapter is attached only after its header view was added in initView.
        RoomRecycler.setAdapter(mAdapter);

        //刷新设置
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // The page is advanced only when the runnable fires, 2000 ms after the load-more
                // gesture.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE++;
                        requestData();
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
                        requestData();
                    }
                }, 2000);
            }
        });

        //分类点击事件
        mSortAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The activity's shared intent is reused: only its action is replaced with the
                // item's src before checking that something can handle it.
                getAttachActivity().intent.setAction(mSortData.get(position).getSrc());
                if (getAttachActivity().isIntentAvaileble(getAttachActivity(), getAttachActivity().intent)) {
                    startActivity(getAttachActivity().intent);
                } else {
                    // When nothing resolves the action, a short "not open yet" message is shown
                    // instead.
                    ToastUtils.show("暂未开放");
                }
            }
        });

        //推荐列表点击事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Log.d(TAG, "onItemClick: " + data.get(position).getName());
                // The item's id is passed on to the goods page as a string.
                String id = data.get(position).getId();
                goActivity(GoodsPageActivity.class, "" + id);
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //重新定位
            case R.id.tv_home_address:
                // The city label is re-read right after the request, so it shows whatever City is
                // stored at that moment, or fallback text.
                getAttachActivity().RequestLocation();
                mTvHomeAddress.setText(MMKV.defaultMMKV().getString("City", "重新定位"));
                break;
            //点击搜索按钮
            case R.id.iv_home_search:
                goActivity(SearchActivity.class);;
                break;
            case R.id.iv_go_service_ips:
                goActivity(ServiceCompanyActivity.class);
                break;
            case R.id.iv_go_service_staff:
                goActivity(ServiceStaffActivity.class);
                break;
            case R.id.iv_go_mail:
                goActivity(MallActivity.class);
                break;
            case R.id.iv_go_to_hykjs:
                // The three intro images open in WebViewActivity with a title and button text;
                // only the elder-care entry passes a page path.
                WebViewActivity.openH5Picture(getContext(), "会员卡中心", url + "hykjs.png", "", "点击购买");
                break;
            case R.id.iv_go_to_hzldjs:
                WebViewActivity.openH5Picture(getContext(), "孩子劳动", url + "hzldjs.png", "", "点击发布需求");
                break;
            case R.id.iv_go_to_jjyljs:
                WebViewActivity.openH5Picture(getContext(), "居家养老", url + "jjyljs.png", "/pages/all/four", "点击发布需求");
            default:
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits event delivery to the started
        // state and keeps the two calls paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void studentEventBus(DblClickEvent eventBusGrab) {
        realDialog();
    }

    /**
     * 列表回到顶部
     */
    public void realDialog() {
        // Position 0 is the header view, so the banners come back into view with no offset.
        mLinearLayoutManager.scrollToPositionWithOffset(0, 0);
    }

    /**
     * Fetches the page in PAGE for the current TypedValue; the callback stops the spinners, then
     * replaces or extends data and pushes it to the adapter.
     */
    private void requestData() {
        Api.getRecommend(PAGE, TypedValue, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Log.d(TAG, "获取推荐: ");
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonRecommend jsonObj = JsonRecommend.getJsonObj(response.body(), JsonRecommend.class);
                    // Page 1 replaces data with the parsed list; later pages append to it.
                    if (PAGE == 1) {
                        if (data != null) {
                            data.clear();
                        }
                        data = jsonObj.getData();
                    } else {
                        data.addAll(jsonObj.getData());
                    }
                    mAdapter.setList(data);
                    mAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    // A body that fails to parse is printed and ignored; the spinners have already
                    // stopped.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed request only stops the spinners; PAGE keeps its value.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Sets up the category grid with five columns and nested scrolling off, then loads the
     * categories. Until the response arrives, the adapter is built with a null list. The response
     * is a JSON array parsed by Gson into mSortData, which item clicks also read.
     */
    private void RequestSort() {
        mSortAdapter = new SortAdapter(mSortData);
        mHomeSortRcy.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mHomeSortRcy.setAdapter(mSortAdapter);
        mHomeSortRcy.setNestedScrollingEnabled(false);
        Api.TypeAd(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Log.d(TAG, "获取分类: ");
                    Type listType = new TypeToken<List<ArrayJsonHomeSort>>() {
                    }.getType();
                    Gson gson = new Gson();
                    mSortData = gson.fromJson(response.body(), listType);
                    mSortAdapter.setList(mSortData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each call builds a new BannerAdapter and stores it in mBannerAdapter, so after the two calls
     * in initView the field holds the second one. Type 1 feeds the top banner and type 3 the
     * centre banner. The response is parsed as the same item type the categories use.
     */
    private void RequestBanner(BannerViewPager mBanner, int type) {
        mBannerAdapter = new BannerAdapter();
        mBanner.setPageStyle(4)
                .setAdapter(mBannerAdapter)
                .create();
        Api.commonBannerAd(type, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Log.d(TAG, "获取头部banner: ");
                    Type listType = new TypeToken<List<ArrayJsonHomeSort>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<ArrayJsonHomeSort> banner = gson.fromJson(response.body(), listType);
                    mBanner.refreshData(banner);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * All setup and loading happen in initView.
     */
    @Override
    protected void initData() {
    }

    /**
     * Shows one category per cell: the logo loaded through GlideTools and the title below it.
     */
    public class SortAdapter extends BaseQuickAdapter<ArrayJsonHomeSort, BaseViewHolder> {
        public SortAdapter(List<ArrayJsonHomeSort> data) {
            super(R.layout.item_home_sort, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, ArrayJsonHomeSort item) {
            GlideTools.loadImage((ImageView) helper.getView(R.id.item_iv_icon), item.getLogo());
            helper.setText(R.id.item_tv_name, item.getTitle());
        }
    }
}
