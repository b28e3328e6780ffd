package com.telvonor.base.widget.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telvonor.base.data.PunchBeanForDialog;
import com.telvonor.base.ui.BaseDialog;
import com.telvonor.base.ui.BaseDialogFragment;
import com.telvonor.c.R;

import java.util.List;

/**
 * 一键打卡确认：标题、说明、每行“名称 | 时间”的列表，确定和取消按钮。
 * 列表第一行按表头显示。
 */
public final class PunchListDialog {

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
            mTitleView.setVisibility(View.GONE);
            mMessageView.setVisibility(View.GONE);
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

        public Builder setList(List<PunchBeanForDialog> list) {
            mListLayout.removeAllViews();
            if (list == null) {
                return this;
            }
            for (int i = 0; i < list.size(); i++) {
                PunchBeanForDialog bean = list.get(i);
                boolean header = i == 0;
                LinearLayout row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setPadding(0, dp2px(6), 0, dp2px(6));
                row.addView(cell(bean.getName(), header, Gravity.START),
                        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                row.addView(cell(bean.getTime(), header, Gravity.END),
                        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                mListLayout.addView(row);
                if (header) {
                    View line = new View(getContext());
                    line.setBackgroundColor(getColor(R.color.base_divider));
                    mListLayout.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                }
            }
            return this;
        }

        private TextView cell(String text, boolean header, int gravity) {
            TextView view = new TextView(getContext());
            view.setText(text);
            view.setGravity(gravity);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setTextColor(getColor(header ? R.color.base_text_gray : R.color.base_text_dark));
            return view;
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
