/*
 * Tracks the current page's scrollable view and reports whether it is already at its top, which
 * HeaderViewPager uses to decide when a downward drag should pull the header back.
 */
package com.telvonor.c.ui.widget;

import android.view.View;

/**
 * HeaderViewPager 用：当前页的可滚动视图是否已在顶部。
 */
public class HeaderScrollHelper {

    /** 当前页提供它的可滚动视图（列表）。 */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer mCurrentContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        mCurrentContainer = container;
    }

    /** 当前页的列表已滚到顶（或没有列表）。 */
    public boolean isTop() {
        // A missing container or view counts as top, and canScrollVertically(-1) returning false
        // means the view cannot move further toward its start.
        View view = getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }

    public View getScrollableView() {
        return mCurrentContainer == null ? null : mCurrentContainer.getScrollableView();
    }
}
