// Stand-in for hjq ToastUtils (not served here): only the members this app calls.
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.style.BaseToastStyle;
import com.hjq.toast.style.ToastBlackStyle;

/**
 * One shared android.widget.Toast. Its view is the style's text box, or the layout given to
 * {@link #setView(int)} (the text goes into its android.R.id.message TextView, else its first
 * TextView) until the next {@link #initStyle}. Settings are global.
 */
public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static Context sContext;
    private static IToastStyle sStyle;
    private static int sLayoutId;
    private static boolean sCustomGravity;
    private static int sGravity;
    private static int sXOffset;
    private static int sYOffset;
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void init(Application application) {
        init(application, sStyle != null ? sStyle : new ToastBlackStyle(application));
    }

    public static void init(Application application, IToastStyle style) {
        sContext = application;
        initStyle(style);
    }

    /** Sets the look and drops any custom layout and gravity set before. */
    public static void initStyle(IToastStyle style) {
        sStyle = style;
        if (sContext == null && style instanceof BaseToastStyle) {
            sContext = ((BaseToastStyle) style).getContext();
        }
        sLayoutId = 0;
        sCustomGravity = false;
    }

    public static void setView(int layoutId) {
        sLayoutId = layoutId;
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sCustomGravity = true;
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    public static void show(Object object) {
        show(object != null ? object.toString() : "null");
    }

    public static void show(int id) {
        Context context = context();
        if (context == null) {
            return;
        }
        try {
            show(context.getResources().getText(id));
        } catch (Exception e) {
            show(String.valueOf(id));
        }
    }

    public static void show(final CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            HANDLER.post(() -> showNow(text));
        }
    }

    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
        }
    }

    private static Context context() {
        if (sContext == null && sStyle instanceof BaseToastStyle) {
            sContext = ((BaseToastStyle) sStyle).getContext();
        }
        return sContext;
    }

    private static void showNow(CharSequence text) {
        Context context = context();
        // Without a context the text is only logged and dropped here, whereas ToastUtils itself
        // throws IllegalStateException when show runs before it has been initialized.
        if (context == null) {
            Log.w("ToastUtils", "no context for toast: " + text);
            return;
        }
        IToastStyle style = sStyle != null ? sStyle : new ToastBlackStyle(context);
        cancel();
        Toast toast = new Toast(context);
        View view;
        TextView message;
        if (sLayoutId != 0) {
            view = LayoutInflater.from(context).inflate(sLayoutId, null);
            message = findMessageView(view);
        } else {
            message = createTextView(context, style);
            view = message;
        }
        if (message != null) {
            message.setText(text);
        }
        toast.setView(view);
        if (message != null && message.getId() == android.R.id.message) {
            // Also records the text on the Toast itself (it lands in the same TextView).
            toast.setText(text);
        }
        toast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (sCustomGravity) {
            toast.setGravity(sGravity, sXOffset, sYOffset);
        } else {
            toast.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
        }
        sToast = toast;
        toast.show();
    }

    private static TextView findMessageView(View view) {
        View byId = view.findViewById(android.R.id.message);
        if (byId instanceof TextView) {
            return (TextView) byId;
        }
        return firstTextView(view);
    }

    private static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView createTextView(Context context, IToastStyle style) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(style.getBackgroundColor());
        background.setCornerRadius(style.getCornerRadius());
        TextView textView = new TextView(context);
        textView.setId(android.R.id.message);
        textView.setTextColor(style.getTextColor());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
        textView.setPaddingRelative(style.getPaddingStart(), style.getPaddingTop(),
                style.getPaddingEnd(), style.getPaddingBottom());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setBackground(background);
        textView.setZ(style.getZ());
        if (style.getMaxLines() > 0) {
            textView.setMaxLines(style.getMaxLines());
        }
        return textView;
    }
}
