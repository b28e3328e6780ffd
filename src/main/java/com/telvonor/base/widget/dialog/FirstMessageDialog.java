/*
 * First-launch notice builder on MessageCardBuilder with its own layout: left-aligned message text
 * whose links can be tapped, and a list area that setList fills with one bulleted TextView per
 * item.
 */
package com.telvonor.base.widget.dialog;

import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telvonor.c.R;

/**
 * 首次启动提示（协议与权限说明）：标题、可点击的说明文字、条目列表、同意和拒绝按钮
 */
public final class FirstMessageDialog {

    public static final class Builder extends MessageCardBuilder<Builder> {

        private final LinearLayout mListLayout;

        public Builder(FragmentActivity activity) {
            super(activity, R.layout.base_dialog_first_message, 320);
            mListLayout = findViewById(R.id.ll_message_list);
            mMessageView.setGravity(Gravity.START);
            // Clickable spans in the message (links to the agreements) need this.
            mMessageView.setMovementMethod(LinkMovementMethod.getInstance());
            // Highlight colour 0 is transparent, so a tapped link leaves no coloured background
            // behind.
            mMessageView.setHighlightColor(0);
        }

        /**
         * Items shown one per row under the message, each with a bullet.
         */
        public Builder setList(String[] items) {
            // Clearing first makes each call replace the rows rather than add to them; null leaves
            // the list empty.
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
    }

    /**
     * Adds nothing to MessageDialog.OnListener.
     */
    public interface OnListener extends MessageDialog.OnListener {
    }
}
