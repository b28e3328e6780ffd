/*
 * Deposit notice on the shared card layout with two buttons wired to an OnListener: the left calls
 * onDesc and the right calls onJn. With a listener set neither button dismisses, so the listener
 * must close the dialog itself; without one, each button just dismisses.
 */
package com.telvonor.base.widget.dialog;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentActivity;

import com.telvonor.base.ui.BaseDialog;
import com.telvonor.base.ui.BaseDialogFragment;

/**
 * 需缴纳保证金提示：顶部图片、提示文字，“保证金说明”和“去缴纳”两个按钮。
 * 按钮不自动关闭弹窗，由监听者决定。
 */
public final class DepositRequiredDialog {

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        private OnListener mListener;
        private final CardDialogs mViews;

        public Builder(FragmentActivity activity) {
            super(activity);
            mViews = new CardDialogs(this);
            mViews.cancel.setText("保证金说明");
            mViews.confirm.setText("去缴纳");
            mViews.cancel.setOnClickListener(v -> {
                if (mListener != null) {
                    // getDialog() is passed while the dialog is still showing, so the listener can
                    // dismiss it or leave it open.
                    mListener.onDesc(getDialog());
                } else {
                    dismiss();
                }
            });
            mViews.confirm.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onJn(getDialog());
                } else {
                    dismiss();
                }
            });
        }

        public Builder setTitle(CharSequence text) {
            mViews.setTitle(text);
            return this;
        }

        public Builder setTopImage(@DrawableRes int id) {
            mViews.top.setImageResource(id);
            // A resource id of 0 hides the image view; any other id shows it.
            mViews.top.setVisibility(id == 0 ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }

    public interface OnListener {

        /**
         * 点击“保证金说明”
         */
        void onDesc(BaseDialog dialog);

        /**
         * 点击“去缴纳”
         */
        void onJn(BaseDialog dialog);
    }
}
