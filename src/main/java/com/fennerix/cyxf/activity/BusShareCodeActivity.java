/*
 * Fetches share codes from the GetShareCode endpoint and shows each code with its expiry text and
 * status; tapping a row copies its code to the clipboard. initView builds the list and requests
 * it. initData wires pull-to-refresh and load-more, which both wait two seconds and call the same
 * unpaged requestData. An ok response replaces the rows wholesale, the empty view is attached
 * after every successful response, and a network error stops the spinners and shows a retry toast.
 */
package com.fennerix.cyxf.activity;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.json.JsonBusShareCode;
import com.fennerix.cyxf.utils.ClipboardUtils;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BusShareCodeActivity extends AppActivity {

    private TitleBar mCommonBar;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    ShareCodeAdapter mAdapter;
    /**
     * Backs both the adapter and the copy handler. requestData points this field at the server's
     * list, so the click handler reads it by position each time.
     */
    List<JsonBusShareCode.DataDTO> ListData = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.common_bar_list;
    }

    @Override
    protected void initView() {
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        mSwipeRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRvContentList = (RecyclerView) findViewById(R.id.rv_content_list);

        ImmersionBar.setTitleBar(this, mCommonBar);

        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ShareCodeAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mRvContentList.setAdapter(mAdapter);
        requestData();
    }

    @Override
    protected void initData() {
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // There is no page counter here: load-more fetches the whole list again
                        // two seconds later, just like refresh.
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
                        requestData(); // 刷新 获取数据的网络请求
                    }
                }, 2000);
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Copies the tapped row's code and confirms with a short toast saying the voucher
                // was copied.
                ClipboardUtils.copyText(ListData.get(position).getCode());
                ToastUtil.toastShortMessage("卡券复制成功");
            }
        });
    }


    @Override
    public void onClick(View view) {
    }
    private void requestData (){
        Api.getUidCommonApi("GetShareCode",new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    // Clears both spinners, because either gesture may have started this request.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonBusShareCode jsonBusShareCode = JsonBusShareCode.getJsonObj(response.body(),JsonBusShareCode.class);
                    // Only an ok response replaces the rows; any other response leaves the earlier
                    // rows on screen.
                    if (jsonBusShareCode.isOk()) {
                        if (ListData != null)
                            ListData.clear();
                        ListData = jsonBusShareCode.getData();
                        mAdapter.setList(ListData);
                    }
                    // The empty view is attached whether or not the response was ok, and it shows
                    // only while the adapter holds no rows.
                    mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
                    
                }catch (Exception e){
                    e.printStackTrace();
                    // If parsing throws, the empty view is still attached, so a failed first load
                    // shows the placeholder instead of a bare list.
                    mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                // Tells the user the network failed and asks them to try again later.
                ToastUtil.toastShortMessage("网络异常，请稍后重试");
            }
        });
    }
    class ShareCodeAdapter extends BaseQuickAdapter<JsonBusShareCode.DataDTO,BaseViewHolder>{


        public ShareCodeAdapter(@Nullable List<JsonBusShareCode.DataDTO> list) {
            super(R.layout.item_share_code, list);

        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonBusShareCode.DataDTO dataDTO) {

            // A status of 1 reads as unused, 2 as used, and any other number as expired. The
            // status string must hold a decimal integer, because Integer.parseInt throws
            // otherwise. The expiry line puts 到期 ("expires") after the end time.
            holder.setText(R.id.code,dataDTO.getCode())
                    .setText(R.id.end_time,String.format("%s到期",dataDTO.getEndTime()))
                    .setText(R.id.status,Integer.parseInt(dataDTO.getStatus()) == 1?"未使用":Integer.parseInt(dataDTO.getStatus()) == 2?"已使用":"已过期");
        }
    }
}
