package com.telvonor.base.widget.dialog.daytime;

import android.content.Context;

import com.contrarywind.view.WheelView;

import java.util.Calendar;

/**
 * 半天选择器的构建器：年、月、日加上午/下午。{@link #build()} 生成 {@link TimePickerView2}。
 */
public class TimePickerBuilder2 {

    private final TimePickerView2.Options mOptions = new TimePickerView2.Options();

    /**
     * @param listener gets the choice as “yyyy-MM-dd 上午” or “yyyy-MM-dd 下午”
     */
    public TimePickerBuilder2(Context context, TimePickerView2.OnTimeSelectListener listener) {
        mOptions.context = context;
        mOptions.listener = listener;
    }

    /**
     * The app's own layout; the listener gets the inflated view to wire its buttons. The wheels
     * are the layout's WheelViews in order (year, month, day, half-day); others are hidden.
     */
    public TimePickerBuilder2 setLayoutRes(int layoutRes, TimePickerView2.CustomListener listener) {
        mOptions.layoutRes = layoutRes;
        mOptions.customListener = listener;
        return this;
    }

    /**
     * The day (and half: afternoon from 12:00) the wheels start on.
     */
    public TimePickerBuilder2 setDate(Calendar date) {
        mOptions.date = date;
        return this;
    }

    /**
     * First and last choices. The start's half-day follows its hour; an end at exactly 00:00 takes
     * in the whole end day.
     */
    public TimePickerBuilder2 setRangDate(Calendar startDate, Calendar endDate) {
        mOptions.startDate = startDate;
        mOptions.endDate = endDate;
        return this;
    }

    /**
     * Labels after the year, month, day and half-day values.
     */
    public TimePickerBuilder2 setLabel(String year, String month, String day, String noon) {
        mOptions.labels = new String[]{year, month, day, noon};
        return this;
    }

    public TimePickerBuilder2 setOutSideCancelable(boolean cancelable) {
        mOptions.cancelable = cancelable;
        return this;
    }

    public TimePickerBuilder2 isDialog(boolean isDialog) {
        mOptions.isDialog = isDialog;
        return this;
    }

    public TimePickerBuilder2 isCenterLabel(boolean centerLabel) {
        mOptions.centerLabel = centerLabel;
        return this;
    }

    public TimePickerBuilder2 setTitleSize(int size) {
        mOptions.titleSize = size;
        return this;
    }

    public TimePickerBuilder2 setContentTextSize(int size) {
        mOptions.contentSize = size;
        return this;
    }

    public TimePickerBuilder2 setLineSpacingMultiplier(float multiplier) {
        mOptions.lineSpacing = multiplier;
        return this;
    }

    public TimePickerBuilder2 setTextColorCenter(int color) {
        mOptions.textColorCenter = color;
        return this;
    }

    public TimePickerBuilder2 setDividerColor(int color) {
        mOptions.dividerColor = color;
        return this;
    }

    public TimePickerBuilder2 setDividerType(WheelView.DividerType type) {
        mOptions.dividerType = type;
        return this;
    }

    public TimePickerView2 build() {
        return new TimePickerView2(mOptions);
    }
}
