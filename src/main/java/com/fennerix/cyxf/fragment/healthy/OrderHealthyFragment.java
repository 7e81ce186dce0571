/*
 * Shows a paged list of health orders for the id passed in the fragment's arguments under
 * "REQUEST_ID", and lets the user call a store, navigate to it, or pay an unpaid order. Refresh,
 * load-more, the first load and a successful payment all go through RequestData, and they share
 * two fields: PAGE, the page number, and ListData, the list behind the adapter. A pay tap calls
 * continueHealthyPay and hands the response to the host activity. Payment results come back later
 * as EventBus events, so the fragment registers in onCreate and unregisters in onDestroy.
 */
package com.fennerix.cyxf.fragment.healthy;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.healthy.HealthyOrderActivity;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonHealthyOrderList;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.utils.OpenExternalMapAppUtils;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderHealthyFragment extends AppFragment<HealthyOrderActivity> {
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;

    /**
     * Backing list for the order rows; click handlers index into it with the adapter position, so
     * it must hold the same orders the adapter shows.
     */
    List<JsonHealthyOrderList.DataDTO> ListData = new ArrayList<>();
    OrderHealthyAdapter mAdapter;
    /**
     * One-based page number. It goes up before a load-more, is reset to 1 on refresh, first load
     * and pay success, and goes back down when a later page fails.
     */
    int PAGE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);

        mAdapter = new OrderHealthyAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        // The empty view is attached but disabled until the first response, so the placeholder is
        // not shown while the first page is still loading.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            public void onLoad() {
                // The request runs 1000 ms later on the main thread; PAGE is raised inside the
                // runnable, so after page 1 the next call asks for page 2.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        PAGE++;
                        RequestData();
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
                        // Resetting to page 1 makes onSuccess replace the list instead of
                        // appending to it.
                        PAGE = 1;
                        RequestData();

                    }
                }, 1000);
            }
        });

        // Only these three child views reach onItemChildClick, and each case reads its order from
        // ListData at the clicked position.
        mAdapter.addChildClickViewIds(R.id.tv_store_name, R.id.tv_address, R.id.tv_pay);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_store_name:
                        DICT.callPhone(getContext(), ListData.get(position).getStorePhone());
                        break;
                    case R.id.tv_address:
                        // Longitude is passed before latitude, with an empty string as the fifth
                        // argument and the app name last.
                        OpenExternalMapAppUtils.openMapNavi(getActivity(),
                                ListData.get(position).getLongitude(),
                                ListData.get(position).getLatitude(),
                                ListData.get(position).getStoreName(),
                                "",
                                getString(R.string.app_name));
                        break;
                    case R.id.tv_pay:
                        doPay(ListData.get(position).getId());
                        break;
                }
            }
        });


    }


    @Override
    protected void initData() {
        PAGE = 1;
        RequestData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }


    private void RequestData() {
        // REQUEST_ID is read from the arguments on every call, so the fragment's bundle must carry
        // it.
        Api.getHealthyOrderList(PAGE, getBundle().getString("REQUEST_ID"), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Both indicators are stopped before parsing, so they stop even when parsing
                    // throws.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }

                    JsonHealthyOrderList jsonRefreshToken = JSON.parseObject(response.body(), JsonHealthyOrderList.class);
                    if (jsonRefreshToken.isOk()) {
                        // Page 1 replaces the contents, and the field then refers to the list
                        // taken from the response; later pages are appended to it.
                        if (PAGE == 1) {
                            if (ListData != null) {
                                ListData.clear();
                            }
                            ListData = jsonRefreshToken.getData();

                        } else {
                            ListData.addAll(jsonRefreshToken.getData());
                        }
                    } else if (PAGE > 1) {
                        PAGE--;
                    }
                    mAdapter.setList(ListData);
                    // From here on the empty view can appear when the order list is empty.
                    mAdapter.setUseEmpty(true);
                } catch (Exception e) {
                    // A parse failure or missing data is only printed, and the adapter keeps what
                    // it showed before.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                // Same rollback as a non-ok reply, so a failed load-more does not skip a page.
                if (PAGE > 1) {
                    PAGE--;
                }
            }

        });
    }


    private void doPay(int orderCode) {
        Api.continueHealthyPay(orderCode, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayRecharge jsonPayRecharge = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    if (jsonPayRecharge.isOk()) {
                        // An ok reply carries the payment parameters, and the host activity opens
                        // the payment app with them; the outcome arrives later through
                        // onPayResultEvent.
                        getAttachActivity().openPaymentApp(jsonPayRecharge);
                    } else {
                        toast(jsonPayRecharge.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so the toasts and the list reload run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(EWxPayResultCodeComplete eWxPayResultCode) {
        if (eWxPayResultCode != null) {
            // Codes -2 and -1 show the event's own text, 0 shows a success toast and reloads from
            // page 1, and any other code is ignored.
            switch (eWxPayResultCode.WxPayResultCode) {
                case -2: //用户取消
                case -1://错误
                    toast(eWxPayResultCode.content);
                    break;
                case 0://成功
                    toast("支付成功");
                    PAGE = 1;
                    ListData.clear();
                    RequestData();
                    break;
            }

        }
    }

    /**
     * Binds one order per row: number, status label, item count, total, store name and address,
     * plus a nested list of its goods.
     */
    class OrderHealthyAdapter extends BaseQuickAdapter<JsonHealthyOrderList.DataDTO, BaseViewHolder> {
        private RecyclerView mGoodsList;

        public OrderHealthyAdapter(List<JsonHealthyOrderList.DataDTO> data) {
            super(R.layout.item_order_healthy, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonHealthyOrderList.DataDTO item) {
            helper.setText(R.id.order_id, "订单编号：" + item.getOrderNumber())
                    .setText(R.id.state, getStatus(item.getStatus()))
                    .setText(R.id.tv_num, "共" + item.getGoodText().size() + "件商品")
                    .setText(R.id.actual_integral, "合计：￥" + item.getRealPrice())
                    .setText(R.id.tv_store_name, item.getStoreName())
                    .setText(R.id.tv_address, item.getAddress());
            // Each bind gives the nested goods list a new layout manager and a new adapter built
            // from that order's items.
            mGoodsList = helper.findView(R.id.goods_list);
            mGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
            // Touches on the nested list are passed to the outer row's itemView, and its result is
            // returned, so the row still handles touches that land on the goods.
            mGoodsList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return helper.itemView.onTouchEvent(event);
                }
            });

            OrderItemAdapter orderItemAdapter = new OrderItemAdapter(item.getGoodText());
            mGoodsList.setAdapter(orderItemAdapter);
            //"status":1//状态: 1:待支付 2：已支付 3：已取消 4：已退款
            helper.setGone(R.id.tr_operate, true)
                    .setGone(R.id.tv_pay, true);
            switch (item.getStatus()) {
                case 1:
                    helper.setGone(R.id.tr_operate, false)
                            .setGone(R.id.tv_pay, false);
                    break;
            }
        }
    }

    /**
     * Binds one goods line: name, quantity as "x n", price, and a circular image loaded through
     * GlideTools.
     */
    class OrderItemAdapter extends BaseQuickAdapter<JsonHealthyOrderList.DataDTO.GoodTextDTO, BaseViewHolder> {
        public OrderItemAdapter(List<JsonHealthyOrderList.DataDTO.GoodTextDTO> list) {
            super(R.layout.item_new_mall_order_son, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonHealthyOrderList.DataDTO.GoodTextDTO item) {
            helper.setText(R.id.good_name, item.getGoodName())
                    .setText(R.id.num, "x " + item.getNum())
                    .setText(R.id.actual_integral, "￥" + item.getPrice());
            ImageView image = helper.getView(R.id.good_img);
            GlideTools.loadCircularImage(image, item.getImg());
        }
    }

    //"status":1//状态: 1:待支付 2：已支付 3：已取消 4：已退款
    private String getStatus(int type) {
        // Turns a status code into its label; any code other than 1 to 4 gives an empty string.
        switch (type) {
            case 1:
                return "未支付";
            case 2:
                return "已支付";
            case 3:
                return "已取消";
            case 4:
                return "已退款";
            default:
        }
        return "";
    }

}
