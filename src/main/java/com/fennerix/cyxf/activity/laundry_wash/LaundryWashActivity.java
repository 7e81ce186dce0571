/*
 * Lists nearby laundry cabinets page by page and opens a cabinet's detail on tap. initData builds
 * the adapter over ListData. It wires pull-to-refresh, which resets PAGE to 1, and load-more,
 * which increments it; each waits 2 s before calling requestData, and the first page is then
 * loaded. requestData sends PAGE with coordinates stored in MMKV and drops responses for a page
 * that is no longer current. Page 1 replaces the list and later pages append. The activity is
 * registered with EventBus for its lifetime and finishes when the order-finish event posted by
 * LaundryOrderActivity arrives.
 */
package com.fennerix.cyxf.activity.laundry_wash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonLaundryCabinet;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 洗衣
 */
public class LaundryWashActivity extends AppActivity {
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;


    /**
     * The 1-based current page, shared by the listeners and both callbacks; onError rolls it back
     * after a failed load-more.
     */
    int PAGE = 1;

    /**
     * The item click indexes into this list, so it must hold the same rows the adapter shows.
     */
    List<JsonLaundryCabinet.DataDTO> ListData = new ArrayList<>();
    CabinetAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.common_bar_list;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with unregister in onDestroy, so events arrive only while the activity exists.
        EventBus.getDefault().register(this);

        mCheckLogin = true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRvContentList = (RecyclerView) findViewById(R.id.rv_content_list);

    }

    @Override
    protected void initData() {

        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CabinetAdapter(ListData);
        mRvContentList.setAdapter(mAdapter);
        mAdapter.setAdapterAnimation(new CustomAnimation3());


        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {

                // After 2000 ms, PAGE goes from, say, 2 to 3 and that page is requested.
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

                        // Resetting to 1 makes the response replace the list instead of appending.
                        PAGE = 1;

                        requestData();

                    }
                }, 2000);

            }
        });


        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(getContext(), LaundryDetailActivity.class);
                // The cabinet's device number is passed as the cabinet_num extra.
                intent.putExtra("cabinet_num", ListData.get(position).getDeviceNumber());
                startActivity(intent);

            }
        });


        // getDraggableModule is available because the adapter implements DraggableModule; START |
        // END allow swiping either way.
        mAdapter.getDraggableModule().setSwipeEnabled(true);
        mAdapter.getDraggableModule().getItemTouchHelperCallback().setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);//可以左右滑动

        requestData();

    }

    private void requestData() {

        // The saved coordinates are read on each request; the literal values apply only when none
        // are stored.
        String latitude = MMKV.defaultMMKV().getString("latitude", "22.71991");
        String longitude = MMKV.defaultMMKV().getString("longitude", "114.24779");

        // page holds the page number this call was sent for. If a page-2 load is in flight and a
        // refresh sets PAGE to 1, the page-2 reply sees 2 != 1 and is ignored.
        final int page = PAGE;
        Api.getLaundryCabinet(PAGE, latitude, longitude, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {

                    if (page != PAGE) {
                        return;
                    }

                    // Both indicators are stopped, because the same callback serves refresh and
                    // load-more.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }

                    JsonLaundryCabinet jsonLaundryCabinet = JSON.parseObject(response.body(), JsonLaundryCabinet.class);

                    if (jsonLaundryCabinet.isOk()) {

                        // A null or empty page leaves the shown list unchanged, and PAGE stays
                        // advanced.
                        if (jsonLaundryCabinet.getData() != null && jsonLaundryCabinet.getData().size() > 0) {
                            // Page 1 clears the old list, then adopts the response list as
                            // ListData; later pages append to the current ListData.
                            if (PAGE == 1) {
                                if (ListData != null) {
                                    ListData.clear();
                                }
                                ListData = jsonLaundryCabinet.getData();
                            } else {
                                ListData.addAll(jsonLaundryCabinet.getData());
                            }

                            mAdapter.setList(ListData);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (page != PAGE) {
                    return;
                }
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                // If a load-more for page 3 fails, PAGE returns to 2, so the next load-more asks
                // for 3 again; page 1 is never decremented.
                if (PAGE > 1) {
                    PAGE--;
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null) {
            // 接收普通事件
            if (event.getCode() == DICT.MSG_EVENT_CODE_1_FINISH) {
                finish();
            }
        }
    }

    /**
     * Each row shows a cabinet's title, joined address, distance, free and occupied box counts,
     * and image.
     */
    class CabinetAdapter extends BaseQuickAdapter<JsonLaundryCabinet.DataDTO, BaseViewHolder> implements DraggableModule {

        public CabinetAdapter(List<JsonLaundryCabinet.DataDTO> data) {
            super(R.layout.item_laundry_cabinet, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonLaundryCabinet.DataDTO item) {

            // The four address parts are joined with no separator, as on the order screen.
            String address = item.getSheng() + item.getShi() + item.getQu() + item.getJie();

            holder.setText(R.id.tv_title, item.getTitle()).
                    setText(R.id.tv_address, address)
                    .setText(R.id.tv_distance, item.getJuli())
                    .setText(R.id.tv_empty, String.valueOf(item.getFree()))
                    .setText(R.id.tv_using, String.valueOf(item.getOccupy()));

            ImageView iv_img = holder.getView(R.id.iv_img);
            GlideTools.loadImage(iv_img, item.getImg());
        }
    }


}
