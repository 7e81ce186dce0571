/*
 * Shows a paged list of community service orders filtered by the status argument. Each row holds
 * its own nested goods list and buttons to call the store, navigate to it, pay, open details or
 * copy a write-off code. requestData captures the page it asked for, discards replies for a page
 * beyond the current PAGE, and on failure steps PAGE back so the next load-more retries that page.
 * Paying hands the server's payment data to the host activity. Every payment-result event and
 * every refresh message then resets to page 1, empties the shown list and reloads. EventBus
 * registration lasts from onCreate to onDestroy.
 */
package com.fennerix.cyxf.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.OrderCommunityActivity;
import com.fennerix.cyxf.activity.community.order.CommunityOrderDetailActivity;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonCommunityOrderList;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.utils.ClipboardUtils;
import com.fennerix.cyxf.utils.OpenExternalMapAppUtils;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderCommunityFragment extends AppFragment<OrderCommunityActivity> {

    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    OrderCommunityAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This pairs with the unregister in onDestroy, so events are delivered only between
        // creation and destruction.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }

    /**
     * The adapter starts with this list. requestData replaces it with the server's list on page 1
     * and appends later pages to it.
     */
    List<JsonCommunityOrderList.DataDTO> ListData = new ArrayList<>();
    /**
     * PAGE is the 1-based page number requested. The callbacks in requestData compare it with the
     * page captured at send time.
     */
    int PAGE = 1;

    @Override
    protected void initView() {
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);

        mAdapter = new OrderCommunityAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        View rootView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        mAdapter.setEmptyView(rootView);
        // The empty placeholder stays off until the first successful response, so nothing flashes
        // before data arrives.
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page number rises one second after the gesture and is lowered again
                        // when the request fails.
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
                        // Setting PAGE to 1 makes the response replace the list rather than extend
                        // it.
                        PAGE = 1;
                        requestData();
                    }
                }, 1000);
            }
        });
        mAdapter.addChildClickViewIds(
                R.id.tr_phone
                , R.id.tr_location
                , R.id.tv_pay
                , R.id.tv_write_off
                , R.id.tv_order_detail
        );
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.tr_phone:
                        // Rows are looked up in ListData by adapter position. After each setList
                        // the adapter has been given this same list.
                        DICT.callPhone(getContext(), ListData.get(position).getStorePhone());
                        break;
                        case R.id.tr_location:
                            // Opens map navigation to the store's longitude and latitude. The
                            // store name and address are passed as labels, with the app name last.
                            OpenExternalMapAppUtils.openMapNavi(getActivity(),
                                    ListData.get(position).getLongitude(),
                                    ListData.get(position).getLatitude(),
                                    ListData.get(position).getStoreName(),
                                    ListData.get(position).getAddress(),
                                    getString(R.string.app_name)
                            );
                            break;
                    case R.id.tv_pay:
                        // The numeric order id is sent as a string. No Session mark is set, so
                        // onPayResultEvent reacts to whatever payment result is posted next.
                        doPay(String.valueOf(ListData.get(position).getId()));
                        break;
                        case R.id.tv_order_detail:
                            goActivity(CommunityOrderDetailActivity.class,String.valueOf(ListData.get(position).getId()));
                            break;
                        case R.id.tv_write_off:
                            // The code is copied only for a paid order (status 2) whose code
                            // status is not 2, which the adapter labels as not yet written off.
                            // The case then falls into default, which only breaks.
                            if (ListData.get(position).getStatus()==2&&ListData.get(position).getCodeStatus()!=2){
                                ClipboardUtils.copyText(ListData.get(position).getCodeX());
                                ToastUtil.toastShortMessage("核销码已复制");
                            }
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        PAGE = 1;
        requestData();
    }


    private void requestData() {
        // page records the number at send time, so the callbacks can tell whether PAGE moved while
        // the request was in flight.
        final int page = PAGE;
        Api.getCommunityOrderList(PAGE,
                getBundle().getString("status", ""),
                new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    // A reply for a page beyond the current one is dropped. For example, load-more
                    // sends page 3, the user refreshes so PAGE becomes 1, and when the page 3
                    // reply arrives, 3 > 1 so it is not appended to the fresh list.
                    if (page > PAGE) {
                        return;
                    }
                    JsonCommunityOrderList order = JSON.parseObject(response.body(), JsonCommunityOrderList.class);
                    if (order.isOk()) {
                        // Page 1 swaps in the server's list. Later pages append to it, and replies
                        // the server marks as not ok leave the list unchanged.
                        if (page == 1) {
                            if (ListData != null) {
                                ListData.clear();
                            }
                            ListData = order.getData();
                        } else {
                            ListData.addAll(order.getData());
                        }
                    }
                    mAdapter.setList(ListData);
                    mAdapter.setUseEmpty(true);
                } catch (Exception exception) {
                    // Unlike the success path, a parse error leaves the empty-view flag as it was.
                    exception.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                // Only a later page that is still current is stepped back. For example, page 3
                // failing while PAGE is 3 sets PAGE to 2, so the next load-more asks for 3 again.
                // A failed page 1 leaves PAGE at 1.
                if (page > 1 && page == PAGE) {
                    PAGE--;
                }
                toast("加载失败");
            }
        });
    }


    private void doPay(String rechargeId) {

        Api.doCommunityOrderPay(rechargeId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayRecharge rechargeJson = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    if (rechargeJson.isOk()) {
                        // The host activity launches the payment app with the server's data, and
                        // the outcome returns as an EventBus event.
                        getAttachActivity().openPaymentApp(rechargeJson);
                    } else {
                        toast(rechargeJson.getMsg());
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(EWxPayResultCodeComplete event) {
        if (event != null) {
            // Code 0 shows a success toast, empties the displayed list at once and reloads page 1.
            // Codes -1 and -2 only show the event's text, and other codes are ignored.
            switch (event.WxPayResultCode) {
                case 0:
                    toast("支付成功");
                    PAGE = 1;
                    ListData.clear();
                    // Handing the cleared list to the adapter blanks the screen before the new
                    // page arrives.
                    mAdapter.setList(ListData);
                    requestData();
                    break;
                case -1:
                case -2:
                    toast(event.content);
                    break;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if (event != null) {
            // Other MessageEvent codes are ignored. The refresh code empties the displayed list
            // and reloads page 1.
            if (event.getCode() == DICT.MSG_EVENT_CODE_2_REFRESH) {
                PAGE = 1;

                ListData.clear();
                mAdapter.setList(ListData);
                requestData();
            }
        }
    }

    class OrderCommunityAdapter extends BaseQuickAdapter<JsonCommunityOrderList.DataDTO, BaseViewHolder> {
        /**
         * This holds only the nested list of the row bound most recently, because each convert
         * call overwrites it.
         */
        private RecyclerView mGoodsList;

        public OrderCommunityAdapter(List<JsonCommunityOrderList.DataDTO> list) {
            super(R.layout.item_order_community_2, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonCommunityOrderList.DataDTO item) {
            helper.setText(R.id.order_id, "订单编号：" + item.getOrderNumber())
                    .setText(R.id.state, getStatus(item.getStatus()))
                    .setText(R.id.tv_num, "共" + item.getGoodText().size() + "件商品")
                    .setText(R.id.actual_integral, "合计：￥" + item.getRealPrice())
                    .setText(R.id.tv_store_name, "服务公司：" + item.getStoreName())
                    .setText(R.id.tv_store_address, "服务地址：" + item.getAddress())
            ;

            mGoodsList = helper.findView(R.id.goods_list);
            // Each bind gives the nested list a new layout manager and a new adapter for this
            // order's goods, so a recycled row never keeps another order's goods.
            mGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
            // 商品列表的触摸事件交给整个条目处理
            mGoodsList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return helper.itemView.onTouchEvent(event);
                }
            });
            OrderItemAdapter mItemAdapter = new OrderItemAdapter(item.getGoodText());
            mGoodsList.setAdapter(mItemAdapter);


            // Both buttons are hidden first because rows are recycled. Status 1 then shows pay,
            // status 2 shows the write-off button labelled by whether codeStatus is 2, and other
            // statuses show neither.
            helper.setGone(R.id.tv_pay, true)
                    .setGone(R.id.tv_write_off, true);
            if (item.getStatus() == 1) {
                helper.setVisible(R.id.tv_pay, true);
            } else if (item.getStatus() == 2) {
                helper.setVisible(R.id.tv_write_off, true);
                if (item.getCodeStatus() == 2) {
                    helper.setText(R.id.tv_write_off, "已核销");
                }else {
                    helper.setText(R.id.tv_write_off, "核销码");
                }
            }
        }
    }

    /**
     * Labels statuses 1 to 4; any other value yields an empty string, so the status field appears
     * blank.
     */
    private String getStatus(int parseInt) {
        switch (parseInt) {
            case 1:
                return "未支付";
            case 2:
                return "已支付";
            case 3:
                return "已取消";
            case 4:
                return "已退款";
        }
        return "";
    }

    /**
     * Binds one goods entry inside an order row: its name, quantity, unit price and a circular
     * image.
     */
    class OrderItemAdapter extends BaseQuickAdapter<JsonCommunityOrderList.DataDTO.GoodTextDTO, BaseViewHolder> {

        public OrderItemAdapter(List<JsonCommunityOrderList.DataDTO.GoodTextDTO> list) {
            super(R.layout.item_new_mall_order_son, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonCommunityOrderList.DataDTO.GoodTextDTO item) {
            helper.setText(R.id.good_name, item.getGoodName())

                    .setText(R.id.num, "x " + item.getNum())
                    .setText(R.id.actual_integral, "￥" + item.getPrice())
            ;
            GlideTools.loadCircularImage(helper.getView(R.id.good_img), item.getImg());
        }
    }

}
