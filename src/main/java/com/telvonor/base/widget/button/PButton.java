/*
 * Button-like TextView with three states held in mStatus. Disabled turns the view off, so the
 * default background shows its disabled colour; normal takes clicks; loading stays enabled but
 * refuses clicks while onDraw draws a rotating arc left of the text. setStatus and the overridden
 * setEnabled both end in applyStatus, which syncs the enabled flag and alpha with the status.
 */
package com.telvonor.base.widget.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.telvonor.c.R;

/**
 * 状态按钮：0 不可点（置灰），1 可点，2 处理中（不可点，文字前转圈）。
 * 可点状态下点击时回调 {@link PbCallBack}；另外设置的 OnClickListener 照常收到点击。
 * 文字用 android:text 设置。
 */
public class PButton extends AppCompatTextView {

    public static final int STATUS_DISABLED = 0;
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_LOADING = 2;

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private int mStatus = STATUS_NORMAL;
    private PbCallBack mCallBack;

    private final Paint mSpinnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mSpinnerRect = new RectF();

    public PButton(Context context) {
        this(context, null);
    }

    public PButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        if (getBackground() == null) {
            setBackground(defaultBackground(context, density));
        }
        // White text and centred gravity are applied only when the XML element lacks those
        // attributes; getAttributeValue sees direct attributes only, so a colour or gravity given
        // through a style is overridden here.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textColor") == null) {
            setTextColor(0xFFFFFFFF);
        }
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
        setMinHeight((int) (44 * density));
        mSpinnerPaint.setStyle(Paint.Style.STROKE);
        mSpinnerPaint.setStrokeCap(Paint.Cap.ROUND);
        mSpinnerPaint.setStrokeWidth(2 * density);
        setClickable(true);
        // android:enabled="false" in XML starts the button disabled; otherwise mStatus keeps its
        // normal default.
        if (attrs != null && !attrs.getAttributeBooleanValue(ANDROID_NS, "enabled", true)) {
            mStatus = STATUS_DISABLED;
        }
        applyStatus();
    }

    private static StateListDrawable defaultBackground(Context context, float density) {
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(ContextCompat.getColor(context, R.color.base_accent));
        normal.setCornerRadius(22 * density);
        GradientDrawable disabled = new GradientDrawable();
        disabled.setColor(0xFFB8E0CC);
        disabled.setCornerRadius(22 * density);
        StateListDrawable drawable = new StateListDrawable();
        // Order matters: a StateListDrawable uses the first matching entry and the empty state set
        // matches everything, so the disabled entry must be added first.
        drawable.addState(new int[]{-android.R.attr.state_enabled}, disabled);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    /**
     * 0 不可点，1 可点，2 处理中
     */
    public void setStatus(int status) {
        mStatus = status;
        applyStatus();
    }

    /**
     * Uses super.setEnabled because this class's own setEnabled goes back through setStatus and
     * would recurse without end.
     */
    private void applyStatus() {
        // Loading looks like enabled but takes no clicks.
        super.setEnabled(mStatus != STATUS_DISABLED);
        setAlpha(mStatus == STATUS_LOADING ? 0.8f : 1f);
        invalidate();
    }

    public void setPbCallBack(PbCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public boolean performClick() {
        // Disabled and loading both return false before any OnClickListener or callback runs;
        // while loading the view is still enabled, so this check is what blocks the tap.
        if (mStatus != STATUS_NORMAL) {
            return false;
        }
        boolean handled = super.performClick();
        if (mCallBack != null) {
            mCallBack.onClick(this, getText().toString());
            return true;
        }
        return handled;
    }

    /**
     * Maps to a status, so setEnabled(true) also ends a loading state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        setStatus(enabled ? STATUS_NORMAL : STATUS_DISABLED);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mStatus != STATUS_LOADING) {
            return;
        }
        // Spinner left of the text, one turn per second.
        float size = getTextSize();
        float textWidth = getPaint().measureText(getText().toString());
        // The arc is centred one text size left of where centred text would start, ignoring
        // padding: width 300, text 100 wide and size 40 give cx 60, a box from 40 to 80, and text
        // starting at 100.
        float cx = (getWidth() - textWidth) / 2f - size;
        float cy = getHeight() / 2f;
        mSpinnerRect.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        mSpinnerPaint.setColor(getCurrentTextColor());
        // The start angle follows the clock: at uptime 1250 ms, 250 ms into the second gives 90
        // degrees; the arc always spans 270 degrees.
        float start = (SystemClock.uptimeMillis() % 1000) * 360f / 1000f;
        canvas.drawArc(mSpinnerRect, start, 270, false, mSpinnerPaint);
        // Asks for another frame so the arc keeps turning; once the status leaves loading, onDraw
        // returns early and the loop stops.
        postInvalidateOnAnimation();
    }

    public interface PbCallBack {

        /**
         * 可点状态下被点击，text 为按钮文字
         */
        void onClick(View v, String text);
    }
}
