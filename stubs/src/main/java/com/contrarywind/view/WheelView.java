// Stand-in for Android-PickerView's WheelView (not served here): only the members this app calls.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel: draws its items around a centre line, scrolls and flings under the finger,
 * snaps to the nearest item and reports it through the OnItemSelectedListener.
 */
public class WheelView extends View {

    public enum DividerType {
        FILL, WRAP
    }

    private static final int SNAP_MS = 200;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;

    private float textSize;
    private float lineSpacingMultiplier = 1.6f;
    private int itemsVisible = 7;
    private DividerType dividerType = DividerType.FILL;
    private String label;
    private boolean centerLabel = true;

    /** Scroll position in pixels: item i is centred when scrollPos == i * itemHeight. */
    private float scrollPos;
    private int selectedItem;
    private boolean snapping;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        paintOuter.setColor(0xFFA8A8A8);
        paintCenter.setColor(0xFF2A2A2A);
        paintDivider.setColor(0xFFD5D5D5);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        applyTextSize();
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                snapping = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                scrollPos = clampPos(scrollPos + dy);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                scroller.fling(0, Math.round(scrollPos), 0, Math.round(-vy), 0, 0, 0, maxPos());
                snapping = false;
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap on an item above or below the centre moves it to the centre.
                float fromCentre = e.getY() - getHeight() / 2f;
                int steps = Math.round(fromCentre / itemHeight());
                snapTo(positionOf(scrollPos) + steps);
                return true;
            }
        });
        setClickable(true);
    }

    // ---- configuration ----

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        setCurrentItem(0);
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** Moves to the item at once, without telling the listener. */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        int i = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        scroller.forceFinished(true);
        snapping = false;
        selectedItem = i;
        scrollPos = i * itemHeight();
        invalidate();
    }

    /** The item at the centre line (0 when the wheel is empty). */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        return Math.max(0, Math.min(selectedItem, count - 1));
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public void setTextSize(float sizeSp) {
        if (sizeSp > 0) {
            // The size is scaled as sp here, so it follows the system font scale; the library's
            // WheelView multiplies the value by the screen density only.
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp,
                    getResources().getDisplayMetrics());
            applyTextSize();
            scrollPos = selectedItem * itemHeight();
            requestLayout();
            invalidate();
        }
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
        invalidate();
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
        invalidate();
    }

    public void setDividerType(DividerType type) {
        if (type != null) {
            dividerType = type;
            invalidate();
        }
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            lineSpacingMultiplier = multiplier;
            scrollPos = selectedItem * itemHeight();
            requestLayout();
            invalidate();
        }
    }

    public void setItemsVisibleCount(int count) {
        if (count > 0) {
            itemsVisible = count % 2 == 0 ? count + 1 : count;
            requestLayout();
        }
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    /** The text the wheel shows for an item. */
    public String getContentText(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        // Any other item shows its toString() here, while the library's WheelView shows an Integer
        // from 0 to 9 with a leading zero, so an item 5 reads "05" there and "5" here.
        return item.toString();
    }

    // ---- geometry ----

    private void applyTextSize() {
        paintOuter.setTextSize(textSize);
        paintCenter.setTextSize(textSize);
    }

    private float itemHeight() {
        return textSize * Math.max(1.2f, lineSpacingMultiplier);
    }

    private int maxPos() {
        int count = getItemsCount();
        return count == 0 ? 0 : Math.round((count - 1) * itemHeight());
    }

    private float clampPos(float pos) {
        return Math.max(0, Math.min(pos, maxPos()));
    }

    private int positionOf(float pos) {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        return Math.max(0, Math.min(Math.round(pos / itemHeight()), count - 1));
    }

    private void snapTo(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        int target = Math.round(index * itemHeight());
        int from = Math.round(scrollPos);
        scroller.forceFinished(true);
        snapping = true;
        if (from == target) {
            scrollPos = target;
            settle();
        } else {
            scroller.startScroll(0, from, 0, target - from, SNAP_MS);
            postInvalidateOnAnimation();
        }
    }

    private void settle() {
        snapping = false;
        int index = positionOf(scrollPos);
        scrollPos = index * itemHeight();
        boolean changed = index != selectedItem;
        selectedItem = index;
        invalidate();
        if (changed && onItemSelectedListener != null) {
            // The listener runs at once, inside this settle step, whereas the library's WheelView
            // posts the selection through a Handler after a short delay.
            onItemSelectedListener.onItemSelected(index);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollPos = clampPos(scroller.getCurrY());
            postInvalidateOnAnimation();
            return;
        }
        if (snapping) {
            scrollPos = clampPos(scroller.getFinalY());
            settle();
        } else if (!isTouching && Math.abs(scrollPos - positionOf(scrollPos) * itemHeight()) > 0.5f) {
            snapTo(positionOf(scrollPos));
        }
    }

    private boolean isTouching;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            isTouching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            isTouching = false;
            if (scroller.isFinished() && !snapping) {
                snapTo(positionOf(scrollPos));
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = Math.round(itemHeight() * itemsVisible);
        int height = resolveSize(wanted + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        float textWidth = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            textWidth = Math.max(textWidth, paintCenter.measureText(getContentText(adapter.getItem(i))));
        }
        if (label != null) {
            textWidth += paintCenter.measureText(label);
        }
        int width = resolveSize(Math.round(textWidth) + getPaddingLeft() + getPaddingRight()
                + Math.round(textSize), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float centreY = h / 2f;
        float ih = itemHeight();
        float half = ih / 2f;
        float centreX = w / 2f;
        int count = getItemsCount();
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        int first = Math.max(0, (int) Math.floor((scrollPos - centreY) / ih) - 1);
        int last = Math.min(count - 1, (int) Math.ceil((scrollPos + centreY) / ih) + 1);
        for (int i = first; i <= last; i++) {
            float y = centreY + i * ih - scrollPos;
            String text = getContentText(adapter.getItem(i));
            boolean centre = Math.abs(y - centreY) < half;
            if (label != null && !centerLabel) {
                text = text + label;
            }
            // Each item is drawn flat and full size at an even spacing, while the library's
            // WheelView bends the items round a drum, shrinking and squeezing those farther from
            // the centre line.
            canvas.drawText(text, centreX, y + baselineShift, centre ? paintCenter : paintOuter);
        }
        if (label != null && centerLabel && count > 0) {
            String centreText = getContentText(adapter.getItem(positionOf(scrollPos)));
            float x = centreX + paintCenter.measureText(centreText) / 2f + textSize / 4f;
            paintCenter.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, x, centreY + baselineShift, paintCenter);
            paintCenter.setTextAlign(Paint.Align.CENTER);
        }
        float left = 0;
        float right = w;
        if (dividerType == DividerType.WRAP && count > 0) {
            float tw = paintCenter.measureText(getContentText(adapter.getItem(positionOf(scrollPos))));
            left = Math.max(0, centreX - tw / 2f - textSize / 2f);
            right = Math.min(w, centreX + tw / 2f + textSize / 2f);
        }
        canvas.drawLine(left, centreY - half, right, centreY - half, paintDivider);
        canvas.drawLine(left, centreY + half, right, centreY + half, paintDivider);
    }
}
