package com.telvonor.base.widget.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telvonor.base.ui.BaseDialog;
import com.telvonor.base.ui.BaseDialogFragment;
import com.telvonor.c.R;

import java.util.List;

/**
 * 菜单选择框：底部弹出的选项列表和取消按钮
 */
public final class MenuDialog {

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        private OnListener mListener;

        private final LinearLayout mListLayout;
        private final ScrollView mScrollView;
        private final View mGapView;
        private final TextView mCancelView;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.base_dialog_menu);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mListLayout = findViewById(R.id.ll_menu_list);
            mScrollView = findViewById(R.id.sv_menu_list);
            mGapView = findViewById(R.id.v_menu_gap);
            mCancelView = findViewById(R.id.tv_menu_cancel);
            mCancelView.setOnClickListener(v -> {
                Dialog dialog = getDialog();
                dismiss();
                if (mListener != null) {
                    mListener.onCancel(dialog);
                }
            });
        }

        public Builder setList(List<String> data) {
            MenuRows.fill(mListLayout, data, Gravity.CENTER, (position, text) -> {
                Dialog dialog = getDialog();
                dismiss();
                if (mListener != null) {
                    mListener.onSelected(dialog, position, text);
                }
            });
            MenuRows.limitHeight(mScrollView, data == null ? 0 : data.size());
            return this;
        }

        /**
         * null or empty hides the cancel button.
         */
        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            boolean gone = TextUtils.isEmpty(text);
            mCancelView.setVisibility(gone ? View.GONE : View.VISIBLE);
            mGapView.setVisibility(gone ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }

    public interface OnListener {

        /**
         * 选择条目时回调
         */
        void onSelected(Dialog dialog, int position, String text);

        /**
         * 点击取消时回调
         */
        void onCancel(Dialog dialog);
    }
}
