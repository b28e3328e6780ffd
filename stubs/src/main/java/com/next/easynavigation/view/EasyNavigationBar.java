// Stand-in for EasyNavigationBar (not served here): only the members this app calls.
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragments in a ViewPager above a bottom bar of tabs (icon, title, badge). Set up builder-style
 * (titleItems, normalIconItems, selectIconItems, fragmentList, fragmentManager, ...) and then
 * {@link #build()}. A tap on a tab shows its fragment; the selected tab uses the select icon and
 * colour. Each tab can carry a message count badge and a hint dot.
 */
public class EasyNavigationBar extends LinearLayout {

    /** Told of a tab tap before the switch; returning true keeps the current tab. */
    public interface OnTabClickListener {
        boolean onTabClickEvent(View view, int position);
    }

    private String[] titleItems = new String[0];
    private int[] normalIconItems = new int[0];
    private int[] selectIconItems = new int[0];
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private boolean canScroll;
    private int iconSize = 24;
    private int tabTextSize = 12;
    private int normalTextColor = 0xFF666666;
    private int selectTextColor = 0xFF333333;
    private int navigationBackground = Color.WHITE;
    private int navigationHeight = 60;
    private int lineColor = 0xFFF7F7F7;
    private OnTabClickListener onTabClickListener;

    private final SwitchViewPager mViewPager;
    private final View mLine;
    private final LinearLayout mNavigationLayout;
    private final List<ImageView> iconViews = new ArrayList<>();
    private final List<TextView> titleViews = new ArrayList<>();
    private final List<TextView> msgPointViews = new ArrayList<>();
    private final List<View> hintPointViews = new ArrayList<>();
    private int selectedTab;

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mViewPager = new SwitchViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mLine = new View(context);
        addView(mLine, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mNavigationLayout = new LinearLayout(context);
        mNavigationLayout.setOrientation(HORIZONTAL);
        addView(mNavigationLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
    }

    // ---- builder ----

    public EasyNavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems == null ? new String[0] : titleItems;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems == null ? new int[0] : normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems == null ? new int[0] : selectIconItems;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList == null ? new ArrayList<Fragment>() : fragmentList;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /** Whether the pages also switch by swiping. */
    public EasyNavigationBar canScroll(boolean canScroll) {
        this.canScroll = canScroll;
        return this;
    }

    /** Icon size in dp. */
    public EasyNavigationBar iconSize(int iconSize) {
        this.iconSize = iconSize;
        return this;
    }

    /** Title size in sp. */
    public EasyNavigationBar tabTextSize(int tabTextSize) {
        this.tabTextSize = tabTextSize;
        return this;
    }

    public EasyNavigationBar normalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
        return this;
    }

    public EasyNavigationBar selectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
        return this;
    }

    public EasyNavigationBar setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
        return this;
    }

    /** Builds the tabs and the pages from the settings and shows the first tab. */
    public void build() {
        mLine.setBackgroundColor(lineColor);
        mNavigationLayout.setBackgroundColor(navigationBackground);
        mNavigationLayout.removeAllViews();
        iconViews.clear();
        titleViews.clear();
        msgPointViews.clear();
        hintPointViews.clear();
        for (int i = 0; i < titleItems.length; i++) {
            mNavigationLayout.addView(createTab(i), new LayoutParams(0, dp(navigationHeight), 1));
        }
        mViewPager.setCanScroll(canScroll);
        if (fragmentManager != null && !fragmentList.isEmpty()) {
            mViewPager.setOffscreenPageLimit(Math.max(1, fragmentList.size() - 1));
            mViewPager.setAdapter(new PagesAdapter(fragmentManager, fragmentList));
        }
        selectedTab = -1;
        showSelected(mViewPager.getAdapter() == null ? 0 : mViewPager.getCurrentItem());
    }

    private View createTab(final int index) {
        Context context = getContext();
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        FrameLayout iconBox = new FrameLayout(context);
        ImageView icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (index < normalIconItems.length) {
            icon.setImageResource(normalIconItems[index]);
        }
        int size = dp(iconSize);
        iconBox.addView(icon, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        TextView msgPoint = new TextView(context);
        msgPoint.setTextColor(Color.WHITE);
        msgPoint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        msgPoint.setGravity(Gravity.CENTER);
        msgPoint.setMinWidth(dp(16));
        msgPoint.setPadding(dp(3), 0, dp(3), 0);
        msgPoint.setBackground(round(0xFFFF0000));
        msgPoint.setVisibility(GONE);
        FrameLayout.LayoutParams msgLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, dp(16), Gravity.END | Gravity.TOP);
        iconBox.addView(msgPoint, msgLp);
        View hintPoint = new View(context);
        hintPoint.setBackground(round(0xFFFF0000));
        hintPoint.setVisibility(GONE);
        iconBox.addView(hintPoint, new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.END | Gravity.TOP));
        // room for the badge beside the icon
        tab.addView(iconBox, new LayoutParams(size + dp(20), size));
        TextView title = new TextView(context);
        title.setText(titleItems[index]);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
        title.setTextColor(normalTextColor);
        title.setGravity(Gravity.CENTER);
        LayoutParams titleLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLp.topMargin = dp(2);
        tab.addView(title, titleLp);
        tab.setOnClickListener(v -> {
            if (onTabClickListener != null && onTabClickListener.onTabClickEvent(v, index)) {
                return;
            }
            selectTab(index, false);
        });
        iconViews.add(icon);
        titleViews.add(title);
        msgPointViews.add(msgPoint);
        hintPointViews.add(hintPoint);
        return tab;
    }

    private GradientDrawable round(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(dp(8));
        return d;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    private void showSelected(int position) {
        selectedTab = position;
        for (int i = 0; i < iconViews.size(); i++) {
            boolean selected = i == position;
            int[] icons = selected ? selectIconItems : normalIconItems;
            if (i < icons.length) {
                iconViews.get(i).setImageResource(icons[i]);
            }
            titleViews.get(i).setTextColor(selected ? selectTextColor : normalTextColor);
        }
    }

    // ---- use ----

    public void selectTab(int position) {
        selectTab(position, false);
    }

    public void selectTab(int position, boolean smooth) {
        if (position < 0 || position >= titleItems.length) {
            return;
        }
        if (mViewPager.getAdapter() != null && position < mViewPager.getAdapter().getCount()) {
            mViewPager.setCurrentItem(position, smooth);
        }
        showSelected(position);
    }

    public int getSelectTab() {
        return selectedTab;
    }

    public ViewPager getmViewPager() {
        return mViewPager;
    }

    public LinearLayout getNavigationLayout() {
        return mNavigationLayout;
    }

    /** Shows count on the tab's badge (more than 99 shows "99+"); 0 or less hides it. */
    public void setMsgPointCount(int position, int count) {
        if (position < 0 || position >= msgPointViews.size()) {
            return;
        }
        TextView point = msgPointViews.get(position);
        if (count <= 0) {
            point.setVisibility(GONE);
        } else {
            point.setText(count > 99 ? "99+" : String.valueOf(count));
            point.setVisibility(VISIBLE);
        }
    }

    public void clearMsgPoint(int position) {
        setMsgPointCount(position, 0);
    }

    /** Shows or hides the tab's hint dot. */
    public void setHintPoint(int position, boolean isShow) {
        if (position < 0 || position >= hintPointViews.size()) {
            return;
        }
        hintPointViews.get(position).setVisibility(isShow ? VISIBLE : GONE);
    }

    /** Pages of the fragments (the framework's user-visible hints are set as the tabs change). */
    @SuppressWarnings("deprecation")
    private static class PagesAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments;

        PagesAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /** A ViewPager whose swiping can be turned off. */
    private static class SwitchViewPager extends ViewPager {
        private boolean canScroll = true;

        SwitchViewPager(Context context) {
            super(context);
        }

        void setCanScroll(boolean canScroll) {
            this.canScroll = canScroll;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return canScroll && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return canScroll && super.onTouchEvent(ev);
        }
    }
}
