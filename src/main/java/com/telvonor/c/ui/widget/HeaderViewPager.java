/*
 * Moves the header by scrolling the whole layout. Its scroll Y, mirrored in mCurY, runs from 0
 * (header fully shown) to mMaxY (header collapsed down to topOffset). onMeasure sizes the last
 * child so that the content below exactly fills the view once the header is collapsed.
 * dispatchTouchEvent decides for each gesture whether vertical drags move the header or go to the
 * children, and a fast release starts a Scroller fling that computeScroll plays out. Every
 * position change passes through the clamping scrollTo.
 */
package com.telvonor.c.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 头部可以滑走的竖直布局：第一个子 View 是头部，其余（标签栏、ViewPager）在下面。
 * 上滑时先把头部滑走（最多滑到只剩 topOffset），头部收起后由当前页的列表滚动；
 * 下拉时当前页列表到顶后再把头部拉出来。当前页通过 {@link #setCurrentScrollableContainer} 告知。
 */
public class HeaderViewPager extends LinearLayout {

    /** 滚动位置变化：currentY 当前滑动距离，maxY 头部可滑动的最大距离。 */
    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private final HeaderScrollHelper mScrollHelper = new HeaderScrollHelper();
    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private OnScrollListener mOnScrollListener;

    private int mTopOffset;
    private int mHeadHeight;
    /**
     * mMaxY is the header height minus topOffset and is recomputed on every measure.
     */
    private int mMaxY;
    private int mCurY;

    private float mDownX;
    private float mDownY;
    private float mLastY;
    /**
     * Both flags are reset on ACTION_DOWN: mVerticalDrag is set once the move passes the touch
     * slop and is more vertical than horizontal, and mDragHeader is set once the header has taken
     * the gesture.
     */
    private boolean mVerticalDrag;
    private boolean mDragHeader;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /** 头部收起后仍留在上方的高度（例如盖在头部上的标题栏高度）。 */
    public void setTopOffset(int topOffset) {
        mTopOffset = Math.max(0, topOffset);
        requestLayout();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    /**
     * 设置当前页（其列表决定何时把头部拉回来）；position 为页的序号。
     */
    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container, int position) {
        // Only the container is stored, and the helper asks it for its view on every move, so this
        // must be called again whenever the visible page changes.
        mScrollHelper.setCurrentScrollableContainer(container);
    }

    /** 头部已完全收起。 */
    public boolean isStickied() {
        // When mMaxY is 0, because there is no header or the header is no taller than topOffset,
        // this is always true and upward drags never move the header.
        return mCurY >= mMaxY;
    }

    /** 头部完全展开。 */
    public boolean isHeadTop() {
        return mCurY <= 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int vertical = getPaddingTop() + getPaddingBottom();
        View head = getChildAt(0);
        // The header is measured with unlimited height so its full natural height is known, even
        // when it is taller than the view.
        measureChildWithMargins(head, widthMeasureSpec, 0,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
        mHeadHeight = head.getVisibility() == GONE ? 0 : head.getMeasuredHeight() + margins(head);
        mMaxY = Math.max(0, mHeadHeight - mTopOffset);
        // 头部下面的内容占满“高度 - topOffset”，头部收起后正好铺满
        int used = 0;
        // Middle children, such as a tab bar, keep their natural height; the loop stops before the
        // last child, which gets whatever height is left.
        for (int i = 1; i < count - 1; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            used += child.getMeasuredHeight() + margins(child);
        }
        if (count > 1) {
            View last = getChildAt(count - 1);
            // For example, height 1800, no padding, topOffset 150, a 120 px tab bar and no margins
            // give rest 1530; with a 600 px header mMaxY is 450, and scrolled by 450 the view
            // shows 150 + 120 + 1530 = 1800.
            int rest = Math.max(0, height - vertical - mTopOffset - used - margins(last));
            LayoutParams lp = (LayoutParams) last.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            last.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(rest, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
        // If the header shrank or topOffset grew, the old position can exceed the new maximum, so
        // it is pulled back into range.
        if (mCurY > mMaxY) {
            scrollTo(0, mMaxY);
        }
    }

    private static int margins(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return lp.topMargin + lp.bottomMargin;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        // The tracker is created lazily and recycled at the end of each gesture, so every gesture
        // starts with fresh velocity data.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mLastY = y;
                mVerticalDrag = false;
                mDragHeader = false;
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                // dy is positive when the finger moves up; for example, moving from y 500 to 480
                // gives dy 20, which scrolls the header 20 px further up.
                float dy = mLastY - y;
                mLastY = y;
                if (!mVerticalDrag) {
                    float totalX = Math.abs(x - mDownX);
                    float totalY = Math.abs(y - mDownY);
                    if (totalY > mTouchSlop && totalY > totalX) {
                        mVerticalDrag = true;
                    }
                }
                if (mVerticalDrag) {
                    // An upward move takes the header while it is not collapsed, and a downward
                    // move takes it only when the page's list is at its top and the header is not
                    // fully shown. Once taken, the header keeps every later move of the gesture,
                    // in either direction.
                    boolean headerMoves = (dy > 0 && !isStickied())
                            || (dy < 0 && mScrollHelper.isTop() && !isHeadTop());
                    if (headerMoves || mDragHeader) {
                        if (!mDragHeader) {
                            mDragHeader = true;
                            // 子 View 不再接收这次手势
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            // The copy keeps the event's coordinates and changes only its action;
                            // it goes to the children once per gesture and is recycled right after
                            // dispatch.
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                        }
                        scrollBy(0, Math.round(dy));
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragHeader) {
                    // Velocity is in pixels per second, capped at the system maximum. An upward
                    // flick gives a negative velocityY, so it is negated to fling toward a larger
                    // scroll Y, bounded to 0..mMaxY.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    float velocityY = mVelocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > mMinFlingVelocity) {
                        mScroller.fling(0, mCurY, 0, -Math.round(velocityY), 0, 0, 0, mMaxY);
                        postInvalidateOnAnimation();
                    }
                    recycleVelocityTracker();
                    mDragHeader = false;
                    // The release is consumed, so the children, which were already cancelled,
                    // receive no ACTION_UP.
                    return true;
                }
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll lands here, including scrollBy and each fling step. x is forced to 0 and y
        // is clamped to 0..mMaxY; for example, 500 with mMaxY 450 becomes 450.
        int target = Math.max(0, Math.min(y, mMaxY));
        mCurY = target;
        super.scrollTo(0, target);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            // t is the new scroll Y and is reported with the current maximum, so a listener can
            // work out how far the header has collapsed.
            mOnScrollListener.onScroll(t, mMaxY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the tracker and stops any fling, so nothing keeps running after the view leaves
        // the window.
        recycleVelocityTracker();
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
    }
}
