/*
 * Lists laundry orders for a request id taken from the fragment's arguments and lets the user act
 * on each row. The adapter shows per-row buttons according to the order state and reports each
 * click as a position and an action code. initView's listener turns that code into a detail
 * screen, a confirmed cancel, a QR scan that opens a door, or a QR scan that starts payment. A
 * successful cancel, door opening or payment resets PAGE to 1 and reloads the list after half a
 * second. doPay stores the order and device number so that the payment-result event can open the
 * door again for that order.
 */
package com.fennerix.cyxf.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.action.StatusAction;
import com.fennerix.cyxf.activity.OrderLaundryActivity;
import com.fennerix.cyxf.activity.OrderLaundryDetailActivity;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonOrderLaundryList;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.cyxf.view.refresh.RefreshLayout;
import com.fennerix.cyxf.widget.StatusLayout;
import com.fennerix.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderLaundryFragment extends AppFragment<OrderLaundryActivity> implements StatusAction {

    private RecyclerView mRvContentList;
    private RefreshLayout mSwipeRefreshLayout;
    private StatusLayout mStatusLayout;
    OrderLaundryAdapter mAdapter;
    /**
     * Rows backing the adapter; on page 1 the reference is replaced by the response's list, and
     * later pages append to it.
     */
    List<JsonOrderLaundryList.DataDTO> ListData = new ArrayList<>();
    /**
     * One-based page counter shared by load-more, refresh and every reload after an action.
     */
    int PAGE = 1;
    /**
     * Order and device of the scan-to-pay in progress, set in doPay and cleared when a payment
     * result is handled.
     */
    private String mScanPayOrder = "";
    private String mScanPayDeviceNum = "";

    @Override
    public void onStart() {
        super.onStart();
        // Because it registers here and unregisters in onStop, onPayResultEvent only receives
        // events while the fragment is between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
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
        mAdapter = new OrderLaundryAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mAdapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(int position, int action) {
                // Action codes come from the adapter: 1 is detail, 2 is cancel, 3 is scan to open
                // (sent by both the scan and exception buttons), and 4 is scan to pay.
                switch (action) {
                    case 1:
                        //详情
                        Intent intent = new Intent(getContext(), OrderLaundryDetailActivity.class);
                        // The order string is the only key passed to the detail screen and to
                        // every action below.
                        intent.putExtra("order", ListData.get(position).getOrder());
                        startActivity(intent);
                        break;
                    case 2:
                        //取消
                        new MessageDialog.Builder(getContext())
                                // 标题可以不用填写
                                .setTitle("提示")
                                .setMessage("确定要取消订单吗")
                                .setConfirm(R.string.common_confirm)
                                .setCancel(R.string.common_cancel)
                                .setListener(new MessageDialog.OnListener() {
                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        // Cancel is sent only after the user confirms, using the
                                        // position captured when the row was clicked.
                                        doCancelOrder(ListData.get(position).getOrder());
                                    }
                                }).show();
                        break;
                    case 3:
                        //扫码开门
                        doScanOpen(ListData.get(position).getOrder());
                        break;
                    case 4:
                        doScanPay(ListData.get(position).getOrder());
                        break;
                }
            }
        });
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
                        // Advanced before the request so that requestData asks for the next page.
                        PAGE++;
                        requestData();
                    }
                }, 2000); //延迟2秒
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page 1 makes requestData replace the list instead of appending to it.
                        PAGE = 1;
                        requestData();
                    }
                }, 2000); //延迟2秒
            }
        });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return mStatusLayout;
    }

    private void requestData() {
        // The filter comes from the "REQUEST_ID" argument; if it is missing, an empty string is
        // sent.
        String status = getBundle().getString("REQUEST_ID", "");
        Api.getOrderLaundryList(PAGE, "", status, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    // A malformed body throws here and is only logged, with the refresh indicators
                    // already stopped.
                    JsonOrderLaundryList jsonOrderServiceList = JSON.parseObject(response.body(), JsonOrderLaundryList.class);
                    if (jsonOrderServiceList.isOk()) {
                        // PAGE is read when the response arrives, so this branch follows the
                        // counter's current value, not the value the request was sent with.
                        if (PAGE == 1) {
                            if (ListData != null)
                                ListData.clear();
                            ListData = jsonOrderServiceList.getData();
                        } else {
                            // A null data field throws here; the catch only logs it and leaves the
                            // list unchanged.
                            ListData.addAll(jsonOrderServiceList.getData());
                        }
                        mAdapter.setList(ListData);
                    }
                    // Set even when the response is not ok, so an empty list still shows the
                    // placeholder.
                    mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Callback from the adapter's row buttons: position is the row's layout position, and action
     * is one of the codes handled in initView.
     */
    public interface OnClickListener {
        void onClick(int position, int action);
    }

    /**
     * 取消订单
     */
    private void doCancelOrder(String order) {
        Api.cancelLaundryOrder(order, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 baseJsonCode = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if (baseJsonCode.isOk()) {
                        ToastUtils.show(baseJsonCode.getMsg());
                        // Reloads from page 1 after 500 ms with the old rows cleared; a response
                        // that is not ok only shows the server's message.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PAGE = 1;
                                ListData.clear();
                                requestData();
                            }
                        }, 500);
                    } else {
                        ToastUtils.show(baseJsonCode.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void doScanOpen(String order) {
        Intent intent = new Intent(getContext(), CaptureActivity.class);
        // Only an OK result is handled; a cancelled scan does nothing.
        startActivityForResult(intent, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                String result = bundle.getString("result");
                if (!TextUtils.isEmpty(result)) {
                    // The device number is the text after "laundry_number=". For example,
                    // "x?laundry_number=A12" splits into two parts and gives "A12". Text with
                    // nothing after the key, no "=" after it, or the key twice does not split into
                    // exactly two parts and shows the retry toast.
                    if (result.contains("laundry_number")) {
                        String[] arrResult = result.split("laundry_number=");
                        if (arrResult.length == 2) {
                            doOpenDoor(order, arrResult[1]);
                        } else {
                            ToastUtils.show("扫码错误，请重试");
                        }
                    } else {
                        ToastUtils.show("扫码错误，请重试");
                    }
                } else {
                    ToastUtils.show("扫码错误，请重试");
                }
            }
        });
    }

    private void doOpenDoor(String mOrderNumber, String deviceNum) {
        Api.scanLaundryOpen(mOrderNumber, deviceNum, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 baseJsonCode = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if (baseJsonCode.isOk()) {
                        // On success the list reloads from page 1 so the row's new state shows.
                        ToastUtils.show("开门成功");
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PAGE = 1;
                                ListData.clear();
                                requestData();
                            }
                        }, 500);
                    } else {
                        ToastUtils.show(baseJsonCode.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void doScanPay(String mOrderNumber) {
        Intent intent = new Intent(getContext(), CaptureActivity.class);
        // Same scan and parsing as doScanOpen, but the device number goes to doPay.
        startActivityForResult(intent, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                String result = bundle.getString("result");
                if (!TextUtils.isEmpty(result)) {
                    if (result.contains("laundry_number")) {
                        String[] arrResult = result.split("laundry_number=");
                        if (arrResult.length == 2) {
                            doPay(mOrderNumber, arrResult[1]);
                        } else {
                            ToastUtils.show("扫码错误，请重试");
                        }
                    } else {
                        ToastUtils.show("扫码错误，请重试");
                    }
                } else {
                    ToastUtils.show("扫码错误，请重试");
                }
            }
        });
    }

    private void doPay(String mOrderNumber, String deviceNum) {
        // Stored before the request so that onPayResultEvent can open the door again for this
        // order once payment completes.
        mScanPayOrder = mOrderNumber;
        mScanPayDeviceNum = deviceNum;
        Api.scanLaundryPay(mOrderNumber, deviceNum, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayRecharge jsonPayRecharge = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    if (jsonPayRecharge.isOk()) {
                        // Payment is handed to the activity only when payinfo is present; an ok
                        // response without it does nothing.
                        if (jsonPayRecharge.getData() != null && !TextUtils.isEmpty(jsonPayRecharge.getData().getPayinfo())) {
                            // The attached activity is the hosting OrderLaundryActivity, which
                            // receives the whole parsed response.
                            getAttachActivity().openPaymentApp(jsonPayRecharge);
                        }
                    } else {
                        ToastUtils.show(jsonPayRecharge.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    class OrderLaundryAdapter extends BaseQuickAdapter<JsonOrderLaundryList.DataDTO, BaseViewHolder> {
        /**
         * Set from initView; rows ignore clicks while it is null.
         */
        private OnClickListener mListener;

        public OrderLaundryAdapter(List<JsonOrderLaundryList.DataDTO> dataList) {
            super(R.layout.item_order_laundry, dataList);
        }

        public void setOnClickListener(OnClickListener listener) {
            mListener = listener;
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonOrderLaundryList.DataDTO item) {
            // Both the status text and the button visibility come from this one state value.
            int state = item.getState();
            String status = getStatus(state);
            helper.setText(R.id.tv_num, "订单编号：" + item.getOrder()).setText(R.id.tv_status, status)
                    .setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_case_no, "分配 " + item.getCaseNo() + "号柜");

            // All four action buttons are hidden first because view holders are reused, so a row
            // never keeps buttons left over from an earlier item.
            helper.setGone(R.id.tv_cancel, true);
            helper.setGone(R.id.tv_scan, true);
            helper.setGone(R.id.tv_pay, true);
            helper.setGone(R.id.tv_exception, true);

            // Only state 1 gets cancel, 5 gets pay and 7 gets the exception button; with the scan
            // check below, state 1 shows cancel and scan, state 5 shows only pay, and state 3
            // shows only scan.
            if (state == 1) {
                //可以取消订单,可以扫码
                helper.setVisible(R.id.tv_cancel, true);
            } else if (state == 5) {
                //可以支付
                helper.setVisible(R.id.tv_pay, true);
            } else if (state == 7) {
                //异常状态，只能再扫一次码
                helper.setVisible(R.id.tv_exception, true);
            }
            // Scan is offered in every state except 5 and 7.
            if (state!=5 && state!=7){
                helper.setVisible(R.id.tv_scan, true);
            }
            helper.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position is read when the button is clicked, not when the row was
                        // bound.
                        mListener.onClick(helper.getLayoutPosition(), 1);
                    }
                }
            });
            helper.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(helper.getLayoutPosition(), 2);
                    }
                }
            });
            helper.getView(R.id.tv_scan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(helper.getLayoutPosition(), 3);
                    }
                }
            });
            helper.getView(R.id.tv_exception).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The exception button reuses action 3, which is the same scan-to-open
                        // flow.
                        mListener.onClick(helper.getLayoutPosition(), 3);
                    }
                }
            });
            helper.getView(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(helper.getLayoutPosition(), 4);
                    }
                }
            });
        }

        /*1预约单，2待接单，3已接单，4服务中，5待取件，6已取消，7已完结*/
        private String getStatus(int state) {
            // Any state outside 1 to 7 yields an empty status text.
            String status = "";
            switch (state) {
                case 1:
                    status = "预约单";
                    break;
                case 2:
                    status = "待接单";
                    break;
                case 3:
                    status = "已接单";
                    break;
                case 4:
                    status = "服务中";
                    break;
                case 5:
                    status = "待取件";
                    break;
                case 6:
                    status = "已取消";
                    break;
                case 7:
                    status = "已完结";
                    break;
            }
            return status;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(EWxPayResultCodeComplete payResultCode) {
        if (payResultCode != null) {
            // Code 0 is success, and -1 and -2 are failures; any other code is ignored, and the
            // stored order and device are kept.
            switch (payResultCode.WxPayResultCode) {
                case 0:
                    //支付成功
                    ToastUtils.show(payResultCode.content);
                    new MessageDialog.Builder(getContext())
                            // 标题可以不用填写
                            .setTitle("")
                            .setMessage("门已打开？")
                            .setConfirm("已打开")
                            .setCancel("未打开")
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    // If the user says the door did not open, it is opened again
                                    // with the order and device kept from doPay, and both are then
                                    // cleared.
                                    doOpenDoor(mScanPayOrder, mScanPayDeviceNum);
                                    mScanPayOrder = "";
                                    mScanPayDeviceNum = "";
                                }
                            }).show();
                    // The reload runs on its own 500 ms timer, whatever the user answers in the
                    // dialog.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PAGE = 1;
                            ListData.clear();
                            requestData();
                        }
                    }, 500);
                    break;
                case -2:
                case -1:
                    //支付失败
                    ToastUtils.show(payResultCode.content);
                    // On failure, the stored order and device are discarded after the message is
                    // shown.
                    mScanPayOrder = "";
                    mScanPayDeviceNum = "";
                    break;
            }
        }
    }
}
