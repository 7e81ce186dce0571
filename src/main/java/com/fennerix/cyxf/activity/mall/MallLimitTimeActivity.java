/*
 * Shows a time-limited goods screen with two fixed images, a horizontal strip of user avatars, a
 * tip line and a paged vertical list of goods. initData wires both adapters and makes the first
 * request. Pull-to-refresh and load-more change the shared PAGE counter after a one-second delay
 * and then call requestData again. On each good response, requestData replaces the avatar strip
 * and the tip, and either replaces the goods list (page 1) or appends to it. Tapping a goods row
 * opens BuyMallGoodsActivity with that row's id.
 */
package com.fennerix.cyxf.activity.mall;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.cashier.BuyMallGoodsActivity;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonMallLimitTime;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 限时
 */
public class MallLimitTimeActivity extends AppActivity {

    private TitleBar mCommonBar;
    private ImageView mIvBg;
    private ImageView mIvBanner;
    private RecyclerView mRvUser;
    private TextView mTvTips;
    private RecyclerView mRvContentList;
    /**
     * Drives both the pull-to-refresh and load-more gestures; both request callbacks stop its
     * indicators.
     */
    private RefreshLayout mSwipeRefreshLayout;

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mIvBg = findViewById(R.id.iv_bg);
        mIvBanner = findViewById(R.id.iv_banner);
        mRvUser = findViewById(R.id.rv_user);
        mTvTips = findViewById(R.id.tv_tips);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);

        ImmersionBar.setTitleBar(this, mCommonBar);

        //加载更多
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // The Handler is made on the UI thread inside the callback, so the page change and
                // request run there one second later, not at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is advanced before the request, and onError steps it back, so a
                        // failed load-more retries the same page next time.
                        PAGE++;
                        requestData();
                    }
                }, 1000);
            }
        });

        //刷新
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh goes back to the first page, which makes requestData replace the
                        // goods list instead of appending to it.
                        PAGE = 1;
                        requestData();
                    }
                }, 1000);
            }
        });
    }

    /**
     * 1-based page number shared by both gesture listeners and requestData.
     */
    int PAGE = 1;

    @Override
    protected void initData() {
        GlideTools.loadImage(mIvBg, "https://img.example/jiazheng/image/store/seckill_bg.png");
        GlideTools.loadImage(mIvBanner, "https://img.example/jiazheng/image/store/seckill_icon.png");

        mUserAdapter = new UserAdapter(mUserList);
        mRvUser.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false));
        mRvUser.setAdapter(mUserAdapter);

        mAdapter = new GoodsAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        // The empty layout stays hidden until the first response, so no empty screen shows while
        // loading; requestData turns it on.
        mAdapter.setUseEmpty(false);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the purchase screen with the tapped row's id as a string, read from
                // ListData at the position the adapter shows.
                goActivity(BuyMallGoodsActivity.class, String.valueOf(ListData.get(position).getId()));
            }
        });

        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);

        requestData();
    }

    private void requestData() {
        Api.getShoppingLimitTime(PAGE, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The indicators are stopped first so they end even when the parsing below
                    // throws.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false); //停止刷新
                        mSwipeRefreshLayout.finishLoadMore(); //停止加载
                    }
                    JsonMallLimitTime mData = JSON.parseObject(response.body(), JsonMallLimitTime.class);
                    // When isOk is false both lists are left as they are, but the adapter is still
                    // refreshed and the empty view enabled below.
                    if (mData.isOk()) {
                        if (mUserList != null) {
                            mUserList.clear();
                        }
                        // The avatar strip and tip come with every page and replace the earlier
                        // ones, whatever the page number.
                        mUserList = mData.getData().getUser();
                        mUserAdapter.setList(mUserList);
                        mTvTips.setText(mData.getData().getMessage());
                        // Page 1 swaps in the parsed list, and later pages append to it; e.g. 10
                        // rows followed by a page of 10 more gives 20.
                        if (PAGE == 1) {
                            if (ListData != null)
                                ListData.clear();
                            ListData = mData.getData().getList();
                        } else {
                            ListData.addAll(mData.getData().getList());
                        }
                    }
                    mAdapter.setList(ListData);
                    mAdapter.setUseEmpty(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false); //停止刷新
                    mSwipeRefreshLayout.finishLoadMore(); //停止加载
                }
                // Rolls back the increment done by load-more; page 1 stays 1, so a failed refresh
                // never moves to page 0.
                if (PAGE > 1) {
                    PAGE--;
                }
            }
        });
    }


    class UserAdapter extends BaseQuickAdapter<JsonMallLimitTime.DataDTO.UserDTO, BaseViewHolder> {

        public UserAdapter(List<JsonMallLimitTime.DataDTO.UserDTO> data) {
            super(R.layout.item_user);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, JsonMallLimitTime.DataDTO.UserDTO user) {
            GlideTools.loadImage(baseViewHolder.getView(R.id.iv_avatar), user.getImg());
        }
    }

    GoodsAdapter mAdapter;
    List<JsonMallLimitTime.DataDTO.ListDTO> ListData = new ArrayList<>();
    private UserAdapter mUserAdapter;
    private List<JsonMallLimitTime.DataDTO.UserDTO> mUserList = new ArrayList<>();

    class GoodsAdapter extends BaseQuickAdapter<JsonMallLimitTime.DataDTO.ListDTO, BaseViewHolder> {

        public GoodsAdapter(List<JsonMallLimitTime.DataDTO.ListDTO> data) {
            super(R.layout.item_goods_limit_time);
        }


        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, JsonMallLimitTime.DataDTO.ListDTO items) {
            // Only shopType 1 rows are drawn; any other type is collapsed with setGone, so it
            // takes no space in the list.
            if (items.getShopType() == 1) {
                baseViewHolder.setVisible(R.id.cl_root, true);
                GlideTools.loadImage(baseViewHolder.getView(R.id.iv_img), items.getImg());
                // Stock left is number minus useNumber, e.g. 50 and 12 gives "38件".
                baseViewHolder.setText(R.id.tv_title, items.getName())
                        .setText(R.id.tv_price, items.getMoney())
                        .setText(R.id.tv_num, (items.getNumber() - items.getUseNumber()) + "件");
                // Sold percentage, truncated: useNumber 12 of number 50 gives 0.24 * 100 = 24,
                // while 1 of 300 gives 0.33, which casts to 0.
                int p = (int) ((items.getUseNumber() * 1.0f / (items.getNumber() * 1.0f)) * 100);
                // A 0 percentage is raised to 1 so the bar still shows a sliver when nothing or
                // very little is sold, e.g. 0 of 50 draws 1%.
                if (p == 0)
                    p = 1;
                baseViewHolder.<ProgressBar>getView(R.id.pb_num).setProgress(p);
            } else {
                baseViewHolder.setGone(R.id.cl_root, true);
            }
        }
    }


    /**
     * @return 返回布局ID
     * 必须重写的
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_limit_time;
    }

}
