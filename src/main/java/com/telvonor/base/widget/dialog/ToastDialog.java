/*
 * Brief status card built in code: an icon line drawn from a Type's text mark, plus a message, on
 * a clear theme that cannot be cancelled. A show listener posts mAutoDismiss with a 2000 ms delay,
 * and a dismiss listener cancels it, so the card closes itself once after the delay. The
 * constructor defaults the icon to FINISH, and setType or setMessage can change either line
 * afterwards.
 */
package com.telvonor.base.widget.dialog;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telvonor.base.ui.BaseDialog;
import com.telvonor.base.ui.BaseDialogFragment;
import com.telvonor.c.R;

/**
 * 提示框：图标（完成、错误、警告）和文字，显示约两秒后自动关闭
 */
public final class ToastDialog {

    /**
     * Delay in milliseconds before the card closes itself.
     */
    private static final long DURATION = 2000;

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        private final TextView mIconView;
        private final TextView mMessageView;
        /**
         * A single Runnable is kept in a field so the removal call can match the very object that
         * was posted.
         */
        private final Runnable mAutoDismiss = this::dismiss;

        public Builder(FragmentActivity activity) {
            super(activity);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            root.setBackgroundResource(R.drawable.base_toast_bg);
            root.setMinimumWidth(dp2px(120));
            root.setPadding(dp2px(20), dp2px(18), dp2px(20), dp2px(18));

            mIconView = new TextView(activity);
            mIconView.setGravity(Gravity.CENTER);
            mIconView.setTextColor(Color.WHITE);
            mIconView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            root.addView(mIconView);

            mMessageView = new TextView(activity);
            mMessageView.setGravity(Gravity.CENTER);
            mMessageView.setTextColor(Color.WHITE);
            mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mMessageView.setPadding(0, dp2px(8), 0, 0);
            // Caps the text at 220 dp, so long messages wrap instead of widening the card.
            mMessageView.setMaxWidth(dp2px(220));
            root.addView(mMessageView);

            setContentView(root);
            setThemeStyle(R.style.base_dialog_theme_clear);
            setAnimStyle(BaseDialog.AnimStyle.TOAST);
            // Back and outside taps don't close it, which leaves the timer, or a direct dismiss,
            // as the way out.
            setCancelable(false);
            setType(Type.FINISH);
            addOnShowListener(dialog -> postDelayed(mAutoDismiss, DURATION));
            // Cancels the pending mAutoDismiss when the card closes early, so no stale dismiss
            // runs later.
            addOnDismissListener(dialog -> getContentView().removeCallbacks(mAutoDismiss));
        }

        public Builder setType(Type type) {
            // Null hides the icon line. For example, Type.ERROR shows "✕".
            mIconView.setText(type == null ? "" : type.mark);
            mIconView.setVisibility(type == null ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            // Null or empty hides the message, leaving only the icon.
            mMessageView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }
    }

    /**
     * 图标类型
     */
    public enum Type {
        /** 完成 */
        FINISH("✓"),
        /** 错误 */
        ERROR("✕"),
        /** 警告 */
        WARN("!");

        /**
         * Text drawn as the icon.
         */
        final String mark;

        Type(String mark) {
            this.mark = mark;
        }
    }
}
