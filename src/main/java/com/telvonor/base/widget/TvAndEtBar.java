/*
 * Builds a title-plus-input row on BarLayout, passing a new AppCompatEditText as the right view
 * together with the arguments 0 and true. The constructor strips the input's background and
 * padding and makes it single-line. It applies inputType and maxLength only when given, then hands
 * the title, hint, initial text and line visibility to applyAttributes. getRightView narrows the
 * type to EditText, and setRightText puts the cursor after the new text.
 */
package com.telvonor.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.telvonor.c.R;

/**
 * 输入栏：左边标题，右边靠右的输入框。
 * 布局属性：android:text 标题，android:hint 提示，android:inputType，android:maxLength，
 * bar_rightText 初始文字，bar_lineVisible 分割线。
 */
public class TvAndEtBar extends BarLayout {

    public TvAndEtBar(Context context) {
        this(context, null);
    }

    public TvAndEtBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvAndEtBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, new AppCompatEditText(context), 0, true);
        // The input's look is reset before applyAttributes sets any initial text.
        mRightView.setBackground(null);
        mRightView.setPadding(0, 0, 0, 0);
        mRightView.setSingleLine(true);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TvAndEtBar, defStyleAttr, 0);
        int inputType = array.getInt(R.styleable.TvAndEtBar_android_inputType, -1);
        // −1 is the "not set" default; the EditText's own input type is kept unless the layout
        // gives one.
        if (inputType != -1) {
            mRightView.setInputType(inputType);
        }
        int maxLength = array.getInt(R.styleable.TvAndEtBar_android_maxLength, -1);
        // A length of 0 or less is ignored; otherwise setFilters replaces any existing filters
        // with this one length filter.
        if (maxLength > 0) {
            mRightView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        applyAttributes(array.getText(R.styleable.TvAndEtBar_android_text),
                array.getText(R.styleable.TvAndEtBar_android_hint),
                array.getText(R.styleable.TvAndEtBar_bar_rightText),
                null,
                array.getBoolean(R.styleable.TvAndEtBar_bar_lineVisible, true));
        array.recycle();
    }

    @Override
    public EditText getRightView() {
        // The cast relies on the view passed to super in the constructor being an
        // AppCompatEditText.
        return (EditText) mRightView;
    }

    @Override
    public void setRightText(CharSequence text) {
        super.setRightText(text);
        // Cursor after the text, ready to go on typing.
        getRightView().setSelection(getRightView().length());
    }
}
