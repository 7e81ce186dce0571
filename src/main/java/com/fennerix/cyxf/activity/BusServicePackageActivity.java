/*
 * Lists the business's service packages in a paged list, each row showing a logo, name, hourly
 * price and a show/hide switch. initView builds the list and fetches page 1. initData wires
 * pull-to-refresh and load-more: each waits two seconds, sets PAGE and calls requestData, which
 * replaces ListData on page 1 or appends to it on later pages, then hands it to the adapter.
 * Tapping a row's switch sends the inverted isShow flag to the server; on success it flips the
 * local flag and rebinds that row.
 */
package com.fennerix.cyxf.activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.view.SwitchButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonBusServiceList;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BusServicePackageActivity extends AppActivity {

    /**
     * Page number sent with the next list request. It starts at 1, load-more adds one and refresh
     * resets it to 1. requestData also reads it when the response arrives, to choose between
     * replacing and appending.
     */
    int PAGE =1;
    private TitleBar mCommonBar;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    CommonStaffAdapter mAdapter;
    /**
     * Rows shown by mAdapter and read by position in the switch handler. requestData reassigns
     * this field on page 1, so handlers must read the field each time rather than keep a copy of
     * the list.
     */
    List<JsonBusServiceList.DataDTO.ListDTO> ListData = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_service_package;
    }

    @Override
    protected void initView() {
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        mSwipeRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRvContentList = (RecyclerView) findViewById(R.id.rv_content_list);

        ImmersionBar.setTitleBar(this, mCommonBar);

        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CommonStaffAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mRvContentList.setAdapter(mAdapter);
        requestData();
    }

    @Override
    protected void initData() {
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // The request runs two seconds after the load-more gesture, and PAGE only advances
                // when that delay ends.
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
        // The switch has to be registered as a child click view; otherwise taps on it never reach
        // the child-click listener below.
        mAdapter.addChildClickViewIds(R.id.sb_switch);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.d(TAG, "onItemChildClick: " + ListData.get(position).getId());
                // Sends the opposite of the current flag: a row with isShow 0 sends 1, and a row
                // with isShow 1 sends 0.
                Api.updateService(ListData.get(position).getId(),ListData.get(position).getIsShow() == 0?1:0, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The local flag only changes after the server's message has been
                            // parsed and shown. If parsing fails, the exception skips the flip, so
                            // the stored flag stays as it was.
                            ToastUtils.show(JSONObject.parseObject(response.body()).get("message"));
                            // Flips the stored flag the same way as the request and rebinds the
                            // row, so convert sets the switch from it. For example, 0 becomes 1
                            // and the switch shows as checked.
                            ListData.get(position).setIsShow(ListData.get(position).getIsShow() == 0?1:0);
                            adapter.notifyItemChanged(position);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
    }


    @Override
    public void onClick(View view) {

    }
    private void requestData (){
        Api.ProductList(PAGE,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Stops both the refresh spinner and the load-more footer, since this callback
                    // serves both gestures.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonBusServiceList jsonObj = JsonBusServiceList.getJsonObj(response.body(),JsonBusServiceList.class);
                    // PAGE is read here, when the response arrives. After a refresh it is 1 and
                    // the server's list replaces the rows; after two load-mores it is 3 and that
                    // page's items are added at the end.
                    if (PAGE == 1) {
                        if (ListData != null)
                            ListData.clear();
                        ListData = jsonObj.getData().getList();
                    } else {
                        ListData.addAll(jsonObj.getData().getList());
                    }
                    // Hands the adapter whatever list ListData now points to, which matters after
                    // page 1 because that branch assigned a new list. The empty view is attached
                    // only after a response.
                    mAdapter.setList(ListData);
                    mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Binds one service row: the switch is checked when isShow is 1 and unchecked for any other
     * value, the logo loads as a circle, and the price reads as ¥ amount per hour.
     */
    class CommonStaffAdapter extends BaseQuickAdapter<JsonBusServiceList.DataDTO.ListDTO,BaseViewHolder> {
        /**
         * Holds the switch of the row bound most recently. convert fetches it from the holder
         * again on each call, so its value is only meaningful inside convert.
         */
        private SwitchButton mSbSwitch;
        public CommonStaffAdapter(@Nullable List<JsonBusServiceList.DataDTO.ListDTO> list) {
            super(R.layout.item_bus_service, list);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonBusServiceList.DataDTO.ListDTO itemData) {
            mSbSwitch = holder.getView(R.id.sb_switch);
            if (itemData.getIsShow() == 1){
                mSbSwitch.setChecked(true);
            }else {
                mSbSwitch.setChecked(false);
            }
            GlideTools.loadCircularImage((ImageView) holder.getView(R.id.iv_logo),itemData.getLogo());
            holder.setText(R.id.tv_name,itemData.getName()).setText(R.id.tv_money,"¥" + itemData.getMoney() + "/小时");
        }
    }
}
