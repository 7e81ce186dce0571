/*
 * Builds the mall home tab: a header holding a category grid, a banner and three hot-goods grids,
 * placed above a paged two-column goods feed. initView inflates the header and attaches it to the
 * feed adapter. It then starts four independent requests (feed, categories, hot goods, banner),
 * and each callback fills only its own views. initData wires refresh and load-more to the shared
 * PAGE counter, which requestData reads both when it sends and when its response arrives. The
 * bundle's "REQUEST_ID" selects both the feed and the categories. Tapping goods opens the detail
 * screen; tapping a category opens MallChildActivity for that category.
 */
package com.fennerix.cyxf.fragment;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.mall.MallChildActivity;
import com.fennerix.cyxf.activity.mall.MallGoodsInfoActivity;
import com.fennerix.cyxf.adapter.BannerAdapter;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonHomeSort;
import com.fennerix.cyxf.json.ArrayJsonMallSort;
import com.fennerix.cyxf.json.JsonMallGoodsList;
import com.fennerix.cyxf.json.JsonMallHotGoods;
import com.fennerix.cyxf.view.refresh.RefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MallHomeChildFragment extends AppFragment<AppActivity> {
    
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    /**
     * Feed items. On page 1 this reference is replaced by the list parsed from the response; later
     * pages append to it.
     */
    List<JsonMallGoodsList.DataDTO.ListDTO> ListData = new ArrayList<>();
    MailGoodsAdapter mAdapter;
    /**
     * Next feed page, 1-based. Refresh resets it and load-more raises it; a failed request or
     * unparsable reply lowers it again when it is above 1.
     */
    int PAGE=1;
    private RecyclerView mHomeSortRcy;
    private BannerViewPager mMBannerViewPager;
    private RecyclerView mHeaderMsList;
    private RecyclerView mHeaderFxList;
    private RecyclerView mHeaderRxList;
    private FrameLayout mFlSort;
    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }

    @Override
    protected void initView() {
        // Inflated with a null parent so it can become the adapter's header row. All header views
        // are therefore looked up on it, not on the fragment root.
        View header = getLayoutInflater().inflate(R.layout.header_mall_home_child, null);
        mHomeSortRcy =header.findViewById(R.id.home_sort_rcy);
        mMBannerViewPager =header.findViewById(R.id.mBannerViewPager);
        mHeaderMsList =header.findViewById(R.id.header_ms_list);
        mHeaderFxList =header.findViewById(R.id.header_fx_list);
        mHeaderRxList =header.findViewById(R.id.header_rx_list);
        mFlSort=header.findViewById(R.id.fl_sort);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvContentList.setLayoutManager(layoutManager);
        mAdapter = new MailGoodsAdapter(ListData);
        // The header becomes the first row of the feed and scrolls together with the goods.
        mAdapter.addHeaderView(header);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mRvContentList.setAdapter(mAdapter);
        // These four requests run concurrently and can finish in any order; each callback touches
        // only its own part of the screen.
        requestData();
        RequestSort();
        RequestHot();
        RequestBanner(mMBannerViewPager,6);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Appending "" turns the numeric goods ID into the String passed to the detail
                // screen.
                goActivity(MallGoodsInfoActivity.class,ListData.get(position).getId()+"");
            }
        });
    }

    @Override
    protected void initData() {
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // The 2000 ms delay keeps the spinner showing before the request is sent; PAGE
                // changes only when the delay ends.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE++;
                        requestData();
                    }
                },2000);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE=1;
                        requestData();
                    }
                },2000);
            }
        });
    }
    private void requestData(){
        // PAGE is read here for the request and again in onSuccess. If a gesture changes PAGE
        // before the response arrives, that changes whether the response replaces or extends the
        // list.
        Api.getShoppingCenter(getBundle().getString("REQUEST_ID",""), PAGE, new StringCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if(mSwipeRefreshLayout!=null){
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonMallGoodsList jsonMallGoodsList = JSON.parseObject(response.body(), JsonMallGoodsList.class);
                    // A reply whose isOk() is false leaves both the list and PAGE untouched,
                    // although the spinners were already stopped above.
                    if(jsonMallGoodsList.isOk()){
                        if(PAGE==1){
                            if(ListData!=null) {
                                ListData.clear();
                            }
                            ListData=jsonMallGoodsList.getData().getList();
                        }else {
                            ListData.addAll(jsonMallGoodsList.getData().getList());
                        }
                        mAdapter.setList(ListData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure counts as a failed page. For example, if load-more raised
                    // PAGE to 3 and the body could not be parsed, PAGE goes back to 2 and the next
                    // load-more requests page 3 again.
                    if(PAGE>1){
                        PAGE--;
                    }
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Stops whichever of refresh or load-more started this request.
                if(mSwipeRefreshLayout!=null){
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                if(PAGE>1){
                    PAGE--;
                }
            }
        });
    }
    /**
     * A new instance is assigned each time RequestBanner runs.
     */
    BannerAdapter mBannerAdapter;
    /**
     * Sets up the banner style and adapter before any data exists, then fills the banner with the
     * list returned for the given ad ID. If the request fails or the body is not a JSON array, the
     * banner stays empty.
     */
    private void RequestBanner(BannerViewPager mBanner, int AdId){
        mBannerAdapter = new BannerAdapter();
        mBanner.setPageStyle(4)
                .setAdapter(mBannerAdapter)
                .create();
        Api.commonBannerAd(AdId, new StringCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Type listType = new TypeToken<List<ArrayJsonHomeSort>>(){}.getType();
                    mBanner.refreshData(new Gson().fromJson(response.body(),listType));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Category list, null until getJftype succeeds. The adapter shows no items before then, so
     * there is nothing to tap until the list is loaded.
     */
    List<ArrayJsonMallSort> mSortData;
    private void  RequestSort(){
        // This local adapter shadows the feed adapter field inside this method.
        MallSortAdapter mAdapter =new MallSortAdapter(mSortData);
        // Categories are laid out five per row.
        mHomeSortRcy.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mHomeSortRcy.setAdapter(mAdapter);
        // Nested scrolling is turned off so this grid, which sits inside the feed header, moves
        // with the feed instead of scrolling by itself.
        mHomeSortRcy.setNestedScrollingEnabled(false);
        Api.getJftype(getBundle().getString("REQUEST_ID",""), new StringCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Type listType = new TypeToken<List<ArrayJsonMallSort>>(){}.getType();
                    mSortData=new Gson().fromJson(response.body(),listType);
                    // Hides the whole category container when the server returns an empty list.
                    mFlSort.setVisibility(mSortData.size()==0?View.GONE:View.VISIBLE);
                    mAdapter.setList(mSortData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // One Intent is reused for every tap; each click overwrites both extras before starting
        // the activity.
        Intent intent = new Intent(getAttachActivity(), MallChildActivity.class);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                intent.putExtra("REQUEST_ID",mSortData.get(position).getId());
                intent.putExtra("TITLE_TEXT",mSortData.get(position).getName());
                startActivity(intent);
            }
        });
    }
    private void RequestHot(){
        Api.getShoppingIndex(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Log.d(TAG, "onSuccess: "+response.body());
                    JsonMallHotGoods jsonMallHotGoods = JSON.parseObject(response.body(), JsonMallHotGoods.class);
                    // Each of the three returned lists fills its own header grid. The logs record
                    // the raw body and the size of each list.
                    if(jsonMallHotGoods.isOk()){

                        Log.d(TAG, "getFax: "+jsonMallHotGoods.getData().getFax().size());
                        Log.d(TAG, "getMsx: "+jsonMallHotGoods.getData().getMsx().size());
                        Log.d(TAG, "getRex: "+jsonMallHotGoods.getData().getRex().size());
                    initHeaderMsListView(mHeaderMsList,jsonMallHotGoods.getData().getMsx());
                    initHeaderMsListView(mHeaderFxList,jsonMallHotGoods.getData().getFax());
                    initHeaderMsListView(mHeaderRxList,jsonMallHotGoods.getData().getRex());
                }}catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    private void initHeaderMsListView(RecyclerView mRecyclerView,List<JsonMallHotGoods.DataDTO.RexDTO> rex){
        MsListAdapter MsListAdapter=new MsListAdapter(rex);
        // Column count depends on which RecyclerView is passed: the grid at mHeaderMsList gets
        // four columns, the other two get two.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), mRecyclerView == mHeaderMsList ?4:2));
        mRecyclerView.setAdapter(MsListAdapter);
        MsListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads from the same list that was handed to the adapter, so position maps
                // directly to the tapped item.
                goActivity(MallGoodsInfoActivity.class,rex.get(position).getId()+"");
            }
        });
    }

    /**
     * Hot-goods cell that shows only a circular image; all three hot-goods grids use it.
     */
    class MsListAdapter extends BaseQuickAdapter<JsonMallHotGoods.DataDTO.RexDTO, BaseViewHolder> {
        public MsListAdapter(List<JsonMallHotGoods.DataDTO.RexDTO> data) {
            super(R.layout.item_hot_goods, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonMallHotGoods.DataDTO.RexDTO item) {
            ImageView ImageView = helper.getView(R.id.iv_hot_goods);
            GlideTools.loadCircularImage(ImageView,item.getImg());
        }
    }
    /**
     * Category cell showing an icon and a name.
     */
    class MallSortAdapter extends BaseQuickAdapter<ArrayJsonMallSort, BaseViewHolder> {
        public MallSortAdapter(List<ArrayJsonMallSort> data) {
            super(R.layout.item_home_sort, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArrayJsonMallSort item) {
            ImageView ImageView = helper.getView(R.id.item_iv_icon);
            GlideTools.loadImage(ImageView,item.getImg());
            helper.setText(R.id.item_tv_name,item.getName());
        }
    }
    /**
     * Feed cell for one goods item, showing name, price, a circular image and an optional second
     * price.
     */
    class MailGoodsAdapter extends BaseQuickAdapter<JsonMallGoodsList.DataDTO.ListDTO, BaseViewHolder> {
        public MailGoodsAdapter(List<JsonMallGoodsList.DataDTO.ListDTO> data) {
            super(R.layout.mall_item_goods, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonMallGoodsList.DataDTO.ListDTO item) {
            helper.setText(R.id.mall_tv_name,item.getName())
                    .setText(R.id.mall_tv_money,item.getMoney())
                    ;
            ImageView ImageView = helper.getView(R.id.mall_iv_img);
            GlideTools.loadCircularImage(ImageView,item.getImg());
            // The xfj view is hidden when getHappinessMoney() is null and shown otherwise. When a
            // value is present it is printed with two decimals, so 12.5 becomes "12.50".
            helper.setGone(R.id.xfj,item.getHappinessMoney()==null);
            if(item.getHappinessMoney()!=null) {
                helper.setText(R.id.show_partner_price, String.format("%.2f", item.getHappinessMoney()));
            }
        }
    }
}
