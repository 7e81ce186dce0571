/*
 * Lists a community's goods page by page, with pull-to-refresh, load-more, an on/off switch per
 * item, swipe-to-delete, and taps that open the add/edit screen. ListData holds the rows the
 * adapter shows, and PAGE holds the page the next request asks for. The refresh and load-more
 * listeners change PAGE and then call requestData, which replaces ListData on page 1 and appends
 * to it on later pages. onResume reloads from page 1, so the list is fetched when the screen first
 * shows and again after returning from the add screen.
 */
package com.fennerix.cyxf.activity.community.goods;

import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.widget.view.SwitchButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonCommunityGoodsList;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CommunityGoodsActivity extends AppActivity {
    private RecyclerView mRvContentList;
    private RefreshLayout mSwipeRefreshLayout;

    /**
     * Page number sent by requestData. It starts at 1, goes up by one for each load-more, and
     * falls back by one when that load fails.
     */
    int PAGE = 1;
    GoodsAdapter mAdapter;
    /**
     * Rows currently shown. Item callbacks look rows up here by adapter position, so this list has
     * to stay in step with the adapter's list.
     */
    List<JsonCommunityGoodsList.DataDTO> ListData = new ArrayList<>();

    @Override
    protected void initView() {
        mSwipeRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRvContentList = (RecyclerView) findViewById(R.id.rv_content_list);
        setOnClickListener(R.id.btn_add);
    }

    @Override
    protected void initData() {
        mAdapter = new GoodsAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        // The empty view stays hidden until the first response arrives, so an empty placeholder
        // does not flash before any data has loaded; requestData turns it on.
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
        // 实现加载更多回调
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // The page change and the request run one second after the gesture. Example: with
                // PAGE at 2, a load-more makes it 3 and asks for page 3.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        PAGE++;
                        requestData();
                    }
                }, 1000);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1 after the same one-second delay, so requestData clears
                // and replaces the list instead of appending.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        PAGE = 1;
                        requestData();
                    }
                }, 1000);
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // A tap opens the add screen with the item's id passed as a string, so that item
                // is edited.
                goActivity(CommunityGoodsAddActivity.class,String.valueOf(ListData.get(i).getId()));
            }
        });
        // Only clicks on the status switch are routed to the child click listener below.
        mAdapter.addChildClickViewIds(R.id.sb_status);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                if (view.getId() == R.id.sb_status){
                    // Sends the opposite of the current status: 1 becomes 0 and any other value
                    // becomes 1. On success the message is shown and the item keeps the new status.
                    final JsonCommunityGoodsList.DataDTO item = ListData.get(i);
                    final int status = item.getStatus() == 1?0:1;
                    Api.changeGoodsStatus(item.getId(), item.getCommunityId(),status, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {

                            try {
                                BaseJsonCode1 bean = JSON.parseObject(response.body(), BaseJsonCode1.class);
                                toast(bean.getMsg());
                                if (bean.isOk()){
                                    item.setStatus(status);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int i) {
            }
            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int i) {
            }
            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                // pos is the swiped row's position and is looked up in ListData before the delete
                // request, which sends both the item id and its community id.
                final JsonCommunityGoodsList.DataDTO item = ListData.get(pos);
                Api.delCommunityGoods(item.getId(),item.getCommunityId(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            BaseJsonCode1 bean = JSON.parseObject(response.body(), BaseJsonCode1.class);
                            toast(bean.getMsg());
                            // The swipe already took the row out of the adapter; ListData follows
                            // on success, and a refused or failed delete puts the row back.
                            if(bean.isOk()){
                                ListData.remove(item);
                            } else {
                                mAdapter.setList(ListData);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mAdapter.setList(ListData);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mAdapter.setList(ListData);
                    }
                });

            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float v, float v1, boolean b) {
                // While a row is being swiped, the area behind it is filled with the orange text
                // colour.
                canvas.drawColor(ContextCompat.getColor(CommunityGoodsActivity.this,R.color.common_orange_text_color));
            }
        };
        mAdapter.getDraggableModule().setSwipeEnabled(true); // 设置滑动开关
        mAdapter.getDraggableModule().setOnItemSwipeListener(onItemSwipeListener);
        // Rows can be swiped away towards either the start edge or the end edge.
        mAdapter.getDraggableModule().getItemTouchHelperCallback().setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so edits made in the add screen show on return. The request
        // starts again from page 1.
        PAGE = 1;
        requestData();
    }

    private void requestData() {
        // The page is copied before the request so the response is handled for the page it asked
        // for, even if a refresh or load-more changes PAGE while the request is in flight.
        final int page = PAGE;
        Api.getCommunityGoodsList(page, new StringCallback() {
            @Override

            public void onSuccess(Response<String> response) {

                try {
                    // Both the refresh and load-more indicators are stopped on every successful
                    // response, before parsing, so a body that fails to parse still ends the
                    // spinner.
                    if (mSwipeRefreshLayout != null){
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonCommunityGoodsList bean = JSON.parseObject(response.body(), JsonCommunityGoodsList.class);
                    // A null data field leaves ListData as it was, but the adapter is still handed
                    // the list and the empty view is still enabled. Page 1 clears the old list and
                    // swaps in the server's list; later pages append to it, so 10 rows plus a
                    // second page of 10 gives 20.
                    if (bean.getData() != null){
                        if (page == 1){
                            if (ListData != null){
                                ListData.clear();
                            }
                            ListData = bean.getData();
                        }else {
                            ListData.addAll(bean.getData());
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
                if (mSwipeRefreshLayout != null){
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                // A failed load-more takes PAGE back by one, so the next load-more asks for the
                // same page again; this step never takes PAGE below 1.
                if (PAGE > 1) PAGE--;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add){
            goActivity(CommunityGoodsAddActivity.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_goods;
    }


    /**
     * Binds each goods row. Implementing DraggableModule provides the draggable module that
     * initData uses for swipe-to-delete.
     */
    class GoodsAdapter extends BaseQuickAdapter<JsonCommunityGoodsList.DataDTO, BaseViewHolder> implements DraggableModule {

        public GoodsAdapter(@Nullable List<JsonCommunityGoodsList.DataDTO> data) {
            super(R.layout.item_community_goods, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonCommunityGoodsList.DataDTO dataDTO) {
            GlideTools.loadCircularImage((ImageView) holder.getView(R.id.iv_img),dataDTO.getImg());
            // The price is shown as the value received from the server with a yuan sign in front.
            holder.setText(R.id.tv_name,dataDTO.getGoodName())
                    .setText(R.id.tv_price,"￥"+dataDTO.getPrice())
                    .setText(R.id.tv_time,dataDTO.getCreateTime());
            SwitchButton switchButton = holder.getView(R.id.sb_status);
            // The switch shows on only for status 1, and any other status shows off, which matches
            // the toggle that sends 0 for 1 and 1 otherwise.
            switchButton.setChecked(dataDTO.getStatus() == 1);
        }
    }


}
