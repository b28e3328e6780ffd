/*
 * Input card for one custom tag, with a title, an edit field and cancel/confirm buttons from a
 * layout. Both the confirm button and the keyboard's Done action run confirm(), which trims the
 * text, dismisses, and passes the dialog and text to the listener. Cancel dismisses and calls
 * onCancel. create() sets the window's soft-input mode, and a show listener focuses the field, so
 * the keyboard comes up ready for typing.
 */
package com.telvonor.base.widget.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telvonor.base.ui.BaseDialog;
import com.telvonor.base.ui.BaseDialogFragment;
import com.telvonor.c.R;

/**
 * 自定义标签输入框：标题、输入框、取消和确定。确定时把去掉首尾空白的文字交给监听者。
 */
public final class TagEditDialog {

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        /**
         * Optional. Without it, both buttons only dismiss.
         */
        private OnListener mListener;
        private final TextView mTitleView;
        private final EditText mInputView;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.base_dialog_tag_edit);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setWidth(cardWidth(300));
            mTitleView = findViewById(R.id.tv_tag_edit_title);
            mInputView = findViewById(R.id.et_tag_edit_input);
            TextView cancel = findViewById(R.id.tv_tag_edit_cancel);
            TextView confirm = findViewById(R.id.tv_tag_edit_confirm);
            cancel.setOnClickListener(v -> {
                BaseDialog dialog = getDialog();
                dismiss();
                if (mListener != null) {
                    mListener.onCancel(dialog);
                }
            });
            confirm.setOnClickListener(v -> confirm());
            // Only IME_ACTION_DONE is consumed. Any other action returns false, leaving the
            // default editor handling in place.
            mInputView.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    confirm();
                    return true;
                }
                return false;
            });
            // Opens with the keyboard up on the input.
            addOnShowListener(dialog -> mInputView.requestFocus());
        }

        /**
         * Both the dialog and the text are read before dismiss. The tag is not checked: "  Java  "
         * becomes "Java", and whitespace-only input becomes an empty string.
         */
        private void confirm() {
            BaseDialog dialog = getDialog();
            String tag = mInputView.getText().toString().trim();
            dismiss();
            if (mListener != null) {
                mListener.onConfirm(dialog, tag);
            }
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            // Null or empty hides the title.
            mTitleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public BaseDialog create() {
            // The window exists only once super.create has built the dialog, so the mode is set
            // afterwards. A null window is skipped.
            BaseDialog dialog = super.create();
            if (dialog.getWindow() != null) {
                // STATE_VISIBLE asks for the keyboard when the window takes focus. ADJUST_RESIZE
                // shrinks the window so the card stays above the keyboard.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            return dialog;
        }
    }

    public interface OnListener {

        /**
         * 点击确定，tag 为输入的文字（可能为空）
         */
        void onConfirm(BaseDialog dialog, String tag);

        void onCancel(BaseDialog dialog);
    }
}
