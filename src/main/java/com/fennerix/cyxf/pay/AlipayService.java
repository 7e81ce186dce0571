/*
 * Runs an Alipay payment off the main thread and reports the outcome on the thread that created
 * the service. payV2 starts a thread that calls the blocking PayTask.payV2, then hands the result
 * map to mHandler as an SDK_PAY_FLAG message. handleMessage wraps it in PayResult and treats
 * resultStatus "9000" as success. It then shows a toast and posts an EWxPayResultCodeComplete
 * event through EventBus, with code 0 on success or -1 for any other status. The Activity is kept
 * for PayTask and for string lookups.
 */
package com.fennerix.cyxf.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.hjq.toast.ToastUtils;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AlipayService {
    private Activity activity;
    public AlipayService(Activity activity) {
        this.activity = activity;
    }
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Built with no Looper argument, so it binds to the Looper of the thread running the
     * constructor, and the pay thread's messages are handled there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    EWxPayResultCodeComplete eWxPayResultCodeComplete = new EWxPayResultCodeComplete();
                    // Only the exact status "9000" counts as success; a null, empty or any other
                    // status takes the failure branch.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show(R.string.pay_success);
                        eWxPayResultCodeComplete.content = activity.getString(R.string.pay_success);
                        eWxPayResultCodeComplete.WxPayResultCode = 0;
                        EventBus.getDefault().post(eWxPayResultCodeComplete);
                    } else {
                        ToastUtils.show(R.string.pay_failed);
                        eWxPayResultCodeComplete.content = activity.getString(R.string.pay_failed);
                        eWxPayResultCodeComplete.WxPayResultCode = -1;
                        EventBus.getDefault().post(eWxPayResultCodeComplete);
                    }
                    break;
                }
                // An auth result succeeds only when resultStatus is "9000" and result_code is
                // "200"; this branch shows a toast and posts no event.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtils.show(R.string.auth_success);
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.show(R.string.auth_failed);
                    }
                    break;
                }
                default:
                    break;
            }
        }


    };
    /**
     * 支付宝支付
     *
     */
    public void payV2(final String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The message is processed by mHandler on its own thread, not on the pay thread.
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
