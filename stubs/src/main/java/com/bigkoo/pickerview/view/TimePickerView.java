// Stand-in for Android-PickerView (not served here): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date/time wheels (year, month, day, hours, minutes, seconds); the type array says which are
 * shown. The range (setRangDate) bounds every wheel: at the first year the months start at the
 * start month, and so on down to seconds.
 *
 * With a custom layout (setLayoutRes) the wheels are the layout's WheelViews in layout order:
 * six or more map to year..seconds (those not in the type are hidden); fewer map, in order, to
 * the fields the type shows. A layout without any gets a row of wheels appended.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    /** Wheel of each field (null when the field has none). */
    private final WheelView[] wheels = new WheelView[6];
    /** Selected value of each field (month 1..12). */
    private final int[] values = new int[6];
    private final int[] mins = new int[6];
    private final int[] maxs = new int[6];
    private Calendar start;
    private Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        initViews();
        initContent();
        initRange();
        Calendar date = mPickerOptions.date != null ? mPickerOptions.date : Calendar.getInstance();
        setDate(date);
    }

    private boolean shown(int field) {
        boolean[] type = mPickerOptions.type;
        return type != null && field < type.length && type[field];
    }

    private int shownCount() {
        int n = 0;
        for (int i = 0; i < 6; i++) {
            if (shown(i)) {
                n++;
            }
        }
        return n;
    }

    private void initContent() {
        List<WheelView> found = new ArrayList<>();
        if (mPickerOptions.layoutRes != 0) {
            View layout = inflateContent(mPickerOptions.layoutRes);
            contentContainer.addView(layout);
            if (mPickerOptions.customListener != null) {
                mPickerOptions.customListener.customLayout(layout);
            }
            found = PickerWheels.find(layout);
            if (found.isEmpty()) {
                found = PickerWheels.addRowTo(layout, contentContainer, shownCount());
            }
        } else {
            View row = PickerWheels.wheelRow(context, 6, found);
            contentContainer.addView(PickerWheels.defaultLayout(context, mPickerOptions, row,
                    v -> dismiss(),
                    v -> {
                        clickView = v;
                        returnData();
                        dismiss();
                    }));
        }
        if (found.size() >= 6) {
            for (int i = 0; i < 6; i++) {
                wheels[i] = found.get(i);
            }
        } else {
            int next = 0;
            for (int i = 0; i < 6 && next < found.size(); i++) {
                if (shown(i)) {
                    wheels[i] = found.get(next++);
                }
            }
            for (int j = next; j < found.size(); j++) {
                found.get(j).setVisibility(View.GONE);
            }
        }
        String[] labels = {mPickerOptions.labelYear, mPickerOptions.labelMonth, mPickerOptions.labelDay,
                mPickerOptions.labelHours, mPickerOptions.labelMinutes, mPickerOptions.labelSeconds};
        for (int i = 0; i < 6; i++) {
            WheelView wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            wheel.setVisibility(shown(i) ? View.VISIBLE : View.GONE);
            PickerWheels.style(wheel, mPickerOptions);
            wheel.setLabel(labels[i]);
            final int field = i;
            wheel.setOnItemSelectedListener(index -> onWheelChanged(field, index));
        }
    }

    private void initRange() {
        start = mPickerOptions.startDate;
        end = mPickerOptions.endDate;
        if (start == null) {
            start = Calendar.getInstance();
            start.clear();
            start.set(1900, 0, 1);
        }
        if (end == null) {
            end = Calendar.getInstance();
            end.clear();
            end.set(2100, 11, 31, 23, 59, 59);
        }
        if (end.before(start)) {
            Calendar t = start;
            start = end;
            end = t;
        }
    }

    /** Moves the wheels to the date (kept inside the range). */
    public void setDate(Calendar date) {
        Calendar c = (Calendar) date.clone();
        if (c.before(start)) {
            c = (Calendar) start.clone();
        } else if (c.after(end)) {
            c = (Calendar) end.clone();
        }
        for (int i = 0; i < 6; i++) {
            values[i] = c.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        refresh(0);
    }

    private void onWheelChanged(int field, int index) {
        values[field] = mins[field] + index;
        refresh(field + 1);
    }

    /** Recomputes the bounds of the fields from 'from' on, clamps their values, updates wheels. */
    private void refresh(int from) {
        for (int i = 0; i < 6; i++) {
            boolean atStart = true;
            boolean atEnd = true;
            for (int j = 0; j < i; j++) {
                atStart &= values[j] == value(start, j);
                atEnd &= values[j] == value(end, j);
            }
            mins[i] = atStart ? value(start, i) : lowest(i);
            maxs[i] = atEnd ? value(end, i) : highest(i);
            values[i] = Math.max(mins[i], Math.min(values[i], maxs[i]));
            if (i >= from && wheels[i] != null) {
                wheels[i].setAdapter(new NumericWheelAdapter(mins[i], maxs[i]));
                wheels[i].setCurrentItem(values[i] - mins[i]);
            }
        }
    }

    private static int value(Calendar c, int field) {
        return c.get(FIELDS[field]) + (field == 1 ? 1 : 0);
    }

    private static int lowest(int field) {
        return field == 1 || field == 2 ? 1 : 0;
    }

    private int highest(int field) {
        switch (field) {
            case 0:
                return 9999;
            case 1:
                return 12;
            case 2:
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(values[0], values[1] - 1, 1);
                return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private Date currentDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        return c.getTime();
    }

    /** Hands the selected date to the app's OnTimeSelectListener. */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(currentDate(), clickView);
        }
    }
}
