/*
 * Builds a confirm/cancel card whose body is a two-column table of names and times, reusing
 * MessageCardBuilder's title, message, button and listener handling. setList rebuilds the table
 * each call. The first entry is styled as a header in gray text with a divider under it, and later
 * entries use dark text. OnListener adds nothing to MessageDialog.OnListener.
 */
package com.telvonor.base.widget.dialog;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telvonor.base.data.PunchBeanForDialog;
import com.telvonor.c.R;

import java.util.List;

/**
 * 一键打卡确认：标题、说明、每行“名称 | 时间”的列表，确定和取消按钮。
 * 列表第一行按表头显示。
 */
public final class PunchListDialog {

    public static final class Builder extends MessageCardBuilder<Builder> {

        private final LinearLayout mListLayout;

        public Builder(FragmentActivity activity) {
            // 320 dp is the maximum card width. Besides the shared ids, this layout must contain
            // ll_message_list.
            super(activity, R.layout.base_dialog_first_message, 320);
            mListLayout = findViewById(R.id.ll_message_list);
            mTitleView.setVisibility(View.GONE);
            mMessageView.setVisibility(View.GONE);
        }

        public Builder setList(List<PunchBeanForDialog> list) {
            // Clearing first means repeated calls replace the table, and a null list leaves it
            // empty.
            mListLayout.removeAllViews();
            if (list == null) {
                return this;
            }
            for (int i = 0; i < list.size(); i++) {
                PunchBeanForDialog bean = list.get(i);
                // Only index 0 is the header, so a one-element list shows just the header row and
                // its divider.
                boolean header = i == 0;
                LinearLayout row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setPadding(0, dp2px(6), 0, dp2px(6));
                // Both cells have zero width and weight 1, so each takes half the row: the name
                // aligns to the start, the time to the end.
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
            // The header uses gray text and data rows dark, at the same 14 sp size.
            view.setTextColor(getColor(header ? R.color.base_text_gray : R.color.base_text_dark));
            return view;
        }
    }

    /**
     * Adds no methods, so any implementation can be passed to the inherited setListener.
     */
    public interface OnListener extends MessageDialog.OnListener {
    }
}
