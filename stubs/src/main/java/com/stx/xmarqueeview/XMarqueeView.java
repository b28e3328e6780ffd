// Stand-in for XMarqueeView (not served here): only the members this app calls.
package com.stx.xmarqueeview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

/**
 * Shows its adapter's items a page at a time (itemCount items a page, 1 by default) and, while
 * flipping, moves to the next page every flip interval (3000 ms by default), sliding up.
 */
public class XMarqueeView extends ViewAnimator implements XMarqueeViewAdapter.OnDataChangedListener {

    private XMarqueeViewAdapter mAdapter;
    private int mItemCount = 1;
    private int mFlipInterval = 3000;
    private boolean mFlipping;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFlipRunnable = new Runnable() {
        @Override
        public void run() {
            if (mFlipping && getChildCount() > 1) {
                showNext();
            }
            if (mFlipping) {
                mHandler.postDelayed(this, mFlipInterval);
            }
        }
    };

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int duration = 500;
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(duration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(duration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setAdapter(XMarqueeViewAdapter adapter) {
        if (adapter == null) {
            throw new RuntimeException("adapter must not be null");
        }
        if (mAdapter != null) {
            mAdapter.setOnDataChangedListener(null);
        }
        mAdapter = adapter;
        mAdapter.setOnDataChangedListener(this);
        setUpViews();
    }

    public void startFlipping() {
        if (mFlipping) {
            return;
        }
        mFlipping = true;
        mHandler.postDelayed(mFlipRunnable, mFlipInterval);
    }

    public void stopFlipping() {
        mFlipping = false;
        mHandler.removeCallbacks(mFlipRunnable);
    }

    @Override
    public void onChanged() {
        setUpViews();
    }

    @SuppressWarnings("unchecked")
    private void setUpViews() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getItemCount();
        for (int start = 0; start < count; start += mItemCount) {
            LinearLayout page = new LinearLayout(getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            for (int i = start; i < Math.min(start + mItemCount, count); i++) {
                View item = mAdapter.onCreateView(this);
                page.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                mAdapter.onBindView(page, item, i);
            }
            addView(page, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Flipping resumes when attached again.
        mHandler.removeCallbacks(mFlipRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mFlipping) {
            mHandler.removeCallbacks(mFlipRunnable);
            mHandler.postDelayed(mFlipRunnable, mFlipInterval);
        }
    }
}
