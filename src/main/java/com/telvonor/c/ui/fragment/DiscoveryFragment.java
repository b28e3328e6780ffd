/*
 * Hosts a web page in a WebView as a tab of the main activity and keeps navigation inside the
 * WebView only for https pages on the same host. initView applies the WebView settings. initData
 * hides the copy view, installs MyWebViewClient and a JavaScript bridge object, then loads the
 * page. MyWebViewClient decides for each link whether to load it here, hand it to an external app
 * or drop it. onKeyDown turns the back key into WebView history navigation while there is history
 * to go back to.
 */
package com.telvonor.c.ui.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.telvonor.base.utils.AndroidUtil;
import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.common.BLazyFragment;
import com.telvonor.c.ui.activity.web.js.JsInterNext;

/**
 * 发现 主页
 */
public class DiscoveryFragment extends BLazyFragment<MainActivity> {

    /**
     * Its host is the only entry that isDiscoveryHost compares against, so changing this constant
     * also changes which links stay in the WebView.
     */
    private static final String DISCOVERY_URL = "https://discovery.example/static/webApp/Discovery_c.html";

    @BindView(R.id.wv_web_view)
    WebView mWebView;
    @BindView(R.id.tv_copy_text)
    TextView tvCopy;

    public static DiscoveryFragment newInstance() {
        DiscoveryFragment fragment = new DiscoveryFragment();
        return fragment;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initView() {
        initWebSetting();
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initData() {
        tvCopy.setVisibility(View.GONE);
        mWebView.setWebViewClient(new MyWebViewClient());
        // Page scripts reach the JsInterNext object through the global name android.
        mWebView.addJavascriptInterface(new JsInterNext(getActivity()), "android");
        mWebView.loadUrl(DISCOVERY_URL);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery;
    }
    @Override
    protected int getTitleId() {
         return 0;
    }
    private void getDebugId(){
        /*
        获取百度移动应用统计测试调试设备ID
        */
        String testDeviceId = StatService.getTestDeviceId(getActivity());
        Log.d("BaiduMobStat", "Test DeviceId : " + testDeviceId);
        tvCopy.setText(testDeviceId);
        tvCopy.setOnClickListener(v -> {
            AndroidUtil.copyTextToClipboard(getActivity(),testDeviceId);
            toast("复制成功");
        });
    }
    
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
        @Override
        public void onPageFinished(WebView view, String url) {
        }
        @Override
        public void onReceivedError(WebView view, int code, String description, String url) {
            // Any load error reported through this overload hands off to showError().
            showError();
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // All three branches return true, so the WebView never follows a link on its own:
            // same-host https is loaded here, other http or https goes to an external app, and
            // every other scheme is dropped. For example, an http link on the same host is not
            // kept, because only https passes the first test.
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (scheme != null) {
                // Lowercasing makes the scheme tests case-insensitive, so HTTPS matches too. A URL
                // without a scheme leaves this null and falls through to the final return.
                scheme = scheme.toLowerCase();
            }
            // 只在本 WebView 中加载本站 https 链接，其他 http/https 链接交给系统浏览器，其他 scheme 一律拦截
            if ("https".equals(scheme) && isDiscoveryHost(uri)) {
                mWebView.loadUrl(url);
                return true;
            }
            if ("http".equals(scheme) || "https".equals(scheme)) {
                try {
                    // If no installed app can handle the intent, startActivity throws
                    // ActivityNotFoundException; it is logged and the link still counts as
                    // handled.
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    Log.w("DiscoveryFragment", "No activity to open " + url);
                }
                return true;
            }
            return true;
        }

        private boolean isDiscoveryHost(Uri uri) {
            String host = uri.getHost();
            // The constant is parsed again on every call. A link with a null host, such as an
            // opaque URI, never matches.
            String discoveryHost = Uri.parse(DISCOVERY_URL).getHost();
            return host != null && host.equalsIgnoreCase(discoveryHost);
        }
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load on any certificate error instead of proceeding.
            handler.cancel();
        }
    }
    private void initWebSetting() {
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setSavePassword(true);
        webSetting.setTextZoom(100);

        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSetting.setLoadsImagesAutomatically(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through WebView history; only when there is nothing left to go back to
        // does the key reach the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
