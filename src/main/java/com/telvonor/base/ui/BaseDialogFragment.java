/*
 * Lets a chain of builder calls make a BaseDialog and show it inside a DialogFragment, so the
 * fragment manager hides and dismisses it with the activity. Builder stores the content view,
 * window settings, cancel flag, theme and listeners, and create copies them onto a new dialog.
 * After that, each setter also applies its change to the live dialog. show creates the dialog if
 * needed and gives it to a new fragment, whose onCreateDialog returns that same dialog; when the
 * fragment manager cannot take a transaction, the dialog is shown without a fragment.
 */
package com.telvonor.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts a {@link BaseDialog} made by a {@link Builder} in a DialogFragment, so the dialog follows
 * the activity's lifecycle (hidden while stopped, dismissed with the activity).
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * Set by Builder.show before the fragment is added; it is a plain field, not saved state, so
     * it is null in a fragment the system recreates.
     */
    private BaseDialog mBaseDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mBaseDialog == null) {
            // Restored by the system without its builder: nothing to show.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (mBaseDialog != null) {
            return mBaseDialog;
        }
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Base of the app's dialog builders: set a content view, find its views, set the window and
     * listeners, then {@link #show()}.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {

        /**
         * The activity is also the context; it supplies the fragment manager and the finishing
         * check used by show.
         */
        private final FragmentActivity mActivity;
        private final Context mContext;
        private View mContentView;
        /**
         * Null until create runs; every setter checks it, applying changes at once to an existing
         * dialog and otherwise only storing them for create.
         */
        private BaseDialog mDialog;

        private int mAnimStyle = BaseDialog.AnimStyle.DEFAULT;
        private int mGravity = Gravity.CENTER;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mCancelable = true;
        /**
         * 0 means unset, and create then uses BaseDialog's default theme.
         */
        private int mThemeId;

        /**
         * Kept here as well as on the dialog, so a dialog built later by create gets every
         * listener added before it.
         */
        private final List<BaseDialog.OnShowListener> mShowListeners = new ArrayList<>();
        private final List<BaseDialog.OnDismissListener> mDismissListeners = new ArrayList<>();

        public Builder(FragmentActivity activity) {
            mActivity = activity;
            mContext = activity;
        }

        public B setContentView(@LayoutRes int layoutId) {
            // Inflating against a throwaway FrameLayout without attaching lets the layout's root
            // keep its layout_width and layout_height, which a null parent would drop.
            return setContentView(LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false));
        }

        public B setContentView(View view) {
            mContentView = view;
            if (mDialog != null) {
                mDialog.setContentView(view);
            }
            // The cast returns the caller's builder subtype, so a chain keeps subclass methods; it
            // holds when each subclass passes its own class as B.
            return (B) this;
        }

        public View getContentView() {
            return mContentView;
        }

        /**
         * One of {@link BaseDialog.AnimStyle} or a style resource with window animations.
         */
        public B setAnimStyle(int animStyle) {
            mAnimStyle = animStyle;
            if (mDialog != null) {
                mDialog.setAnimStyle(animStyle);
            }
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            if (mDialog != null) {
                mDialog.setGravity(gravity);
            }
            return (B) this;
        }

        /**
         * Width in pixels, or MATCH_PARENT (-1) / WRAP_CONTENT (-2).
         */
        public B setWidth(int width) {
            mWidth = width;
            if (mDialog != null) {
                mDialog.setWidth(width);
            }
            return (B) this;
        }

        /**
         * false: neither the back key nor a touch outside closes the dialog.
         */
        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            if (mDialog != null) {
                mDialog.setCancelable(cancelable);
                // One flag drives both the back-key cancel and the outside-touch cancel, so this
                // builder cannot set them apart.
                mDialog.setCanceledOnTouchOutside(cancelable);
            }
            return (B) this;
        }

        /**
         * Dialog theme (a style resource); the base theme when unset.
         */
        public B setThemeStyle(int themeId) {
            // Read only by create, so it does not change a dialog already made.
            mThemeId = themeId;
            return (B) this;
        }

        @NonNull
        public B addOnShowListener(@NonNull BaseDialog.OnShowListener listener) {
            mShowListeners.add(listener);
            if (mDialog != null) {
                mDialog.addOnShowListener(listener);
            }
            return (B) this;
        }

        @NonNull
        public B addOnDismissListener(@NonNull BaseDialog.OnDismissListener listener) {
            mDismissListeners.add(listener);
            if (mDialog != null) {
                mDialog.addOnDismissListener(listener);
            }
            return (B) this;
        }

        /**
         * Builds the dialog from the settings made so far.
         */
        public BaseDialog create() {
            if (mContentView == null) {
                throw new IllegalStateException("setContentView must be called before create");
            }
            BaseDialog dialog = mThemeId != 0 ? new BaseDialog(mContext, mThemeId) : new BaseDialog(mContext);
            // The parent is cast to ViewGroup; a view still inside a dialog from an earlier create
            // is taken out first, because a view can have only one parent.
            ViewGroup oldParent = (ViewGroup) mContentView.getParent();
            if (oldParent != null) {
                oldParent.removeView(mContentView);
            }
            dialog.setContentView(mContentView);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCancelable);
            dialog.setGravity(mGravity);
            dialog.setWidth(mWidth);
            dialog.setHeight(mHeight);
            dialog.setAnimStyle(mAnimStyle);
            // Copies the stored listeners onto the new dialog; listeners added later reach it
            // through the add methods.
            for (BaseDialog.OnShowListener listener : mShowListeners) {
                dialog.addOnShowListener(listener);
            }
            for (BaseDialog.OnDismissListener listener : mDismissListeners) {
                dialog.addOnDismissListener(listener);
            }
            mDialog = dialog;
            return dialog;
        }

        /**
         * Shows the dialog inside a {@link BaseDialogFragment} of the activity; when the
         * activity's state is already saved the dialog is shown on its own.
         */
        public BaseDialog show() {
            if (mDialog == null) {
                create();
            }
            // Returns at once if already showing, so repeated show calls do not stack fragments;
            // nothing is shown over a finishing activity.
            if (mDialog.isShowing() || mActivity.isFinishing()) {
                return mDialog;
            }
            FragmentManager manager = mActivity.getSupportFragmentManager();
            // A fragment transaction after state is saved would throw, so the dialog is shown
            // directly and lives outside any fragment's lifecycle.
            if (manager.isStateSaved() || manager.isDestroyed()) {
                mDialog.show();
                return mDialog;
            }
            BaseDialogFragment fragment = new BaseDialogFragment();
            // Set before showNow, so onCreate finds it and onCreateDialog returns this dialog
            // instead of an empty one.
            fragment.mBaseDialog = mDialog;
            fragment.setCancelable(mCancelable);
            try {
                // showNow runs the transaction at once, so the dialog is on screen when show
                // returns; the tag is the builder's own class name.
                fragment.showNow(manager, getClass().getName());
            } catch (IllegalStateException e) {
                // The manager is busy with another transaction: show without the fragment.
                fragment.mBaseDialog = null;
                mDialog.show();
            }
            return mDialog;
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        /**
         * The dialog once created (by {@link #create()} or {@link #show()}), else null.
         */
        public BaseDialog getDialog() {
            return mDialog;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            if (mContentView == null) {
                throw new IllegalStateException("setContentView must be called before findViewById");
            }
            // Searches the content view, so it works before create and show; the result is cast
            // unchecked to whatever type the caller assigns.
            return (V) mContentView.findViewById(id);
        }

        public Context getContext() {
            return mContext;
        }

        public FragmentActivity getActivity() {
            return mActivity;
        }

        public Resources getResources() {
            return mContext.getResources();
        }

        public CharSequence getText(@StringRes int id) {
            return mContext.getText(id);
        }

        public int getColor(@ColorRes int id) {
            return ContextCompat.getColor(mContext, id);
        }

        public Drawable getDrawable(@DrawableRes int id) {
            return ContextCompat.getDrawable(mContext, id);
        }

        /**
         * dp to pixels on this context's screen.
         */
        public int dp2px(float dp) {
            // Adding 0.5 before the cast rounds to nearest: at density 1.5, 5 dp is 7.5 px, which
            // becomes 8.0 and gives 8.
            return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    getResources().getDisplayMetrics()) + 0.5f);
        }

        /**
         * Width for a centred card: 80% of the screen, at most {@code maxDp}.
         */
        protected int cardWidth(float maxDp) {
            int screen = getResources().getDisplayMetrics().widthPixels;
            // Example: a 1080 px wide screen at density 3 with maxDp 320 gives min(864, 960) = 864
            // px.
            return Math.min((int) (screen * 0.8f), dp2px(maxDp));
        }

        public boolean postDelayed(Runnable action, long delayMillis) {
            // Posts through the content view, so it returns false when no content view has been
            // set.
            return mContentView != null && mContentView.postDelayed(action, delayMillis);
        }
    }
}
