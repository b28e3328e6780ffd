/*
 * Builds a bottom-anchored, full-width dialog with three text buttons that report taps through an
 * optional OnListener. The constructor inflates the layout, sets the slide animation, width and
 * gravity, looks up the three views and registers the builder itself as their click handler, so
 * every tap lands in onClick. setListener can be called at any point before a tap, because onClick
 * reads mListener at the moment of the tap.
 */
package com.telvonor.c.ui.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.telvonor.base.ui.BaseDialog;
import com.telvonor.base.ui.BaseDialogFragment;
import com.telvonor.c.R;

/**
 * desc   : 修改头像提示dialog
 */
public final class HeadTipDialog {

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        private TextView tvCancel;
        private TextView tvClick1;
        private TextView tvClick2;
        /**
         * Stays null until setListener is called; onClick checks for null before each callback.
         */
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_head_tip);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setGravity(Gravity.BOTTOM);
            tvCancel = (TextView) findViewById(R.id.tv_cancel);
            tvClick1 = (TextView) findViewById(R.id.tv_click1);
            tvClick2 = (TextView) findViewById(R.id.tv_click2);
            tvCancel.setOnClickListener(this);
            tvClick1.setOnClickListener(this);
            tvClick2.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // tv_cancel notifies the listener when one is set and always reaches dismiss().
            switch (v.getId()) {
                case R.id.tv_cancel:
                    if (mListener != null) mListener.onCancel(getDialog());
                    break;
                case R.id.tv_click1:
                    // With no listener set, both option buttons return here before dismiss(), so
                    // tapping them leaves the dialog open; without a listener only tv_cancel
                    // closes it.
                    if (mListener == null) return;
                    mListener.onClick1(getDialog());
                    break;
                case R.id.tv_click2:
                    if (mListener == null) return;
                    mListener.onClick2(getDialog());
                    break;
            }
            // Runs after the listener callback has returned, so the callback still sees the dialog
            // on screen.
            dismiss();
        }

        /**
         * Returns this so it chains with the other builder setters.
         */
        public HeadTipDialog.Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @NonNull
        @Override
        public Builder addOnShowListener(@NonNull BaseDialog.OnShowListener listener) {
            return super.addOnShowListener(listener);
        }
    }

    /**
     * Each callback receives the dialog from getDialog() at tap time, and the builder dismisses it
     * right after the callback returns.
     */
    public interface OnListener {

        void onClick1(Dialog dialog);

        void onClick2(Dialog dialog);

        /**
         * 取消
         */
        void onCancel(Dialog dialog);
    }
}
