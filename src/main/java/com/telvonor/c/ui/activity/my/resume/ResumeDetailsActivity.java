/*
 * Shows a resume detail web page in a WebView whose title row fades from transparent to white as
 * the page scrolls, and lets the user share a separate web link to that resume. initData builds
 * both links from the intent_type extra, exposes JsInterNext to the page as "android" and loads
 * the display link. MyWebViewClient keeps same-host https navigation inside the view and sends
 * other web links to an external app. Sharing is allowed only when the saved profile's workable
 * flag is 1; otherwise a dialog can close this screen with RESULT_OK. The WebView is resumed,
 * paused and destroyed together with the activity.
 */
package com.telvonor.c.ui.activity.my.resume;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.telvonor.base.helper.WebViewLifecycleUtils;
import com.telvonor.base.utils.AndroidUtil;
import com.telvonor.base.widget.ScrollWebView;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.base.widget.dialog.ShareDialog;
import com.telvonor.c.R;
import com.telvonor.c.bean.MyInfo;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.ui.activity.web.js.JsInterNext;
import com.telvonor.c.utils.InfoSaveUtil;
import com.telvonor.c.utils.ShareSDKUtil;

public final class ResumeDetailsActivity extends BActivity {
    @BindView(R.id.wv_web_view)
    ScrollWebView mWebView;
    @BindView(R.id.pb_web_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_web_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.title_view)
    View titleDivider;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    /**
     * Page shown in the WebView; its host is also the only host whose https links stay inside the
     * view.
     */
    private String url;
    /**
     * Web page version of the same resume, used by every share target and by the copy-link option;
     * it is never loaded in this screen.
     */
    private String urlCopy;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resume_datails;
    }

    @Override
    protected int getTitleId() {
        // Returns 0 instead of a title bar id; the title row in this layout is driven by the
        // scroll listener in initWebView.
        return 0;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        initWebView();
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Confirming the dialog returns RESULT_OK and closes this screen, so the caller
                // decides what comes next; cancelling only closes the dialog.
                if (InfoSaveUtil.getMyInfo(this).getWorkable() == 1) {
                    showShareDialog();
                } else {
                    new MessageDialog.Builder(ResumeDetailsActivity.this)
                            .setTitle("提示")
                            .setMessage(R.string.toast_can_find_job)
                            .setConfirm("去完善")
                            .setCancel("暂不")
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    setResult(RESULT_OK);
                                    finish();
                                }

                                @Override
                                public void onCancel(Dialog dialog) {
                                }
                            })
                            .show();
                }
                break;
        }
    }


    /**
     * 分享對話框
     */
    private void showShareDialog() {
        MyInfo info = InfoSaveUtil.getMyInfo(getActivity());
        // The title uses the alias and only the first character of the real name, e.g. a real name
        // of three characters contributes just its first one.
        final String shareTitle = info.getAlias()
                + "(" + info.getRealname().substring(0, 1) + "先生） 的简历 快来雇佣我吧~";
        // The avatar path from the profile is appended to a fixed media base address to form the
        // share image.
        final String shareImgUrl = "https://media.example/"
                + info.getAvatar();
        log("分享的头像地址---c ---- " + shareImgUrl);

        final String shareText = getString(R.string.share_resume_text);
        new ShareDialog.Builder(this)
                .setListener((dialog, type) -> {
                    // Types 1 to 4 pass the same title, link, text and image to the matching
                    // ShareSDKUtil call; type 5 shows the toast and copies the share link; any
                    // other type does nothing.
                    switch (type) {
                        case 1:
                            ShareSDKUtil.shareWX(shareTitle, urlCopy, shareText, shareImgUrl);
                            break;
                        case 2:
                            ShareSDKUtil.shareWXM(shareTitle, urlCopy, shareText, shareImgUrl);
                            break;
                        case 3:
                            ShareSDKUtil.shareQQ(shareTitle, urlCopy, shareText, shareImgUrl);
                            break;
                        case 4:
                            ShareSDKUtil.shareQzone(shareTitle, urlCopy, shareText, shareImgUrl);
                            break;
                        case 5:
                            toast(getString(R.string.share_copy_success));
                            AndroidUtil.copyTextToClipboard(this, urlCopy);
                            break;
                    }
                }).show();
    }

    @Override
    protected void initData() {
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // Here the intent_type extra carries the resume id, which becomes the id query parameter
        // of both links.
        String id = getIntent().getStringExtra("intent_type");
        url = "https://www.app.example/static/webApp/desDetails_c.html?id=" + id;
        urlCopy = "https://www.app.example/static/webApp/desDetails_web.html?id=" + id;
        // Registered before loadUrl, so the interface is already in place when the first page's
        // scripts run.
        mWebView.addJavascriptInterface(new JsInterNext(this), "android");
        mWebView.loadUrl(url);
        log("url --- " + url);
    }

    @Override
    public void onLeftClick(View view) {
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first and leaves the screen only when there is no
        // earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isStatusBarEnabled() {
        // The status bar is instead set up with ImmersionBar in initWebView.
        return false;
    }

    @Override
    protected void onResume() {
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

    private void initWebView() {
        // A transparent status bar with dark icons lets the page and the fading title row show
        // beneath it.
        ImmersionBar.with(getActivity())
                .statusBarDarkFont(true)
                .statusBarColorInt(getResources().getColor(R.color.transparent))
                .init();

        mWebView.setVerticalScrollBarEnabled(false); // 隐藏垂直滚动条
        mWebView.setHorizontalScrollBarEnabled(false); // 隐藏水平滚动条

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAllowFileAccess(true); // 设置允许访问文件数据
        webSettings.setJavaScriptEnabled(true); // 设置支持JavaScript
        webSettings.setGeolocationEnabled(true); // 设置启用地理定位
        webSettings.setSavePassword(true); // 设置自动保存密码
        /**
         * 设置网页文本的大小，WebView默认以中等大小的文本来显示,
         * 这个API最大值是200。当然也可以使用WebSettings.setDefaultFontSize()
         * 去设置其他类型字体的大小。
         */
        webSettings.setTextZoom(100);
        // On API 21 and later, http resources inside an https page are blocked.
        if (Build.VERSION.SDK_INT >= 21) {
            // android 5.0
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // On KitKat and later images load automatically; below it they are held back.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true); // 图片资源自动加载
        } else {
            webSettings.setLoadsImagesAutomatically(false); // 阻止网络图片自动加载
        }

        mWebView.setOnScrollChangeListener(new ScrollWebView.OnScrollChangeListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
                setTitleIcon(true);
                ivBack.setImageResource(R.drawable.icon_bg_back);
                tvTitle.setTextColor(getResources().getColor(R.color.transparent));
                titleDivider.setBackgroundColor(getResources().getColor(R.color.transparent));
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The scroll offset t picks one of three looks: at the top or above it, the row is
                // transparent with light icons; from 1 to 255 pixels, the white background and
                // grey title fade in with an alpha equal to t, e.g. t = 100 gives alpha 100 of
                // 255; past 255, the row is solid white with grey icons and a dark title.
                if (t <= 0) {
                    setTitleIcon(true);
                    ivBack.setImageResource(R.drawable.icon_bg_back);
                    llTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
                    tvTitle.setTextColor(getResources().getColor(R.color.transparent));
                    titleDivider.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else if (t > 0 && t <= 255) {
                    llTitle.setBackgroundColor(Color.argb((int) ((float) t / 255 * 255),
                            255, 255, 255));
                    tvTitle.setTextColor(Color.argb((int) ((float) t / 255 * 255), 200, 199, 204));
                    titleDivider.setBackgroundColor(getResources().getColor(R.color.cl_ffc8c7cc));
                } else {
                    setTitleIcon(false);
                    ivBack.setImageResource(R.drawable.ic_back_gray);
                    tvTitle.setTextColor(getResources().getColor(R.color.color_333333));
                    llTitle.setBackgroundColor(getResources().getColor(R.color.white));
                    titleDivider.setBackgroundColor(getResources().getColor(R.color.cl_ffc8c7cc));
                }
            }
        });
        tvTitle.setText("简历详情");

    }

    /**
     * 网页加载监听
     */
    private class MyWebViewClient extends WebViewClient {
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
            mProgressBar.setVisibility(View.GONE);
            showComplete();
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // 证书无效时不继续加载
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 使用自己的WebView组件来响应Url加载事件,而不是使用默认浏览器器加载页面
            Uri uri = Uri.parse(url);
            // The scheme is lower-cased and the host compared ignoring case. So an https link to
            // the display page's host loads here, while an http link to that same host or any link
            // to another web host opens in an external app. A link with any other scheme is
            // dropped, and returning true in every case stops the WebView from loading anything on
            // its own.
            String scheme = uri.getScheme();
            if (scheme != null) {
                scheme = scheme.toLowerCase();
            }
            // 本站的 https 网页在本页加载（它能调用 android 接口），其他 http/https 网页交给系统浏览器
            if ("https".equals(scheme) && uri.getHost() != null && uri.getHost().equalsIgnoreCase(Uri.parse(ResumeDetailsActivity.this.url).getHost())) {
                mWebView.loadUrl(url);
            } else if ("http".equals(scheme) || "https".equals(scheme)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    // If no app can open the link, the click is only logged.
                    log("no activity to open " + url);
                }
            }
            // 响应完成返回true
            return true;
        }
    }

    /**
     * 网页进度监听
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress from 0 to 100 goes to the bar, which onPageStarted shows and onPageFinished
            // hides.
            mProgressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }
    }

    /**
     * true selects the icons used over the transparent top state, false the ones used over the
     * white background.
     */
    private void setTitleIcon(boolean isTop) {
        if (isTop) {
            ivBack.setImageResource(R.drawable.icon_bg_back);
            ivShare.setImageResource(R.drawable.nav_icon_share_30);
        } else {
            ivBack.setImageResource(R.drawable.ic_back_gray);
            ivShare.setImageResource(R.drawable.icon_share);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
