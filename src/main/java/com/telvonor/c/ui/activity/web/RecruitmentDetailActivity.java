/*
 * Shows a job posting in a WebView with a bottom bar for collecting it, sending a resume and
 * chatting. initData chooses the URL from the intent. When opened from the index screen, it builds
 * a details URL from the id extra and, if logged in, calls loadData. loadData's CollectTag reply
 * sets isSendInfo, the chat button's visibility, the send button state and the collect tag.
 * Sending a resume posts it to the server, pushes a resume card to the recruiter over NIM, then
 * opens PostSuccessActivity.
 */
package com.telvonor.c.ui.activity.web;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.telvonor.base.helper.WebViewLifecycleUtils;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.CollectTag;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.im.session.SessionHelper;
import com.telvonor.c.im.session.bean.PostResumeInfo;
import com.telvonor.c.im.session.extension.PostResumeAttachment;
import com.telvonor.c.ui.activity.login.LoginActivity;
import com.telvonor.c.ui.activity.web.js.JsInterNext;
import com.telvonor.c.utils.InfoSaveUtil;

import java.util.Map;

public class RecruitmentDetailActivity extends BActivity {

    @BindView(R.id.wv_web_view)
    WebView mWebView;
    @BindView(R.id.pb_web_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottom;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.next)
    FrameLayout next;
    @BindView(R.id.up)
    FrameLayout up;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Recruitment id taken from the intent, set only in the IndexFragment branch of initData; it
     * is the key for the tag, collect and send requests.
     */
    String mRecruitId;
    //是否登录
    private boolean isLogin = false;
    /**
     * First URL loaded; shouldOverrideUrlLoading compares each link's host with this one.
     */
    private String mUrl;
    /**
     * Copied from CollectTag.isWorkable. It is false until loadData succeeds, so until then
     * sendMyInfo and the up button show the profile dialog.
     */
    private boolean isSendInfo = false;
    /**
     * Recruiter account id, used both as the chat target and as the receiver of the resume
     * message.
     */
    String mUserId;

    @OnClick({R.id.iv_back, R.id.ll_collect, R.id.next, R.id.up})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_collect:
                // isLogin only becomes true in the IndexFragment branch of initData, so when the
                // page is opened any other way each bottom button leads to login.
                if (!isLogin) {
                    forward(LoginActivity.class, "");
                    return;
                }
                setCollect();

                break;
            case R.id.next:
                if (!isLogin) {
                    forward(LoginActivity.class, "");
                    return;
                }
                sendMyInfo();

                break;

            case R.id.up:
                if (!isLogin) {
                    forward(LoginActivity.class, "");
                    return;
                }

                // Chat opens only when the server marked the user workable; otherwise the dialog
                // asks them to complete their profile.
                if (isSendInfo)
                    startChat();
                else
                    showDialog();

                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruit_datails;
    }

    @Override
    protected int getTitleId() {
        // Returns 0 because this layout uses its own iv_back and tv_title instead of a bound title
        // bar.
        return 0;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        //1.初始化webview
        WebViewLifecycleUtils.init(mWebView);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        String type = getIntent().getStringExtra("intent_type");
        // 非主页跳转时直接加载传入的值
        String url = type;

        if ("IndexFragment".equals(type)) {
            mRecruitId = getIntent().getStringExtra("id");
            mUserId = getIntent().getStringExtra("user_id");

            url = "https://app.example/static/webApp/recruitDetails_c.html?id=" + mRecruitId;

            // Collect and send state is fetched only for logged-in users; otherwise the bar keeps
            // its layout defaults and the collect tag stays unset.
            if (InfoSaveUtil.isLogin(this)) {
                isLogin = true;
                loadData();
            }

        }

        // Exposes JsInterNext to page scripts under the name android; it is registered before
        // loadUrl so the first page can call it.
        mWebView.addJavascriptInterface(new JsInterNext(this), "android");
        log("c ---招聘详情 --" + url);
        // mUrl must be set before the first navigation, because shouldOverrideUrlLoading reads its
        // host.
        mUrl = url;
        mWebView.loadUrl(url);
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first and leaves the activity only when there is
        // none.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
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


    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();

            // A URL without a scheme leaves scheme null, which matches neither branch and is
            // ignored.
            if (scheme != null) {
                scheme = scheme.toLowerCase();
            }

            // 本站的 https 网页在本页加载（它能调用 android 接口），其他 http/https 网页交给系统浏览器
            if ("https".equals(scheme) && uri.getHost() != null && uri.getHost().equalsIgnoreCase(Uri.parse(mUrl).getHost())) {
                mWebView.loadUrl(url);
            } else if ("http".equals(scheme) || "https".equals(scheme)) {
                try {
                    // ActivityNotFoundException is caught so a device with no app for the link
                    // only logs it.
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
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

            mProgressBar.setVisibility(View.GONE);
            // Runs for every finished page, including pages loaded through the explicit loadUrl
            // above.
            showComplete();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling aborts any page with a certificate error instead of loading it.
            handler.cancel();
        }
    }


    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            // A null title is skipped so the header keeps its previous text.
            if (s != null) {
                tvTitle.setText(s);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mProgressBar.setProgress(newProgress);
        }
    }

    /**
     * 数据加载与界面绑定
     */
    private void loadData() {

        ApiUtil.getCollectTag(mRecruitId).enqueue(new BSaveCallBack<BaseBean<CollectTag>>() {
            @Override
            public void onSuccessful(BaseBean<CollectTag> data) {
                CollectTag ct = data.getresult();
                isSendInfo = ct.isWorkable();
                // The chat button's visibility follows isAllowCommunicate.
                up.setVisibility(ct.isAllowCommunicate() ? View.VISIBLE : View.GONE);

                //1. 是否投递过简历
                if (ct.isHasSendResume()) {
                    tvSend.setText("您已投递");
                    // Disabling next keeps an already-sent resume from being sent again for this
                    // posting.
                    setNextStatus(false);
                } else {
                    tvSend.setText("投递简历");
                    setNextStatus(true);
                }
                //2.是否收藏过
                if (ct.isHasCollectRecruit()) {
                    // The tag string is the collect state that setCollect reads: select means
                    // collected, and unselect means not collected.
                    tvCollect.setTag("select");
                    ivCollect.setImageResource(R.drawable.icon_c_collect);
                    tvCollect.setText("已收藏");
                } else {
                    tvCollect.setTag("unselect");
                    ivCollect.setImageResource(R.drawable.icon_c_uncollect);
                    tvCollect.setText("加收藏");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Clickable, enabled and background change together so the button looks the way it acts.
     */
    private void setNextStatus(boolean isClick) {
        if (isClick) {
            next.setClickable(true);
            next.setEnabled(true);
            next.setBackground(getResources().getDrawable(R.drawable.bg_btn_cer_corner_clickable_2));
        } else {
            next.setClickable(false);
            next.setEnabled(false);
            next.setBackground(getResources().getDrawable(R.drawable.bg_btn_cer_corner_default_2));
        }
    }

    private void startChat() {
        SessionHelper.startP2PSession(getActivity(), mUserId);
    }

    private void setCollect() {
        // The tag picks the direction. If neither value is set, as before loadData succeeds, no
        // request is sent. The tag changes only in onSuccessful, so a failed request leaves the
        // state unchanged.
        if ("unselect".equals(tvCollect.getTag())) {
            ApiUtil.collectResume(mRecruitId).enqueue(new BSaveCallBack<BaseBean<String>>() {
                @Override
                public void onSuccessful(BaseBean<String> data) {
                    tvCollect.setTag("select");
                    ivCollect.setImageResource(R.drawable.icon_c_collect);
                    toast("收藏成功");
                    tvCollect.setText("已收藏");

                }

                @Override
                public void onComplete() {

                }
            });

        } else if ("select".equals(tvCollect.getTag())) {
            ApiUtil.unCollectResume(mRecruitId).enqueue(new BSaveCallBack<BaseBean<String>>() {
                @Override
                public void onSuccessful(BaseBean<String> data) {
                    tvCollect.setTag("unselect");
                    ivCollect.setImageResource(R.drawable.icon_c_uncollect);
                    toast("取消收藏");
                    tvCollect.setText("加收藏");
                }

                @Override
                public void onComplete() {

                }
            });

        }
    }

    /**
     * 发送简历
     */
    private void sendMyInfo() {
        if (isSendInfo) {
            showLoading();


            // The loading state shown above is cleared in onComplete. On success, the reply map's
            // id entry becomes the send id of the IM resume card. The IM step runs asynchronously
            // and does not hold up the jump to PostSuccessActivity.
            ApiUtil.sendResume(mRecruitId).enqueue(new BSaveCallBack<BaseBean<Map<String, String>>>() {
                @Override
                public void onSuccessful(BaseBean<Map<String, String>> data) {

                    //1 发送请求 云信发送成功
                    sendImResume(data.getresult().get("id"));


                    //2页面跳转
                    tvSend.setText("您已投递");
                    // Marks the posting as sent locally and disables next before opening the
                    // success page.
                    setNextStatus(false);
                    forward(PostSuccessActivity.class, "");
                }

                @Override
                public void onComplete() {
                    showComplete();
                }
            });
        } else
            showDialog();

    }

    /**
     * 发送简历到IM聊天中去
     */
    private void sendImResume(String sendId) {
        // Fetches the current user's resume summary by user id; appending "" turns the id into a
        // String.
        ApiUtil.postResume(InfoSaveUtil.getUserId(getActivity()) + "").enqueue(new BSaveCallBack<BaseBean<PostResumeInfo>>() {
            @Override
            public void onSuccessful(BaseBean<PostResumeInfo> data) {
                PostResumeInfo postResumeInfo = data.getresult();
                // Attaches the id from sendResume so the card refers to this particular
                // submission.
                postResumeInfo.setSendId(sendId);
                PostResumeAttachment postResumeAttachment = new PostResumeAttachment(new Gson().toJson(postResumeInfo));

                // Builds a P2P custom message to mUserId whose attachment carries the resume info
                // serialized to JSON with Gson.
                IMMessage message = MessageBuilder.createCustomMessage(mUserId, SessionTypeEnum.P2P, "发了一份简历", postResumeAttachment);
                NIMClient.getService(MsgService.class).sendMessage(message, true);


            }

            @Override
            public void onComplete() {

            }
        });
    }


    private void showDialog() {
        new MessageDialog.Builder(this)
                .setTitle(R.string.toast_can_find_job)
                .setConfirm("去完善")
                .setCancel("暂不")
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(Dialog dialog) {
                        // Result code 1002 is left for the calling screen to act on after this one
                        // finishes.
                        setResult(1002);
                        finish();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                })
                .show();
    }


}
