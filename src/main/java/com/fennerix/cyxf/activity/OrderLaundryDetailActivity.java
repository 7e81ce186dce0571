/*
 * Shows the detail of one laundry-cabinet order whose number arrives in the launching intent, and
 * lets the user act on it. initData checks that number, wires two lists and calls getOrder, which
 * fetches the detail, fills every view, and picks which action buttons to show from the order
 * state and the "service" extra. The cancel, open-door and pay actions each end by calling
 * getOrder again after 500 ms, so the screen redraws from server data rather than being patched
 * locally. Paying stores the order and device number in fields, and onPayResultEvent, delivered
 * through EventBus, reads them back to retry the door. A Timer counts down the 30-minute window of
 * a state-1 order and is torn down on each refresh and in onDestroy.
 */
package com.fennerix.cyxf.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonOrderLaundryDetail;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.utils.ClipboardUtils;
import com.fennerix.cyxf.utils.OpenExternalMapAppUtils;
import com.fennerix.cyxf.utils.TUIUtils;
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
 * 洗衣柜订单详情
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
     * Order number taken from the intent extra; every request and refresh on this screen uses it,
     * not the number echoed back by the server.
     */
    private String mOrder;
    /**
     * When 1, only the scan button is shown, whatever the order state.
     */
    private int mService = 0;
    /**
     * Stays null until the first successful getOrder, so the location, chat and phone clicks do
     * nothing before the detail loads.
     */
    private JsonOrderLaundryDetail.DataDTO mDetailData;
    /**
     * Seconds left in the state-1 countdown; startTimer decrements it once per tick.
     */
    private long mTimeout = 0;
    /**
     * getOrder replaces this reference with the server list after reversing it in place.
     */
    private List<JsonOrderLaundryDetail.DataDTO.LaundryDataDTO> mProgressList = new ArrayList<>();
    /**
     * Starts empty only so the goods adapter has a list; later rows come from setList in getOrder.
     */
    private List<JsonOrderLaundryDetail.DataDTO.ShoppingCartDTO> mShooingCartList = new ArrayList<>();
    private ProgressAdapter mProgressAdapter;
    private ShoppingGoodsAdapter mShoppingAdapter;
    private TimerTask mTimerTask;
    private Timer mTimer;
    /**
     * Order and device number of the last payment attempt, kept so a success event can retry
     * opening the door; cleared on the failure codes and after a retry.
     */
    private String mScanPayOrder = "";
    private String mScanPayDeviceNum = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_laundry_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without it, onPayResultEvent never receives
        // payment results.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the task and the timer stops the background thread from posting text updates
        // to views of a destroyed activity.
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

    @Override
    protected void initView() {
        mIvBanner = (ImageView) findViewById(R.id.iv_banner);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvSubTitle = (TextView) findViewById(R.id.tv_sub_title);
        mTvCabinetTitle = (TextView) findViewById(R.id.tv_cabinet_title);
        mTvCabinetNum = (TextView) findViewById(R.id.tv_cabinet_num);
        mTvReceive = (TextView) findViewById(R.id.tv_receive);
        mLlService = (LinearLayout) findViewById(R.id.ll_service);
        mTvService = (TextView) findViewById(R.id.tv_service);
        mRvProgress = (RecyclerView) findViewById(R.id.rv_progress);
        mRvGoods = (RecyclerView) findViewById(R.id.rv_goods);
        mTvGoodsNum = (TextView) findViewById(R.id.tv_goods_num);
        mTvTotal = (TextView) findViewById(R.id.tv_total);
        mTvRemark = (TextView) findViewById(R.id.tv_remark);
        mTvOrder = (TextView) findViewById(R.id.tv_order);
        mTvOrderTime = (TextView) findViewById(R.id.tv_order_time);
        mLlPayTime = (LinearLayout) findViewById(R.id.ll_pay_time);
        mTvPayTime = (TextView) findViewById(R.id.tv_pay_time);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvScan = (TextView) findViewById(R.id.tv_scan);
        mTvException = (TextView) findViewById(R.id.tv_exception);
        mTvPay = (TextView) findViewById(R.id.tv_pay);

        setOnClickListener(R.id.iv_back, R.id.ll_online, R.id.ll_phone, R.id.ll_location, R.id.tv_copy, R.id.tv_cancel,
                R.id.tv_scan, R.id.tv_exception, R.id.tv_pay);
    }

    @Override
    protected void initData() {
        // Without an order number no request can be made, so the screen closes at once instead of
        // showing empty views.
        mOrder = getIntent().getStringExtra("order");
        if (TextUtils.isEmpty(mOrder)) {
            ToastUtils.show("订单号错误");
            finish();
            return;
        }
        mService = getIntent().getIntExtra("service", 0);
        GlideTools.loadImage(mIvBanner, "https://cdn.example/jiazheng/image/Laundry/yube.png");

        // Both adapters are created with their layout managers before getOrder runs, because the
        // response handler calls setList on them.
        mProgressAdapter = new ProgressAdapter(mProgressList);
        mRvProgress.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvProgress.setAdapter(mProgressAdapter);
        mShoppingAdapter = new ShoppingGoodsAdapter(mShooingCartList);
        mRvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvGoods.setAdapter(mShoppingAdapter);

        getOrder(mOrder);
    }

    private void getOrder(String order) {
        Api.getOrderLaundryDetail(order, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonOrderLaundryDetail jsonOrderLaundryDetail = JSON.parseObject(response.body(), JsonOrderLaundryDetail.class);
                    if (jsonOrderLaundryDetail.isOk()) {
                        mDetailData = jsonOrderLaundryDetail.getData();
                        // Each refresh drops any running countdown first; otherwise a second timer
                        // would be started and both would decrement mTimeout, so it would fall two
                        // seconds per second.
                        if (mTimerTask != null) {
                            mTimerTask.cancel();
                            mTimerTask = null;
                        }
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer = null;
                        }
                        int status = jsonOrderLaundryDetail.getData().getState();
                        mTvTitle.setText(getStatus(status));
                        if (status == 1) {
                            // A state-1 order gets 1800 seconds from its creation time. Example:
                            // created 600 s ago, 1800 - 600 = 1200 remains and the timer starts at
                            // 20分00秒; created 1900 s ago, the result is -100 and the timeout text
                            // is shown with no timer.
                            long dateTime = DateTimeUtil.getStringToDate(jsonOrderLaundryDetail.getData().getCreationTime(), "yyyy-MM-dd HH:mm:ss");
                            long remainingTime = 1800 - (System.currentTimeMillis() - dateTime) / 1000;
                            if (remainingTime > 0) {
                                mTimeout = remainingTime;
                                startTimer();
                            } else {
                                mTvSubTitle.setText("订单超时");
                            }
                        } else {
                            // States other than 1 get fixed text from getSubTitle; state 1 is left
                            // out there because the countdown or the timeout text fills it.
                            mTvSubTitle.setText(getSubTitle(status));
                        }
                        mTvCabinetTitle.setText(jsonOrderLaundryDetail.getData().getTitle());
                        mTvCabinetNum.setText(jsonOrderLaundryDetail.getData().getDeviceNumber() + "/" + jsonOrderLaundryDetail.getData().getCaseNo() + "号柜");
                        mTvReceive.setText(jsonOrderLaundryDetail.getData().getMode());
                        // Hidden first so a refresh moving to a state without a store clears the
                        // row. It is shown for states 3, 4, 5 and 7, the ones at or past 3 except
                        // 6.
                        mLlService.setVisibility(View.GONE);
                        if (status >= 3 && status != 6) {
                            mLlService.setVisibility(View.VISIBLE);
                            mTvService.setText(jsonOrderLaundryDetail.getData().getServiceStoreName());
                        }
                        mProgressList = jsonOrderLaundryDetail.getData().getLaundryData();
                        // The list is reversed in place, so the last entry sent by the server
                        // becomes row 0, which ProgressAdapter draws highlighted.
                        Collections.reverse(mProgressList);
                        mProgressAdapter.setList(mProgressList);
                        mShoppingAdapter.setList(jsonOrderLaundryDetail.getData().getShoppingCart());
                        mTvGoodsNum.setText("共" + jsonOrderLaundryDetail.getData().getSumCount() + "件");
                        mTvTotal.setText("￥" + jsonOrderLaundryDetail.getData().getSum());
                        // Remarks use dark text; when blank a gray placeholder is shown instead,
                        // so the color must be reset both ways on each refresh.
                        if (!TextUtils.isEmpty(jsonOrderLaundryDetail.getData().getRemarks())) {
                            mTvRemark.setText(jsonOrderLaundryDetail.getData().getRemarks());
                            mTvRemark.setTextColor(Color.parseColor("#333333"));
                        } else {
                            mTvRemark.setText("无备注");
                            mTvRemark.setTextColor(Color.parseColor("#999999"));
                        }
                        mTvOrder.setText(jsonOrderLaundryDetail.getData().getOrder());
                        mTvOrderTime.setText(jsonOrderLaundryDetail.getData().getCreationTime());
                        // The payment time row exists only for state 7 and is hidden again on
                        // every other refresh.
                        mLlPayTime.setVisibility(View.GONE);
                        if (status == 7) {
                            mLlPayTime.setVisibility(View.VISIBLE);
                            mTvPayTime.setText(jsonOrderLaundryDetail.getData().getPayTime());
                        }

                        // All four buttons are hidden and then re-shown by state. With mService 1
                        // only scan appears. Otherwise state 1 shows cancel and scan, 5 shows pay
                        // only, 7 shows exception only, and 2, 3, 4, 6 or any other value show
                        // scan only.
                        mTvCancel.setVisibility(View.GONE);
                        mTvPay.setVisibility(View.GONE);
                        mTvException.setVisibility(View.GONE);
                        mTvScan.setVisibility(View.GONE);
                        if (mService == 1) {
                            mTvScan.setVisibility(View.VISIBLE);
                        } else {
                            if (status == 1) {
                                mTvCancel.setVisibility(View.VISIBLE);
                            } else if (status == 5) {
                                mTvPay.setVisibility(View.VISIBLE);
                            } else if (status == 7) {
                                mTvException.setVisibility(View.VISIBLE);
                            }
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
     * Ticks at once and then every 1000 ms on the Timer's own thread, so each text change goes
     * through runOnUiThread. Example: mTimeout 605 gives minute 10 and second 5, shown as "10分05秒"
     * because values under 10 get a leading zero.
     */
    private void startTimer() {
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (mTimeout > 0) {
                    long minute = mTimeout / 60;
                    long second = mTimeout % 60;
                    // Formatted into a local before posting, because mTimeout is decremented right
                    // after and the posted Runnable may run later.
                    String time = (minute >= 10 ? minute : "0" + minute)
                            + "分" + (second >= 10 ? second : "0" + second) + "秒";
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvSubTitle.setText("请在" + time + "内把衣物放进您预约的柜子中");
                        }
                    });
                    mTimeout--;
                } else {
                    // At zero the task cancels itself and its timer, so no further ticks run, and
                    // the timeout text replaces the countdown.
                    if (mTimerTask != null) {
                        mTimerTask.cancel();
                        mTimerTask = null;
                    }
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    runOnUiThread(new Runnable() {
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
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.ll_location && mDetailData != null) {
            // Longitude is passed before latitude, matching the order openMapNavi's parameters are
            // given here.
            OpenExternalMapAppUtils.openMapNavi(getActivity(), mDetailData.getLng(), mDetailData.getLat(), mDetailData.getTitle(), "", getString(R.string.app_name));
        } else if (viewId == R.id.ll_online && mDetailData != null) {
            TUIUtils.startChat(mDetailData.getIm(), "服务门店", 1);
        } else if (viewId == R.id.ll_phone && mDetailData != null) {
            // ACTION_DIAL only opens the dialer with the number filled in; the resolveActivity
            // check skips the call when no app can handle it, which would otherwise throw.
            Uri uri = Uri.parse("tel:" + mDetailData.getPhone());
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                startActivity(intent);
            }
        } else if (viewId == R.id.tv_copy) {
            // Copies the intent order number, which is available even if the detail request has
            // failed.
            ClipboardUtils.copyText(mOrder);
            ToastUtil.toastShortMessage("复制成功");
        } else if (viewId == R.id.tv_cancel) {
            // The cancel request is sent only from the dialog's confirm callback; dismissing the
            // dialog leaves the order untouched.
            new MessageDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage("确定要取消订单吗")
                    // 确定按钮文本
                    .setConfirm(R.string.common_confirm)
                    .setCancel(R.string.common_cancel)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            doCancelOrder(mOrder);
                        }
                    }).show();
        } else if (viewId == R.id.tv_scan || viewId == R.id.tv_exception) {
            // The exception button uses the same scan-and-open path as the scan button.
            doScanOpen(mOrder);
        } else if (viewId == R.id.tv_pay) {
            doScanPay(mOrder);
        }
    }

    private void doCancelOrder(String order) {
        Api.cancelLaundryOrder(order, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 jsonCode1 = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    // On success the server message is shown and the detail reloads after 500 ms;
                    // on failure only the message is shown and nothing reloads.
                    if (jsonCode1.isOk()) {
                        ToastUtils.show(jsonCode1.getMsg());
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getOrder(mOrder);
                            }
                        }, 500);
                    } else {
                        ToastUtils.show(jsonCode1.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The scanned text must contain "laundry_number=" exactly once with something after it.
     * Example: "x?laundry_number=A12" splits into two parts and opens device "A12". Text ending in
     * "laundry_number=" splits to one part, since trailing empty strings are dropped, and text
     * with the key twice gives three parts; both show the error toast.
     */
    private void doScanOpen(final String order) {
        Intent intent = new Intent(getContext(), CaptureActivity.class);
        startActivityForResult(intent, (resultCode, data) -> {
            // A cancelled scan or a result without extras ends silently, with no toast.
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String result = bundle.getString("result");
                    if (!TextUtils.isEmpty(result) && result.contains("laundry_number")) {
                        String[] split = result.split("laundry_number=");
                        if (split.length == 2) {
                            String deviceNum = split[1];
                            doOpenDoor(order, deviceNum);
                        } else {
                            ToastUtils.show("扫码错误，请重试");
                        }
                    } else {
                        ToastUtils.show("扫码错误，请重试");
                    }
                }
            }
        });
    }

    /**
     * Called both from the scan flow and from the payment result dialog; a successful open reloads
     * the detail after 500 ms.
     */
    private void doOpenDoor(String order, final String deviceNum) {
        Api.scanLaundryOpen(order, deviceNum, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 jsonCode1 = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if (jsonCode1.isOk()) {
                        ToastUtils.show("开门成功");
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getOrder(mOrder);
                            }
                        }, 500);
                    } else {
                        ToastUtils.show(jsonCode1.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same scan parsing as doScanOpen, but a valid device number leads to payment instead of
     * opening the door.
     */
    private void doScanPay(final String order) {
        Intent intent = new Intent(getContext(), CaptureActivity.class);
        startActivityForResult(intent, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String result = bundle.getString("result");
                    if (!TextUtils.isEmpty(result) && result.contains("laundry_number")) {
                        String[] split = result.split("laundry_number=");
                        if (split.length == 2) {
                            String deviceNum = split[1];
                            doPay(order, deviceNum);
                        } else {
                            ToastUtils.show("扫码错误，请重试");
                        }
                    } else {
                        ToastUtils.show("扫码错误，请重试");
                    }
                }
            }
        });
    }

    private void doPay(String order, final String deviceNum) {
        // Stored before the request is sent so onPayResultEvent can still retry the door with the
        // same values after the payment app returns.
        mScanPayOrder = order;
        mScanPayDeviceNum = deviceNum;
        Api.scanLaundryPay(order, deviceNum, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayRecharge jsonPayRecharge = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    if (jsonPayRecharge.isOk()) {
                        // A success response with no data or an empty payinfo does nothing: no
                        // payment app opens and no message is shown.
                        if (jsonPayRecharge.getData() != null && !TextUtils.isEmpty(jsonPayRecharge.getData().getPayinfo())) {
                            openPaymentApp(jsonPayRecharge);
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

    /**
     * Runs on the main thread, so toasts and the dialog may be shown directly. Only codes -1, -2
     * and 0 are handled; any other code is ignored and leaves the stored pay fields as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(EWxPayResultCodeComplete event) {
        if (event != null) {
            switch (event.WxPayResultCode) {
                case -1:
                    ToastUtils.show(event.content);
                    mScanPayOrder = "";
                    mScanPayDeviceNum = "";
                    break;
                case -2:
                    ToastUtils.show(event.content);
                    mScanPayOrder = "";
                    mScanPayDeviceNum = "";
                    break;
                case 0:
                    ToastUtils.show(event.content);
                    // After code 0 the user is asked whether the door opened. The "未打开" button,
                    // wired to onCancel, retries doOpenDoor with the stored pair; "已打开" does
                    // nothing and leaves the pair set.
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
                                    // The arguments are read before the fields are cleared on the
                                    // next lines, so the call still gets the stored values.
                                    doOpenDoor(mScanPayOrder, mScanPayDeviceNum);
                                    mScanPayOrder = "";
                                    mScanPayDeviceNum = "";
                                }
                            }).show();

                    // This reload is queued whatever the user picks in the dialog, and even if the
                    // dialog is never answered.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getOrder(mOrder);
                        }
                    }, 500);
                    break;
            }
        }
    }

    /**
     * Maps states 1 to 7 to the title text; any other value yields an empty title.
     */
    private String getStatus(int status) {
        String statusStr = "";
        switch (status) {
            case 1:
                statusStr = "预约单";
                break;
            case 2:
                statusStr = "待接单";
                break;
            case 3:
                statusStr = "已接单";
                break;
            case 4:
                statusStr = "服务中";
                break;
            case 5:
                statusStr = "待取件";
                break;
            case 6:
                statusStr = "已取消";
                break;
            case 7:
                statusStr = "已完结";
                break;
        }
        return statusStr;
    }

    /**
     * State 1 has no case because getOrder writes its countdown or timeout text itself; unknown
     * states give an empty subtitle.
     */
    private String getSubTitle(int status) {
        String subTitle = "";
        switch (status) {
            case 2:
                subTitle = "正在等待洗衣店接单";
                break;
            case 3:
                subTitle = "洗衣店已经接单";
                break;
            case 4:
                subTitle = "您的衣物正在洗涤中";
                break;
            case 5:
                subTitle = "您的衣物已放入智能储柜中，请在12小时内完成取件，超时1h收取1元超时费";
                break;
            case 6:
                subTitle = "订单异常关闭";
                break;
            case 7:
                subTitle = "您的衣物已完成取件，期待再次为您服务";
                break;
        }
        return subTitle;
    }

    /**
     * Draws one progress entry per row; rows come from setList in getOrder, not from the
     * constructor's list argument.
     */
    class ProgressAdapter extends BaseQuickAdapter<JsonOrderLaundryDetail.DataDTO.LaundryDataDTO, BaseViewHolder> {
        public ProgressAdapter(List<JsonOrderLaundryDetail.DataDTO.LaundryDataDTO> data) {
            super(R.layout.item_laundry_progress);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonOrderLaundryDetail.DataDTO.LaundryDataDTO item) {
            holder.setText(R.id.tv_type, item.getType())
                    .setText(R.id.tv_time, item.getTime())
                    .setText(R.id.tv_content, item.getContent());
            // Row 0 is drawn in orange and dark text, every other row in gray. With the reversed
            // list this highlights the last entry the server sent.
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

    /**
     * One row per cart item, with the image loaded through GlideTools, the price prefixed with "￥"
     * and the count with "x".
     */
    class ShoppingGoodsAdapter extends BaseQuickAdapter<JsonOrderLaundryDetail.DataDTO.ShoppingCartDTO, BaseViewHolder> {
        public ShoppingGoodsAdapter(List<JsonOrderLaundryDetail.DataDTO.ShoppingCartDTO> data) {
            super(R.layout.item_shopping_goods_2);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonOrderLaundryDetail.DataDTO.ShoppingCartDTO item) {
            ImageView ivImg = holder.getView(R.id.iv_img);
            GlideTools.loadImage(ivImg, item.getImg());
            holder.setText(R.id.tv_title, item.getName())
                    .setText(R.id.tv_price, "￥" + item.getPrice())
                    .setText(R.id.tv_num, "x" + item.getNum());
        }
    }
}
