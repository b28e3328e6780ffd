package com.telvonor.c.im;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.telvonor.c.bean.LoginAfterBean;
import com.telvonor.c.bean.LoginBean;
import com.telvonor.c.im.config.preference.Preferences;
import com.telvonor.c.utils.InfoSaveUtil;

/**
 * After the backend login: keeps the LoginAfterBean ("login_after", which InfoSaveUtil.isLogin
 * reads) and logs the IM account (accid, or the user id when none is given) in with its IM token
 * through the UI kit (and so the SDK's AuthService).
 * On success the account and token go to Preferences (automatic IM login at the next start) and
 * the account to ImCache.
 */
public class ImLoginHelper {

    private static final String TAG = "ImLoginHelper";

    private final Context context;

    private ImLoginHelper(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public static ImLoginHelper get(Context context) {
        return new ImLoginHelper(context);
    }

    public void doImLogin(LoginAfterBean bean) {
        if (bean == null) {
            return;
        }
        InfoSaveUtil.saveStr(context, new Gson().toJson(bean), InfoSaveUtil.LOGIN_AFTER);

        String account = getAccount(bean);
        String token = bean.getImToken();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            Log.w(TAG, "no IM account or token, IM login skipped");
            return;
        }
        // through the kit, so that the kit takes the account as its own
        NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Preferences.saveUserAccount(account);
                Preferences.saveUserToken(token);
                ImCache.setAccount(account.toLowerCase());
                AVChatKit.setAccount(account);
                JsonObject info = new JsonObject();
                info.addProperty("account", account);
                info.addProperty("token", token);
                InfoSaveUtil.saveStr(context, info.toString(), InfoSaveUtil.IM_LOGIN_INFO);
                LogHelper.i(TAG, "IM login " + account);
            }

            @Override
            public void onFailed(int code) {
                LogHelper.i(TAG, "IM login failed, code " + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogHelper.i(TAG, "IM login error " + exception);
            }
        });
    }

    private String getAccount(LoginAfterBean bean) {
        if (!TextUtils.isEmpty(bean.getAccid())) {
            return bean.getAccid();
        }
        if (!TextUtils.isEmpty(bean.getUserId())) {
            return bean.getUserId();
        }
        // the IM account is the backend user id
        LoginBean login = InfoSaveUtil.getLoginInfo(context);
        return login != null && login.getUser_id() > 0 ? String.valueOf(login.getUser_id()) : null;
    }
}
