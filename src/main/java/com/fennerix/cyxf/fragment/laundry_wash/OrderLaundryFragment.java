/*
 * Shows a paged, searchable list of the user's laundry orders and lets each row start an action:
 * view details, cancel, scan a cabinet code to open its door, or scan to pay. requestData loads
 * one page into ListData, which backs OrderLaundryAdapter. Search edits, pull-to-refresh,
 * load-more, successful actions and a refresh event each reset or advance PAGE and call it again.
 * Row buttons report a position and an action code through OnClickListener, and the fragment
 * dispatches on that code. Paying stores the order and device number and tags Session.requestPay,
 * so the later EventBus payment result can be matched to this screen and the door reopened if
 * needed.
 */
package com.fennerix.cyxf.fragment.laundry_wash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.widget.view.RegexEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.Session;
import com.fennerix.cyxf.action.StatusAction;
import com.fennerix.cyxf.activity.laundry_wash.bill.OrderLaundryActivity;
import com.fennerix.cyxf.activity.laundry_wash.bill.OrderLaundryDetailActivity;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.event.MessageEvent;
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

    private RegexEditText mEtSearch;
    private StatusLayout mStatusLayout;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    /**
     * Adapter rows are bound to ListData, but a first-page load swaps in the server's list, so the
     * adapter is always handed the current list through setList after each response.
     */
    OrderLaundryAdapter mAdapter;
    List<JsonOrderLaundryList.DataDTO> ListData = new ArrayList<>();
    /**
     * One-based page number for the next request; it is raised by load-more and rolled back by
     * requestData when a later page fails.
     */
    int PAGE = 1;
    /**
     * Counts issued list requests so that only the newest one may apply its response; older
     * responses are dropped.
     */
    private int mRequestSeq = 0;
    /**
     * Order and device number kept from doPay until the payment result arrives, so a successful
     * payment can still reopen the door.
     */
    private String mScanPayOrder = "";
    private String mScanPayDeviceNum = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy; without it the two
        // @Subscribe handlers below never receive payment results or refresh events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_search_list;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mStatusLayout = findViewById(R.id.hl_status_hint);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);

        // The adapter starts with the same list instance that later loads clear or extend.
        mAdapter = new OrderLaundryAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        View bindEmpty = getLayoutInflater().inflate(R.layout.layout_empty, null);
        mAdapter.setEmptyView(bindEmpty);
        // The empty view stays hidden until the first response arrives, so an empty placeholder
        // does not flash before loading ends.
        mAdapter.setUseEmpty(false);
        mAdapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(int position, int type) {
                // Action codes come from the adapter: 1 opens details, 2 asks to cancel, 3 scans
                // to open the door, 4 scans to pay.
                if (type == 1) {
                    Intent intent = new Intent(getContext(), OrderLaundryDetailActivity.class);
                    intent.putExtra("order", ListData.get(position).getOrder());
                    startActivity(intent);
                } else if (type == 2) {
                    new MessageDialog.Builder(getContext())
                            .setTitle("提示")
                            .setMessage("确定要取消订单吗")
                            // 确定按钮文本
                            .setConfirm(R.string.common_confirm)
                            .setCancel(R.string.common_cancel)
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // The position is read again inside the confirm callback, so
                                    // it indexes whatever ListData holds when the user confirms.
                                    doCancelOrder(ListData.get(position).getOrder());
                                }

                            })
                            .show();

                } else if (type == 3) {
                    doScanOpen(ListData.get(position).getOrder());
                } else if (type==4) {
                    doScanPay(ListData.get(position).getOrder());
                }

            }
        });
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);


        //输入框文字搜索框
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //搜索框内容改变
                PAGE = 1;
                // Each keystroke issues a fresh first-page query with the current text. Responses
                // to earlier keystrokes are discarded by the sequence check in requestData.
                requestData();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        PAGE = 1;
        // Initial load of page one, using the empty search text and the REQUEST_ID bundle value.
        requestData();
    }

    @Override
    protected void initData() {
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // Page advance and reload run one second after the gesture. A failed later page
                // rolls PAGE back, so the next load-more retries the same page.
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
                        // Refresh restarts from page one. Because the page-one branch replaces
                        // ListData, rows from earlier pages are dropped.
                        PAGE = 1;
                        requestData();

                    }
                }, 1000);
            }
        });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return mStatusLayout;
    }

    /**
     * 分页请求数据
     */
    private void requestData() {
        // The page is captured now because PAGE may change before the reply arrives, and the reply
        // must be handled as the page it asked for.
        final int page = PAGE;
        // Example: typing two characters quickly sends seq 1 and seq 2. If the reply to seq 1
        // arrives after seq 2 was issued, both callbacks return early.
        final int seq = ++mRequestSeq;
        Api.getOrderLaundryList(page,getBundle().getString("REQUEST_ID",""),mEtSearch.getText().toString(),new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // This check runs before the refresh and load-more indicators are stopped, so a
                // dropped reply leaves them to the newest request.
                if (seq != mRequestSeq) return;
                try {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonOrderLaundryList JsonData = JSON.parseObject(response.body(), JsonOrderLaundryList.class);
                    if (JsonData.isOk()) {
                        // Page one replaces the whole list, and later pages append. The old list
                        // is cleared first because the adapter may still hold that instance.
                        if (page == 1) {
                            //加载第一页
                            if (ListData != null)
                                ListData.clear();
                            ListData = JsonData.getData();
                        } else {
                            //加载分页
                            ListData.addAll(JsonData.getData());
                        }
                    } else if (page > 1) {
                        // Example: load-more raised PAGE to 3, but the server reports not ok, so
                        // PAGE returns to 2 and the next load-more asks for page 3 again.
                        PAGE = page - 1;
                    }
                    // This runs on every accepted reply, including a not-ok one, and then shows
                    // the current ListData.
                    mAdapter.setList(ListData);

                    // Enabled only after a reply, so an empty result now shows the empty layout.
                    mAdapter.setUseEmpty(true);

                } catch (Exception e) {
                    // A parse failure or other exception is only logged; the list and PAGE keep
                    // their previous values.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (seq != mRequestSeq) return;
                if (page > 1) {
                    // Same rollback as a not-ok reply. A failed first page leaves PAGE at 1.
                    PAGE = page - 1;
                }
            }
        });
    }

    /**
     * 取消预约订单
     */
    private void doCancelOrder(String order) {
        // Only success is handled here. A failed request shows no toast and does not reload the
        // list.
        Api.cancelLaundryOrder(order, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 cancelOrder = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if (cancelOrder.isOk()) {
                        toast(cancelOrder.getMsg());
                        // The server message is shown, then after 500 ms the list is emptied on
                        // screen and page one is loaded again, so the cancelled order shows its
                        // new state.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 加载数据
                                PAGE = 1;
                                ListData.clear();
                                mAdapter.setList(ListData);
                                requestData();
                            }
                        }, 500);

                    } else {
                        toast(cancelOrder.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 扫码打开柜门
     */
    private void doScanOpen(String order) {
        startActivityForResult(new Intent(getContext(), CaptureActivity.class), (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                String result = bundle.getString("result");
                // The scanned text must contain laundry_number, and splitting on "laundry_number="
                // must give exactly two parts. Example: "x?laundry_number=12" splits to "x?" and
                // "12", so 12 is the device number. "x?laundry_number=" gives one part, because
                // split drops trailing empty strings, so it fails.
                if (!TextUtils.isEmpty(result) && result.contains("laundry_number")) {
                    String[] res = result.split("laundry_number=");
                    if (res.length == 2) {
                        // The row's order number and the scanned device number go to the server
                        // together.
                        doOpenDoor(order, res[1]);
                    } else {
                        toast("扫码错误，请重试");
                    }
                } else {
                    toast("扫码错误，请重试");
                }
            }
        });
    }

    /**
     * 打开柜门
     */
    private void doOpenDoor(String order, String localityNumber) {
        // Called from a scan result and again from the payment dialog when the user says the door
        // did not open.
        Api.scanLaundryOpen(order, localityNumber, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 json = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if (json.isOk()) {
                        toast("开门成功");
                        // A successful open reloads page one after 500 ms, so the order's new
                        // state is shown.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 加载数据
                                PAGE = 1;
                                ListData.clear();
                                mAdapter.setList(ListData);
                                requestData();
                            }
                        }, 500);
                    } else {
                        toast(json.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 扫码付款
     */
    private void doScanPay(String order) {

        // Uses the same scan parsing as doScanOpen, but passes the device number on to doPay.
        startActivityForResult(new Intent(getContext(), CaptureActivity.class), (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                String result = bundle.getString("result");
                if (!TextUtils.isEmpty(result) && result.contains("laundry_number")) {
                    String[] res = result.split("laundry_number=");
                    if (res.length == 2) {
                        doPay(order, res[1]);
                    } else {
                        toast("扫码错误，请重试");
                    }
                } else {
                    toast("扫码错误，请重试");
                }
            }
        });
    }

    /**
     * 支付发起
     */
    private void doPay(String order, String localityNumber) {
        // Stored before the request so the payment result handler can call doOpenDoor with the
        // same values.
        this.mScanPayOrder=order;
        this.mScanPayDeviceNum=localityNumber;
        Api.scanLaundryPay(order, localityNumber, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayRecharge jsonpaybuy = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    if (jsonpaybuy.isOk()) {
                        // Tags this fragment as the payment origin. onPayResultEvent ignores
                        // results unless this tag is set, then clears it.
                        Session.requestPay="order_laundry";
                        //调起支付应用
                        getAttachActivity().openPaymentApp(jsonpaybuy);
                    } else {
                        toast(jsonpaybuy.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(EWxPayResultCodeComplete WxPayReault) {
        if (WxPayReault != null) {
            //判断是哪个页面发起的支付
            if (!Session.requestPay.equals("order_laundry")) return;
            Session.requestPay = "";
            switch (WxPayReault.WxPayResultCode) {
                // Cancel (-2) and failure (-1) only show the message and drop the stored order and
                // device number. Other codes match no case and do nothing beyond clearing the tag.
                case -2:
                    // 支付取消
                    toast(WxPayReault.content);
                    mScanPayOrder="";
                    mScanPayDeviceNum="";
                    break;
                case -1:
                    // 支付失败
                    toast(WxPayReault.content);
                    mScanPayOrder="";
                    mScanPayDeviceNum="";
                    break;
                case 0:// 支付成功
                    toast(WxPayReault.content);
                    // On success the user is asked whether the door opened. Only the negative
                    // answer retries the open with the stored values. The positive answer leaves
                    // them in place until the next payment overwrites them.
                    new MessageDialog.Builder(getContext())
                            .setTitle("")
                            .setMessage("门已打开？")
                            // 确定按钮文本
                            .setConfirm("已打开")
                            .setCancel("未打开")
                            .setListener(new MessageDialog.OnListener() {

                                @Override
                                public void onConfirm(BaseDialog dialog) {

                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    doOpenDoor(mScanPayOrder,mScanPayDeviceNum);
                                    mScanPayOrder="";
                                    mScanPayDeviceNum="";
                                }
                            })
                            .show();
                    // The reload is queued when the dialog appears, not when it is answered, so
                    // the list refreshes after 500 ms whichever answer is given.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 加载数据
                            PAGE = 1;
                            ListData.clear();
                            mAdapter.setList(ListData);
                            requestData();
                        }
                    }, 500);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if (event != null) {
            switch (event.getCode()) {
                // Another screen can post this code to force a full reload from page one.
                case DICT.MSG_EVENT_CODE_2_REFRESH:
                    //处理接收的事件
                    PAGE = 1;
                    ListData.clear();
                    mAdapter.setList(ListData);
                    requestData();
                    break;
            }
        }
    }

    //----------------------------------------自定义适配器---------------------------------------//

    public interface OnClickListener {
        /**
         * position is the adapter layout position when the button was tapped; type is the action
         * code handled in initView.
         */
        void onClick(int position, int type);
    }

    class OrderLaundryAdapter extends BaseQuickAdapter<JsonOrderLaundryList.DataDTO, BaseViewHolder> {
        private OnClickListener mListener;
        public void setOnClickListener(OnClickListener listener) {
            mListener =listener;
        }
        public OrderLaundryAdapter(List<JsonOrderLaundryList.DataDTO> data) {
            super(R.layout.item_order_laundry, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonOrderLaundryList.DataDTO Data) {
            int status=Data.getState();
            holder.setText(R.id.tv_num, "订单编号：" + Data.getOrder())
                    .setText(R.id.tv_status,getStatus(status))
                    .setText(R.id.tv_title,Data.getTitle())
                    .setText(R.id.tv_case_no,"分配 "+Data.getCaseNo()+"号柜");
            //设置订单按钮显示状态，根据订单状态而定，
            holder.setGone(R.id.tv_cancel, true);
            holder.setGone(R.id.tv_scan, true);
            holder.setGone(R.id.tv_pay, true);
            holder.setGone(R.id.tv_exception, true);
            if (status==1)
            {
                holder.setVisible(R.id.tv_cancel, true);
            }
            else if (status==5)
            {
                holder.setVisible(R.id.tv_pay, true);
            }
            else if (status==7)
            {
                holder.setVisible(R.id.tv_exception, true);
            }
            if (status!=5&&status!=7){
                holder.setVisible(R.id.tv_scan, true);
            }

            holder.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mListener) {
                        // getLayoutPosition is read at tap time, not at bind time, so the position
                        // matches the row's current place in the list.
                        mListener.onClick(holder.getLayoutPosition(),1);
                    }
                }
            });
            holder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mListener) {
                        mListener.onClick(holder.getLayoutPosition(),2);
                    }
                }
            });
            holder.getView(R.id.tv_scan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mListener) {
                        mListener.onClick(holder.getLayoutPosition(),3);
                    }
                }
            });
            holder.getView(R.id.tv_exception).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mListener) {
                        // The exception button sends code 3, the same as scan, so it also starts
                        // the scan-to-open flow.
                        mListener.onClick(holder.getLayoutPosition(),3);
                    }
                }
            });
            holder.getView(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mListener) {
                        mListener.onClick(holder.getLayoutPosition(),4);
                    }
                }
            });

        }

        /**
         * Maps state codes 1 to 7 to labels: reservation, awaiting acceptance, accepted, in
         * service, awaiting pickup, cancelled and finished. Any other code gives an empty label.
         */
        private String getStatus(int status) {
            switch (status) {
                case 1:
                    return "预约单";
                case 2:
                    return "待接单";
                case 3:
                    return "已接单";
                case 4:
                    return "服务中";
                case 5:
                    return "待取件";
                case 6:
                    return "已取消";
                case 7:
                    return "已完结";
                default:
                    return "";
            }
        }
    }
}
