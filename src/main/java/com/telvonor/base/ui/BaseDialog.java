package com.telvonor.base.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import com.telvonor.c.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog of the base library: a floating, untitled window whose content draws its own card.
 * Show and dismiss listeners can be added in any number; window gravity, size and animation are
 * set through the setters below (usually by {@link BaseDialogFragment.Builder}).
 */
public class BaseDialog extends AppCompatDialog implements DialogInterface.OnShowListener {

    private final List<OnShowListener> mShowListeners = new ArrayList<>();
    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        this(context, R.style.base_dialog_theme);
    }

    public BaseDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        super.setOnShowListener(this);
    }

    public void addOnShowListener(@NonNull OnShowListener listener) {
        mShowListeners.add(listener);
    }

    public void addOnDismissListener(@NonNull OnDismissListener listener) {
        mDismissListeners.add(listener);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        for (OnShowListener listener : new ArrayList<>(mShowListeners)) {
            listener.onShow(this);
        }
    }

    @Override
    public void dismiss() {
        boolean wasShowing = isShowing();
        super.dismiss();
        if (wasShowing) {
            for (OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
                listener.onDismiss(this);
            }
        }
    }

    /**
     * One of {@link AnimStyle}, or a style resource holding window animations.
     */
    public void setAnimStyle(int animStyle) {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(resolveAnimStyle(animStyle));
        }
    }

    public void setGravity(int gravity) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
    }

    public void setWidth(int width) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            window.setAttributes(params);
        }
    }

    public void setHeight(int height) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = height;
            window.setAttributes(params);
        }
    }

    static int resolveAnimStyle(int animStyle) {
        switch (animStyle) {
            case AnimStyle.DEFAULT:
                return 0;
            case AnimStyle.IOS:
                return R.style.base_anim_ios;
            case AnimStyle.BOTTOM:
                return R.style.base_anim_bottom;
            case AnimStyle.TOAST:
                return R.style.base_anim_toast;
            default:
                // Anything else is taken as a style resource id.
                return animStyle;
        }
    }

    /**
     * Window animations.
     */
    public interface AnimStyle {
        /** No animation. */
        int DEFAULT = 0;
        /** Scales in and fades, for centred dialogs. */
        int IOS = 1;
        /** Slides up from the bottom edge. */
        int BOTTOM = 2;
        /** Fades in and out. */
        int TOAST = 3;
    }

    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }
}
