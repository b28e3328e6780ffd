/*
 * Collects seven order fields through a builder and passes them to the WeChat OpenSDK as a PayReq.
 * Build a WXPayUtils from a filled WXPayBuilder, then call toWXPayNotSign with a live activity.
 * Nothing is signed here, so sign must arrive with the other fields. The request is sent only when
 * every field is non-empty; otherwise a toast is shown. This class handles no payment result.
 */
package com.telvonor.c.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.telvonor.c.http.LogInterceptor;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：用微信 OpenSDK 把服务端签好的订单交给微信 App。设备上没有微信时 SDK 不发请求，
 * 订单保持未支付，不会发出支付成功的 "TO_MARGIN" 广播。
 */
public class WXPayUtils {

    /**
     * The builder itself is kept, not a copy of its values, so setter calls made after build still
     * change what is sent.
     */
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
        // Any null or empty field stops the call here with a toast, before the SDK is touched.
        if (!builder.isComplete()) {
            ToastUtils.show("支付参数错误");
            return;
        }
        // The API is created and registered with the same app id that the request carries.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, builder.appId);
        api.registerApp(builder.appId);
        PayReq req = new PayReq();
        req.appId = builder.appId;
        req.partnerId = builder.partnerId;
        req.prepayId = builder.prepayId;
        req.packageValue = builder.packageValue;
        req.nonceStr = builder.nonceStr;
        req.timeStamp = builder.timeStamp;
        req.sign = builder.sign;
        // sendReq returning false is only logged; the caller is not told.
        if (!api.sendReq(req)) {
            Log.i(LogInterceptor.TAG, "WeChat refused the pay request, prepayId " + builder.prepayId + " stays unpaid");
        }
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

        /**
         * True only when all seven fields are non-null and non-empty.
         */
        boolean isComplete() {
            return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(partnerId) && !TextUtils.isEmpty(prepayId)
                    && !TextUtils.isEmpty(packageValue) && !TextUtils.isEmpty(nonceStr)
                    && !TextUtils.isEmpty(timeStamp) && !TextUtils.isEmpty(sign);
        }

        /**
         * Each setter returns the builder for chaining; a later call for the same field overwrites
         * the earlier value.
         */
        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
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
