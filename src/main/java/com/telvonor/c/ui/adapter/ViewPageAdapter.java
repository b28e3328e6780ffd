/*
 * Pages a ViewPager through a list of views built in advance, attaching each one to the container
 * when its page is created and detaching it when the page is destroyed. Optional titles are used
 * only when their count matches the page count.
 */
package com.telvonor.c.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPageAdapter extends PagerAdapter {

    private List<? extends View> viewGroupList;
    private String[] titles;

    public ViewPageAdapter(List<? extends View> viewGroupList) {
        this.viewGroupList = viewGroupList;
    }

    public void setPageTitleWithTab(String[] titles) {
        this.titles = titles;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are used only when there is exactly one per page; for example, 3 titles for 4
        // views fall back to the base title.
        if (titles == null || titles.length != getCount()) {
            return super.getPageTitle(position);
        }
        return titles[position];
    }

    @Override
    public int getCount() {
        return viewGroupList == null ? 0 : viewGroupList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = viewGroupList.get(position);
        // Each view must have no parent at this point, because ViewGroup.addView throws when the
        // child already has one.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by the view itself, which is what instantiateItem returns, so an
        // identity check is enough.
        return view == object;
    }
}
