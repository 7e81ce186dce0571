/*
 * Shows one laundry order, fetched by the order number passed in the intent, and lets the user act
 * on it according to its state. initData checks the number, sets up two lists and calls getOrder.
 * getOrder fills every view, decides which action buttons show, and starts a once-a-second
 * countdown while the order is in state 1. The buttons either cancel the order or open the scanner
 * to read a cabinet number from a code, then open a door or start a payment; each successful
 * action posts a refresh event and reloads the order after 500 ms. Payment results arrive through
 * EventBus, so the activity registers in onCreate and unregisters in onDestroy, which also stops
 * the timer.
 */
package com.fennerix.cyxf.activity.laundry_wash.bill;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.Session;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonOrderLaundryDetail;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.utils.ClipboardUtils;
import com.fennerix.cyxf.utils.OpenExternalMapAppUtils;
import com.fennerix.cyxf.view.Common;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明     : 洗衣订单详情
 *
 */
public class OrderLaundryDetailActivity extends AppActivity {

    private ImageView mIvBanner;
    private TextView mTvTitle;
    private TextView mTvSubTitle;
    private TextView mTvCabinetTitle;
    private TextView mTvCabinetNum;
    private TextView mTvReceive;
    private LinearLayout mLlService;
    private TextView mTvService;
    private RecyclerView mRvProgress;
    private RecyclerView mRvGoods;
    private TextView mTvGoodsNum;
    private TextView mTvTotal;
    private TextView mTvRemark;
    private TextView mTvOrder;
    private TextView mTvOrderTime;
    private LinearLayout mLlPayTime;
    private TextView mTvPayTime;

    private TextView mTvCancel;
    private TextView mTvScan;
    private TextView mTvException;
    private TextView mTvPay;

    /**
     * Last loaded order data; stays null until getOrder succeeds, which is why the contact and map
     * clicks in onClick check it first.
     */
    private JsonOrderLaundryDetail.DataDTO mDetailData;
    /**
     * Set from the from_station extra; when true, getOrder shows only the scan button, whatever
     * the order state.
     */
    private boolean mFromStation = false;
    /**
     * Order number from the intent; used for every request, for reloading after actions and for
     * copying.
     */
    private String mOrder;
    /**
     * Seconds left in the state 1 countdown; getOrder sets it on the main thread and the timer
     * task decrements it once per tick from the timer thread.
     */
    private long mTimeout = 0;
    /**
     * The timer and its task are created in startTimer and cancelled in getOrder, when the
     * countdown ends, and in onDestroy, so a reload replaces the countdown rather than adding
     * another.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    private ProgressAdapter mProgressAdapter;
    /**
     * Backing list for the progress rows; getOrder replaces it with the server list and reverses
     * it before handing it to the adapter.
     */
    private List<JsonOrderLaundryDetail.DataDTO.LaundryDataDTO> mProgressList = new ArrayList<>();

    private ShoppingGoodsAdapter mShoppingAdapter;
    /**
     * Starts empty; the goods adapter gets its rows only through setList in getOrder.
     */
    private List<JsonOrderLaundryDetail.DataDTO.ShoppingCartDTO> mShooingCartList = new ArrayList<>();

    /**
     * Order and cabinet number of the last payment started by doPay, kept so the payment result
     * handler can retry opening that door; cleared after the retry or when the payment fails or is
     * cancelled.
     */
    private String mScanPayOrder = "";
    private String mScanPayDeviceNum = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_laundry_detail;
    }

    /**
     * Registering here lets onPayResultEvent receive payment results; the matching unregister is
     * in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Also cancels the countdown, so the timer task stops posting subtitle updates once the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Caches every view used later and routes clicks on the nine listed ids to onClick.
     */
    @Override
    protected void initView() {
        mIvBanner = findViewById(R.id.iv_banner);
        mTvTitle = findViewById(R.id.tv_title);
        mTvSubTitle = findViewById(R.id.tv_sub_title);
        mTvCabinetTitle = findViewById(R.id.tv_cabinet_title);
        mTvCabinetNum = findViewById(R.id.tv_cabinet_num);
        mTvReceive = findViewById(R.id.tv_receive);
        mLlService = findViewById(R.id.ll_service);
        mTvService = findViewById(R.id.tv_service);
        mRvProgress = findViewById(R.id.rv_progress);
        mRvGoods = findViewById(R.id.rv_goods);
        mTvGoodsNum = findViewById(R.id.tv_goods_num);
        mTvTotal = findViewById(R.id.tv_total);
        mTvRemark = findViewById(R.id.tv_remark);
        mTvOrder = findViewById(R.id.tv_order);
        mTvOrderTime = findViewById(R.id.tv_order_time);
        mLlPayTime = findViewById(R.id.ll_pay_time);
        mTvPayTime = findViewById(R.id.tv_pay_time);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvScan = findViewById(R.id.tv_scan);
        mTvException = findViewById(R.id.tv_exception);
        mTvPay = findViewById(R.id.tv_pay);

        setOnClickListener(R.id.iv_back, R.id.ll_online, R.id.ll_phone, R.id.ll_location,
                R.id.tv_copy, R.id.tv_cancel, R.id.tv_scan, R.id.tv_exception, R.id.tv_pay);
    }

    /**
     * Finishes the screen at once when no order number was passed, so the later methods can rely
     * on mOrder being non-empty.
     */
    @Override
    protected void initData() {
        mOrder = getIntent().getStringExtra("order");
        if (TextUtils.isEmpty(mOrder)) {
            toast("订单号错误");
            finish();
            return;
        }
        mFromStation = getIntent().getBooleanExtra("from_station", false);

        GlideTools.loadImage(mIvBanner, "https://cyxf.example/jiazheng/image/Laundry/yube.png");

        // Both adapters start with no rows and are filled only through setList after the order
        // loads.
        mProgressAdapter = new ProgressAdapter(mProgressList);
        mRvProgress.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvProgress.setAdapter(mProgressAdapter);


        mShoppingAdapter = new ShoppingGoodsAdapter(mShooingCartList);
        mRvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvGoods.setAdapter(mShoppingAdapter);

        // First load; the same method runs again after each successful action.
        getOrder(mOrder);
    }

    /**
     * Fetches the order and redraws the whole screen from it. Responses that are not ok leave the
     * screen unchanged, and any parse or view error is only printed.
     */
    private void getOrder(String order) {
        Api.getOrderLaundryDetail(order, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonOrderLaundryDetail orderDetail = JSON.parseObject(response.body(), JsonOrderLaundryDetail.class);
                    if (orderDetail.isOk()) {
                        mDetailData = orderDetail.getData();

                        int status = orderDetail.getData().getState();

                        mTvTitle.setText(getStatus(status));
                        // Any countdown from an earlier load is stopped first, so a reload never
                        // leaves two tasks writing the subtitle.
                        if (mTimerTask != null) {
                            mTimerTask.cancel();
                            mTimerTask = null;
                        }
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer = null;
                        }
                        // Only state 1 gets a live countdown, 30 minutes from the creation time.
                        // Example: created 10 minutes ago, the difference is 600000 ms, so timeout
                        // is 1800 - 600 = 1200 seconds and the subtitle starts at 20分00秒. At 30
                        // minutes or more, the timeout text shows at once.
                        if (status == 1) {
                            long creat = DateTimeUtil.getStringToDate(orderDetail.getData().getCreationTime(), "yyyy-MM-dd HH:mm:ss");
                            long timeout = 0L;
                            timeout = 30 * 60L - (System.currentTimeMillis() - creat) / 1000;
                            if (timeout > 0) {
                                mTimeout = timeout;
                                startTimer();
                            } else {
                                mTvSubTitle.setText("订单超时");
                            }
                        } else {
                            // Every other state uses the fixed subtitle from getSubTitle.
                            mTvSubTitle.setText(getSubTitle(status));
                        }

                        mTvCabinetTitle.setText(orderDetail.getData().getTitle());
                        // Shows the device number and the cabinet number joined by a slash,
                        // followed by the cabinet suffix.
                        mTvCabinetNum.setText(orderDetail.getData().getDeviceNumber() + "/" + orderDetail.getData().getCaseNo() + "号柜");
                        mTvReceive.setText(orderDetail.getData().getMode());

                        // The service store row appears from state 3 onward, except in the
                        // cancelled state 6.
                        if (status >= 3 && status != 6) {
                            mLlService.setVisibility(View.VISIBLE);
                            mTvService.setText(orderDetail.getData().getServiceStoreName());
                        }

                        // The reversed list is what the adapter shows. ProgressAdapter highlights
                        // position 0, so the entry that was last in the server list is the
                        // highlighted one.
                        mProgressList = orderDetail.getData().getLaundryData();
                        Collections.reverse(mProgressList);
                        mProgressAdapter.setList(mProgressList);


                        mShoppingAdapter.setList(orderDetail.getData().getShoppingCart());
                        mTvGoodsNum.setText("共" + orderDetail.getData().getSumCount() + "件");
                        mTvTotal.setText("￥" + orderDetail.getData().getSum());
                        // Empty remarks show a grey placeholder instead of dark text.
                        if (!TextUtils.isEmpty(orderDetail.getData().getRemarks())) {
                            mTvRemark.setText(orderDetail.getData().getRemarks());
                            mTvRemark.setTextColor(Color.parseColor("#333333"));
                        } else {
                            mTvRemark.setText("无备注");
                            mTvRemark.setTextColor(Color.parseColor("#999999"));
                        }

                        mTvOrder.setText(orderDetail.getData().getOrder());
                        mTvOrderTime.setText(orderDetail.getData().getCreationTime());
                        // Pay time is shown only in the finished state 7.
                        if (status == 7) {
                            mLlPayTime.setVisibility(View.VISIBLE);
                            mTvPayTime.setText(orderDetail.getData().getPayTime());
                        }

                        // All four action buttons are hidden first and then shown again by state,
                        // so a reload after a state change leaves no stale buttons.
                        mTvCancel.setVisibility(View.GONE);
                        mTvScan.setVisibility(View.GONE);
                        mTvException.setVisibility(View.GONE);
                        mTvPay.setVisibility(View.GONE);
                        //从站点进入
                        if (mFromStation) {
                            // When opened from a station, only the scan-to-open button is offered.
                            mTvScan.setVisibility(View.VISIBLE);
                        } else {
                            // Otherwise there is one state-specific button: cancel for state 1,
                            // pay for state 5, exception opening for state 7.
                            if (status == 1) {
                                mTvCancel.setVisibility(View.VISIBLE);
                            } else if (status == 5) {
                                mTvPay.setVisibility(View.VISIBLE);
                            } else if (status == 7) {
                                mTvException.setVisibility(View.VISIBLE);
                            }

                            // Scan is added for every state except 5 and 7. Example: state 1 shows
                            // cancel and scan, while state 5 shows only pay.
                            if (status != 5 && status != 7) {
                                mTvScan.setVisibility(View.VISIBLE);
                            }
                        }


                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Runs a task on a background Timer once a second, starting at once. Each tick formats
     * mTimeout as two-digit minutes and seconds and posts the subtitle. Example: mTimeout 65 gives
     * 01分05秒, then 64 on the next tick. At zero the task stops and shows the timeout text.
     */
    private void startTimer() {
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (mTimeout > 0) {
                    String s = "";
                    long m = mTimeout / 60;
                    long miao = mTimeout % 60;
                    // Values below 10 get a leading zero, so both parts always have at least two
                    // digits.
                    if (m < 10) {
                        s = s + "0" + m + "分";
                    } else {
                        s = s + m + "分";
                    }
                    if (miao < 10) {
                        s = s + "0" + miao + "秒";
                    } else {
                        s = s + miao + "秒";
                    }
                    String finalS = s;
                    // Views may only be changed on the UI thread, hence runOnUiThread from the
                    // timer thread.
                    OrderLaundryDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvSubTitle.setText("请在" + finalS + "内把衣物放进您预约的柜子中");
                        }
                    });
                    // Decremented after posting, so the first tick shows the full value computed
                    // in getOrder.
                    mTimeout--;
                } else {
                    // At zero the task cancels itself and its timer and clears both fields, so a
                    // later getOrder or onDestroy has nothing left to cancel.
                    if (mTimerTask != null) {
                        mTimerTask.cancel();
                        mTimerTask = null;
                    }
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }

                    OrderLaundryDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvSubTitle.setText("订单超时");
                        }
                    });

                }

            }
        };
        mTimer.schedule(mTimerTask, 0, 1000);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_online:
                // Contact and map actions need loaded data and do nothing before the first
                // successful getOrder.
                if (mDetailData == null) break;
                Common.startImC2CChat(mDetailData.getIm(), mDetailData.getServiceStoreName());
                break;
            case R.id.ll_phone:
                if (mDetailData == null) break;
                DICT.callPhone(getContext(), mDetailData.getPhone());
                break;
            case R.id.ll_location:
                // Navigates to the order's coordinates, using its title as the destination name.
                if (mDetailData == null) break;
                //打开外部地图导航
                OpenExternalMapAppUtils.openMapNavi(
                        getActivity(),
                        mDetailData.getLng(),
                        mDetailData.getLat(),
                        mDetailData.getTitle(),
                        "",
                        getString(R.string.app_name));
                break;
            case R.id.tv_copy:
                // Copies the order number from the intent, which is available even before the data
                // loads.
                ClipboardUtils.copyText(mOrder);
                ToastUtil.toastShortMessage("复制成功");
                break;

            case R.id.tv_cancel://取消订单
                // Cancelling goes through a confirm dialog; only confirming calls doCancelOrder.
                new MessageDialog.Builder(getContext())
                        .setTitle("温馨提示")
                        .setMessage("确定要取消订单吗")
                        .setConfirm(R.string.common_confirm)
                        .setCancel(R.string.common_cancel)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                doCancelOrder(mOrder);
                            }
                        })
                        .show();
                break;

            // Normal and exception opening share the same scan-and-open flow.
            case R.id.tv_scan://扫码开门
            case R.id.tv_exception://异常开门
                doScanOpen(mOrder);
                break;

            case R.id.tv_pay://支付
                // Payment also starts with a scan, because the cabinet number comes from the
                // scanned code.
                doScanPay(mOrder);
                break;
        }
    }

    /**
     * On success, shows the server message and, after 500 ms, broadcasts a refresh event for other
     * screens and reloads this order so the title and buttons follow the new state. On failure
     * only the message is shown.
     */
    private void doCancelOrder(String order) {
        Api.cancelLaundryOrder(order, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 jsonCode = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if (jsonCode.isOk()) {
                        toast(jsonCode.getMsg());
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH));
                                getOrder(mOrder);
                            }
                        }, 500);

                    } else {
                        toast(jsonCode.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the scanner and, on a successful result, takes the text after laundry_number= as the
     * cabinet number for doOpenDoor. A cancelled scan does nothing.
     */
    private void doScanOpen(String order) {
        //打开扫描界面扫描条形码或二维码
        Intent openCameraIntent = new Intent(getContext(), CaptureActivity.class);
        startActivityForResult(openCameraIntent, (resultCode, data) -> {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String scanResult = bundle.getString("result");
                    if (!TextUtils.isEmpty(scanResult) && scanResult.contains("laundry_number")) {
                        String[] split = scanResult.split("laundry_number=");
                        // Exactly two parts are required. Example: a=1&laundry_number=B7 splits
                        // into a=1& and B7, giving B7. A text with the key twice gives three
                        // parts, and one ending in laundry_number= gives one part because split
                        // drops trailing empty strings; both cases show the error toast.
                        if (split.length == 2) {
                            doOpenDoor(order, split[1]);
                        } else {
                            toast("扫码错误，请重试");
                        }
                    } else {
                        toast("扫码错误，请重试");
                    }
                }
            }
        });
    }

    /**
     * Asks the server to open the order's door at the given cabinet. Success toasts and, after 500
     * ms, broadcasts a refresh and reloads. It is also called from the payment result dialog with
     * the saved values.
     */
    private void doOpenDoor(String order, String scanResult) {
        Api.scanLaundryOpen(order, scanResult, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 jsonCode1 = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if (jsonCode1.isOk()) {
                        toast("开门成功");
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH));
                                getOrder(mOrder);
                            }
                        }, 500);

                    } else {
                        toast(jsonCode1.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses the same scan parsing as doScanOpen, but sends the cabinet number to doPay.
     */
    private void doScanPay(String order) {
        //打开扫描界面扫描条形码或二维码
        Intent openCameraIntent = new Intent(getContext(), CaptureActivity.class);
        startActivityForResult(openCameraIntent, (resultCode, data) -> {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String scanResult = bundle.getString("result");
                    if (!TextUtils.isEmpty(scanResult) && scanResult.contains("laundry_number")) {
                        String[] split = scanResult.split("laundry_number=");
                        if (split.length == 2) {
                            doPay(order, split[1]);
                        } else {
                            toast("扫码错误，请重试");
                        }
                    } else {
                        toast("扫码错误，请重试");
                    }
                }
            }
        });
    }

    /**
     * Saves the order and cabinet number before the request, so the payment result handler can
     * open that door later.
     */
    private void doPay(String order, String s1) {
        mScanPayOrder = order;
        mScanPayDeviceNum = s1;
        Api.scanLaundryPay(order, s1, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayRecharge payResult = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    if (payResult.isOk()) {
                        // Tags the pending payment with this screen's key; onPayResultEvent acts
                        // only when the tag matches.
                        Session.requestPay = "order_laundry_detail";
                        // Hands the returned payment data to openPaymentApp; the outcome comes
                        // back later as an EWxPayResultCodeComplete event.
                        openPaymentApp(payResult);
                    } else {
                        toast(payResult.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 接收支付结果监听
     *
     * @param eWxPayResultCodeComplete
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(EWxPayResultCodeComplete eWxPayResultCodeComplete) {
        // Runs on the main thread. The tag check skips results of payments started elsewhere, and
        // clearing the tag makes a repeated event for the same payment do nothing.
        if (eWxPayResultCodeComplete != null) {
            if (Session.requestPay.equals("order_laundry_detail")) {
                Session.requestPay = "";
                // Per the existing comments, code 0 is success, -1 is an error and -2 is a user
                // cancel. Any other code does nothing beyond clearing the tag.
                switch (eWxPayResultCodeComplete.WxPayResultCode) {
                    case 0://成功
                        toast(eWxPayResultCodeComplete.content);

                        // After a successful payment the user is asked whether the door opened.
                        // Choosing not opened retries doOpenDoor with the saved order and cabinet
                        // number, while confirming does nothing.
                        new MessageDialog.Builder(getContext())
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
                                        doOpenDoor(mScanPayOrder, mScanPayDeviceNum);
                                        // The saved values are cleared only after the retry call
                                        // has taken them.
                                        mScanPayOrder = "";
                                        mScanPayDeviceNum = "";
                                    }
                                })
                                .show();

                        // The order is reloaded after success whatever the dialog answer, so the
                        // state and buttons move on even while the dialog is open.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH));
                                getOrder(mOrder);
                            }
                        }, 500);

                        break;
                    case -1://错误
                    case -2://用户取消
                        toast(eWxPayResultCodeComplete.content);
                        // Failed or cancelled payments drop the saved values, so no later door
                        // opening uses them.
                        mScanPayOrder = "";
                        mScanPayDeviceNum = "";
                        break;
                }
            }
        }
    }

    /**
     * Maps states 1 to 7 to the title text; any other value gives an empty title.
     */
    private String getStatus(int status) {
        String title = "";
        switch (status) {
            case 1://预约
                title = "预约单";
                break;
            case 2://待接单
                title = "待接单";
                break;
            case 3://已接单
                title = "已接单";
                break;
            case 4://服务
                title = "服务中";
                break;
            case 5:
                title = "待取件";
                break;
            case 6://取消
                title = "已取消";
                break;
            case 7:
                title = "已完结";
                break;
        }
        return title;
    }

    /**
     * State 1 has no entry because getOrder shows the countdown or timeout text for it instead;
     * states without an entry give an empty string.
     */
    private String getSubTitle(int status) {
        String title = "";
        switch (status) {
            case 2://待接单
                title = "正在等待洗衣店接单";
                break;
            case 3://已接单
                title = "洗衣店已经接单";
                break;
            case 4://服务
                title = "您的衣物正在洗涤中";
                break;
            case 5:
                title = "您的衣物已放入智能储柜中，请在12小时内完成取件，超时1h收取1元超时费";
                break;
            case 6://取消
                title = "订单异常关闭";
                break;
            case 7:
                title = "您的衣物已完成取件，期待再次为您服务";
                break;
        }
        return title;
    }


    //进度
    class ProgressAdapter extends BaseQuickAdapter<JsonOrderLaundryDetail.DataDTO.LaundryDataDTO, BaseViewHolder> {

        /**
         * The list argument is not passed to the base class; the rows come from setList in
         * getOrder.
         */
        public ProgressAdapter(List<JsonOrderLaundryDetail.DataDTO.LaundryDataDTO> data) {
            super(R.layout.item_laundry_progress);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonOrderLaundryDetail.DataDTO.LaundryDataDTO dataDTO) {
            holder.setText(R.id.tv_type, dataDTO.getType())
                    .setText(R.id.tv_time, dataDTO.getTime())
                    .setText(R.id.tv_content, dataDTO.getContent());
            // Position 0 is the first row after the reverse in getOrder and is drawn in orange
            // with dark content; every other row is grey.
            if (holder.getLayoutPosition() == 0) {
                holder.setTextColor(R.id.tv_type, Color.parseColor("#fc7112"));
                holder.setTextColor(R.id.tv_time, Color.parseColor("#fc7112"));
                holder.setTextColor(R.id.tv_content, Color.parseColor("#333333"));
            } else {
                holder.setTextColor(R.id.tv_type, Color.parseColor("#999999"));
                holder.setTextColor(R.id.tv_time, Color.parseColor("#999999"));
                holder.setTextColor(R.id.tv_content, Color.parseColor("#999999"));
            }

        }
    }

    //商品
    class ShoppingGoodsAdapter extends BaseQuickAdapter<JsonOrderLaundryDetail.DataDTO.ShoppingCartDTO, BaseViewHolder> {

        public ShoppingGoodsAdapter(List<JsonOrderLaundryDetail.DataDTO.ShoppingCartDTO> data) {
            super(R.layout.item_shopping_goods_2);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonOrderLaundryDetail.DataDTO.ShoppingCartDTO dataDTO) {
            // Each row shows the item image, its name, its price with a currency sign and its
            // count with an x prefix.
            ImageView img = holder.getView(R.id.iv_img);
            GlideTools.loadImage(img, dataDTO.getImg());
            holder.setText(R.id.tv_title, dataDTO.getName())
                    .setText(R.id.tv_price, "￥" + dataDTO.getPrice())
                    .setText(R.id.tv_num, "x" + dataDTO.getNum());
        }
    }
}
