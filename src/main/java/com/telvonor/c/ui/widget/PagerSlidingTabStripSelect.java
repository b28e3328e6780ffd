/*
 * Shows one text tab per adapter page in a horizontally scrolling row, and draws an underline that
 * slides between tab centres as the pager is dragged. setViewPager must be called first: it moves
 * the page listener onto the new pager and calls notifyDataSetChanged, which rebuilds the tabs
 * from mPager. The listener writes the scroll position and offset that onDraw reads, recentres the
 * row through scrollToChild, and restyles the tabs when a page is selected. Tapping a tab moves
 * the pager, and the pager's events then come back through the same listener.
 */
package com.telvonor.c.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 的标签栏：标题取自 PagerAdapter.getPageTitle，选中的标签加粗变色，下面画一条指示线，
 * 指示线随翻页滑动；点标签切换页面。
 */
public class PagerSlidingTabStripSelect extends HorizontalScrollView {

    /**
     * The only child of the scroll view; it holds the tabs in adapter order, so a child's index is
     * its page index.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mPager;
    /**
     * The page at the left side of the current drag, and the fraction (0 to 1) moved toward the
     * next page; onDraw places the indicator between the two tabs from these values.
     */
    private int mCurrentPosition;
    private float mCurrentOffset;
    /**
     * The page whose tab is bold and in the selected colour; during a drag it can differ from
     * mCurrentPosition.
     */
    private int mSelectedPosition;

    private int mTextColor = 0xff666666;
    private int mSelectedTextColor = 0xff2bbe68;
    private int mIndicatorColor = 0xff2bbe68;
    private int mIndicatorHeight;
    private int mIndicatorWidth;
    /**
     * Size in sp, applied to every tab each time the styles are refreshed.
     */
    private int mTextSize = 15;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Dragging from page 1 halfway to page 2 reports position 1 and offset 0.5, so the
            // indicator is drawn midway between the two tab centres.
            mCurrentPosition = position;
            mCurrentOffset = positionOffset;
            scrollToChild(position, positionOffset);
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            mSelectedPosition = position;
            updateTabStyles();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When motion stops, the row is centred on the settled page with zero offset, not left
            // at the last fractional offset.
            if (state == ViewPager.SCROLL_STATE_IDLE && mPager != null) {
                scrollToChild(mPager.getCurrentItem(), 0);
            }
        }
    };

    public PagerSlidingTabStripSelect(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStripSelect(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStripSelect(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport stretches the container to the view's width so the weighted tabs share it.
        // willNotDraw must be false because a ViewGroup otherwise skips onDraw, where the
        // indicator is painted.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorHeight = dp(2);
        mIndicatorWidth = dp(20);
        mIndicatorPaint.setStyle(Paint.Style.FILL);
    }

    public void setViewPager(ViewPager pager) {
        // Detaching from the old pager stops its page events from moving this row.
        if (mPager != null) {
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPager = pager;
        // notifyDataSetChanged reads the adapter's count and titles, so a pager without an adapter
        // is rejected here.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(mPageListener);
        notifyDataSetChanged();
    }

    /** 重新按 adapter 的页数和标题生成标签。 */
    public void notifyDataSetChanged() {
        // Old tabs are cleared first so a rebuild does not duplicate them. A null title becomes
        // empty text, so every page still gets a tab.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        // Selection and indicator both reset to the pager's current page with no offset, so the
        // next draw puts the bar under that tab.
        mSelectedPosition = mPager.getCurrentItem();
        mCurrentPosition = mSelectedPosition;
        mCurrentOffset = 0;
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setPadding(dp(12), 0, dp(12), 0);
        tab.setFocusable(true);
        // Each tab keeps its own position. The click only moves the pager; the styles and the
        // indicator change through the page events that follow.
        tab.setOnClickListener(v -> {
            if (mPager != null) {
                mPager.setCurrentItem(position);
            }
        });
        // Width 0 with weight 1 gives every tab an equal share of the container's width.
        mTabsContainer.addView(tab, position, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View v = mTabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                boolean selected = i == mSelectedPosition;
                // Size, colour, typeface and selected state are set again on every tab, so one
                // pass is enough for any change of selection.
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
                tab.setTextColor(selected ? mSelectedTextColor : mTextColor);
                tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
                tab.setSelected(selected);
            }
        }
    }

    private void scrollToChild(int position, float offset) {
        // Positions without a tab, such as scroll events that arrive before the tabs are built,
        // are ignored.
        if (position < 0 || position >= mTabsContainer.getChildCount()) {
            return;
        }
        View child = mTabsContainer.getChildAt(position);
        // The target tab is centred, then shifted by the offset times its width. A tab at left 300
        // and width 100, in a 400-wide view at offset 0.5, gives 300 + 50 - 150 = 200.
        int target = child.getLeft() + (int) (child.getWidth() * offset) - (getWidth() - child.getWidth()) / 2;
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTabsContainer.getChildCount();
        // Nothing is drawn in the layout preview, when there are no tabs, or when the stored
        // position is past the end of a shorter tab list.
        if (isInEditMode() || count == 0 || mCurrentPosition >= count) {
            return;
        }
        View current = mTabsContainer.getChildAt(mCurrentPosition);
        float center = (current.getLeft() + current.getRight()) / 2f;
        // Between two pages, the centre moves in a straight line toward the next tab: centres 50
        // and 150 at offset 0.3 give 80. The last tab has no next tab, so the bar stays under it.
        if (mCurrentOffset > 0f && mCurrentPosition < count - 1) {
            View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
            float nextCenter = (next.getLeft() + next.getRight()) / 2f;
            center = center + (nextCenter - center) * mCurrentOffset;
        }
        mIndicatorPaint.setColor(mIndicatorColor);
        int height = getHeight();
        // The bar is mIndicatorWidth wide, centred on that point, and fills the bottom
        // mIndicatorHeight pixels of the view. Tab coordinates are in the scrolled content's
        // space, so the bar moves with its tab.
        canvas.drawRect(center - mIndicatorWidth / 2f, height - mIndicatorHeight,
                center + mIndicatorWidth / 2f, height, mIndicatorPaint);
    }

    /**
     * Converts dp to pixels and rounds to the nearest pixel: 2dp at density 3 gives 6.
     */
    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
