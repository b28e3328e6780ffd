/*
 * Shows a one-time consent dialog for the service agreement and privacy policy and reports the
 * outcome through OnApply. isShowTip reads the stored "local_version_name". When none is stored,
 * it marks "is_show_splash" as "true" and shows the dialog. Otherwise it stores the current
 * version, marks the flag "false" and calls back with 0 at once. Agreeing calls back with 1 and
 * stores the version, so later launches skip the dialog; declining finishes the Activity. The
 * singleton keeps one static Context, replaced on each get call.
 */
package com.telvonor.c.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.telvonor.base.widget.dialog.FirstMessageDialog;
import com.telvonor.c.R;
import com.telvonor.c.ui.activity.web.WebActivity;

public class AppTipHelper{

    private static AppTipHelper mInstance;
    private static Context context;
    private OnApply onApply;

    /**
     * 获取实例
     *
     * @param context 上下文
     * @return helper
     */
    public static AppTipHelper get(Context context) {
        // The latest Context passed is kept. showTipDialog casts it to FragmentActivity, so the
        // caller must be one.
        if (mInstance == null) {
            mInstance = new AppTipHelper(context);
        }
        AppTipHelper.context = context;
        return mInstance;
    }

    private AppTipHelper(Context context){
        this.context = context;
    }

    /**
     * Takes the callback before any branch, so both the immediate path and the dialog's confirm
     * path see it. Reading the version can throw NameNotFoundException; then only the stack trace
     * is printed and no callback is made.
     */
    public void isShowTip(OnApply onApply) {
        this.onApply = onApply;
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            String localVersionName = InfoSaveUtil.getStr(context, "local_version_name");
            // Only a missing (null) value counts as the first run here. InfoSaveUtil.saveStr takes
            // the value before the key.
            if (localVersionName == null) {
                InfoSaveUtil.saveStr(context, "true", "is_show_splash");
                showTipDialog(versionName);
            } else {
                InfoSaveUtil.saveStr(context, versionName, "local_version_name");
                InfoSaveUtil.saveStr(context, "false", "is_show_splash");
                if (this.onApply != null){
                    onApply.onCallBack(0);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    public void setOnApply(OnApply onApply){
        this.onApply = onApply;
    }

    private void showTipDialog(String versionName){
        String[] listArr = {"在您使用聊天功能发送语音、图片时，我们会申请麦克风、相机、相册、存储权限；",
                "在您使用考勤打卡功能时，我们会申请定位权限，用于确定考勤地理位置；",
                "上述敏感权限均不会默认或强制开启收集信息。"};

        // Not cancelable, so the dialog closes only through one of its two buttons.
        new FirstMessageDialog.Builder((FragmentActivity) context)
                .setTitle("服务协议和隐私政策")
                .setCancelable(false)
                .setMessage(getClickableSpan())
                .setConfirm("同意")
                .setCancel("暂不使用")
                .setList(listArr)
                .setListener(new FirstMessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        if (onApply != null){
                           onApply.onCallBack(1);
                        }
                        // Stored after the callback, so until this point isShowTip would still
                        // treat the user as not having agreed.
                        InfoSaveUtil.saveStr(context, versionName, "local_version_name");
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        ((FragmentActivity) context).finish();
                    }
                }).show();
    }

    /**
     * Offsets are character indexes into the fixed text, with the end index exclusive. 13 to 22
     * spans the first title in 《…》 brackets, and 23 to 29 spans the second. Any change to the text
     * needs these numbers recounted.
     */
    private SpannableString getClickableSpan() {
        SpannableString spannable = new SpannableString("请您务必审慎阅读，您可阅读《示例网用户协议》和《隐私政策》了解详细信息。本政策帮助您了解以下内容：");
        //设置可点击文字
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                forward("https://app.example/static/webApp/agreement.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Removes the default underline, so the links are marked only by the colour span.
                ds.setUnderlineText(false);
            }
        }, 13, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的前景色
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_507db0)), 13, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置可点击文字
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                forward("https://app.example/static/webApp/privacy.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 23, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的前景色
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_507db0)), 23, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * The page address is passed under the "intent_type" extra for WebActivity to read.
     */
    private void forward(String url){
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("intent_type", url);
        context.startActivity(intent);
    }

    public interface OnApply{
        void onCallBack(int type);
    }
}
