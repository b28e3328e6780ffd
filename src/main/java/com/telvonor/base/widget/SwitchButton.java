/*
 * Draws a toggle as a rounded track with a round thumb; the thumb's position and the track's
 * colour follow mProgress from 0 (off) to 1 (on). A click runs performClick, then toggle, then
 * setChecked, which updates mChecked, moves mProgress over 200 ms when attached (or jumps when
 * not), then notifies the listener unless a notification is already running. The checked state is
 * saved in and restored from a Bundle. Detaching or restoring snaps mProgress to match mChecked.
 */
package com.telvonor.base.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.core.content.ContextCompat;

import com.telvonor.c.R;

/**
 * 开关按钮：点击切换开/关，绘制圆角轨道和滑块，状态变化时通知监听者（代码调用 setChecked 改变状态时也通知）。
 * 布局属性：android:checked，sb_checkedColor。
 */
public class SwitchButton extends View implements Checkable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private boolean mChecked;
    /** 0 = off position, 1 = on position; animated between the two. */
    private float mProgress;
    private ValueAnimator mAnimator;
    private int mCheckedColor;
    private final int mUncheckedColor = 0xFFE5E5E5;
    private OnCheckedChangeListener mListener;
    /**
     * True while the listener runs; a setChecked call from inside the listener changes the state
     * and animates, but does not call the listener again.
     */
    private boolean mBroadcasting;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton, defStyleAttr, 0);
        mChecked = array.getBoolean(R.styleable.SwitchButton_android_checked, false);
        mCheckedColor = array.getColor(R.styleable.SwitchButton_sb_checkedColor,
                ContextCompat.getColor(context, R.color.base_accent));
        array.recycle();
        mProgress = mChecked ? 1f : 0f;
        setClickable(true);
        setFocusable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 x 30 dp plus padding; resolveSize lets the parent's exact or maximum size
        // win.
        int width = resolveSize((int) (50 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (30 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Keep a 5:3 track centred in the view.
        float trackHeight = Math.min(height, width * 0.6f);
        float trackWidth = trackHeight / 0.6f;
        // Example: content 200 x 60 gives a track height of min(60, 120) = 60 and a width of 100,
        // shifted 50 px right to sit in the centre.
        left += (width - trackWidth) / 2;
        top += (height - trackHeight) / 2;
        float radius = trackHeight / 2;

        mPaint.setStyle(Paint.Style.FILL);
        // The colour is blended by progress, so the track fades between the two colours as the
        // thumb slides.
        mPaint.setColor(blend(mUncheckedColor, mCheckedColor, mProgress));
        if (!isEnabled()) {
            // Dims only the track; the later setColor(WHITE) resets alpha, so the thumb stays
            // opaque.
            mPaint.setAlpha(110);
        }
        mRect.set(left, top, left + trackWidth, top + trackHeight);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        float inset = trackHeight * 0.08f;
        float thumbRadius = radius - inset;
        // The thumb centre travels from left + radius (off) to right − radius (on). Example: a 100
        // x 60 track moves it 40 px.
        float cx = left + radius + (trackWidth - 2 * radius) * mProgress;
        float cy = top + radius;
        mPaint.setColor(Color.WHITE);
        mPaint.setShadowLayer(inset, 0, inset / 2, 0x33000000);
        canvas.drawCircle(cx, cy, thumbRadius, mPaint);
        // Clearing the shadow keeps the next frame's track from drawing one.
        mPaint.clearShadowLayer();
    }

    private static int blend(int from, int to, float t) {
        // Linear per-channel interpolation, truncated: halfway from 0xE5 (229) to 0x00 gives 114.
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * t);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * t);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * t);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t);
        return Color.argb(a, r, g, b);
    }

    @Override
    public boolean performClick() {
        toggle();
        // Toggling before super means click listeners already see the new state.
        return super.performClick();
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value does nothing: no animation and no callback.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        animateTo(checked ? 1f : 0f);
        // A listener that sets the state again does not re-enter.
        if (mBroadcasting) {
            return;
        }
        mBroadcasting = true;
        if (mListener != null) {
            mListener.onCheckedChanged(this, mChecked);
        }
        mBroadcasting = false;
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // A detached view gets no animation frames, so progress is set directly.
        if (!isAttachedToWindow()) {
            mProgress = target;
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mProgress, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mProgress = mChecked ? 1f : 0f;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("super", super.onSaveInstanceState());
        bundle.putBoolean("checked", mChecked);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("super"));
            // Restoring the state does not notify the listener.
            mChecked = bundle.getBoolean("checked");
            mProgress = mChecked ? 1f : 0f;
            invalidate();
            return;
        }
        super.onRestoreInstanceState(state);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
