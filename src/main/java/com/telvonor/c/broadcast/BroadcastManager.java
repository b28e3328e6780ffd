/*
 * Keeps one app-wide helper that registers broadcast receivers by action and sends broadcasts
 * limited to this app's package. addAction records each receiver in a map keyed by action, and
 * destroy removes and unregisters it, so each addAction should be paired with a destroy for the
 * same action. Payloads go either as JSON under the result extra or as a raw string under the
 * String extra.
 */
package com.telvonor.c.broadcast;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

public class BroadcastManager {

    private Context mContext;
    @SuppressLint("StaticFieldLeak")
    private static BroadcastManager instance;
    private Map<String, BroadcastReceiver> receiverMap;

    private BroadcastManager(Context mContext) {
        // Keeps the application context, so the static instance does not hold on to the caller's
        // Activity or other short-lived context.
        this.mContext = mContext.getApplicationContext();
        receiverMap = new HashMap<>();
    }

    /**
     * 单例模式，懒汉式，同步锁
     *
     * @param mContext 上下文
     */
    public static BroadcastManager getInstance(Context mContext) {
        // The context is used only on the first call; later calls return the existing instance and
        // ignore their argument.
        if (instance == null) {
            synchronized (BroadcastManager.class) {
                if (instance == null) {
                    instance = new BroadcastManager(mContext);
                }
            }
        }
        return instance;
    }

    /**
     * 添加监听的action
     */
    public void addAction(String action, BroadcastReceiver receiver) {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(action);
            // On Android 13 and later the receiver is registered as not exported, so only this app
            // can deliver to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.registerReceiver(receiver, filter);
            }
            // Stored only if registration did not throw. A second receiver for the same action
            // replaces the entry, and the earlier one is unregistered unless still mapped elsewhere.
            BroadcastReceiver previous = receiverMap.put(action, receiver);
            if (previous != null && previous != receiver && !receiverMap.containsValue(previous)) {
                mContext.unregisterReceiver(previous);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendBroadcast(String action) {
        // The empty string literal has static type String, so this call goes to the String
        // overload and lands under the String extra, not the JSON one.
        sendBroadcast(action, "");
    }

    public void sendBroadcast(String action, Object object) {
        try {
            Intent intent = new Intent();
            intent.setAction(action);
            intent.setPackage(mContext.getPackageName());
            intent.putExtra("result", new Gson().toJson(object));
            mContext.sendBroadcast(intent);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }


    public void sendBroadcast(String action, String string) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("String", string);
        mContext.sendBroadcast(intent);
    }

    public void destroy(String action) {
        if (receiverMap != null) {
            BroadcastReceiver receiver = receiverMap.remove(action);
            if (receiver != null) mContext.unregisterReceiver(receiver);
        }

    }

}
