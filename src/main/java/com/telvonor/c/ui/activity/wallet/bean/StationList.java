/*
 * Groups the frozen amount, kept as a string, with a list of station fee records, each one a
 * ListBean.
 */
package com.telvonor.c.ui.activity.wallet.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Station fee records and the frozen amount.
 */
public class StationList implements Serializable {

    private String freezingAmount;
    private List<ListBean> list;

    public String getFreezingAmount() {
        return freezingAmount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One station fee record: a numeric type with its display text, a time, an amount and a trade
     * number, all but the type stored as strings.
     */
    public static class ListBean implements Serializable {

        private int type;
        private String typeStr;
        private String time;
        private String amount;
        private String outTradeNo;

        public int getType() {
            return type;
        }

        public String getTypeStr() {
            return typeStr;
        }

        public String getTime() {
            return time;
        }

        public String getAmount() {
            return amount;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }
    }
}
