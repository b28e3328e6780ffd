/*
 * Drives a four-button Alipay test flow. One pair of buttons fetches a payment order string from
 * the server and then hands it to AliPayUtils. The other pair fetches an authorization string and
 * then runs the SDK's AuthTask with it. The fetched strings live in url and authInfo, which start
 * empty, so each launch button refuses to act until its fetch button has succeeded. Server replies
 * and the auth result are echoed into the message TextView.
 */
package com.telvonor.c.ui.activity.web;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.utils.AliPayUtils;

import java.util.Map;

public class OtherActivity extends BActivity {

    @BindView(R.id.tv_ali_pay)
    Button mTvAliPay;
    @BindView(R.id.tv_message)
    TextView tv;

    /**
     * Order string from the last successful getAliPay reply; it stays empty until then, and the
     * tv_ali_pay branch checks for that.
     */
    String url = "";
    /**
     * Authorization string from the last successful getZfb reply; it stays empty until then, and
     * the click3 branch checks it before toALiAuth runs.
     */
    String authInfo = "";


    @OnClick({R.id.click, R.id.click2, R.id.tv_ali_pay, R.id.click3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.click:
                // The request is asynchronous and url is only set in onSuccessful, so pressing pay
                // before the reply arrives still hits the empty-string guard below.
                ApiUtil.getAliPay().enqueue(new BSaveCallBack<BaseBean<String>>() {
                    @Override
                    public void onSuccessful(BaseBean<String> data) {
                        url = data.result;
                        tv.setText("支付返回订单数据 === " + url);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
            case R.id.tv_ali_pay:
                if (url.isEmpty()) {
                    toast("请点击 1 .获取支付订单");
                    return;
                }
                toAliPay();
                break;
            case R.id.click2:
                ApiUtil.getZfb().enqueue(new BSaveCallBack<BaseBean<String>>() {
                    @Override
                    public void onSuccessful(BaseBean<String> data) {
                        authInfo = data.getresult();
                        tv.setText("支付宝授权返回的数据 === " + authInfo);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;

            case R.id.click3:

                if (authInfo.isEmpty()) {
                    toast("请3.获取支付宝授权字符串");
                    return;
                }
                toALiAuth();
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_other;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_pay_title;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


    private void toAliPay() {
        // The builder runs with no options set, and the order string is passed exactly as the
        // server returned it.
        new AliPayUtils.AliPayBuilder().build().toAliPay(this, url);

    }


    private void toALiAuth() {
        // authV2 blocks until the user finishes authorizing, so it runs on a new background
        // thread. The result map is posted back with runOnUiThread because the TextView may only
        // be touched on the main thread.
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(OtherActivity.this);
                // 调用授权接口，获取授权结果
                final Map<String, String> result = authTask.authV2(authInfo, true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv.setText(result.toString());
                    }
                });
            }
        };
        new Thread(authRunnable).start();
    }


}
