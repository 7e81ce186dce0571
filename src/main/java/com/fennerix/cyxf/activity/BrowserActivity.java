/*
 * Displays a web page whose address is passed in through start, with a progress bar, a
 * pull-to-refresh wrapper and a status layout for the loading, error and done states. initData
 * shows the loading state, attaches the page and chrome clients and loads the address. The page
 * client moves the UI between states as loading starts, fails or finishes, and the chrome client
 * updates the progress bar and the screen title. Refreshing and the error retry both reload the
 * current page, and the back key walks back through the page history before leaving.
 */
package com.fennerix.cyxf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.action.StatusAction;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.widget.BrowserView;
import com.fennerix.cyxf.widget.StatusLayout;

public final class BrowserActivity extends AppActivity
        implements StatusAction, OnRefreshListener {
    /**
     * 网页链接地址
     */
    private static final String INTENT_KEY_IN_URL = "url";


    private BrowserView mBrowserView;
    private StatusLayout mStatusLayout;
    private ProgressBar mProgressBar;
    private SmartRefreshLayout mRefreshLayout;


    public static void start(Context context, String url) {
        // An empty or null address starts nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(INTENT_KEY_IN_URL, url);
        // Starting an activity from a context that is not an activity requires a new task, so the
        // flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    protected void initView() {

        mStatusLayout = findViewById(R.id.hl_browser_hint);
        mProgressBar = findViewById(R.id.pb_browser_progress);
        mRefreshLayout = findViewById(R.id.sl_browser_refresh);
        mBrowserView = findViewById(R.id.wv_browser_view);
        mBrowserView.setLifecycleOwner(this);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // 显示加载进度
        showLoading();

        mBrowserView.setBrowserViewClient(new AppBrowserViewClient());
        mBrowserView.setBrowserChromeClient(new AppBrowserChromeClient(mBrowserView));

        // Reads the value stored under the same key that start writes.
        mBrowserView.loadUrl(getString(INTENT_KEY_IN_URL));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.browser_activity;
    }

    @Override
    public StatusLayout getStatusLayout() {
        return mStatusLayout;
    }

    @Override
    public void onLeftClick(View view) {
        // The title bar's left button closes the screen directly, without stepping back through
        // page history.
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while history exists; the default handling runs only when
        // none is left.
        if (keyCode == KeyEvent.KEYCODE_BACK && mBrowserView.canGoBack()) {
            mBrowserView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 重新加载网页
     */
    private void reload() {
        Log.d(TAG, "reload: ");
        mBrowserView.reload();
    }

    /**
     * {@link OnRefreshListener}
     */

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        reload();
    }


    private class AppBrowserViewClient extends BrowserView.BrowserViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // 显示错误提示
            post(() -> showError(v -> reload())
            );
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // 显示加载进度
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d(BrowserActivity.this.TAG, "onPageFinished: ");
            // 隐藏进度条
            mProgressBar.setVisibility(View.GONE);
            // 结束刷新
            mRefreshLayout.finishRefresh();
            // 显示加载完成
            showComplete();
        }
    }

    private class AppBrowserChromeClient extends BrowserView.BrowserChromeClient {

        private AppBrowserChromeClient(BrowserView view) {
            super(view);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // 更新进度条
            mProgressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Pages without a title leave the current screen title unchanged.
            if (title == null) {
                return;
            }
            setTitle(title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {

        }
    }
}
