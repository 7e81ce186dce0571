/*
 * Shows a paged list of car-wash orders for one request type. newInstance stores that type in the
 * fragment arguments, and RequestData sends it together with PAGE. Pull-to-refresh resets PAGE to
 * 1 and clears the list, while load-more increments PAGE. Both wait two seconds before requesting.
 * The callback replaces the list for page 1 and appends for later pages. Tapping a row opens
 * CarWashProgressActivity for that order. PAGE and data are shared by the listeners, the callback
 * and the adapter.
 */
package com.fennerix.cyxf.fragment.role.aunt;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.carwash.activity.CarWashProgressActivity;
import com.fennerix.carwash.json.CarOrderList;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.action.StatusAction;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.main.HomeActivity;
import com.fennerix.cyxf.view.refresh.RefreshLayout;
import com.fennerix.cyxf.widget.StatusLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeCarFragment extends AppFragment<HomeActivity> implements StatusAction {

    /**
     * The value is stored under "REQUEST_ID"; RequestData falls back to 2 when the argument is
     * absent.
     */
    public static HomeCarFragment newInstance(int params) {
        Bundle bundle = new Bundle();
        bundle.putInt("REQUEST_ID", params);
        HomeCarFragment fragment = new HomeCarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }

    @Override
    protected void initView() {
        mStatusLayout = findViewById(R.id.hl_status_hint);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts on the same list instance as data, and later responses hand it the
        // current list through setList.
        mAdapter = new CommonStaffAdapter(data);
        mRvContentList.setAdapter(mAdapter);
        RequestData();

        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // The no-argument Handler posts to the looper of the thread running this listener,
                // so the delayed request starts from that thread two seconds later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // PAGE is incremented before the request. After page 1, load-more asks for
                        // page 2, and the callback then appends its rows.
                        PAGE++;
                        RequestData();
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
                        // Resetting to page 1 and emptying the adapter first makes the callback
                        // replace the list instead of appending to stale rows.
                        PAGE = 1;
                        data.clear();
                        mAdapter.setList(data);
                        RequestData();
                    }
                }, 2000);
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                Intent intent = new Intent();
                intent.putExtra("LABEL", 2);
                // Position i indexes data, which is the list last given to the adapter. The order
                // id is passed as a String and LABEL as an int.
                intent.putExtra("REQUEST_ID", "" + data.get(i).getId());
                intent.setClass(getActivity(), CarWashProgressActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        RequestData();
    }

    /**
     * One-based page counter shared by both listeners and the response callback.
     */
    int PAGE = 1;

    private void RequestData() {
        Api.getCarOrderList(PAGE, getBundle().getInt("REQUEST_ID", 2), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    CarOrderList serviceList = JSON.parseObject(response.body(), CarOrderList.class);
                    // Both refresh and load-more indicators are stopped on every successful
                    // response, whether or not the body reports success.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    if (serviceList.isOk()) {
                        // Page 1 replaces data with the server list; later pages append. For
                        // example, 10 rows on page 1 plus 10 on page 2 give 20 rows.
                        if (PAGE == 1) {
                            data = serviceList.getData();
                        } else {
                            data.addAll(serviceList.getData());
                        }
                        mAdapter.setList(data);
                    }
                    // The adapter shows this empty view whenever its list has no items.
                    mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private StatusLayout mStatusLayout;

    @Override
    public StatusLayout getStatusLayout() {
        return mStatusLayout;
    }

    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;

    class CommonStaffAdapter extends BaseQuickAdapter<CarOrderList.DataDTO, BaseViewHolder> {
        public CommonStaffAdapter(List<CarOrderList.DataDTO> serviceList) {
            super(R.layout.item_car_order, serviceList);
        }

        @Override
        protected void convert(BaseViewHolder helper, CarOrderList.DataDTO item) {
            // Binding reads the first entry of getInfoGg() for both name and image, so each order
            // needs at least one such entry.
            helper.setText(R.id.name, item.getInfo().getInfoGg().get(0).getName())
                    .setText(R.id.type_code, item.getVehicle().getType() + "-" + item.getVehicleCode())
                    .setText(R.id.address, item.getAddress())
                    .setText(R.id.price, item.getHousePrice())
                    .setText(R.id.work_time, item.getWorkTime())
                    .setText(R.id.create_time, item.getCreateTime() + "发布");

            GlideTools.loadCircularImage((ImageView) helper.getView(R.id.img), item.getInfo().getInfoGg().get(0).getImg());

        }
    }

    CommonStaffAdapter mAdapter;
    private List<CarOrderList.DataDTO> data = new ArrayList<>();
}
