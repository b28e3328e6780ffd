/*
 * Single-button notice on the shared card layout: an optional title, left-aligned message, and one
 * button that only dismisses.
 */
package com.telvonor.base.widget.dialog;

import androidx.fragment.app.FragmentActivity;

import com.telvonor.base.ui.BaseDialogFragment;

/**
 * 说明弹窗：标题、说明文字和一个关闭按钮（如“创客分成”说明）
 */
public final class MakerShareDialog {

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        private final CardDialogs mViews;

        public Builder(FragmentActivity activity) {
            super(activity);
            mViews = new CardDialogs(this);
            mViews.messageLeft();
            // Hides cancel and the divider, so confirm is the lone closing button.
            mViews.singleButton("我知道了");
            mViews.confirm.setOnClickListener(v -> dismiss());
        }

        public Builder setTitle(CharSequence text) {
            mViews.setTitle(text);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            mViews.setMessage(text);
            return this;
        }

        /**
         * Text of the closing button (default “我知道了”).
         */
        public Builder setCancelText(CharSequence text) {
            // Changes the confirm view, since singleButton left it as the only visible button.
            mViews.confirm.setText(text);
            return this;
        }
    }
}
