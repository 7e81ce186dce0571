/*
 * Shows the community's staff in a paged, pull-to-refresh list, and lets the user toggle a staff
 * member's status, swipe a row to delete it, or open CommunityStaffAddActivity to add or edit.
 * initData wires the adapter and all listeners. onResume and the refresh and load-more callbacks
 * set PAGE and then call requestData, which reads PAGE once and either replaces ListData (page 1)
 * or appends to it. ListData is shared by every callback, and the callbacks index it by adapter
 * position, so it has to stay in step with the rows on screen.
 */
package com.fennerix.cyxf.activity.community.staff;

import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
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
import com.fennerix.cyxf.json.JsonCommunityStaffList;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CommunityStaffActivity extends AppActivity {
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    StaffAdapter mAdapter;
    /**
     * Page for the next requestData call: starts at 1, goes up by one on load-more, is reset to 1
     * by refresh and onResume, and is stepped back after a failed load.
     */
    int PAGE = 1;

    /**
     * Backing rows for the list. A page-1 load replaces this field outright, so the listeners read
     * it at call time rather than holding an older reference.
     */
    List<JsonCommunityStaffList.DataDTO> ListData = new ArrayList<>();

    @Override
    protected void initView() {
        mSwipeRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRvContentList = (RecyclerView) findViewById(R.id.rv_content_list);
        setOnClickListener(R.id.btn_add);
    }

    @Override
    protected void initData() {

        mAdapter = new StaffAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        mAdapter.setEmptyView(emptyView);
        // The empty view stays off until the first response arrives (requestData turns it on), so
        // a list that is still loading is not shown as empty.
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);


        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // Both refresh and load-more wait one second before requesting. Load-more raises
                // PAGE first, so from page 1 it asks for page 2.
                new Handler().postDelayed(new Runnable() {
                    @Override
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
                new Handler().postDelayed(new Runnable() {
                    @Override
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
                // Sends the tapped row's id to the editor; the add button opens the same screen
                // without an id.
                goActivity(CommunityStaffAddActivity.class, String.valueOf(ListData.get(i).getId()));
            }
        });
        // Registers the switch as a child view, so taps on it reach the child-click listener below
        // instead of the row click.
        mAdapter.addChildClickViewIds(R.id.sb_status);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.sb_status: {
                        // Asks for the opposite status: 1 becomes 2, and any other value becomes
                        // 1. The item in ListData takes the new status once the server accepts it.
                        final JsonCommunityStaffList.DataDTO item = ListData.get(position);
                        final int newStatus = item.getStatus() == 1 ? 2 : 1;
                        Api.changeStaffStatus(item.getId(),
                                item.getCommunityId(),
                                newStatus,
                                new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        try {
                                            BaseJsonCode1 jsonData1 = JSON.parseObject(response.body(), BaseJsonCode1.class);
                                            toast(jsonData1.getMsg());
                                            if (jsonData1.isOk()) {
                                                // Only the model's status changes, and the adapter
                                                // is not notified; the switch shows the new value
                                                // the next time convert() binds this row. On a
                                                // rejected request the status stays as it was.
                                                item.setStatus(newStatus);
                                            }


                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                        break;
                    }
                }
            }
        });
        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {

            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                // Captures the swiped item before the request, so the callback removes that exact
                // object even if positions shift while the request is in flight.
                final JsonCommunityStaffList.DataDTO item = ListData.get(pos);
                Api.delCommunityStaff(item.getId(), item.getCommunityId(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            BaseJsonCode1 jsonData1 = JSON.parseObject(response.body(), BaseJsonCode1.class);
                            toast(jsonData1.getMsg());
                            if (jsonData1.isOk()) {
                            // On success the item is removed from ListData by identity. On a
                            // rejected or unparseable response, the adapter is given ListData
                            // again, which still holds the item, so the swiped row reappears.
                            ListData.remove(item);
                            } else {
                                mAdapter.setList(ListData);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            mAdapter.setList(ListData);
                        }

                    }
                });
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
                //改变一下 item,背景色
                canvas.drawColor(ContextCompat.getColor(CommunityStaffActivity.this, R.color.common_orange_text_color));
            }
        };
        // Turns on swipe for the rows; the listener above sends each swiped row to the server for
        // deletion.
        mAdapter.getDraggableModule().setSwipeEnabled(true);
        mAdapter.getDraggableModule().setOnItemSwipeListener(onItemSwipeListener);
        //限定只能水平拖动
        mAdapter.getDraggableModule().getItemTouchHelperCallback().setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so edits made in CommunityStaffAddActivity show up on return.
        // It starts again from page 1, which replaces the list.
        PAGE = 1;
        requestData();
    }

    private void requestData() {
        // Copies PAGE so the response is handled according to the page it asked for, even if PAGE
        // changes while the request runs.
        final int page = PAGE;
        Api.getCommunityStaffList(page, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Stops both the refresh and load-more indicators before parsing, so a bad
                    // body still ends the spinner.
                    if (null != mSwipeRefreshLayout) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonCommunityStaffList jsonData = JSON.parseObject(response.body(), JsonCommunityStaffList.class);
                    if (null != jsonData.getData()) {
                        // Page 1 replaces the list with the response's list, and later pages
                        // append to it. A null data field leaves ListData as it was, but the
                        // adapter is still reset to it and the empty view is enabled.
                        if (page == 1) {
                            if (null != ListData) ListData.clear();
                            ListData = jsonData.getData();
                        } else {
                            ListData.addAll(jsonData.getData());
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
                if (null != mSwipeRefreshLayout) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                // Rolls back the load-more increment so the next load-more retries the same page.
                // For example, if page 3 fails, PAGE returns to 2 and the next load-more asks for
                // 3 again.
                if (PAGE > 1) PAGE--;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add) {
            goActivity(CommunityStaffAddActivity.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_staff;
    }


    /**
     * Binds one staff row. Implementing DraggableModule gives the adapter getDraggableModule(),
     * which initData uses for swipe-to-delete.
     */
    class StaffAdapter extends BaseQuickAdapter<JsonCommunityStaffList.DataDTO, BaseViewHolder> implements DraggableModule {
        public StaffAdapter(List<JsonCommunityStaffList.DataDTO> ListData) {
            super(R.layout.item_community_staff, ListData);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonCommunityStaffList.DataDTO item) {
            GlideTools.loadImage((ImageView) helper.getView(R.id.iv_avatar), item.getImg());
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_time, item.getCreateTime());
            ((SwitchButton) helper.getView(R.id.sb_status)).setChecked(item.getStatus() == 1);
        }
    }
}
