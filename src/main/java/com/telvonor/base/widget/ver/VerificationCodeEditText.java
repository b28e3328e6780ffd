package com.telvonor.base.widget.ver;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.telvonor.c.R;

/**
 * 验证码输入框：画出 N 个方框（默认 6，属性 vc_figures），每框一位数字，当前要输入的框高亮。
 * 输入满 N 位即完成，由文字监听（TextWatcher）得知。
 */
public class VerificationCodeEditText extends AppCompatEditText {

    private int mFigures;
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mTextColor;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeEditText, defStyleAttr, 0);
        mFigures = Math.max(1, array.getInt(R.styleable.VerificationCodeEditText_vc_figures, 6));
        array.recycle();

        mTextColor = getCurrentTextColor();
        // The digits are drawn in the boxes; the field's own text, cursor and background are hidden.
        setTextColor(Color.TRANSPARENT);
        setCursorVisible(false);
        setBackground(null);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mFigures)});
        setLongClickable(false);
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });

        float density = getResources().getDisplayMetrics().density;
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(Math.max(1f, density));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(Math.max(getTextSize(), 22 * getResources().getDisplayMetrics().scaledDensity));
        mTextPaint.setFakeBoldText(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float density = getResources().getDisplayMetrics().density;
        int minHeight = (int) (48 * density);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && getMeasuredHeight() < minHeight) {
            setMeasuredDimension(getMeasuredWidth(), minHeight);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Input always goes on at the end.
        int length = getText() == null ? 0 : getText().length();
        if (selStart != length || selEnd != length) {
            setSelection(length);
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float gap = 8 * density;
        float box = Math.min(height, (width - gap * (mFigures - 1)) / mFigures);
        float total = box * mFigures + gap * (mFigures - 1);
        float startX = left + (width - total) / 2f;
        float top = getPaddingTop() + (height - box) / 2f;

        CharSequence text = getText() == null ? "" : getText();
        int current = Math.min(text.length(), mFigures - 1);
        int accent = ContextCompat.getColor(getContext(), R.color.base_accent);
        int normal = ContextCompat.getColor(getContext(), R.color.base_divider);
        mTextPaint.setColor(mTextColor == Color.TRANSPARENT ? 0xFF333333 : mTextColor);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();

        for (int i = 0; i < mFigures; i++) {
            float x = startX + i * (box + gap);
            mRect.set(x, top, x + box, top + box);
            mBoxPaint.setColor(isFocused() && i == current ? accent : normal);
            canvas.drawRoundRect(mRect, 6 * density, 6 * density, mBoxPaint);
            if (i < text.length()) {
                float baseline = mRect.centerY() - (fm.ascent + fm.descent) / 2f;
                canvas.drawText(String.valueOf(text.charAt(i)), mRect.centerX(), baseline, mTextPaint);
            }
        }
    }
}
