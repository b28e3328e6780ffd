package com.telvonor.base.widget.dialog.daytime;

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

/**
 * 选择器的底座：整块的半透明背景 {@link #rootView} 上放选择器内容 {@link #contentContainer}。
 * isDialog 时放在一个 Dialog 里显示，否则盖在 Activity 的内容上；允许时点背景关闭。
 */
public class BasePickerView2 {

    protected final Context context;
    /** Fills the dialog or the overlay; its background is the dim backdrop. */
    protected FrameLayout rootView;
    /** Holds the picker's own views. */
    protected ViewGroup contentContainer;

    private final boolean mIsDialog;
    private final boolean mOutSideCancelable;
    private Dialog mDialog;
    private boolean mShowing;

    protected BasePickerView2(Context context, boolean isDialog, boolean outSideCancelable) {
        this.context = context;
        mIsDialog = isDialog;
        mOutSideCancelable = outSideCancelable;
    }

    /**
     * Builds rootView, contentContainer and, for a dialog, the dialog.
     */
    protected void initViews() {
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        rootView.setOnClickListener(v -> {
            if (mOutSideCancelable) {
                dismiss();
            }
        });
        FrameLayout content = new FrameLayout(context);
        // Taps on the picker itself do not reach the backdrop.
        content.setClickable(true);
        content.setBackgroundColor(Color.WHITE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                mIsDialog ? Gravity.CENTER : Gravity.BOTTOM);
        if (mIsDialog) {
            int margin = Math.round(30 * context.getResources().getDisplayMetrics().density);
            params.leftMargin = margin;
            params.rightMargin = margin;
        }
        rootView.addView(content, params);
        contentContainer = content;
        if (mIsDialog) {
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(rootView);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(mOutSideCancelable);
            mDialog.setOnDismissListener(d -> mShowing = false);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * Inflates a layout for contentContainer (not yet added).
     */
    protected View inflateContent(int layoutRes) {
        return LayoutInflater.from(context).inflate(layoutRes, contentContainer, false);
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        if (mIsDialog) {
            mShowing = true;
            mDialog.show();
            return;
        }
        ViewGroup decor = context instanceof Activity
                ? (ViewGroup) ((Activity) context).findViewById(android.R.id.content) : null;
        if (decor == null) {
            return;
        }
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        decor.addView(rootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mShowing = true;
    }

    public boolean isShowing() {
        if (mIsDialog) {
            return mDialog != null && mDialog.isShowing();
        }
        return mShowing && rootView.getParent() != null;
    }

    public void dismiss() {
        if (mIsDialog) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            return;
        }
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        mShowing = false;
    }

    /**
     * The dialog showing the picker, or null when it is not built as a dialog.
     */
    public Dialog getDialog() {
        return mDialog;
    }

    /**
     * The view group holding the picker's views; its parent is a FrameLayout.
     */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
