/*
 * Shows a paged leaderboard of aunts fetched through Api.getAuntRank, with pull-to-refresh and
 * load-more on a RefreshLayout. initView wires both gestures to wait one second, set PAGE (reset
 * to 1 or incremented) and call requestData, and initData builds the adapter and makes the first
 * request. requestData's callback stops both spinners, then replaces mList on page 1 or appends to
 * it on later pages and hands it to the adapter. On error it steps PAGE back so the same page is
 * asked for again. Each row takes its rank badge, award label and striped background from its
 * position in the list.
 */
package com.fennerix.cyxf.activity.aunt.rank;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonAuntRank;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AuntRankActivity extends AppActivity {
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;

    /**
     * Next page to request, 1-based; both gesture handlers change it, and requestData's callbacks
     * read it to choose between replacing and appending.
     */
    int PAGE = 1;

    /**
     * Backing list for the adapter; a page-1 success clears it and then points it at the parsed
     * list, so the object it refers to changes.
     */
    private List<JsonAuntRank.DataDTO> mList = new ArrayList<>();
    private AuntRankAdapter mAdapter;

    @SuppressLint("NonConstantResourceId")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aunt_rank;
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRvContentList = (RecyclerView) findViewById(R.id.rv_content_list);
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // The one-second delay runs before PAGE changes, so the page number only moves
                // when the request is about to be sent.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Incremented before the request; onError decrements it again when it is
                        // above 1, so a failed load-more asks for the same page next time.
                        PAGE++;
                        requestData();
                    }
                },1000);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Back to 1 so the callback clears mList and replaces it instead of
                        // appending.
                        PAGE = 1;
                        requestData();
                    }
                },1000);

            }
        });


    }

    @Override
    protected void initData() {

        mAdapter = new AuntRankAdapter(mList);
        // The empty view is registered now but held back by setUseEmpty(false) until the first
        // response, so the placeholder does not show before any data has loaded.
        View view = getLayoutInflater().inflate(R.layout.layout_empty, null);
        mAdapter.setEmptyView(view);
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);

        // First request, with PAGE still at 1.
        requestData();
    }


    private void requestData() {
        Api.getAuntRank(PAGE, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Both spinners are stopped whichever gesture started the request, because one
                    // callback serves both refresh and load-more.
                    if (mSwipeRefreshLayout!=null){
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    // A parse failure or null data throws into the catch below, which only prints
                    // the trace; the spinners have already stopped by then.
                    JsonAuntRank json = JSON.parseObject(response.body(), JsonAuntRank.class);
                    // A non-empty page: on page 1 it replaces the list, so a refresh after three
                    // loaded pages leaves only the new first page; any later page appends.
                    if (json.getData()!=null&&json.getData().size()>0){
                        if (PAGE==1){
                            if (mList!=null){
                                mList.clear();
                            }
                            mList = json.getData();
                        }else {
                            mList.addAll(json.getData());
                        }
                    }else {
                        // An empty first page empties the list so the empty view can show; an
                        // empty later page leaves the list as it was.
                        if (PAGE==1&&mList!=null){
                            mList.clear();
                        }
                    }
                    mAdapter.setList(mList);
                    // From the first successful response on, an empty list shows layout_empty.
                    mAdapter.setUseEmpty(true);
                } catch (Exception e) {
                    e.printStackTrace();

                }


            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mSwipeRefreshLayout!=null){
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                // Keeps PAGE at 1 or above; a failed refresh leaves it at 1.
                if (PAGE>1){
                    PAGE--;
                }
            }
        });
    }

    /**
     * Binds one ranking row; the rank shown comes from the row's layout position, not from any
     * item field, so the server's order is the ranking.
     */
    class AuntRankAdapter extends BaseQuickAdapter<JsonAuntRank.DataDTO, BaseViewHolder> {

        public AuntRankAdapter(List<JsonAuntRank.DataDTO> list) {
            // Only the row layout goes to the superclass; rows arrive through setList in
            // requestData.
            super(R.layout.item_aunt_rank);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonAuntRank.DataDTO item) {
            GlideTools.loadImage((ImageView) holder.getView(R.id.iv_avatar), item.getAvatar());
            // Both rank views are hidden again on every bind because holders are recycled; the
            // switch below then makes exactly one of them visible.
            holder.setText(R.id.tv_name, item.getUserNickname())
                    .setText(R.id.tv_count, item.getIncomeTotal())
                    .setGone(R.id.tv_top_rank, true)
                    .setGone(R.id.tv_rank, true);


            String s ="";
            // Positions 0 to 2 use the badge view, each with its own background, label and award
            // text; every other row uses the plain rank view.
            switch (holder.getLayoutPosition()) {
                case 0:
                    holder.setVisible(R.id.tv_top_rank, true)
                            .setBackgroundResource(R.id.tv_top_rank, R.drawable.bg_tv_rank)
                            .setText(R.id.tv_top_rank, "01");
                    s = "最佳贡献奖";
                    break;
                case 1:
                    holder.setVisible(R.id.tv_top_rank, true)
                            .setBackgroundResource(R.id.tv_top_rank, R.drawable.bg_tv_rank_2)
                            .setText(R.id.tv_top_rank, "02");
                    s = "最佳付出奖";

                    break;
                case 2:
                    holder.setVisible(R.id.tv_top_rank, true)
                            .setBackgroundResource(R.id.tv_top_rank, R.drawable.bg_tv_rank_3)
                            .setText(R.id.tv_top_rank,"03");
                    s = "最佳幸福奖";
                    break;
                default:
                    // Position is 0-based, so position 3 gets number 4 and shows "04"; from
                    // position 9 on the number has two digits and is shown as is, e.g. "10".
                    int number = holder.getLayoutPosition() + 1;
                    holder.setVisible(R.id.tv_rank, true)
                            .setText(R.id.tv_rank, number >= 10 ? String.valueOf(number) : "0" + number);

                    s = "幸福奖";
                    break;

            }

            holder.setText(R.id.tv_price,s);
            // Rows alternate: odd 1-based numbers (positions 0, 2, 4 ...) get the tint, even ones
            // white.
            if ((holder.getLayoutPosition() + 1) % 2 == 0) {
                holder.setBackgroundColor(R.id.ll_root, Color.parseColor("#ffffff"));
            } else {
                // Color.parseColor reads eight hex digits as ARGB, so the leading 0D gives a low
                // alpha and only a faint tint.
                holder.setBackgroundColor(R.id.ll_root, Color.parseColor("#0DEE6E01"));

            }

        }
    }
}
