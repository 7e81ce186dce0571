/*
 * Lists community orders page by page for the order status passed in the fragment's arguments,
 * with pull-to-refresh, load-more and buttons on each order. initView wires the adapter, the two
 * refresh listeners and the row click handler; initData and every later reload call requestData.
 * Two fields carry state between these paths: PAGE decides whether a response replaces or extends
 * ListData, and ListData is both shown by the adapter and read by position in the click handler.
 * Payment starts through the host activity, and pay results and refresh messages arrive over the
 * event bus and reload page 1.
 */
package com.fennerix.cyxf.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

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
import com.fennerix.cyxf.activity.OrderTrainActivity;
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

public class OrderTrainFragment extends AppFragment<OrderTrainActivity> {

    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;

    /**
     * Holds the orders on screen, and the click handler reads it by position, so its order must
     * match the adapter's rows.
     */
    OrderCommunityAdapter mAdapter;
    List<JsonCommunityOrderList.DataDTO> ListData = new ArrayList<>();
    /**
     * Page number for the next request, starting at 1; page 1 means replace, any higher page means
     * append.
     */
    int PAGE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so both subscriber methods get events for the
        // fragment's whole lifetime.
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
        mAdapter = new OrderCommunityAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        // The empty layout is hidden until requestData handles its first response, so it does not
        // flash before anything has loaded.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                //上拉加载逻辑
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE++;
                        requestData();
                    }
                }, 1000);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                //下拉刷新逻辑
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE = 1;
                        requestData();
                    }
                }, 1000);
            }
        });
        // Only these child views send clicks to the listener below; each id must be present in
        // item_order_community_2.
        mAdapter.addChildClickViewIds(R.id.tr_phone, R.id.tr_location,R.id.tv_pay,R.id.tv_write_off,R.id.tv_order_detail);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()){
                    case R.id.tr_phone:
                        // Uses position straight as an index into ListData, relying on the adapter
                        // showing ListData rows in the same order.
                        DICT.callPhone(getContext(),ListData.get(position).getStorePhone());
                        break;
                    case R.id.tr_location:
                        OpenExternalMapAppUtils.openMapNavi(getActivity(),
                                ListData.get(position).getLongitude(),ListData.get(position).getLatitude(), ListData.get(position).getStoreName(), ListData.get(position).getAddress()
                                , getString(R.string.app_name));
                        break;
                    case R.id.tv_order_detail:
                        goActivity(CommunityOrderDetailActivity.class,  String.valueOf(ListData.get(position).getId()));
                        break;
                    case R.id.tv_pay:
                        doPay(String.valueOf(ListData.get(position).getId()));
                        break;
                    case R.id.tv_write_off:
                        // The code is copied only when the order is paid (status 2) and its code
                        // status is not 2, the same state in which convert shows 核销码 on the
                        // button; other states ignore the tap.
                        if (ListData.get(position).getStatus()==2&&ListData.get(position).getCodeStatus()!=2){
                            ClipboardUtils.copyText(ListData.get(position).getCodeX());
                            ToastUtil.toastShortMessage("核销码已复制");
                        }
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
        // The status filter comes from the fragment's bundle under "status", falling back to an
        // empty string.
        Api.getCommunityOrderList(PAGE, getBundle().getString("status", ""), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The indicators are stopped first, so a body that fails to parse still ends
                    // the refresh or load-more animation.
                    if (mSwipeRefreshLayout!=null){
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonCommunityOrderList mJsonObject = JSON.parseObject(response.body(), JsonCommunityOrderList.class);
                    if (mJsonObject.isOk()) {
                        // Page 1 empties the old list and then adopts the response's list as
                        // ListData; later pages add to it, so 10 orders on page 1 plus 10 on page
                        // 2 show as 20.
                        if (PAGE == 1) {
                            if (ListData != null) {
                                ListData.clear();
                            }
                            ListData = mJsonObject.getData();
                        } else {
                            ListData.addAll(mJsonObject.getData());
                        }
                    }
                    // Also runs when isOk() is false, rebinding the unchanged list and from then
                    // on letting the empty view show.
                    mAdapter.setList(ListData);
                    mAdapter.setUseEmpty(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The page that failed to load is requested again on the next load-more.
                if (PAGE > 1) {
                    PAGE--;
                }
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Requests payment for the order whose id is passed as cartIds; an OK response is handed to
     * the host activity's openPaymentApp, and otherwise the server's message is toasted.
     */
    private void doPay(String cartIds) {
        Api.doCommunityOrderPay(cartIds, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayRecharge mJsonObject = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    if (mJsonObject.isOk()) {
                        getAttachActivity().openPaymentApp(mJsonObject);
                    } else {
                        toast(mJsonObject.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(EWxPayResultCodeComplete mEvent) {
        if (mEvent!=null){
            switch (mEvent.WxPayResultCode){
                case -1:
                case -2:
                    toast(mEvent.content);
                    break;
                case 0:
                    toast("支付成功");
                    PAGE = 1;
                    // The list is cleared and rebound before the request so old rows disappear at
                    // once instead of staying until the response arrives.
                    ListData.clear();
                    mAdapter.setList(ListData);
                    requestData();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent mEvent) {
        if (mEvent!=null){
            if (mEvent.getCode()==DICT.MSG_EVENT_CODE_2_REFRESH){
                PAGE = 1;
                ListData.clear();
                mAdapter.setList(ListData);
                requestData();
            }
        }
    }

    /**
     * Turns a status code into its label: 1 unpaid, 2 paid, 3 cancelled, 4 refunded; any other
     * code gives an empty string and a blank state text.
     */
    private String getStatus(int status) {
        String out = "";
        switch (status) {
            case 1:
                out = "未支付";
                break;
            case 2:
                out = "已支付";
                break;
            case 3:
                out = "已取消";
                break;
            case 4:
                out = "已退款";
                break;
        }
        return out;
    }

    /**
     * Binds one order row, with a nested list of its goods and the pay or write-off button its
     * status calls for.
     */
    class OrderCommunityAdapter extends BaseQuickAdapter<JsonCommunityOrderList.DataDTO, BaseViewHolder> {
        private RecyclerView mGoodsList;
        public OrderCommunityAdapter(List<JsonCommunityOrderList.DataDTO> ListData) {
            super(R.layout.item_order_community_2, ListData);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(final BaseViewHolder helper, JsonCommunityOrderList.DataDTO item) {
            // The goods count comes from the size of getGoodText(), so two goods lines read 共2件商品
            // even if one line has a quantity of 5.
            helper.setText(R.id.order_id, "订单编号：" + item.getOrderNumber())
                    .setText(R.id.state, getStatus(item.getStatus()))
                    .setText(R.id.tv_num,"共"+item.getGoodText().size()+"件商品")
                    .setText(R.id.actual_integral, "合计：￥" + item.getRealPrice())
                    .setText(R.id.tv_store_name,"服务公司："+item.getStoreName())
                    .setText(R.id.tv_store_address,"服务地址："+item.getAddress())
            ;
            mGoodsList = helper.findView(R.id.goods_list);
            // The layout manager and goods adapter are created on every bind, so a reused row
            // never keeps the goods of its previous order.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            mGoodsList.setLayoutManager(layoutManager);
            // 内嵌RecycleView 当上下滑动时 item 点击事件无效
            mGoodsList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Forwards each touch on the nested goods list to the row's onTouchEvent and
                    // returns its result, so the row still reacts to touches that land on the
                    // goods list.
                    return helper.itemView.onTouchEvent(event);
                }
            });

            OrderItemAdapter mOrderItemAdapter = new OrderItemAdapter(item.getGoodText());
            mGoodsList.setAdapter(mOrderItemAdapter);
            // Both buttons are hidden first because row views are reused; otherwise a row that had
            // shown an unpaid order could keep its pay button for a paid one. Status 1 reveals
            // pay, status 2 reveals write-off, other statuses leave both hidden.
            helper.setGone(R.id.tv_pay,true).setGone(R.id.tv_write_off,true);
            if (item.getStatus() ==  1) {
                helper.setVisible(R.id.tv_pay,true);
            }else if (item.getStatus() == 2){
                helper.setVisible(R.id.tv_write_off,true);
                // Code status 2 labels the button 已核销 and any other value labels it 核销码, the same
                // split the click handler uses when deciding whether to copy.
                if (item.getCodeStatus() ==  2) {
                    helper.setText(R.id.tv_write_off,"已核销");
                }else {
                    helper.setText(R.id.tv_write_off,"核销码");
                }
            }
        }
    }

    /**
     * Binds one goods line of an order: name, quantity as "x 3" for a quantity of 3, unit price
     * after ￥, and image.
     */
    class OrderItemAdapter extends BaseQuickAdapter<JsonCommunityOrderList.DataDTO.GoodTextDTO, BaseViewHolder> {

        public OrderItemAdapter(List<JsonCommunityOrderList.DataDTO.GoodTextDTO> data) {
            super(R.layout.item_new_mall_order_son, data);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(BaseViewHolder helper, JsonCommunityOrderList.DataDTO.GoodTextDTO item) {
            helper.setText(R.id.good_name, item.getGoodName()).setText(R.id.num,"x "+item.getNum()).setText(R.id.actual_integral, "￥" +item.getPrice());
            ImageView mgoods_img = helper.getView(R.id.good_img);
            // Loads the image URL into the view through GlideTools.loadCircularImage.
            GlideTools.loadCircularImage(mgoods_img,  item.getImg());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }

}
