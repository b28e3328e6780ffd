// Stand-in for Android-PickerView (not served here): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Up to three option wheels. With {@link #setPicker} the wheels are linked (the second lists the
 * children of the first's item, the third those of the second's); with {@link #setNPicker} they
 * are independent. A wheel without data is hidden.
 *
 * With a custom layout (setLayoutRes) the wheels are the layout's WheelViews in layout order (the
 * first three); a layout without any gets a row of three wheels appended.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final List<WheelView> wheels = new ArrayList<>();
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private List<T> nItems2;
    private List<T> nItems3;
    private boolean linkage = true;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        initViews();
        initContent();
    }

    private void initContent() {
        if (mPickerOptions.layoutRes != 0) {
            View layout = inflateContent(mPickerOptions.layoutRes);
            contentContainer.addView(layout);
            if (mPickerOptions.customListener != null) {
                mPickerOptions.customListener.customLayout(layout);
            }
            List<WheelView> found = PickerWheels.find(layout);
            if (found.isEmpty()) {
                found = PickerWheels.addRowTo(layout, contentContainer, 3);
            }
            wheels.addAll(found.subList(0, Math.min(3, found.size())));
        } else {
            View row = PickerWheels.wheelRow(context, 3, wheels);
            contentContainer.addView(PickerWheels.defaultLayout(context, mPickerOptions, row,
                    v -> dismiss(),
                    v -> {
                        clickView = v;
                        returnData();
                        dismiss();
                    }));
        }
        for (int i = 0; i < wheels.size(); i++) {
            WheelView wheel = wheels.get(i);
            PickerWheels.style(wheel, mPickerOptions);
            final int column = i;
            wheel.setOnItemSelectedListener(index -> onWheelChanged(column));
        }
    }

    // ---- data ----

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        linkage = true;
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        setWheelVisible(1, items2 != null);
        setWheelVisible(2, items3 != null);
        setAdapter(0, items1);
        setSelectOptions(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linkage = false;
        items1 = options1Items;
        nItems2 = options2Items;
        nItems3 = options3Items;
        setWheelVisible(1, nItems2 != null);
        setWheelVisible(2, nItems3 != null);
        setAdapter(0, items1);
        setAdapter(1, nItems2);
        setAdapter(2, nItems3);
        setSelectOptions(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        setCurrent(0, option1);
        if (linkage) {
            setAdapter(1, children2(current(0)));
        }
        setCurrent(1, option2);
        if (linkage) {
            setAdapter(2, children3(current(0), current(1)));
        }
        setCurrent(2, option3);
    }

    /** Hands the wheels' current indices to the app's OnOptionsSelectListener. */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(current(0), current(1), current(2),
                    clickView);
        }
    }

    // ---- wheels ----

    private void onWheelChanged(int column) {
        if (linkage) {
            if (column == 0) {
                int keep = current(1);
                setAdapter(1, children2(current(0)));
                setCurrent(1, keep);
            }
            if (column <= 1) {
                int keep = current(2);
                setAdapter(2, children3(current(0), current(1)));
                setCurrent(2, keep);
            }
        }
        if (mPickerOptions.optionsSelectChangeListener != null) {
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(current(0), current(1),
                    current(2));
        }
    }

    private List<T> children2(int i1) {
        if (items2 == null || i1 < 0 || i1 >= items2.size() || items2.get(i1) == null) {
            return items2 == null ? null : Collections.<T>emptyList();
        }
        return items2.get(i1);
    }

    private List<T> children3(int i1, int i2) {
        if (items3 == null) {
            return null;
        }
        if (i1 < 0 || i1 >= items3.size() || items3.get(i1) == null) {
            return Collections.emptyList();
        }
        List<List<T>> level = items3.get(i1);
        if (i2 < 0 || i2 >= level.size() || level.get(i2) == null) {
            return Collections.emptyList();
        }
        return level.get(i2);
    }

    private void setAdapter(int column, List<T> items) {
        if (column < wheels.size()) {
            wheels.get(column).setAdapter(new ArrayWheelAdapter<>(items));
        }
    }

    private void setCurrent(int column, int index) {
        if (column < wheels.size()) {
            wheels.get(column).setCurrentItem(index);
        }
    }

    private int current(int column) {
        return column < wheels.size() ? wheels.get(column).getCurrentItem() : 0;
    }

    private void setWheelVisible(int column, boolean visible) {
        if (column < wheels.size()) {
            wheels.get(column).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
