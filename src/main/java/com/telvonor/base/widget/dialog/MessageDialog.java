/*
 * Concrete centred message dialog. Its builder adds to the shared card an optional image above the
 * title, string-resource overloads, and left alignment for the message. OnListener is the callback
 * type the shared card uses for both buttons.
 */
package com.telvonor.base.widget.dialog;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.telvonor.c.R;

/**
 * 消息对话框：标题、内容、确定和取消按钮
 */
public final class MessageDialog {

    public static final class Builder extends MessageCardBuilder<Builder> {

        private final ImageView mTopView;

        public Builder(FragmentActivity activity) {
            // 300 is the card's maximum width in dp, passed on to cardWidth.
            super(activity, R.layout.base_dialog_message, 300);
            mTopView = findViewById(R.id.iv_message_top);
            // Both are shown only once set.
            mTitleView.setVisibility(View.GONE);
            mMessageView.setVisibility(View.GONE);
        }

        /**
         * The resource overloads resolve the text and then delegate to the CharSequence setters,
         * so an empty string still hides the view.
         */
        public Builder setTitle(@StringRes int id) {
            return setTitle(getText(id));
        }

        /**
         * Image above the title.
         */
        public Builder setTitleTopImage(Drawable drawable) {
            mTopView.setImageDrawable(drawable);
            // Null hides the image, so it takes no space above the title.
            mTopView.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getText(id));
        }

        /**
         * Aligns the message to the left (default: centred).
         */
        public Builder setMessageLeft() {
            // This replaces the gravity wholesale and keeps the text vertically centred.
            mMessageView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            return this;
        }

        public Builder setCancel(@StringRes int id) {
            return setCancel(getText(id));
        }
    }

    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(Dialog dialog);

        /**
         * 点击取消时回调
         */
        void onCancel(Dialog dialog);
    }
}
