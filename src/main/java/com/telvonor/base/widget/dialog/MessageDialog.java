package com.telvonor.base.widget.dialog;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.telvonor.base.ui.BaseDialog;
import com.telvonor.base.ui.BaseDialogFragment;
import com.telvonor.c.R;

/**
 * 消息对话框：标题、内容、确定和取消按钮
 */
public final class MessageDialog {

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        private OnListener mListener;

        private final ImageView mTopView;
        private final TextView mTitleView;
        private final TextView mMessageView;
        private final TextView mCancelView;
        private final View mLineView;
        private final TextView mConfirmView;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.base_dialog_message);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setWidth(cardWidth(300));
            mTopView = findViewById(R.id.iv_message_top);
            mTitleView = findViewById(R.id.tv_message_title);
            mMessageView = findViewById(R.id.tv_message_message);
            mCancelView = findViewById(R.id.tv_message_cancel);
            mLineView = findViewById(R.id.v_message_line);
            mConfirmView = findViewById(R.id.tv_message_confirm);
            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
            // Both are shown only once set.
            mTitleView.setVisibility(View.GONE);
            mMessageView.setVisibility(View.GONE);
        }

        public Builder setTitle(@StringRes int id) {
            return setTitle(getText(id));
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            mTitleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * Image above the title.
         */
        public Builder setTitleTopImage(Drawable drawable) {
            mTopView.setImageDrawable(drawable);
            mTopView.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getText(id));
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            mMessageView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * Aligns the message to the left (default: centred).
         */
        public Builder setMessageLeft() {
            mMessageView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            return this;
        }

        public Builder setConfirm(@StringRes int id) {
            return setConfirm(getText(id));
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        public Builder setCancel(@StringRes int id) {
            return setCancel(getText(id));
        }

        /**
         * null or empty hides the cancel button, leaving only confirm.
         */
        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            boolean gone = TextUtils.isEmpty(text);
            mCancelView.setVisibility(gone ? View.GONE : View.VISIBLE);
            mLineView.setVisibility(gone ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            Dialog dialog = getDialog();
            dismiss();
            if (mListener == null) {
                return;
            }
            if (v == mConfirmView) {
                mListener.onConfirm(dialog);
            } else if (v == mCancelView) {
                mListener.onCancel(dialog);
            }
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
