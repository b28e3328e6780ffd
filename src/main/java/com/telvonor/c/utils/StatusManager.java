/*
 * Shows a loading dialog built in code and, separately, a full-size white overlay with an optional
 * icon and text placed over a content view. One instance holds at most one dialog and one overlay,
 * and each show call reuses or replaces them. showComplete dismisses the dialog and removes the
 * overlay. Showing an overlay also dismisses the dialog and removes the previous overlay first, so
 * overlays do not stack. The dialog is rebuilt only when it belongs to a different activity.
 */
package com.telvonor.c.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * 界面状态管理：加载中对话框，以及盖在内容上的空数据、错误和自定义提示。
 */
public final class StatusManager {

    /**
     * Fallback texts. LOADING_TEXT also replaces a null or empty text passed to showLoading.
     */
    private static final String LOADING_TEXT = "加载中...";
    private static final String EMPTY_TEXT = "暂无数据";
    private static final String ERROR_TEXT = "网络不太好，请稍后再试";

    /**
     * The loading dialog, kept across calls and tied to the activity it was built for. mDialogText
     * is its label and is set together with it in createLoadingDialog.
     */
    private Dialog mDialog;
    private TextView mDialogText;
    /**
     * The overlay currently added to a host, or null. removeStatusView clears it.
     */
    private View mStatusView;

    public void showLoading(Activity activity) {
        showLoading(activity, LOADING_TEXT);
    }

    public void showLoading(Activity activity, String text) {
        // A finishing activity can no longer show a dialog, so the call does nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The dialog is reused unless it was built for another activity. A dialog's context
        // usually wraps the activity, so the check also follows ContextWrapper base contexts back
        // to it.
        if (mDialog == null || mDialog.getContext() != activity && !isSameActivity(mDialog.getContext(), activity)) {
            mDialog = createLoadingDialog(activity);
        }
        // The label can change while the dialog is already visible. show runs only when the dialog
        // is hidden, so repeated calls only update the text.
        mDialogText.setText(TextUtils.isEmpty(text) ? LOADING_TEXT : text);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void showComplete() {
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window is already gone with its activity
            }
        }
        // The overlay is removed even when no dialog was showing.
        removeStatusView();
    }

    public void showEmpty(View view) {
        showLayout(view, (Drawable) null, EMPTY_TEXT);
    }

    public void showError(View view) {
        showLayout(view, (Drawable) null, ERROR_TEXT);
    }

    public void showLayout(View view, @DrawableRes int iconId, @StringRes int textId) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        // A zero id means no icon, or empty text.
        Drawable icon = iconId != 0 ? context.getResources().getDrawable(iconId) : null;
        showLayout(view, icon, textId != 0 ? context.getString(textId) : "");
    }

    public void showLayout(View view, Drawable iconDrawable, CharSequence text) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        removeStatusView();
        ViewGroup host = findHost(view);
        if (host == null) {
            return;
        }
        Context context = view.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        // Clickable, so taps land on the overlay and do not reach the content beneath it.
        layout.setClickable(true);
        if (iconDrawable != null) {
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(iconDrawable);
            layout.addView(icon, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(0xff999999);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(context, 12);
        layout.addView(tv, lp);
        // Added as the host's last child and filling it; in a FrameLayout this draws it over the
        // content.
        host.addView(layout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mStatusView = layout;
    }

    /** 状态视图放进内容视图所在的 FrameLayout（或内容视图本身就是 FrameLayout）。 */
    private static ViewGroup findHost(View view) {
        if (view == null) {
            return null;
        }
        // The parent is checked before the view itself. A FrameLayout inside a LinearLayout is its
        // own host, but a FrameLayout inside another FrameLayout is covered from its parent.
        if (view.getParent() instanceof FrameLayout) {
            return (ViewGroup) view.getParent();
        }
        if (view instanceof FrameLayout) {
            return (ViewGroup) view;
        }
        // Otherwise any parent ViewGroup serves as the host. A view with no parent gets no
        // overlay.
        return view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null;
    }

    private void removeStatusView() {
        // The overlay is removed from whatever parent holds it now, then the reference is dropped
        // either way.
        if (mStatusView != null && mStatusView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mStatusView.getParent()).removeView(mStatusView);
        }
        mStatusView = null;
    }

    private static boolean isSameActivity(Context context, Activity activity) {
        // Walks down the wrapper chain, so a theme wrapper around the activity matches it. The
        // walk returns false once it reaches a context that is not a ContextWrapper.
        while (context instanceof android.content.ContextWrapper) {
            if (context == activity) {
                return true;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return false;
    }

    private Dialog createLoadingDialog(Activity activity) {
        // Also replaces mDialogText with the new dialog's label, so the label always belongs to
        // the current mDialog.
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = dp(activity, 20);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xcc000000);
        bg.setCornerRadius(dp(activity, 8));
        layout.setBackground(bg);
        layout.setMinimumWidth(dp(activity, 110));
        ProgressBar bar = new ProgressBar(activity);
        layout.addView(bar, new LinearLayout.LayoutParams(dp(activity, 36), dp(activity, 36)));
        mDialogText = new TextView(activity);
        mDialogText.setTextColor(Color.WHITE);
        mDialogText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(activity, 10);
        layout.addView(mDialogText, lp);
        dialog.setContentView(layout);
        // Back closes the dialog; taps outside do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background and no dimming leave only the rounded dark box
            // visible on screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        return dialog;
    }

    private static int dp(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values: 12dp at density 2.625 gives 31.5 +
        // 0.5, which is 32.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
