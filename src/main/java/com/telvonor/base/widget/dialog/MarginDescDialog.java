/*
 * Fixed-text deposit explanation on the shared card layout: the title and three numbered rules are
 * set in the constructor, "查看规则" dismisses and then calls onRule, and "我知道了" only dismisses.
 */
package com.telvonor.base.widget.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.telvonor.base.ui.BaseDialog;
import com.telvonor.base.ui.BaseDialogFragment;

/**
 * 保证金说明：说明文字，“查看规则”交给监听者，“我知道了”关闭
 */
public final class MarginDescDialog {

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            CardDialogs views = new CardDialogs(this);
            views.setTitle("保证金说明");
            views.setMessage("1. 保证金用于保障雇主和求职者双方的权益，缴纳后才能接受雇佣。\n"
                    + "2. 雇佣期间未发生违规的，可随时申请退还保证金。\n"
                    + "3. 发生违规时，按平台规则从保证金中扣除相应金额。");
            views.messageLeft();
            views.cancel.setText("查看规则");
            views.confirm.setText("我知道了");
            // Cancel is shown explicitly rather than left to the layout's default.
            views.cancel.setVisibility(View.VISIBLE);
            views.cancel.setOnClickListener(v -> {
                // Taken before dismiss() so onRule receives the dialog; with no listener the tap
                // just closes it.
                BaseDialog dialog = getDialog();
                dismiss();
                if (mListener != null) {
                    mListener.onRule(dialog);
                }
            });
            views.confirm.setOnClickListener(v -> dismiss());
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }

    public interface OnListener {

        /**
         * 点击“查看规则”
         */
        void onRule(BaseDialog dialog);
    }
}
