/*
 * Turns each Retrofit response for a BaseBean-typed body into one user-facing outcome. An HTTP 200
 * goes on to a second check of the body's own code, while any other HTTP code or a transport
 * failure only shows a toast. Body code 200 hands the body to the subclass's onSuccessful. Code
 * 9999 opens a notice dialog, 10000 clears saved login data and starts another activity, and 500
 * or any other code toasts the body's message. onResponse stores the top activity in mContext
 * before branching, and the dialog and logout steps use it. Every path through onResponse and
 * onFailure ends with onComplete, except a null response.
 */
package com.telvonor.c.http;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParseException;
import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.ToastBlackStyle;
import com.netease.nim.uikit.api.NimUIKit;
import com.telvonor.base.helper.ActivityStackManager;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.app.App;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.im.ImCache;
import com.telvonor.c.im.config.preference.Preferences;
import com.telvonor.c.ui.activity.login.LoginActivity;
import com.telvonor.c.utils.InfoSaveUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subclasses supply onSuccessful and onComplete; the bound on T lets getcode and getmessage be
 * read from any body.
 */
public abstract class BSaveCallBack<T extends BaseBean> implements Callback<T> {

    /**
     * Reassigned at the start of every onResponse, so it holds whichever activity was on top when
     * the latest response arrived; onFailure never sets it.
     */
    private Context mContext;

    @Override
    public void onResponse(Call<T> call, final Response<T> response) {
        mContext = ActivityStackManager.getInstance().getTopActivity();
        ToastUtils.initStyle(new ToastBlackStyle(App.applicationContext));
        // A null response shows a toast and returns before onComplete is called.
        if (response == null) {
            ToastUtils.show("网络不太好，请稍后再试");
            return;
        }

        // Only HTTP 200 reaches the body check; a 404, for example, falls to default and toasts
        // "404  " followed by the reason phrase.
        switch (response.code()) {
            case 200://等于200证明返回值成功，其他的都是错误码
                onResponseSuccess(response);
                onComplete();
                break;
            case 500:
            case 100:
            case 504:
                ToastUtils.show("网络不太好，请稍后再试 " + response.code());
                onComplete();
                break;
            default:
                Log.e(LogInterceptor.TAG, response.code() + "  " + response.message());
                ToastUtils.show(response.code() + "  " + response.message());
                onComplete();
                break;
        }
    }


    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Network and conversion failures land here; the throwable is only logged, and the user
        // sees a fixed toast.
        ToastUtils.show("网络不太好，请稍后再试哦");
        Log.e(LogInterceptor.TAG, "onFailure-----" + t.toString());
        onComplete();
    }

    //token失效的操作
    public static void onTokenUnCurrent(Context context, BaseBean data) {
        //token失效
        ToastUtils.show(data.getmessage());
        // Saved info is cleared before either branch chooses the target activity.
        InfoSaveUtil.clearAllInfo(context);
        Intent gotoLogin = new Intent();
        // From MainActivity, the IM token is blanked, the IM kit is logged out and the cache is
        // cleared before LoginActivity opens. From any other context, MainActivity is opened with
        // APP_QUIT set to true instead.
        if (context instanceof MainActivity) {
            Preferences.saveUserToken("");
            NimUIKit.logout();
            ImCache.clear(); //清空消息缓存数据
            gotoLogin.setClass(context, LoginActivity.class);
        } else {
            gotoLogin.setClass(context, MainActivity.class);
            gotoLogin.putExtra("APP_QUIT", true);
        }
        context.startActivity(gotoLogin);
    }

    private void doOther(BaseBean data) {
        // Only that exact message text gets the centred icon toast; every other message uses the
        // current toast view.
        if ("验证码错误".equals(data.getmessage())) {
            ToastUtils.setView(R.layout.toast_icon_wrong_view);
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.show(data.getmessage());
        } else {
            ToastUtils.show(data.getmessage());
        }
    }

    //返回值执行的操作
    private void onResponseSuccess(final Response<T> response) {
        try {
            // A 200 response with no body does nothing here, but onComplete still runs in
            // onResponse.
            if (response.body() != null) {
                BaseBean data = response.body();
                if (data == null) {
                    ToastUtils.show("Data is null");
                    return;
                }
                // The body's code is separate from the HTTP status, so an HTTP 200 whose body code
                // is 10000 still logs the user out.
                switch (data.getcode()) {
                    case 200:
                        onSuccessful(response.body());
                        break;
                    case 9999:
                        showCanNotDialog(mContext);
                        break;
                    case 10000:
                        onTokenUnCurrent(mContext, data);
                        break;
                    case 500:
                        String message = data.getmessage();
                        // When the message contains the phrase, the toast shows a fixed text
                        // instead of the server's message.
                        if (!message.isEmpty() && message.contains("Bad credentials")) {
                            ToastUtils.show("用户名或密码错误");
                        } else {
                            ToastUtils.show(message);
                        }
                        break;
                    default:
                        doOther(data);
                        break;
                }
            }
        } catch (JsonParseException e) {
            // Parse and other exceptions raised while handling the body are logged and swallowed,
            // so onResponse still reaches onComplete afterwards.
            Log.e(LogInterceptor.TAG, "解析错误:" + e.getMessage() + e.getCause());
        } catch (Exception e) {
            Log.e(LogInterceptor.TAG, "错误:" + e.getMessage() + e.getCause());
        }
    }

    private void showCanNotDialog(Context mContext) {
        // If the top activity is not a FragmentActivity, body code 9999 shows nothing.
        if (mContext instanceof FragmentActivity) {
            new MessageDialog.Builder((FragmentActivity) mContext)
                    // 标题可以不用填写
                    .setTitle(R.string.unlogin_title)
                    .setMessageLeft()
                    // 内容必须要填写
                    .setMessage(R.string.unlogin_message)
                    .setConfirm("我知道了")
                    // 设置 null 表示不显示取消按钮
                    .setCancel(null)
                    .setListener(new MessageDialog.OnListener() {

                        // Both callbacks are empty, so confirming or cancelling triggers nothing
                        // further here.
                        @Override
                        public void onConfirm(Dialog dialog) {

                        }

                        @Override
                        public void onCancel(Dialog dialog) {

                        }
                    })
                    .show();
        }
    }

    //请求成功后第二层封装不需要的代码过滤一层 只处理真实data
    public abstract void onSuccessful(T data);

    /**
     * 请求完成后回调
     */
    public abstract void onComplete();
}
