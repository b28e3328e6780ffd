package com.telvonor.base.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * 弹出面板的底座：子类在构造时依次调用 {@link #initViews(int)}、{@link #init()}、{@link #initEvents()}，
 * 再把自己的布局放进 {@link #contentContainer}。{@link #isDialog()} 为 true 时在 Dialog 里显示，
 * 否则盖在 {@link #decorView}（未给时为 Activity 的内容区）上，内容从底部滑入。
 */
public abstract class CommonPickerView {

    protected final Context context;
    /** Where a non-dialog panel is laid over (null: the activity's content view). */
    protected ViewGroup decorView;
    /** Holds the subclass's views. */
    protected ViewGroup contentContainer;
    /** Fills the dialog or the overlay; its background is the backdrop colour. */
    protected ViewGroup rootView;

    private Dialog mDialog;
    private boolean mOutSideCancelable = true;
    private boolean mDialogOutSideCancelable = true;
    private boolean mShowing;
    private Animation mInAnim;

    public CommonPickerView(Context context) {
        this.context = context;
    }

    /**
     * Builds the backdrop (bgColor) and the content container, and the dialog when
     * {@link #isDialog()}.
     */
    protected void initViews(int bgColor) {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(bgColor);
        root.setClickable(true);
        FrameLayout content = new FrameLayout(context);
        // Taps on the panel itself do not reach the backdrop.
        content.setClickable(true);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, isDialog() ? Gravity.TOP : Gravity.BOTTOM));
        rootView = root;
        contentContainer = content;
        if (isDialog()) {
            createDialog();
        }
    }

    private void createDialog() {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(rootView);
        mDialog.setCancelable(mDialogOutSideCancelable);
        mDialog.setCanceledOnTouchOutside(mDialogOutSideCancelable);
        mDialog.setOnDismissListener(d -> mShowing = false);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Slide-in and slide-out animations of the content.
     */
    protected void init() {
        AnimationSet in = new AnimationSet(true);
        in.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, isDialog() ? -0.2f : 1f, Animation.RELATIVE_TO_SELF, 0));
        in.addAnimation(new AlphaAnimation(0f, 1f));
        in.setDuration(200);
        mInAnim = in;
    }

    /**
     * A tap on the backdrop and the back key dismiss when outside-cancelable.
     */
    protected void initEvents() {
        rootView.setOnClickListener(v -> {
            if (mOutSideCancelable) {
                dismiss();
            }
        });
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                    && isShowing() && !isDialog()) {
                dismiss();
                return true;
            }
            return false;
        });
    }

    /**
     * Whether a tap on the backdrop (outside the content) dismisses.
     */
    public CommonPickerView setOutSideCancelable(boolean cancelable) {
        mOutSideCancelable = cancelable;
        return this;
    }

    /**
     * Whether the dialog's back key and outside touch dismiss it.
     */
    public void setDialogOutSideCancelable(boolean cancelable) {
        mDialogOutSideCancelable = cancelable;
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
            mDialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    /**
     * true: shown in a dialog; false: laid over decorView.
     */
    public boolean isDialog() {
        return false;
    }

    public boolean isShowing() {
        if (isDialog()) {
            return mDialog != null && mDialog.isShowing();
        }
        return mShowing && rootView.getParent() != null;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        if (isDialog()) {
            if (mDialog == null) {
                createDialog();
            }
            mShowing = true;
            mDialog.show();
        } else {
            ViewGroup parent = decorView;
            if (parent == null && context instanceof Activity) {
                parent = ((Activity) context).findViewById(android.R.id.content);
            }
            if (parent == null) {
                return;
            }
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            parent.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            rootView.requestFocus();
            mShowing = true;
        }
        if (mInAnim != null) {
            contentContainer.startAnimation(mInAnim);
        }
    }

    public void dismiss() {
        if (isDialog()) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mShowing = false;
            return;
        }
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        mShowing = false;
    }
}
