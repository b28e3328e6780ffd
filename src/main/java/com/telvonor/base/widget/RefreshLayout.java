/*
 * Turns a downward drag into pull-to-refresh, but only when no visible child under the finger can
 * still scroll up, and draws a spinner over the children. onInterceptTouchEvent decides when to
 * take the gesture from children. onTouchEvent tracks the pull as half the finger's travel;
 * releasing at or past mTriggerDistance sets refreshing, animates the spinner to mEndTarget and
 * calls the listener. Drags, animateSpinnerTo and detach all move mSpinnerTop, and dispatchDraw
 * reads it together with mPull and mRefreshing. While refreshing, touches pass to the children and
 * the arc spins until setRefreshing(false).
 */
package com.telvonor.base.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.telvonor.c.R;

/**
 * 下拉刷新容器：内容在顶部时向下拖动，拉过刷新线松手即开始刷新并回调 {@link OnRefreshListener}；
 * 刷新中在顶部显示转圈。setRefreshing 只改变显示，不回调监听者。
 */
public class RefreshLayout extends FrameLayout {

    private final int mTouchSlop;
    private final float mDensity;
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();

    private OnRefreshListener mListener;
    private boolean mRefreshing;
    /** Offset of the spinner's top from the view's top while refreshing. */
    private int mEndTarget;
    /**
     * When true and not refreshing, the circle's radius grows with the pull instead of being drawn
     * at full size.
     */
    private boolean mScale;

    /** Current spinner position (top edge, px); below 0 it is hidden above the view. */
    private float mSpinnerTop;
    private float mDownY;
    private boolean mDragging;
    /** Pull distance of the current drag (half the finger's travel). */
    private float mPull;
    /** Pull distance that starts a refresh on release. */
    private final float mTriggerDistance;
    private ValueAnimator mAnimator;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDensity = getResources().getDisplayMetrics().density;
        mEndTarget = (int) (64 * mDensity);
        mTriggerDistance = 64 * mDensity;
        // Starts hidden: a top of minus one spinner size puts the spinner's bottom edge at the
        // view's top, and dispatchDraw draws nothing at that position.
        mSpinnerTop = -spinnerSize();
        mCirclePaint.setColor(0xFFFAFAFA);
        mCirclePaint.setShadowLayer(2 * mDensity, 0, mDensity, 0x40000000);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setStrokeWidth(2.5f * mDensity);
        mArcPaint.setColor(ContextCompat.getColor(context, R.color.base_accent));
        setWillNotDraw(false);
    }

    private float spinnerSize() {
        return 40 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * Shows (true) or hides (false) the refreshing spinner. Does not call the listener.
     */
    public void setRefreshing(boolean refreshing) {
        // Returns early only when the state is unchanged and no drag is running; a call during a
        // drag still ends the drag and settles the spinner.
        if (mRefreshing == refreshing && !mDragging) {
            return;
        }
        mRefreshing = refreshing;
        mDragging = false;
        if (!refreshing) {
            // With mPull at zero, the spinner drawn while hiding shows an empty arc (and a zero
            // radius when mScale is on).
            mPull = 0;
        }
        animateSpinnerTo(refreshing ? mEndTarget : -spinnerSize());
    }

    /**
     * @param scale whether the spinner grows while it appears
     * @param end   offset (px) from the top where the spinner rests while refreshing
     */
    public void setProgressViewEndTarget(boolean scale, int end) {
        mScale = scale;
        mEndTarget = end;
        // While refreshing, the spinner jumps straight to the new rest position without animating.
        if (mRefreshing) {
            mSpinnerTop = end;
        }
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling the view mid-drag drops the gesture and sends the spinner back to its rest
        // position or out of sight.
        if (!enabled && mDragging) {
            mDragging = false;
            animateSpinnerTo(mRefreshing ? mEndTarget : -spinnerSize());
        }
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled or refreshing, this layout never intercepts, so every event goes to the
        // children.
        if (!isEnabled() || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // Takes over only for a downward move past the touch slop. Resetting mDownY
                // measures the pull from where the drag begins, so the spinner does not jump by
                // the slop distance.
                if (!mDragging && dy > mTouchSlop && !canScrollUp(this, ev.getX(), ev.getY())) {
                    mDragging = true;
                    mPull = 0;
                    mDownY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        // Once this returns true, the framework sends the rest of the gesture to onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Consuming DOWN keeps the gesture here when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // This path runs when no child consumed the down event, so unlike interception it
                // does not check canScrollUp.
                if (!mDragging && ev.getY() - mDownY > mTouchSlop) {
                    mDragging = true;
                    mPull = 0;
                    mDownY = ev.getY();
                }
                if (mDragging) {
                    // The spinner follows half the finger's travel, down to its rest position.
                    mPull = Math.max(0, (ev.getY() - mDownY) * 0.5f);
                    // Example at density 2 (spinner 80 px, rest 128 px): 200 px of travel gives
                    // pull 100 and top 20; 500 px gives pull 250 and top min(170, 128) = 128.
                    mSpinnerTop = Math.min(mPull - spinnerSize(), mEndTarget);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // CANCEL never starts a refresh, even past the trigger line; only a finger
                    // lift at or past 64 dp of pull does.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && mPull >= mTriggerDistance) {
                        mRefreshing = true;
                        animateSpinnerTo(mEndTarget);
                        // The listener is called only here, on a user release, and never from
                        // setRefreshing.
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    } else {
                        animateSpinnerTo(-spinnerSize());
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Whether a visible child under (x, y) can still scroll towards the top.
     */
    private static boolean canScrollUp(View view, float x, float y) {
        // A leaf view answers directly; a group is searched for the child under the point.
        if (!(view instanceof ViewGroup)) {
            return view.canScrollVertically(-1);
        }
        ViewGroup group = (ViewGroup) view;
        // Scans children from last to first, which checks those drawn on top first; the point is
        // turned into child coordinates, taking the group's scroll into account.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            float cx = x + group.getScrollX() - child.getLeft();
            float cy = y + group.getScrollY() - child.getTop();
            if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                // A child counts if it can scroll up itself or if any descendant under the point
                // can.
                if (child.canScrollVertically(-1) || canScrollUp(child, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- drawing

    private void animateSpinnerTo(float target) {
        // Cancels any running animation so two animators never write mSpinnerTop at once; the new
        // animation starts from wherever the spinner is now.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mSpinnerTop, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(animation -> {
            mSpinnerTop = (float) animation.getAnimatedValue();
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
        // With the animator cancelled, the spinner snaps to the position its state calls for, so
        // it is correct if the view is attached again.
        mSpinnerTop = mRefreshing ? mEndTarget : -spinnerSize();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float size = spinnerSize();
        // The spinner is fully above the view, so nothing is drawn.
        if (mSpinnerTop <= -size) {
            return;
        }
        // Fraction of the trigger distance pulled, capped at 1. Example: 64 px of a 128 px trigger
        // gives 0.5, which is a 150 degree sweep, and half the radius when mScale is on.
        float progress = mRefreshing ? 1f : Math.min(1f, mPull / mTriggerDistance);
        float scale = mScale && !mRefreshing ? progress : 1f;
        float radius = size / 2f * scale;
        float cx = getWidth() / 2f;
        float cy = mSpinnerTop + size / 2f;
        canvas.drawCircle(cx, cy, radius, mCirclePaint);

        float arcRadius = radius * 0.5f;
        mArcRect.set(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
        if (mRefreshing) {
            // The start angle turns once a second: an uptime of 1250 ms leaves 250, which gives 90
            // degrees.
            float start = (SystemClock.uptimeMillis() % 1000) * 360f / 1000f;
            canvas.drawArc(mArcRect, start, 270, false, mArcPaint);
            // Asks for another frame so the arc keeps turning for as long as the layout is
            // refreshing.
            postInvalidateOnAnimation();
        } else {
            // While pulling the arc grows with the distance.
            canvas.drawArc(mArcRect, -90, 300 * progress, false, mArcPaint);
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
