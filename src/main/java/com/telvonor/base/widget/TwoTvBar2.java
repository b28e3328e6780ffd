/*
 * Info-row widget built like TwoTvBar, but it passes 96 and false to BarLayout instead of 0 and
 * true and lets the value TextView wrap; title, hint, value, icon and divider flag come from the
 * TwoTvBar2 styleable.
 */
package com.telvonor.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.telvonor.c.R;

/**
 * 信息栏：左边固定宽度的标题，值紧随其后（可多行），可带右侧图标。
 * 布局属性：android:text 标题，android:hint 值的提示，bar_rightText 值，bar_rightIcon 图标，bar_lineVisible 分割线。
 */
public class TwoTvBar2 extends BarLayout {

    public TwoTvBar2(Context context) {
        this(context, null);
    }

    public TwoTvBar2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoTvBar2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, new TextView(context), 96, false);
        // The value wraps onto at most three lines; text beyond the third line is not shown.
        mRightView.setMaxLines(3);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TwoTvBar2, defStyleAttr, 0);
        applyAttributes(array.getText(R.styleable.TwoTvBar2_android_text),
                array.getText(R.styleable.TwoTvBar2_android_hint),
                array.getText(R.styleable.TwoTvBar2_bar_rightText),
                array.getDrawable(R.styleable.TwoTvBar2_bar_rightIcon),
                array.getBoolean(R.styleable.TwoTvBar2_bar_lineVisible, true));
        // Recycled once every attribute has been read; the array must not be used after this.
        array.recycle();
    }

    @Override
    public TextView getRightView() {
        return mRightView;
    }
}
