/*
 * Bottom-sheet builder on the shared menu layout, with its header and "管理" action switched on.
 * setList fills the scrollable rows through MenuRows; a tapped row dismisses the dialog and then
 * reports its position and text to onSelected, the action calls onStart without dismissing, and
 * cancel only dismisses.
 */
package com.telvonor.base.widget.dialog;

import android.app.Dialog;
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
 * 常用语列表：点选一条发送，右上角“管理”进入常用语设置
 */
public final class LanguageListDialog {

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        private OnListener mListener;

        private final LinearLayout mListLayout;
        private final ScrollView mScrollView;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.base_dialog_menu);
            // Anchored at the bottom, full width, with the BOTTOM animation.
            setGravity(Gravity.BOTTOM);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mListLayout = findViewById(R.id.ll_menu_list);
            mScrollView = findViewById(R.id.sv_menu_list);
            View header = findViewById(R.id.fl_menu_header);
            TextView title = findViewById(R.id.tv_menu_title);
            TextView action = findViewById(R.id.tv_menu_action);
            header.setVisibility(View.VISIBLE);
            title.setText("常用语");
            action.setVisibility(View.VISIBLE);
            action.setText("管理");
            // The listener decides whether the dialog closes when the manager is opened.
            action.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onStart(getDialog());
                }
            });
            TextView cancel = findViewById(R.id.tv_menu_cancel);
            // Cancel dismisses without telling the listener; this interface has no cancel
            // callback.
            cancel.setOnClickListener(v -> dismiss());
        }

        public Builder setList(List<String> data) {
            MenuRows.fill(mListLayout, data, Gravity.START | Gravity.CENTER_VERTICAL, (position, text) -> {
                // The dialog is taken before dismiss() so onSelected receives it; mListener is
                // read on the tap, so setListener may come after setList.
                Dialog dialog = getDialog();
                dismiss();
                if (mListener != null) {
                    mListener.onSelected(dialog, position, text);
                }
            });
            // Passes the row count to limitHeight, zero for a null list.
            MenuRows.limitHeight(mScrollView, data == null ? 0 : data.size());
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }

    public interface OnListener {

        /**
         * 选中一条常用语
         */
        void onSelected(Dialog dialog, int position, String text);

        /**
         * 点击“管理”
         */
        void onStart(Dialog dialog);
    }
}
