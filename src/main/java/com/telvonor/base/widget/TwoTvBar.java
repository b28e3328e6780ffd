/*
 * Settings-row widget: it gives BarLayout a new TextView as the right-hand value view, then reads
 * title, hint, value, icon and divider visibility from the TwoTvBar styleable and passes them to
 * applyAttributes in one call.
 */
package com.telvonor.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.telvonor.c.R;

/**
 * 设置栏：左边标题，右边靠右显示的值，可带右侧图标。
 * 布局属性：android:text 标题，android:hint 值的提示，bar_rightText 值，bar_rightIcon 图标，bar_lineVisible 分割线。
 */
public class TwoTvBar extends BarLayout {

    public TwoTvBar(Context context) {
        this(context, null);
    }

    public TwoTvBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoTvBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, new TextView(context), 0, true);
        // Reads attributes written directly in XML as well as those from the default style
        // attribute; absent text or icon come back null, and the divider defaults to visible.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TwoTvBar, defStyleAttr, 0);
        applyAttributes(array.getText(R.styleable.TwoTvBar_android_text),
                array.getText(R.styleable.TwoTvBar_android_hint),
                array.getText(R.styleable.TwoTvBar_bar_rightText),
                array.getDrawable(R.styleable.TwoTvBar_bar_rightIcon),
                array.getBoolean(R.styleable.TwoTvBar_bar_lineVisible, true));
        array.recycle();
    }

    @Override
    public TextView getRightView() {
        return mRightView;
    }
}
