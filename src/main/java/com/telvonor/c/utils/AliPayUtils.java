/*
 * Starts an Alipay payment on a background thread and reports its outcome on the thread that
 * created the instance. toAliPay stores the Activity and runs PayTask.payV2 off the calling
 * thread, because the call blocks. It then sends the result map to mHandler, which turns the
 * result status into a toast and, on success, a "TO_MARGIN" broadcast. Instances are made through
 * AliPayBuilder.build().
 */
package com.telvonor.c.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.hjq.toast.ToastUtils;
import com.telvonor.c.bean.AliPayResult;
import com.telvonor.c.broadcast.BroadcastManager;

import java.util.Map;

public class AliPayUtils {

    private AliPayBuilder builder;
    private Activity context;

    private AliPayUtils(AliPayBuilder builder) {
        this.builder = builder;
    }

    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that builds the instance. Build the instance on the main thread so the toasts and the
     * broadcast run there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // Only "9000" is treated as success and sends the broadcast, using the context saved
            // by toAliPay. "8000" and "6004" both show the processing toast, and any code not
            // listed falls to the generic failure toast.
            switch (resultStatus) {
                case "9000":
                    BroadcastManager.getInstance(context).sendBroadcast("TO_MARGIN");
                    ToastUtils.show("支付成功");
                    break;
                case "8000":
                    ToastUtils.show("正在处理中");
                    break;
                case "4000":
                    ToastUtils.show("订单支付失败");
                    break;
                case "5000":
                    ToastUtils.show("重复请求");
                    break;
                case "6001":
                    ToastUtils.show("已取消支付");
                    break;
                case "6002":
                    ToastUtils.show("网络连接出错");
                    break;
                case "6004":
                    ToastUtils.show("正在处理中");
                    break;
                default:
                    ToastUtils.show("支付失败");
                    break;
            }
        }
    };

    /**
     * 支付宝支付业务
     * final String orderInfo = 订单信息
     */
    private static final int SDK_PAY_FLAG = 1;

    public void toAliPay(final Activity context, String orderInfo) {
        // Saved for mHandler, which runs later and needs it for BroadcastManager.
        this.context = context;
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(context);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static class AliPayBuilder {

        public AliPayBuilder() {
        }

        public AliPayUtils build() {
            return new AliPayUtils(this);
        }
    }
}
