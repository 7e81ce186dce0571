/*
 * Payment page screen. start packs the url, title and type into the intent, and initView and
 * initData read them back through getBundle(). The WebView runs with JavaScript and DOM storage
 * enabled. The title bar's back arrow and the hardware back key both step back through the page
 * history before they close the screen.
 */
package com.fennerix.cyxf.profile;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;

/**
 * H5支付: opens a payment page (the url a pay request answered with) in a WebView. Web links
 * stay in the page; any other scheme (alipays:, weixin:, ...) is handed to the app that owns it,
 * which is how an H5 cashier starts the payment app.
 */
public class WebViewPayActivity extends AppActivity {
    private TitleBar mCommonBar;
    private WebView mWvView;

    public static final String WEB_URL = "WEB_URL";//支付页面的Url
    public static final String TITLE = "TITLE";//标题，为空时显示网页标题
    public static final String TYPE = "TYPE";//支付类别（合伙人页面传 "3"）

    /*
     * UI跳转
     * @param context   上下文
     * @param url       支付页面Url
     * @param title     标题
     * @param type      支付类别
     * */
    public static void start(Context context, String url, String title, String type) {
        // A null or empty url returns without starting anything, and the caller gets no sign of
        // it.
        if (TextUtils.isEmpty(url)) return;
        final Intent intent = new Intent(context, WebViewPayActivity.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(TYPE, type);
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view_pay;
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mWvView = findViewById(R.id.wv_view);
        ImmersionBar.setTitleBar(this, mCommonBar);
        // A null or empty title leaves the bar for onReceivedTitle to fill with the page's own
        // title.
        mCommonBar.setTitle(getBundle().getString(TITLE));
        mCommonBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                if (mWvView.canGoBack()) {
                    mWvView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        mWvView.getSettings().setJavaScriptEnabled(true);
        mWvView.getSettings().setDomStorageEnabled(true);
        mWvView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                // Returning false lets the WebView load http and https links itself.
                if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                    return false;
                }
                // 打开支付宝、微信等支付应用
                try {
                    // Any other scheme opens the app registered for it, and returning true stops
                    // the WebView from loading that link, whether or not such an app was found.
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    toast("未安装对应的支付应用");
                }
                return true;
            }
        });
        mWvView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String inTitle) {
                // 优先显示传入的标题
                if (TextUtils.isEmpty(getBundle().getString(TITLE))) {
                    mCommonBar.setTitle(inTitle);
                }
            }
        });
        // Loading starts after both clients are set, so redirects and the title of the first page
        // already reach them.
        mWvView.loadUrl(getBundle().getString(WEB_URL));
    }

    //返回键先在网页内后退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only while the page has history; otherwise the default handling
        // closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWvView.canGoBack()) {
            mWvView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
