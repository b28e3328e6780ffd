/*
 * Adds a weight change to the library title's selection callbacks: after the parent's handling, a
 * selected title switches to the default bold typeface and a deselected one to the default normal
 * typeface, which also replaces any custom font family.
 */
package com.telvonor.base.widget;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 导航标题：选中时用选中颜色并加粗，未选中时恢复普通颜色和字重。
 */
public class SimplePagerTitleView1 extends SimplePagerTitleView {

    public SimplePagerTitleView1(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
}
