/*
 * Stores login state, profile data, a verification-code send time and per-day chat counts in
 * Android SharedPreferences, and works out login status, role id, user id and remaining free chats
 * from them. Most string values go through saveStr/getStr, which give each key its own preferences
 * file holding a single entry under that same key. The raw login JSON and the profile JSON each
 * sit under "user" in their own file, and the verification time uses the default preferences.
 * Login status needs both a stored token and a stored LOGIN_AFTER record with hasRole 1, and the
 * role, user and chat helpers each check it first.
 */
package com.telvonor.c.utils;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.bytedance.applog.GameReportHelper;
import com.google.gson.Gson;
import com.telvonor.base.utils.DateTimeHelper;
import com.telvonor.c.bean.LoginAfterBean;
import com.telvonor.c.bean.LoginBean;
import com.telvonor.c.bean.MyInfo;

public class InfoSaveUtil {
    public static final String TOKEN = "token";
    public static final String LOGIN_PHONE = "login_phone";
    public static final String MY_CER_TIP = "index_send_resume_tip";
    public static final String BLT_TIP = "index_blt_tip";
    public static final String WORK_PREFERENCES_TIP = "work_preferences_tip";
    public static final String WORK_PREFERENCES_SETTING_TIP = "work_preferences_set_tip";
    public static final String MY_SALES_ENTRANCE_TIP = "my_sales_entrance_tip";
    public static final String WELCOME_PIC_URL = "welcome_pic";
    /**
     * This is a key prefix rather than a full key: the user id is appended, so user 42 gets its
     * own file "chats_day_count_42".
     */
    public static final String CHATS_DAY_COUNT = "chats_day_count_";
    public static final String IM_LOGIN_INFO = "im_login_info";
    public static final String DIC_INFO = "dic_info";
    public static final String LANGUAGE_LIST = "language_list";
    public static final String ADDRESS_LIST = "address_list";
    public static final String LOCAL_VERSION_NAME = "local_version_name";
    public static final String MY_INFO = "my_info";
    public static final String PUNCH_LOCATION = "punch_location";
    public static final String VER_CODE_TIME = "ver_code_time";
    public static final String USER_ROLEID = "roleId";
    public static final String IS_SHOW_SPLASH = "is_show_splash";
    public static final String LOGIN_AFTER = "login_after";


    /**
     * Always false, so the register event in saveLoginInfo is never sent.
     */
    public static boolean isDy() {
        return false;
    }

    /**
     * 存储验证码发送时间
     *
     * @param timeStamp 时间戳
     */
    public static void saveVerTime(Context ctx, long timeStamp) {
        // The time goes into the default preferences rather than a per-key file, so clearAllInfo
        // leaves it in place; apply writes it asynchronously.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putLong(VER_CODE_TIME, timeStamp).apply();
    }

    public static long getVerTime(Context ctx) {
        // Returns 0 when no send time has been saved.
        return PreferenceManager.getDefaultSharedPreferences(ctx).getLong(VER_CODE_TIME, 0L);
    }

    /**
     * 登录后 保存用户信息
     *
     * @param userInfo 用户实体json
     */
    public static void saveLoginInfo(Context ctx, String userInfo) {
        Gson gson=new Gson();
        LoginBean loginBeans= null;
        // With null input the phone and token are left unchanged, and putString with null on the
        // last line removes the stored "user" entry.
        if (userInfo != null){
            loginBeans = gson.fromJson(userInfo,LoginBean.class);
            saveStr(ctx,loginBeans.getPhone(),LOGIN_PHONE);
            // The token is stored with its "Bearer " prefix, so getToken returns a ready header
            // value; access token "abc" is saved as "Bearer abc".
            saveStr(ctx,"Bearer "+loginBeans.getAccess_token(),TOKEN);
            if (isDy() && "1".equals(loginBeans.getIs_register())){
                GameReportHelper.onEventRegister("login_c",true);
            }
        }
        // commit writes synchronously, so a getLoginInfo call made right after this sees the new
        // JSON.
        ctx.getSharedPreferences("login_info", Context.MODE_PRIVATE).edit().putString("user", userInfo).commit();
    }

    public static LoginBean getLoginInfo(Context ctx) {
        // An empty default makes a missing entry return null rather than an empty bean.
        String userInfo = ctx.getSharedPreferences("login_info", Context.MODE_PRIVATE).getString("user", "");
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(userInfo)) {
            return gson.fromJson(userInfo, LoginBean.class);
        }
        return null;
    }

    public static void saveMyInfo(Context ctx, MyInfo myInfo) {
        Gson gson = new Gson();
        ctx.getSharedPreferences(MY_INFO, Context.MODE_PRIVATE).edit().putString("user", gson.toJson(myInfo)).commit();
    }

    public static MyInfo getMyInfo(Context ctx) {
        // Stays null until saveMyInfo has run once.
        String cache = ctx.getSharedPreferences(MY_INFO, Context.MODE_PRIVATE).getString("user", null);
        Gson gson = new Gson();
        if (cache != null) {
            return gson.fromJson(cache, MyInfo.class);
        }
        return null;
    }

    /**
     * Clears every entry in the preferences file named T, not only an entry with that key.
     */
    private static void clearT(Context ctx, String T) {
        ctx.getSharedPreferences(T, Context.MODE_PRIVATE).edit().clear().commit();
    }

    //获取token
    public static String getToken(Context ctx) {
        return getStr(ctx, TOKEN);
    }

    /**
     * Despite the parameter name, any string can be stored; key is both the preferences file name
     * and the entry key.
     */
    public static void saveStr(Context ctx, String token, String key) {
        ctx.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putString(key, token).commit();
    }

    public static String getStr(Context ctx, String key) {
        return ctx.getSharedPreferences(key, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void remove(Context ctx, String key) {
        ctx.getSharedPreferences(key, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    /**
     * 清除所有数据
     */
    public static void clearAllInfo(Context ctx) {
        // Only these four files are cleared; LOGIN_PHONE, LOGIN_AFTER, the verification time and
        // the chat counts stay. Because the token is removed, isLogin returns false afterwards.
        clearT(ctx, TOKEN);
        clearT(ctx, MY_INFO);
        clearT(ctx, PUNCH_LOCATION);
        clearT(ctx, "login_info");
    }

    /**
     * 是否登录
     */
    public static boolean isLogin(Context ctx) {
        String token = getToken(ctx);
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        // 能拿到 token 的时候只动判断之前是否选择过用户身份 这层判断不去掉
        Gson gson = new Gson();
        String data = getStr(ctx, LOGIN_AFTER);
        // getStr returns null when LOGIN_AFTER was never saved, and Gson returns null for null
        // input, so afterBean is null and the method returns false.
        LoginAfterBean afterBean = gson.fromJson(data, LoginAfterBean.class);
        if (afterBean != null && afterBean.getHasRole() == 1 && !TextUtils.isEmpty(token)) {
            return true;
        } else {
            return false;
        }
    }

    public static int getRoleId(Context ctx) {
        if (isLogin(ctx)) {
            Gson gson = new Gson();
            String data = getStr(ctx, LOGIN_AFTER);
            LoginAfterBean afterBean = gson.fromJson(data, LoginAfterBean.class);
            // roleId is stored as a string and parsed here, so it must hold a decimal integer or
            // parseInt throws NumberFormatException.
            return Integer.parseInt(afterBean.getRoleId());
        }
        return -1;
    }

    /**
     * 获取userid
     */
    public static int getUserId(Context ctx) {
        if (isLogin(ctx)) {
            LoginBean loginBean = InfoSaveUtil.getLoginInfo(ctx);
            // The user id comes from the login JSON in "login_info", not from the LOGIN_AFTER
            // record that isLogin checks.
            return loginBean.getUser_id();
        }
        return -1;
    }

    /**
     * 保存聊天次数信息
     */
    public static void saveChatTimes(Context ctx) {
        if (!isLogin(ctx)) {
            return;
        }
        //currentDay==1
        int times = 1;
        // The record has the form "day==count", where day is DateTimeHelper.getCurrentDay(1). If
        // it holds today with count 3, times becomes 4 and "today==4" is saved.
        String temp = getStr(ctx, CHATS_DAY_COUNT + getUserId(ctx));
        if (!TextUtils.isEmpty(temp) && temp.contains("==")) {
            String[] sp = temp.split("==");
            // A record from another day, or one that does not split into exactly two parts, leaves
            // times at 1, so the count restarts for today.
            if (sp.length == 2 && sp[0].equals(DateTimeHelper.getCurrentDay(1))) {
                times = Integer.parseInt(sp[1]);
                times++;
            }
        }
        saveStr(ctx, DateTimeHelper.getCurrentDay(1) + "==" + times, CHATS_DAY_COUNT + getUserId(ctx));
    }

    /**
     * 今日免费聊天次数减去已用次数
     *
     * @return 返回可用免费次数
     */
    public static int hasChatTime(Context ctx, int total) {
        // A caller who is not logged in gets 0 free chats.
        if (isLogin(ctx)) {
            String temp = getStr(ctx, CHATS_DAY_COUNT + getUserId(ctx));
            if (TextUtils.isEmpty(temp)) {
                // No record yet means nothing has been used, so the full total is available.
                return total;
            } else if (temp.contains("==")) {
                String[] sp = temp.split("==");
                if (sp.length == 2 && sp[0].equals(DateTimeHelper.getCurrentDay(1))) {
                    // With total 5 and a record of today with count 3 this returns 2; the result
                    // is not clamped, so a count of 6 gives -1.
                    int num = total - Integer.parseInt(sp[1]);
                    return num;
                } else {
                    // A record dated on another day returns 0. A non-empty record without "=="
                    // drops through to the final return 0.
                    return 0;
                }
            }
        }
        return 0;
    }

}
