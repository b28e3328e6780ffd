/*
 * Shared base for centred card dialogs built on the base dialog-fragment builder. The constructor
 * sets the subclass's layout, finds the title, message, cancel, divider and confirm views by fixed
 * ids, and makes itself the click listener of both buttons. Every setter returns the subclass type
 * B so calls chain. A tap on either button first dismisses, then calls onConfirm or onCancel on
 * the one stored listener, passing the dialog captured before dismissal.
 */
package com.telvonor.base.widget.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentActivity;

import com.telvonor.base.ui.BaseDialog;
import com.telvonor.base.ui.BaseDialogFragment;
import com.telvonor.c.R;

/**
 * What the centred message dialogs share: title, message, confirm and cancel buttons and the
 * listener that hears them (MessageDialog, FirstMessageDialog, PunchListDialog).
 */
public abstract class MessageCardBuilder<B extends MessageCardBuilder<B>>
        extends BaseDialogFragment.Builder<B>
        implements View.OnClickListener {

    /**
     * Optional. With no listener set, a button tap still dismisses and nothing else happens.
     */
    private MessageDialog.OnListener mListener;

    protected final TextView mTitleView;
    protected final TextView mMessageView;
    protected final TextView mCancelView;
    protected final View mLineView;
    protected final TextView mConfirmView;

    /**
     * The layout must contain all five ids looked up below. maxWidthDp goes through cardWidth to
     * give the dialog width.
     */
    protected MessageCardBuilder(FragmentActivity activity, @LayoutRes int layoutId, float maxWidthDp) {
        super(activity);
        // This must run before the findViewById calls, since they search the content just set.
        setContentView(layoutId);
        setAnimStyle(BaseDialog.AnimStyle.IOS);
        setWidth(cardWidth(maxWidthDp));
        mTitleView = findViewById(R.id.tv_message_title);
        mMessageView = findViewById(R.id.tv_message_message);
        mCancelView = findViewById(R.id.tv_message_cancel);
        mLineView = findViewById(R.id.v_message_line);
        mConfirmView = findViewById(R.id.tv_message_confirm);
        mCancelView.setOnClickListener(this);
        mConfirmView.setOnClickListener(this);
    }

    /**
     * The cast holds because each subclass declares itself as B, as MessageDialog.Builder and
     * PunchListDialog.Builder do.
     */
    @SuppressWarnings("unchecked")
    public B setTitle(CharSequence text) {
        mTitleView.setText(text);
        // Null or empty text hides the title instead of leaving a blank line.
        mTitleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B setMessage(CharSequence text) {
        mMessageView.setText(text);
        mMessageView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return (B) this;
    }

    /**
     * Confirm stays visible whatever text it gets; only cancel can be hidden.
     */
    @SuppressWarnings("unchecked")
    public B setConfirm(CharSequence text) {
        mConfirmView.setText(text);
        return (B) this;
    }

    /**
     * null or empty hides the cancel button, leaving only confirm.
     */
    @SuppressWarnings("unchecked")
    public B setCancel(CharSequence text) {
        mCancelView.setText(text);
        boolean gone = TextUtils.isEmpty(text);
        mCancelView.setVisibility(gone ? View.GONE : View.VISIBLE);
        // The divider between the buttons hides along with cancel, so a lone confirm button shows
        // no stray line.
        mLineView.setVisibility(gone ? View.GONE : View.VISIBLE);
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B setListener(MessageDialog.OnListener listener) {
        mListener = listener;
        return (B) this;
    }

    @Override
    public void onClick(View v) {
        // The dialog is read before dismiss so the listener still receives it afterwards.
        Dialog dialog = getDialog();
        dismiss();
        if (mListener == null) {
            return;
        }
        // Views are compared by identity. A click from any other view only dismisses.
        if (v == mConfirmView) {
            mListener.onConfirm(dialog);
        } else if (v == mCancelView) {
            mListener.onCancel(dialog);
        }
    }
}
