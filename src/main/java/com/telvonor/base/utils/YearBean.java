package com.telvonor.base.utils;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 年月选择器的一年及其可选月份。
 */
public class YearBean implements IPickerViewData {

    private String year;
    private List<MonthBean> month;

    public YearBean(String year, List<MonthBean> month) {
        this.year = year;
        this.month = month;
    }

    public List<MonthBean> getMonth() {
        return month;
    }

    @Override
    public String getPickerViewText() {
        return year;
    }

    public static class MonthBean implements IPickerViewData {

        private String month;

        public MonthBean(String month) {
            this.month = month;
        }

        @Override
        public String getPickerViewText() {
            return month;
        }
    }
}
