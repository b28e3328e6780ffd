// Stand-in for hjq TitleBar (not served here): only the members this app calls.
package com.hjq.bar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hjq.bar.style.TitleBarLightStyle;

/**
 * A title bar built in code: left text/back icon, centred title, right text/icon and a bottom
 * line, styled by the {@link ITitleBarStyle} given to {@link #initStyle}.
 * <p>
 * XML attributes (any namespace, read by name; values literal or @references):
 * {@code title}, {@code left_title}/{@code leftTitle}, {@code right_title}/{@code rightTitle},
 * {@code left_icon}/{@code leftIcon}, {@code right_icon}/{@code rightIcon},
 * {@code back_button}/{@code backButton} (boolean, default true: the style's back icon on the left),
 * {@code line_visible}/{@code lineVisible} (boolean), {@code title_color}/{@code titleColor},
 * {@code left_color}/{@code leftColor}, {@code right_color}/{@code rightColor}.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    private static ITitleBarStyle sDefaultStyle;

    public static void initStyle(ITitleBarStyle style) {
        sDefaultStyle = style;
    }

    private final ITitleBarStyle mStyle;
    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private final View mLineView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStyle = sDefaultStyle != null ? sDefaultStyle : new TitleBarLightStyle(context);

        mLeftView = newTextView(context, Gravity.START | Gravity.CENTER_VERTICAL);
        mTitleView = newTextView(context, Gravity.CENTER);
        mRightView = newTextView(context, Gravity.END | Gravity.CENTER_VERTICAL);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mLineView = new View(context);
        addView(mLeftView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        addView(mTitleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(mRightView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        addView(mLineView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(mStyle.getLineSize(), 1), Gravity.BOTTOM));

        int padding = mStyle.getPaddingHorizontal();
        mLeftView.setPadding(padding, 0, padding, 0);
        mTitleView.setPadding(padding, 0, padding, 0);
        mRightView.setPadding(padding, 0, padding, 0);
        mLeftView.setCompoundDrawablePadding(mStyle.getDrawablePadding());
        mRightView.setCompoundDrawablePadding(mStyle.getDrawablePadding());
        mLeftView.setTextColor(mStyle.getLeftColor());
        mTitleView.setTextColor(mStyle.getTitleColor());
        mRightView.setTextColor(mStyle.getRightColor());
        mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mStyle.getLeftSize());
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mStyle.getTitleSize());
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mStyle.getRightSize());
        mLeftView.setBackground(mStyle.getLeftBackground());
        mRightView.setBackground(mStyle.getRightBackground());
        mLineView.setBackground(mStyle.getLineDrawable());
        mLineView.setVisibility(mStyle.isLineVisible() ? VISIBLE : INVISIBLE);
        if (getBackground() == null) {
            setBackground(mStyle.getBackground());
        }

        boolean backButton = true;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if (name == null) {
                    continue;
                }
                switch (name) {
                    case "title":
                        mTitleView.setText(readText(attrs, i));
                        break;
                    case "left_title":
                    case "leftTitle":
                        mLeftView.setText(readText(attrs, i));
                        break;
                    case "right_title":
                    case "rightTitle":
                        mRightView.setText(readText(attrs, i));
                        break;
                    case "left_icon":
                    case "leftIcon":
                        setIcon(mLeftView, readDrawable(attrs, i), true);
                        backButton = false;
                        break;
                    case "right_icon":
                    case "rightIcon":
                        setIcon(mRightView, readDrawable(attrs, i), false);
                        break;
                    case "back_button":
                    case "backButton":
                        backButton = attrs.getAttributeBooleanValue(i, true);
                        break;
                    case "line_visible":
                    case "lineVisible":
                        mLineView.setVisibility(attrs.getAttributeBooleanValue(i, true) ? VISIBLE : INVISIBLE);
                        break;
                    case "title_color":
                    case "titleColor":
                        mTitleView.setTextColor(readColor(attrs, i, mStyle.getTitleColor()));
                        break;
                    case "left_color":
                    case "leftColor":
                        mLeftView.setTextColor(readColor(attrs, i, mStyle.getLeftColor()));
                        break;
                    case "right_color":
                    case "rightColor":
                        mRightView.setTextColor(readColor(attrs, i, mStyle.getRightColor()));
                        break;
                    default:
                        break;
                }
            }
        }
        if (backButton && mLeftView.getCompoundDrawablesRelative()[0] == null) {
            setIcon(mLeftView, mStyle.getBackIcon(), true);
        }

        mLeftView.setOnClickListener(this);
        mTitleView.setOnClickListener(this);
        mRightView.setOnClickListener(this);
        updateVisibility();
    }

    private static TextView newTextView(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(gravity);
        view.setSingleLine(true);
        view.setEnabled(true);
        view.setClickable(true);
        return view;
    }

    private CharSequence readText(AttributeSet attrs, int index) {
        int res = attrs.getAttributeResourceValue(index, 0);
        if (res != 0) {
            return getResources().getText(res);
        }
        return attrs.getAttributeValue(index);
    }

    private Drawable readDrawable(AttributeSet attrs, int index) {
        int res = attrs.getAttributeResourceValue(index, 0);
        return res != 0 ? getResources().getDrawable(res, getContext().getTheme()) : null;
    }

    private int readColor(AttributeSet attrs, int index, int fallback) {
        int res = attrs.getAttributeResourceValue(index, 0);
        if (res != 0) {
            return getResources().getColor(res, getContext().getTheme());
        }
        String value = attrs.getAttributeValue(index);
        try {
            return value != null && value.startsWith("#") ? Color.parseColor(value) : fallback;
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    private void setIcon(TextView view, Drawable drawable, boolean start) {
        if (start) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        } else {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        }
        updateVisibility();
    }

    /** Left and right show only with a text or an icon. */
    private void updateVisibility() {
        mLeftView.setVisibility(hasContent(mLeftView) ? VISIBLE : INVISIBLE);
        mRightView.setVisibility(hasContent(mRightView) ? VISIBLE : INVISIBLE);
    }

    private static boolean hasContent(TextView view) {
        if (!TextUtils.isEmpty(view.getText())) {
            return true;
        }
        for (Drawable drawable : view.getCompoundDrawablesRelative()) {
            if (drawable != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = mStyle.getTitleBarHeight() + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        LayoutParams titleParams = (LayoutParams) mTitleView.getLayoutParams();
        titleParams.leftMargin = 0;
        titleParams.rightMargin = 0;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The title keeps clear of both sides, so it stays centred.
        int side = Math.max(mLeftView.getVisibility() == VISIBLE ? mLeftView.getMeasuredWidth() : 0,
                mRightView.getVisibility() == VISIBLE ? mRightView.getMeasuredWidth() : 0);
        if (side > 0 && mTitleView.getMeasuredWidth() > getMeasuredWidth() - 2 * side) {
            titleParams.leftMargin = side;
            titleParams.rightMargin = side;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        if (v == mLeftView) {
            mListener.onLeftClick(v);
        } else if (v == mTitleView) {
            mListener.onTitleClick(v);
        } else if (v == mRightView) {
            mListener.onRightClick(v);
        }
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getRightView() {
        return mRightView;
    }

    public TitleBar setTitle(CharSequence text) {
        mTitleView.setText(text);
        return this;
    }

    public CharSequence getTitle() {
        return mTitleView.getText();
    }

    public TitleBar setRightTitle(CharSequence text) {
        mRightView.setText(text);
        updateVisibility();
        return this;
    }

    public TitleBar setLeftIcon(int id) {
        return setLeftIcon(id != 0 ? getResources().getDrawable(id, getContext().getTheme()) : null);
    }

    public TitleBar setLeftIcon(Drawable drawable) {
        setIcon(mLeftView, drawable, true);
        return this;
    }

    public TitleBar setRightIcon(int id) {
        return setRightIcon(id != 0 ? getResources().getDrawable(id, getContext().getTheme()) : null);
    }

    public TitleBar setRightIcon(Drawable drawable) {
        setIcon(mRightView, drawable, false);
        return this;
    }

    public TitleBar setRightColor(int color) {
        mRightView.setTextColor(color);
        return this;
    }
}
