/*
 * Self-typed base for the bottom menu builders: it inflates base_dialog_menu at the bottom at full
 * width and routes option taps and the cancel button to one MenuDialog.OnListener. Each option tap
 * and cancel tap dismisses first, then calls the listener with the dialog. B lets every setter
 * return the concrete builder for chaining.
 */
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
 * What the bottom menus share: the option list, the cancel button and the listener that hears
 * them (MenuDialog, MenuDialog2).
 */
public abstract class MenuBuilder<B extends MenuBuilder<B>> extends BaseDialogFragment.Builder<B> {

    /**
     * Read at tap time, so it may be set before or after setList.
     */
    private MenuDialog.OnListener mListener;

    private final LinearLayout mListLayout;
    private final ScrollView mScrollView;
    private final View mGapView;
    private final TextView mCancelView;

    protected MenuBuilder(FragmentActivity activity) {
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

    @SuppressWarnings("unchecked")
    public B setList(List<String> data) {
        // Rows are centred; each tap dismisses, then passes its position and text on.
        MenuRows.fill(mListLayout, data, Gravity.CENTER, (position, text) -> {
            Dialog dialog = getDialog();
            dismiss();
            if (mListener != null) {
                mListener.onSelected(dialog, position, text);
            }
        });
        // A null list counts as zero rows.
        MenuRows.limitHeight(mScrollView, data == null ? 0 : data.size());
        // The cast holds when each subclass passes itself as B, as MenuDialog.Builder and
        // MenuDialog2.Builder do.
        return (B) this;
    }

    /**
     * null or empty hides the cancel button.
     */
    @SuppressWarnings("unchecked")
    public B setCancel(CharSequence text) {
        mCancelView.setText(text);
        boolean gone = TextUtils.isEmpty(text);
        mCancelView.setVisibility(gone ? View.GONE : View.VISIBLE);
        // The gap view is hidden and shown together with the cancel button.
        mGapView.setVisibility(gone ? View.GONE : View.VISIBLE);
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B setListener(MenuDialog.OnListener listener) {
        mListener = listener;
        return (B) this;
    }
}
