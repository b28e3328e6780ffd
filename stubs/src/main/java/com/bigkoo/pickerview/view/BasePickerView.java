// Stand-in for Android-PickerView (not served here): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Base of the pickers: a full-size {@link #rootView} (dim backdrop) holding the picker's views in
 * {@link #contentContainer}. Built as a dialog ({@link #getDialog()}) or as an overlay added to
 * the activity's content view. A tap on the backdrop dismisses when "outside cancelable" is set.
 *
 * Subclasses build their views into contentContainer in their constructor, after
 * {@link #initViews()}, usually with {@link #inflateContent(int)}.
 */
public class BasePickerView {

    protected final Context context;
    protected final PickerOptions mPickerOptions;
    /** Fills the dialog or the overlay; its background is the dim backdrop. */
    protected FrameLayout rootView;
    /** Holds the picker's own views. */
    protected ViewGroup contentContainer;
    /** The view whose click returned the data (null when the app's own buttons did). */
    protected View clickView;

    private Dialog mDialog;
    private boolean showing;

    protected BasePickerView(PickerOptions options) {
        this.mPickerOptions = options;
        this.context = options.context;
    }

    /** Builds rootView and contentContainer, and the dialog when the options ask for one. */
    protected void initViews() {
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        rootView.setOnClickListener(v -> {
            if (mPickerOptions.cancelable) {
                dismiss();
            }
        });
        FrameLayout content = new FrameLayout(context);
        content.setClickable(true); // taps on the picker itself don't reach the backdrop
        content.setBackgroundColor(Color.WHITE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                isDialog() ? Gravity.CENTER : Gravity.BOTTOM);
        if (isDialog()) {
            int margin = Math.round(30 * context.getResources().getDisplayMetrics().density);
            params.leftMargin = margin;
            params.rightMargin = margin;
        }
        rootView.addView(content, params);
        contentContainer = content;
        if (isDialog()) {
            createDialog();
        }
    }

    /** Inflates the app's layout into contentContainer and returns its root view. */
    protected View inflateContent(int layoutRes) {
        return LayoutInflater.from(context).inflate(layoutRes, contentContainer, false);
    }

    private void createDialog() {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(rootView);
        mDialog.setCancelable(true);
        mDialog.setOnDismissListener(d -> onDismissed());
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        showing = true;
        if (isDialog()) {
            mDialog.show();
            return;
        }
        ViewGroup decor = null;
        if (context instanceof Activity) {
            decor = ((Activity) context).findViewById(android.R.id.content);
        }
        if (decor == null) {
            showing = false;
            return;
        }
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        decor.addView(rootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        if (isDialog()) {
            return mDialog != null && mDialog.isShowing();
        }
        return showing && rootView.getParent() != null;
    }

    public void dismiss() {
        if (isDialog()) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss(); // onDismissed follows through the dialog's listener
            }
            return;
        }
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            onDismissed();
        }
    }

    private void onDismissed() {
        showing = false;
    }

    public boolean isDialog() {
        return mPickerOptions.isDialog;
    }

    /** The dialog that shows the picker, or null when it isn't built as a dialog. */
    public Dialog getDialog() {
        return mDialog;
    }

    /** The view group holding the picker's views; its parent is a FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
