/*
 * A WebView that turns on JavaScript and DOM storage in every constructor. Once given a
 * LifecycleOwner, it resumes and pauses with that owner and destroys itself when the owner is
 * destroyed. The two client setters accept only the nested client types, and the chrome client
 * keeps a handle on the view.
 */
package com.fennerix.cyxf.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 浏览器 WebView: follows the lifecycle of the screen it is shown in (pauses, resumes, and is
 * destroyed with it).
 */
public final class BrowserView extends WebView implements LifecycleEventObserver {

    public BrowserView(Context context) {
        super(context);
        init();
    }

    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BrowserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        // The web pages opened here need JavaScript and local storage.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    /**
     * 设置生命周期监听
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        // Nothing is observed until this is called; without it the view never pauses, resumes or
        // destroys itself.
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                onResume();
                // resumeTimers and pauseTimers act on all WebViews in the app process, not just
                // this one.
                resumeTimers();
                break;
            case ON_PAUSE:
                onPause();
                pauseTimers();
                break;
            case ON_DESTROY:
                // The observer is removed first, then loading stops and the view is destroyed; the
                // view must not be used after this.
                source.getLifecycle().removeObserver(this);
                stopLoading();
                destroy();
                break;
            default:
                break;
        }
    }

    public void setBrowserViewClient(BrowserViewClient client) {
        setWebViewClient(client);
    }

    public void setBrowserChromeClient(BrowserChromeClient client) {
        setWebChromeClient(client);
    }

    /**
     * 页面加载回调: pages open inside this view.
     */
    public static class BrowserViewClient extends WebViewClient {
    }

    /**
     * 页面进度、标题回调
     */
    public static class BrowserChromeClient extends WebChromeClient {

        /** 显示网页的 WebView */
        protected final BrowserView mBrowserView;

        public BrowserChromeClient(BrowserView view) {
            mBrowserView = view;
        }
    }
}
