/*
 * Bottom sheet built entirely in code: a title, a row of five equal-width share targets, a gray
 * gap and a cancel bar. NAMES, MARKS and COLORS are read by the same index, and index i maps to
 * the public type constant i + 1, so the array order must match the TYPE_ constants. Tapping a
 * target dismisses the sheet and then hands the dialog and the type to the listener. Cancel only
 * dismisses, with no callback.
 */
package com.telvonor.base.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telvonor.base.ui.BaseDialog;
import com.telvonor.base.ui.BaseDialogFragment;
import com.telvonor.c.R;

/**
 * 分享面板：微信(1)、朋友圈(2)、QQ(3)、QQ空间(4)、复制链接(5)，选中后把类型交给监听者
 */
public final class ShareDialog {

    /**
     * Each value equals its array index plus one. Changing a value means reordering the arrays to
     * match.
     */
    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_MOMENTS = 2;
    public static final int TYPE_QQ = 3;
    public static final int TYPE_QZONE = 4;
    public static final int TYPE_COPY_LINK = 5;

    /**
     * All three arrays must have the same length. The loop runs over NAMES.length and uses the
     * same index in the others.
     */
    private static final String[] NAMES = {"微信", "朋友圈", "QQ", "QQ空间", "复制链接"};
    private static final String[] MARKS = {"微", "圈", "Q", "空", "链"};
    /**
     * ARGB fills for each target's circular badge, in the same order as NAMES.
     */
    private static final int[] COLORS = {0xFF1AAD19, 0xFF2DC100, 0xFF12B7F5, 0xFFFECE00, 0xFF8A8A8A};

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        /**
         * Optional. Without it, tapping a target only dismisses.
         */
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundResource(R.drawable.base_dialog_bottom_bg);

            TextView title = new TextView(activity);
            title.setText("分享到");
            title.setGravity(Gravity.CENTER);
            title.setTextColor(getColor(R.color.base_text_gray));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setPadding(0, dp2px(16), 0, dp2px(8));
            root.addView(title);

            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(16));
            for (int i = 0; i < NAMES.length; i++) {
                // For example, i = 2 is "QQ" and reports type 3, which is TYPE_QQ.
                final int type = i + 1;
                row.addView(item(i), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                // The row starts empty and gains one child per pass, so getChildAt(i) is the item
                // just added.
                row.getChildAt(i).setOnClickListener(v -> {
                    // The dialog is read before dismiss so the listener still receives it.
                    BaseDialog dialog = getDialog();
                    dismiss();
                    if (mListener != null) {
                        mListener.onShare(dialog, type);
                    }
                });
            }
            root.addView(row);

            View gap = new View(activity);
            gap.setBackgroundColor(getColor(R.color.base_pressed));
            // An 8 dp strip in the pressed colour separates the targets from the cancel bar.
            root.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(8)));

            TextView cancel = new TextView(activity);
            cancel.setText("取消");
            cancel.setGravity(Gravity.CENTER);
            cancel.setTextColor(getColor(R.color.base_text_dark));
            cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            cancel.setBackgroundResource(R.drawable.base_item_selector);
            cancel.setOnClickListener(v -> dismiss());
            root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(52)));

            // Bottom gravity, full width and the bottom animation are what make this a sheet
            // rather than a centred card.
            setContentView(root);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
        }

        /**
         * Each target is a vertical stack: a 46 dp circle with a white one-character mark, then
         * the name below it with 6 dp of space between.
         */
        private LinearLayout item(int index) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setBackgroundResource(R.drawable.base_item_selector);
            item.setPadding(0, dp2px(6), 0, dp2px(6));

            TextView icon = new TextView(getContext());
            icon.setText(MARKS[index]);
            icon.setGravity(Gravity.CENTER);
            icon.setTextColor(Color.WHITE);
            icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // A new oval for each item, filled with that item's COLORS entry.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(COLORS[index]);
            icon.setBackground(circle);
            item.addView(icon, new LinearLayout.LayoutParams(dp2px(46), dp2px(46)));

            TextView name = new TextView(getContext());
            name.setText(NAMES[index]);
            name.setGravity(Gravity.CENTER);
            name.setTextColor(getColor(R.color.base_text_mid));
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setPadding(0, dp2px(6), 0, 0);
            item.addView(name);
            return item;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }

    public interface OnListener {

        /**
         * type: 1 微信，2 朋友圈，3 QQ，4 QQ空间，5 复制链接
         */
        void onShare(BaseDialog dialog, int type);
    }
}
