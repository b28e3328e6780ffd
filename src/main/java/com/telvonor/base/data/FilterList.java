package com.telvonor.base.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一组过滤词，handleType 为处理方式（3、4 分别缓存）。
 */
public class FilterList implements Serializable {

    private static final long serialVersionUID = 1L;

    private int handleType;
    private List<FilterWord> map;

    public int getHandleType() {
        return handleType;
    }

    /**
     * Never null: a missing list in the JSON reads as empty.
     */
    public List<FilterWord> getMap() {
        if (map == null) {
            map = new ArrayList<>();
        }
        return map;
    }
}
