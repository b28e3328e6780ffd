/*
 * Inflates base_dialog_message into a builder, sets the IOS animation and width, and keeps handles
 * to the layout's six views, so each notice dialog's builder fills them through setTitle,
 * setMessage, messageLeft and singleButton. Title and message appear only when given non-empty
 * text.
 */
package com.telvonor.base.widget.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvonor.base.ui.BaseDialog;
import com.telvonor.base.ui.BaseDialogFragment;
import com.telvonor.c.R;

/**
 * Views of the centred card layout (base_dialog_message) shared by the small notice dialogs.
 */
final class CardDialogs {

    final ImageView top;
    final TextView title;
    final TextView message;
    final TextView cancel;
    final View line;
    final TextView confirm;

    CardDialogs(BaseDialogFragment.Builder<?> builder) {
        builder.setContentView(R.layout.base_dialog_message);
        builder.setAnimStyle(BaseDialog.AnimStyle.IOS);
        int screen = builder.getResources().getDisplayMetrics().widthPixels;
        // Width is 80% of the screen capped at 300dp: a 1080px screen at density 3 gives min(864,
        // 900) = 864px.
        builder.setWidth(Math.min((int) (screen * 0.8f), builder.dp2px(300)));
        top = builder.findViewById(R.id.iv_message_top);
        title = builder.findViewById(R.id.tv_message_title);
        message = builder.findViewById(R.id.tv_message_message);
        cancel = builder.findViewById(R.id.tv_message_cancel);
        line = builder.findViewById(R.id.v_message_line);
        confirm = builder.findViewById(R.id.tv_message_confirm);
        // Title and message start hidden; the top image, both buttons and the divider keep the
        // visibility the layout gives them.
        title.setVisibility(View.GONE);
        message.setVisibility(View.GONE);
    }

    void setTitle(CharSequence text) {
        title.setText(text);
        title.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    void setMessage(CharSequence text) {
        message.setText(text);
        message.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    void messageLeft() {
        message.setGravity(Gravity.START);
    }

    /**
     * A single button (confirm) with the given text.
     */
    void singleButton(CharSequence text) {
        // Hides cancel and the divider, leaving confirm as the only button; callers still set its
        // click listener.
        cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        confirm.setText(text);
    }
}
