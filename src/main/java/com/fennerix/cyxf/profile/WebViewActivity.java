/*
 * Shows a web page in a WebView with a title bar and an optional action button. The static helpers
 * put the URL, title, button action and button text into Intent extras. initView reads the button
 * extras; initData configures the WebView, loads WEB_URL and installs MyWebViewClient, a
 * JavaScript bridge and a title-tracking chrome client. Clicked links are routed by scheme: web
 * links load in place, tel: links go through a confirm dialog to the dialer, and puapp: links
 * start an in-app action. Both back paths step through page history before finishing.
 */
package com.fennerix.cyxf.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.AppCompatButton;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.other.JsInterface;
import com.fennerix.cyxf.view.dialog.MessageDialog;

/**
 * 在线URL跳转
 */
public class WebViewActivity extends AppActivity {
    private TitleBar mCommonBar;
    private WebView mWvView;
    private AppCompatButton mBtnWebCommit;

    /**
     * Extra keys read back through getBundle(): WEB_URL is the page, TITLE overrides the page
     * title, BTN_TXT shows the button and BTN_ACTION picks its work.
     */
    public static final String WEB_URL = "WEB_URL";//跳转页面的Url
    public static final String TITLE = "TITLE";//标题
    public static final String BTN_ACTION = "BTN_ACTION";//按钮动作
    public static final String BTN_TXT = "BTN_TXT";//按钮文字
    public static final int EXTRA_IMAG = 1;



    /*
     * UI跳转
     * @param context   上下文
     * @param url       跳转页面Url
     * */
    public static void start(Context context, String url) {
        // An empty URL launches nothing; a non-Activity context needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity.
        if (TextUtils.isEmpty(url)) return;
        final Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WEB_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /*
     * 用系统浏览器打开一个Url
     * @param context   上下文
     * @param url       跳转页面Url
     * */
    public static void openWeb(Context context, String url) {
        // Hands the URL to whatever app handles ACTION_VIEW, with no empty check and no new-task
        // flag.
        Uri uri = Uri.parse(url);
        Intent mIntent = new Intent(Intent.ACTION_VIEW,uri);
        context.startActivity(mIntent);

    }


    /*
     * H5打开H5中的一个Url
     * @param context   上下文
     * @param url       跳转页面Url
     * @param title     跳转页面标题
     * @param btnAction     跳转页面按钮
     * @param btnTxt        按钮文字
     * */
    public static void openH5Picture(Context context, String title, String url,String btnAction,String btnTxt) {
        // Unlike start, this also passes the title and button extras and adds no
        // FLAG_ACTIVITY_NEW_TASK.
        if (TextUtils.isEmpty(url)) return;
        final Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(BTN_ACTION,btnAction);
        intent.putExtra(BTN_TXT,btnTxt);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.profile_about_activity;
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mWvView = findViewById(R.id.wv_view);
        mBtnWebCommit = findViewById(R.id.btn_web_commit);
        ImmersionBar.setTitleBar(this, mCommonBar);
        setOnClickListener(mBtnWebCommit);
        //如果按钮标题
        if (getBundle().getString(BTN_TXT) != null) {
            mBtnWebCommit.setVisibility(View.VISIBLE);
        }
        // Runs even when BTN_TXT is absent; the button is made visible only when that extra was
        // passed.
        mBtnWebCommit.setText(getBundle().getString(BTN_TXT));
        mCommonBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Uses the same rule as the back key in onKeyDown: step back through page history
                // first, and finish only when there is none.
                if (mWvView.canGoBack()) {
                    mWvView.goBack();
                } else {
                    finish();
                }
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_web_commit) {
            // BTN_ACTION selects the work: "Pay" buys a membership, "Contact" fetches contact
            // details, and any other value is used as an Intent action.
            if ("Pay".equals(getBundle().getString(BTN_ACTION))) {
                //购买会员
                BuyMember();
            } else
                /*如果是原生
                 * 跳转界面Action
                 * 客服联系
                 * */
                if ("Contact".equals(getBundle().getString(BTN_ACTION))) {
                    //获取客服联系方式
                    getContact();

                } else  {
                    //跳转app的activity
                    intent.setAction(getBundle().getString(BTN_ACTION));
                    // The Intent is started only when isIntentAvaileble accepts it; otherwise the
                    // click does nothing.
                    if (isIntentAvaileble(this, intent)) {
                        startActivity(intent);
                    }
                }
        }

    }
    /*客服列表*/
    private void getContact() {
        DICT.getContact(getContext());
    }

    /*购买会员VIP*/
    private void BuyMember() {
        // Requests a payment order; a successful JsonPayRecharge goes to openPaymentApp, otherwise
        // its message is shown as a toast.
        Api.BuySpecialPay(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayRecharge respPayRecharge = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    if (respPayRecharge.isOk()) {
                        openPaymentApp(respPayRecharge);
                    } else {
                        ToastUtils.show(respPayRecharge.getMsg());
                    }
                } catch (Exception e) {
                    // Any exception while parsing or handling the reply is only printed, so the
                    // user sees no message.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // JavaScript must be on for the page to call the AndroidObj bridge added below.
        mWvView.getSettings().setJavaScriptEnabled(true);//支持JavaScript

        //适应屏幕宽度
        mWvView.getSettings().setUseWideViewPort(true);
        mWvView.getSettings().setLoadWithOverviewMode(true);
        mWvView.loadUrl(getBundle().getString(WEB_URL));
        //识别ActionWeb网页链接
        mWvView.setWebViewClient(new MyWebViewClient());

        // Page scripts reach the JsInterface object under the global name AndroidObj.
        mWvView.addJavascriptInterface(new JsInterface(this), "AndroidObj");

        //webClient ---处理 JavaScript 对话框、网站图标、网站标题、加载进度等
        mWvView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String inTitle) {
                if (getBundle().getString(TITLE) != null) {
                    //优先显示传入的标题
                    mCommonBar.setTitle(getBundle().getString(TITLE));
                } else if (inTitle != null && !view.getUrl().contains(inTitle)) {
                    mCommonBar.setTitle(inTitle);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }


        });


    }

    /**
     * The dialog shows the number with "tel:" removed, so "tel:123" shows "123". Confirming opens
     * the dialer with the full tel: URI, which fills in the number without placing a call.
     */
    protected void dialing(WebView webView, String url) {
        Context context = webView.getContext();
        if (context == null) return;

        // 确认后打开拨号界面
        new MessageDialog.Builder(context)
                .setMessage(String.format(webView.getResources().getString(R.string.common_web_call_phone_title), url.replace("tel:", "")))
                .setConfirm(R.string.common_web_call_phone_allow)
                .setCancel(R.string.common_web_call_phone_reject)
                .setCancelable(false)
                .setListener(dialog -> {
                    // 激活系统的拨号组件
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    // Lets the start work even when the WebView's context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                })
                .show();
    }

    //重写了WebView的返回事件方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /**
         * 'keyCode' 判断返回键
         * 'canGoBack()' 判断mWebView是否能后退
         * 'goBack()' 跳转到上一个页面
         */
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWvView.canGoBack()) {
            mWvView.goBack();// 页面后退

            // Returning true consumes the back key, so the activity stays open while history
            // remains; otherwise the default handling runs.
            return true;

        }

        return super.onKeyDown(keyCode, event);
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String link = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? request.getUrl().toString() : request.toString();
            String scheme = Uri.parse(link).getScheme();
            // A link with no scheme returns false and is left to the WebView's own loading.
            if (scheme == null) {
                return false;
            }
            //按协议处理链接
            switch (scheme) {
                case "http":
                case "https":
                    // Web links load into this same WebView instead of opening a browser.
                    view.loadUrl(link);
                    break;
                case "tel":
                    dialing(view, link);
                    break;
                case "puapp":
                    Log.d("TAG", "shouldOverrideUrlLoading: "+link.replace("puapp:", ""));
                    // The text after "puapp:" becomes the Intent action, so "puapp:ACTION_NAME"
                    // gives "ACTION_NAME"; setPackage limits the match to this app's own
                    // components.
                    Intent appIntent = new Intent().setAction(link.replace("puapp:", "")).setPackage(view.getContext().getPackageName());
                    if (isIntentAvaileble(view.getContext(), appIntent)) {
                        view.getContext().startActivity(appIntent);
                    }
                    break;
            }
            // Every link with a scheme is reported as handled, so schemes other than the three
            // cases above are dropped and never loaded.
            return true;
        }

        //网页开始加载
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        // 网页加载完成执行的方法
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);


        }
    }








}
