/*
 * Same notice as NoCerDialog, but the message can name how many items are left. The constructor
 * starts with the count-free message by calling setMessage with an empty string.
 */
package com.telvonor.base.widget.dialog;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.telvonor.base.ui.BaseDialogFragment;

/**
 * 未完成认证提示，带未完成的项数
 */
public final class NoCerDialog2 {

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        private final CardDialogs mViews;

        public Builder(FragmentActivity activity) {
            super(activity);
            mViews = new CardDialogs(this);
            mViews.setTitle("完善认证信息");
            mViews.singleButton("我知道了");
            mViews.confirm.setOnClickListener(v -> dismiss());
            // An empty count picks the generic text, so the card never shows a blank message
            // before a count is set.
            setMessage("");
        }

        /**
         * The number of items still to complete.
         */
        public Builder setMessage(String count) {
            // The count is inserted exactly as given. For example, "3" gives "你还有 3 项认证未完成…",
            // while null or empty falls back to the shorter sentence without the "我的" hint.
            if (TextUtils.isEmpty(count)) {
                mViews.setMessage("你还有认证项未完成，完成后才能被雇主雇佣。");
            } else {
                mViews.setMessage("你还有 " + count + " 项认证未完成，完成后才能被雇主雇佣。"
                        + "请在“我的”页面完成。");
            }
            return this;
        }
    }
}
