package com.telvonor.c.im.contact;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.provider.DefaultContactProvider;
import com.telvonor.c.im.ImCache;
import com.telvonor.c.utils.InfoSaveUtil;

/**
 * Contact customisation of the UI kit: a contact's alias is the IM friend alias, or else the
 * alias the backend gave (kept as friend_alias in "im_chat_info_&lt;account&gt;" when a chat is
 * opened or the alias is edited), so names read the same in every list.
 */
public class ContactHelper {

    public static void init() {
        NimUIKit.setContactProvider(new DefaultContactProvider() {
            @Override
            public String getAlias(String account) {
                String alias = super.getAlias(account);
                return !TextUtils.isEmpty(alias) ? alias : getSavedAlias(account);
            }
        });
    }

    static String getSavedAlias(String account) {
        Context context = ImCache.getContext();
        if (context == null || account == null) {
            return null;
        }
        String json = InfoSaveUtil.getStr(context, "im_chat_info_" + account);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject info = JSON.parseObject(json);
            String alias = info != null ? info.getString("friend_alias") : null;
            return TextUtils.isEmpty(alias) || "null".equals(alias) ? null : alias;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
