package com.telvonor.base.widget.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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
 * 首次启动提示（协议与权限说明）：标题、可点击的说明文字、条目列表、同意和拒绝按钮
 */
public final class FirstMessageDialog {

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        private OnListener mListener;

        private final TextView mTitleView;
        private final TextView mMessageView;
        private final LinearLayout mListLayout;
        private final TextView mCancelView;
        private final View mLineView;
        private final TextView mConfirmView;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.base_dialog_first_message);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setWidth(cardWidth(320));
            mTitleView = findViewById(R.id.tv_message_title);
            mMessageView = findViewById(R.id.tv_message_message);
            mListLayout = findViewById(R.id.ll_message_list);
            mCancelView = findViewById(R.id.tv_message_cancel);
            mLineView = findViewById(R.id.v_message_line);
            mConfirmView = findViewById(R.id.tv_message_confirm);
            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
            mMessageView.setGravity(Gravity.START);
            // Clickable spans in the message (links to the agreements) need this.
            mMessageView.setMovementMethod(LinkMovementMethod.getInstance());
            mMessageView.setHighlightColor(0);
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            mTitleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            mMessageView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * Items shown one per row under the message, each with a bullet.
         */
        public Builder setList(String[] items) {
            mListLayout.removeAllViews();
            if (items == null) {
                return this;
            }
            for (String item : items) {
                TextView row = new TextView(getContext());
                row.setText("• " + item);
                row.setTextColor(getColor(R.color.base_text_mid));
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                row.setPadding(0, dp2px(4), 0, 0);
                mListLayout.addView(row, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        /**
         * null or empty hides the cancel button.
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

        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }
}
