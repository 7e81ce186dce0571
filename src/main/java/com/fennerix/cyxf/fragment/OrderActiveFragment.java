/*
 * Shows a paged list of activity orders for the REQUEST_ID found in the fragment's arguments, with
 * swipe-to-refresh, load-more, and cancel, pay and detail buttons on each row. initView wires the
 * adapter and the gesture listeners, and initData loads page 1. requestData reads the shared PAGE
 * counter: page 1 replaces ListData, and later pages append to it. doPay sets Session.requestPay
 * to "order_active" before handing the server's payment data to the host activity, and
 * onPayResultEvent acts only while that mark is set. A successful payment, a successful cancel or
 * a refresh message reloads from page 1, and EventBus registration lasts from onCreate to
 * onDestroy.
 */
package com.fennerix.cyxf.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.Session;
import com.fennerix.cyxf.activity.business_school.active.OrderActiveActivity;
import com.fennerix.cyxf.activity.business_school.active.OrderActiveDetailActivity;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonOrderActive;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The generic argument makes getAttachActivity return OrderActiveActivity, and doPay calls
 * openPaymentApp on that activity.
 */
public class OrderActiveFragment extends AppFragment<OrderActiveActivity> {

    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    OrderActiveAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This pairs with the unregister in onDestroy, so the two @Subscribe methods receive
        // events only between creation and destruction.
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
     * The adapter is built around this list, and requestData may replace it with the server's list
     * object on page 1. Later pages are then appended to that new object.
     */
    List<JsonOrderActive.DataDTO> ListData = new ArrayList<>();
    /**
     * PAGE is the 1-based page sent with each request. Load-more increments it; refresh, initData,
     * a successful cancel or payment, and a refresh message set it back to 1.
     */
    int PAGE = 1;

    @Override
    protected void initView() {
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);

        mAdapter = new OrderActiveAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        View rootView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        mAdapter.setEmptyView(rootView);
        // The placeholder stays off until a response has been handled, so an empty list before the
        // first load shows nothing rather than the empty layout.
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // PAGE is advanced only when the runnable fires, one second after the gesture.
                // Nothing lowers it again if the request then fails.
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
                        // Setting PAGE to 1 makes requestData clear and replace the list instead
                        // of appending to it.
                        PAGE = 1;
                        requestData();
                    }
                }, 1000);
            }
        });
        mAdapter.addChildClickViewIds(
                R.id.tv_cancel
                , R.id.tv_pay
                , R.id.tv_detail
        );
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes the adapter's own data, so it always matches the rows the
                // adapter shows.
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        new MessageDialog.Builder(getContext())
                                .setTitle("提示")
                                .setMessage("确定要取消订单吗")
                                // 确定按钮文本
                                .setConfirm(R.string.common_confirm)
                                .setCancel(R.string.common_cancel)
                                .setListener(new MessageDialog.OnListener() {

                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        // The order string is read from the row when Confirm is
                                        // tapped, not when the dialog is built.
                                        doCancelOrder(mAdapter.getItem(position).getOrder());
                                    }
                                })
                                .show();
                        break;
                    case R.id.tv_pay:
                        // The payment outcome arrives later through onPayResultEvent, not through
                        // this call.
                        doPay(mAdapter.getItem(position).getOrder());
                        break;
                    case R.id.tv_detail:
                        goActivity(OrderActiveDetailActivity.class, mAdapter.getItem(position).getOrder());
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
        // If the REQUEST_ID argument is missing, an empty string is sent.
        Api.getActiveOrder(PAGE, getBundle().getString("REQUEST_ID", ""), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Both the refresh spinner and the load-more footer are stopped, whichever
                    // gesture started the request.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonOrderActive order = JSON.parseObject(response.body(), JsonOrderActive.class);
                    // If the server reports failure, ListData is left as it was, but it is still
                    // handed to the adapter below and the empty view is switched on.
                    if (order.isOk()) {
                        if (PAGE == 1) {
                            // On page 1 the old rows are cleared first, so a null data field
                            // leaves an empty list. Otherwise ListData becomes the server's list
                            // object.
                            if (ListData != null) {
                                ListData.clear();
                            }
                            if (order.getData() != null) {
                                ListData = order.getData();
                            }
                        } else if (order.getData() != null) {
                            // Later pages append. For example, page 2 returning 10 rows to a
                            // 10-row list gives 20 rows.
                            ListData.addAll(order.getData());
                        }
                    }
                    mAdapter.setList(ListData);
                    mAdapter.setUseEmpty(true);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    // A parse error or any other exception still switches the empty view on, so a
                    // failed first load shows the placeholder.
                    mAdapter.setUseEmpty(true);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On a network error the spinners stop, but the list, the empty-view flag and PAGE
                // all stay as they were.
                super.onError(response);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
            }
        });
    }


    private void doCancelOrder(String rechargeId) {

        Api.cancelActiveOrder(rechargeId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 rechargeJson = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if (rechargeJson.isOk()) {
                        toast(rechargeJson.getMsg());
                        // After a successful cancel the list is reloaded from page 1 half a second
                        // later. The server's message is shown as a toast on both success and
                        // failure.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PAGE = 1;
                                ListData.clear();
                                requestData();
                            }
                        }, 500);
                    } else {
                        toast(rechargeJson.getMsg());
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }

    private void doPay(String rechargeId) {

        Api.payActiveOrder(rechargeId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayRecharge rechargeJson = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    if (rechargeJson.isOk()) {
                        // This mark tells onPayResultEvent that the next payment result belongs to
                        // this fragment.
                        Session.requestPay = "order_active";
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
            // Results are ignored unless doPay set the mark. Clearing it here means each payment's
            // result is handled at most once.
            if (Session.requestPay.equals("order_active")) {
                Session.requestPay = "";
                // Code 0 reloads from page 1, and -1 and -2 only show the event's text. Any other
                // code still clears the mark but does nothing else.
                switch (event.WxPayResultCode) {
                    case 0:
                        PAGE = 1;
                        ListData.clear();
                        requestData();
                        break;
                    case -1:
                    case -2:
                        toast(event.content);
                        break;
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if (event != null) {
            // Only the refresh code triggers a reload; other MessageEvent codes are ignored.
            if (event.getCode() == DICT.MSG_EVENT_CODE_2_REFRESH) {
                PAGE = 1;

                ListData.clear();
                requestData();
            }
        }
    }

    /**
     * Binds one activity order per row. The cancel, pay and detail views are the clickable
     * children registered in initView.
     */
    class OrderActiveAdapter extends BaseQuickAdapter<JsonOrderActive.DataDTO, BaseViewHolder> {

        public OrderActiveAdapter(List<JsonOrderActive.DataDTO> list) {
            super(R.layout.item_order_active, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonOrderActive.DataDTO item) {
            ImageView mIvImg;
            mIvImg = helper.getView(R.id.iv_img);
            GlideTools.loadImage(mIvImg, item.getCover());
            // The order's type field serves as its status code, both for the label and for
            // choosing which buttons to show.
            int status = item.getType();

            helper.setText(R.id.tv_order_num, "订单编号：" + item.getOrder())
                    .setText(R.id.tv_status, getStatus(status))
                    .setText(R.id.tv_title, item.getEnrollName())
                    .setText(R.id.tv_time, item.getStartTime() + " 开始")

                    .setText(R.id.tv_price, item.getCost())
                    .setText(R.id.tv_num, "x" + item.getNum());

            // Both buttons are hidden on every bind because recycled rows keep the visibility of
            // their previous item. Status 1 then shows pay and cancel, status 2 shows only cancel,
            // and other statuses show neither.
            helper.setGone(R.id.tv_cancel, true)
                    .setGone(R.id.tv_pay, true);
            if (status == 1) {

                helper.setVisible(R.id.tv_pay, true);
            }
            if (status == 1 || status == 2) {

                helper.setVisible(R.id.tv_cancel, true);
            }
        }
    }

    /**
     * Maps the status code to a label. Codes 1 to 4 have their own labels, and any other value,
     * including 0, falls through to the final cancelled label.
     */
    private String getStatus(int parseInt) {
        switch (parseInt) {
            case 1:
                return "待付款";
            case 2:
                return "待参加";
            case 3:
                return "已退款";
            case 4:
                return "已完成";
        }
        return "已取消";
    }
}
