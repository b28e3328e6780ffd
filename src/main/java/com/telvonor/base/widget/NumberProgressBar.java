/*
 * Draws a horizontal progress bar as three pieces on one centre line: a reached line, a percentage
 * label, then an unreached line. The constructor reads max, progress and reached colour from
 * layout attributes and clamps progress into 0..max. setProgress clamps again and redraws only
 * when the value changes. onMeasure asks for the taller of the text height and the bar stroke, and
 * onDraw lays the pieces out left to right inside the padding.
 */
package com.telvonor.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telvonor.c.R;

/**
 * 带数字的进度条：已完成段、百分比文字、未完成段。
 * 布局属性：android:max（默认 100），android:progress，npb_reachedColor。
 */
public class NumberProgressBar extends View {

    private int mMax;
    private int mProgress;
    private int mReachedColor;
    private final int mUnreachedColor = 0xFFE5E5E5;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NumberProgressBar, defStyleAttr, 0);
        // Max is floored at 1 so the divisions in onDraw never divide by zero; a layout max of 0
        // or below becomes 1.
        mMax = Math.max(1, array.getInt(R.styleable.NumberProgressBar_android_max, 100));
        mProgress = array.getInt(R.styleable.NumberProgressBar_android_progress, 0);
        mReachedColor = array.getColor(R.styleable.NumberProgressBar_npb_reachedColor,
                ContextCompat.getColor(context, R.color.base_accent));
        array.recycle();
        // Clamping has to wait until mMax is set, because clamp reads it.
        mProgress = clamp(mProgress);
        float density = getResources().getDisplayMetrics().density;
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
        mBarPaint.setStrokeWidth(4 * density);
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    private int clamp(int progress) {
        return Math.max(0, Math.min(mMax, progress));
    }

    public void setProgress(int progress) {
        int value = clamp(progress);
        if (value != mProgress) {
            mProgress = value;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        int wanted = (int) Math.ceil(Math.max(fm.descent - fm.ascent, mBarPaint.getStrokeWidth()))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer percentage, truncated toward zero: progress 2 of max 3 gives 200 / 3 = 66%.
        String text = mProgress * 100 / mMax + "%";
        float density = getResources().getDisplayMetrics().density;
        float offset = 4 * density;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float textWidth = mTextPaint.measureText(text);
        // Bar length left after taking out the label and the two gaps around it. Example: width
        // 300 px, no padding, label 30 px, gap 8 px gives usable 254; progress 50 of 100 puts
        // reachedEnd at 127.
        float usable = right - left - textWidth - 2 * offset;
        float reachedEnd = left + usable * mProgress / mMax;

        if (mProgress > 0) {
            mBarPaint.setColor(mReachedColor);
            canvas.drawLine(left, cy, reachedEnd, cy, mBarPaint);
        }
        // With no progress, no reached line is drawn and the label starts at the left edge with no
        // gap.
        float textStart = reachedEnd + (mProgress > 0 ? offset : 0);
        mTextPaint.setColor(mReachedColor);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.drawText(text, textStart, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
        float unreachedStart = textStart + textWidth + offset;
        // At full progress the label reaches the right edge, so there is no room left and the
        // unreached line is skipped.
        if (unreachedStart < right) {
            mBarPaint.setColor(mUnreachedColor);
            canvas.drawLine(unreachedStart, cy, right, cy, mBarPaint);
        }
    }
}
