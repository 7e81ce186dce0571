/*
 * Lists house-list records for one region, filtered by a search key and paged 1-based through
 * PAGE. Refresh, load-more, search and region changes all lead to requestListData.
 * requestRegionData runs first: its first region becomes the default selection and triggers the
 * first list load, and its names fill the region menu in the same order as RegionListData. Each
 * list request takes a number from mListRequestSeq, and only the reply to the newest request is
 * applied, so replies from earlier keystrokes or regions are dropped. Page 1 replaces the rows and
 * later pages append, and HouseListItemAdapter binds each row.
 */
package com.fennerix.cyxf.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonArrayHouseList;
import com.fennerix.cyxf.json.JsonArrayRegion;
import com.fennerix.cyxf.view.Common;
import com.fennerix.cyxf.view.dialog.CallPhoneDialog;
import com.fennerix.cyxf.view.dialog.MenuDialog;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AuntActivity extends AppActivity {

    private RecyclerView mRvContentList;
    private ImageView mIvTop;
    private EditText mEtSearch;
    private TextView mTvAreaName;
    private RefreshLayout mSwipeRefreshLayout;
    /**
     * Current 1-based page; reset to 1 by refresh, search and region changes, raised by load-more
     * and lowered when a later page fails.
     */
    int PAGE = 1;
    List<JsonArrayRegion.DataList> RegionListData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the inherited mCheckLogin flag after the base onCreate; AppActivity decides its
        // effect.
        mCheckLogin = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the newest intent so later getIntent calls return it.
        setIntent(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aunt;
    }

    @Override
    protected void initView() {
        mIvTop = findViewById(R.id.iv_top);
        mTvAreaName = findViewById(R.id.tv_area_name);
        mEtSearch = findViewById(R.id.et_search);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);

        //支持上拉加载
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // After a one-second delay, moves to the next page and requests it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE++;
                        requestListData();
                    }
                }, 1000);
            }
        });

        //支持下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh restarts at page 1 so the reply replaces the rows.
                        PAGE = 1;
                        requestListData();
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
                // Each change reloads page 1 with the full text; the sequence check in
                // requestListData drops replies to earlier keystrokes.
                PAGE = 1;
                key = mEtSearch.getText().toString();
                requestListData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Only the region row is clickable here; taps go to onClick.
        setOnClickListener(R.id.ll_area_name);
    }

    HouseListItemAdapter mAdapter;

    @Override
    protected void initData() {
        GlideTools.loadImage(mIvTop, "https://cdn.example/jiazheng/image/my/Slice4.png");
        requestRegionData();
        // The adapter starts on the empty HouseListData; list replies replace that field and pass
        // it through setList.
        mAdapter = new HouseListItemAdapter(HouseListData);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_two, null));
        // The empty view stays hidden until the first list reply succeeds.
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_area_name:
                // The menu position indexes RegionListData, so mRegionList must hold names in that
                // same order.
                new MenuDialog.Builder(this)
                        .setList(mRegionList)
                        .setListener(new MenuDialog.OnListener<String>() {
                            @Override
                            public void onSelected(BaseDialog dialog, int position, String item) {
                                mTvAreaName.setText(RegionListData.get(position).getArea());
                                // Switching region resets to page 1 and reloads, replacing the
                                // shown rows.
                                mRegionId = RegionListData.get(position).getId();
                                PAGE = 1;
                                requestListData();
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Region names for the menu, filled only when the region reply is non-empty.
     */
    private List<String> mRegionList = new ArrayList<>();
    /**
     * Sent with each list request; 0 until a region is chosen.
     */
    private int mRegionId = 0;

    private void requestRegionData() {
        Api.getRegion(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonArrayRegion jsonObj = JsonArrayRegion.getJsonObj(response.body(), JsonArrayRegion.class);
                    if (jsonObj.isOk()) {
                        RegionListData = jsonObj.getData();
                        // With no regions, no first list load is made and the menu stays empty.
                        if (RegionListData != null && RegionListData.size() > 0) {
                            mTvAreaName.setText(RegionListData.get(0).getArea());
                            mRegionId = RegionListData.get(0).getId();
                            requestListData();
                            for (int i = 0; i < RegionListData.size(); i++) {
                                mRegionList.add(RegionListData.get(i).getArea());
                            }
                        }
                    }
                } catch (Exception e) {
                    // Errors are only logged, and the state is left as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Search text sent with each list request.
     */
    private String key = "";
    List<JsonArrayHouseList.DataList> HouseListData = new ArrayList<>();
    /**
     * Counter for list requests; its latest value marks the only request whose reply is applied.
     */
    private int mListRequestSeq = 0;

    private void requestListData() {
        // Example: typing "a" then "ab" sends requests 1 and 2; when the reply to request 1
        // arrives, mListRequestSeq is 2, so that reply is ignored.
        final int seq = ++mListRequestSeq;
        Api.getHouseList(mRegionId, key, PAGE,
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A stale reply leaves the indicators, the rows and PAGE untouched; the
                        // newest request's reply stops the indicators.
                        if (seq != mListRequestSeq) return;
                        try {
                            if (mSwipeRefreshLayout != null) {
                                mSwipeRefreshLayout.setRefreshing(false);
                                mSwipeRefreshLayout.finishLoadMore();
                            }
                            JsonArrayHouseList jsonObj = JsonArrayHouseList.getJsonObj(response.body(), JsonArrayHouseList.class);
                            if (jsonObj.isOk()) {
                                if (PAGE == 1) {
                                    if (HouseListData != null) HouseListData.clear();
                                    // A null data field on page 1 becomes an empty list, so later
                                    // pages have a list to append to.
                                    HouseListData = jsonObj.getData() != null ? jsonObj.getData() : new ArrayList<>();
                                } else {
                                    // Later pages append to the rows already shown; for example,
                                    // 10 rows plus a 10-row page 2 gives 20.
                                    HouseListData.addAll(jsonObj.getData());
                                }
                                mAdapter.setList(HouseListData);
                                // From now on an empty result shows the empty view.
                                mAdapter.setUseEmpty(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Checked after the base handler, so a failed stale request neither stops
                        // the current indicators nor changes PAGE.
                        if (seq != mListRequestSeq) return;
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.finishLoadMore();
                        }
                        // Rolls back a failed later page so the next load-more asks for it again.
                        if (PAGE > 1) PAGE--;
                    }
                });
    }

    /**
     * Binds one row per house-list entry with a badge, an avatar, contact buttons and stats.
     */
    class HouseListItemAdapter extends BaseQuickAdapter<JsonArrayHouseList.DataList, BaseViewHolder> {
        public HouseListItemAdapter(@Nullable List<JsonArrayHouseList.DataList> data) {
            super(R.layout.item_wallet_aunt, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonArrayHouseList.DataList item) {
            //0 1 2为推荐
            if (holder.getAdapterPosition() < 3) {
                // Visibility is set in both branches because a recycled view may come from a row
                // in the other state.
                holder.getView(R.id.iv_like).setVisibility(View.VISIBLE);
                GlideTools.loadCircularImage(holder.getView(R.id.iv_like), "https://cdn.example/jiazheng/image/my/Slice12.png");
            } else {
                holder.getView(R.id.iv_like).setVisibility(View.GONE);
            }
            // A missing avatar hides the image view rather than leaving a recycled row's picture;
            // a present avatar loads as a circle.
            if (item.getAvatar() != null) {
                holder.getView(R.id.iv_img).setVisibility(View.VISIBLE);
                GlideTools.loadCircularImage(holder.getView(R.id.iv_img), 200, item.getAvatar());
            } else {
                holder.getView(R.id.iv_img).setVisibility(View.GONE);
            }
            // Listeners are reset on each bind so a recycled row calls or messages the item it now
            // shows.
            holder.getView(R.id.iv_mobile).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CallPhoneDialog.Builder(getContext(), item.getPhonenumber())
                            .show();
                }
            });
            holder.getView(R.id.iv_msg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common.startImC2CChat(item.getIm(), item.getUserNickname());
                }
            });

            GlideTools.loadCircularImage(holder.getView(R.id.iv_star), "https://cdn.example/jiazheng/image/my/Slice13.png");
            GlideTools.loadCircularImage(holder.getView(R.id.iv_mobile), "https://cdn.example/jiazheng/image/my/tel.png");
            GlideTools.loadCircularImage(holder.getView(R.id.iv_msg), "https://cdn.example/jiazheng/image/my/news.png");
            // Shows the nickname, the income with 元, the work count with 次 and the add time as
            // returned.
            holder.setText(R.id.tv_title, item.getUserNickname());
            holder.setText(R.id.tv_num, item.getIncomeTotal() + "元");
            holder.setText(R.id.tv_sum, item.getWorkNum() + "次");
            holder.setText(R.id.tv_time, item.getAddtime());
        }
    }
}
