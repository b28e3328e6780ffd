/*
 * Shows web content in a WebView. It either loads the single address passed in the "intent_type"
 * extra or, for the salary detail type, loads two addresses that the user switches between with
 * two tabs. initView attaches the clients, the "android" JavaScript bridge and the tab clicks, and
 * initData picks the mode and loads the first page. mPageUrl holds the last address loaded, and
 * its host decides which links stay inside the view.
 */
package com.telvonor.c.ui.activity.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvonor.base.helper.WebViewLifecycleUtils;
import com.telvonor.c.R;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.ui.activity.web.js.JsInterNext;

/**
 * 网页：extra "intent_type" 是要打开的地址，标题取网页标题。
 * intent_type 为“薪资明细”时是两页模式：extra "url1"（薪资明细）和 "url2"（规则说明）用上方两个标签切换。
 */
public class WebActivity extends BActivity {

    /**
     * Serves both as the extra value that turns on two-page mode and as the fixed title shown in
     * that mode.
     */
    public static final String TYPE_SALARY_DETAIL = "薪资明细";

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private LinearLayout llTabs;
    private TextView tvTab1;
    private TextView tvTab2;

    private boolean isTwoPage;
    private String mUrl1;
    private String mUrl2;
    /** 当前打开的地址：只有同一站点的 https 链接在本页打开 */
    private String mPageUrl;
    /** 切换标签后，新页面加载完再清除历史，返回键不再回到另一个标签的网页 */
    private boolean mClearHistory;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_web;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.app_web_view);
        mProgressBar = findViewById(R.id.app_web_progress);
        llTabs = findViewById(R.id.app_web_tabs);
        tvTab1 = findViewById(R.id.app_web_tab1);
        tvTab2 = findViewById(R.id.app_web_tab2);
        WebViewLifecycleUtils.init(mWebView);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // Page scripts can reach this object under the name "android", so links are loaded in this
        // view only when they are same-host https.
        mWebView.addJavascriptInterface(new JsInterNext(this), "android");
        tvTab1.setOnClickListener(v -> selectPage(0));
        tvTab2.setOnClickListener(v -> selectPage(1));
    }

    @Override
    protected void initData() {
        String type = getIntent().getStringExtra("intent_type");
        // Calling equals on the constant tolerates a missing extra, and a null or empty type falls
        // through to the error state.
        if (TYPE_SALARY_DETAIL.equals(type)) {
            isTwoPage = true;
            mUrl1 = getIntent().getStringExtra("url1");
            mUrl2 = getIntent().getStringExtra("url2");
            setTitle(TYPE_SALARY_DETAIL);
            llTabs.setVisibility(View.VISIBLE);
            selectPage(0);
        } else if (!TextUtils.isEmpty(type)) {
            log("web --" + type);
            mPageUrl = type;
            mWebView.loadUrl(type);
        } else {
            showError();
        }
    }

    /**
     * Highlights the chosen tab (0 or 1) in the accent colour, greys the other tab, then loads
     * that tab's address. With an empty address only the highlight changes and the current page
     * stays.
     */
    private void selectPage(int page) {
        tvTab1.setSelected(page == 0);
        tvTab2.setSelected(page == 1);
        int selected = getResources().getColor(R.color.colorAccent);
        tvTab1.setTextColor(page == 0 ? selected : 0xff666666);
        tvTab2.setTextColor(page == 1 ? selected : 0xff666666);
        String url = page == 0 ? mUrl1 : mUrl2;
        if (!TextUtils.isEmpty(url)) {
            // The flag is read in onPageFinished so history is cleared only after the new page has
            // loaded; clearing it now would leave the previous tab's page as a back entry.
            mClearHistory = true;
            mPageUrl = url;
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先在网页里后退
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick(View v) {
        // The title's left button follows the same rule as the back key: go back in web history
        // first, then fall back to the base behaviour.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onLeftClick(v);
    }

    @Override
    protected void onResume() {
        // The WebView is resumed, paused and destroyed through WebViewLifecycleUtils in step with
        // the activity.
        WebViewLifecycleUtils.onResume(mWebView);
        super.onResume();
    }

    @Override
    protected void onPause() {
        WebViewLifecycleUtils.onPause(mWebView);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        WebViewLifecycleUtils.onDestroy(mWebView);
        super.onDestroy();
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 同一站点的 https 链接在本页打开（它能调用 android 接口），其他 http/https 链接交给系统浏览器，其他协议不处理
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // For example, with mPageUrl on host A, an https link to A opens here, an http link to
            // A or any link to host B goes to the browser, and a mailto link is dropped. Returning
            // true in every case means the WebView never navigates on its own.
            if ("https".equalsIgnoreCase(scheme) && uri.getHost() != null && uri.getHost().equalsIgnoreCase(Uri.parse(mPageUrl).getHost())) {
                view.loadUrl(url);
            } else if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    // When no app can open the link, it is only logged and the page stays as it
                    // is.
                    log("no activity to open " + url);
                }
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showError();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // This runs for the first page that finishes after a tab switch, and the flag is reset
            // so later pages in the same tab keep their history.
            if (mClearHistory) {
                mClearHistory = false;
                view.clearHistory();
            }
            mProgressBar.setVisibility(View.GONE);
            showComplete();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load rather than proceeding.
            handler.cancel();
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // 两页模式保持“薪资明细”标题
            if (!isTwoPage && !TextUtils.isEmpty(title)) {
                setTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and goes straight to the bar, which onPageStarted
            // shows and onPageFinished hides.
            mProgressBar.setProgress(newProgress);
        }
    }
}
