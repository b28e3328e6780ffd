/*
 * Static helpers that set up a WebView and pass the host's lifecycle on to it. Each method ignores
 * a null view, and onDestroy must come last, since the view cannot be used after destroy.
 */
package com.telvonor.base.helper;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView 的初始化和随 Activity 生命周期的暂停、恢复、销毁。
 */
public class WebViewLifecycleUtils {

    private WebViewLifecycleUtils() {
    }

    /**
     * 常用设置：启用 JavaScript 和 DOM 存储、自适应屏幕、禁止混合内容、自动加载图片。
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void init(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        // Fixed at 100, so page text ignores the system font-size setting.
        settings.setTextZoom(100);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
    }

    public static void onResume(WebView webView) {
        if (webView != null) {
            webView.onResume();
            // resumeTimers and pauseTimers act on every WebView in the process, not only this one,
            // so pausing one page also pauses timers in the others.
            webView.resumeTimers();
        }
    }

    public static void onPause(WebView webView) {
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    /**
     * 停止加载、脱离父布局并释放 WebView。
     */
    public static void onDestroy(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        ViewParent parent = webView.getParent();
        // The view leaves its parent before destroy is called, as WebView requires.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
    }
}
