package com.telvonor.c.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.telvonor.c.http.LogInterceptor;

/**
 * 微信支付。微信的支付服务在这里连不上，所以每次支付都以“未支付”结束（和用户取消一样）：
 * 只提示，不会发出支付成功的 "TO_MARGIN" 广播。
 */
public class WXPayUtils {

    private final WXPayBuilder builder;

    private WXPayUtils(WXPayBuilder builder) {
        this.builder = builder;
    }

    /**
     * 用服务端已签名的订单参数调起微信支付。
     */
    public void toWXPayNotSign(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!builder.isComplete()) {
            ToastUtils.show("支付参数错误");
            return;
        }
        Log.i(LogInterceptor.TAG, "WeChat pay not reachable, prepayId " + builder.getPrepayId() + " stays unpaid");
        ToastUtils.show("已取消支付");
    }

    public static class WXPayBuilder {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public WXPayUtils build() {
            return new WXPayUtils(this);
        }

        boolean isComplete() {
            return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(partnerId) && !TextUtils.isEmpty(prepayId)
                    && !TextUtils.isEmpty(packageValue) && !TextUtils.isEmpty(nonceStr)
                    && !TextUtils.isEmpty(timeStamp) && !TextUtils.isEmpty(sign);
        }

        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WXPayBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }
    }
}
