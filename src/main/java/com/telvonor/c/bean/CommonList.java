/*
 * Holds one page of items of type T with its page size and first and last page flags.
 */
package com.telvonor.c.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a paged list.
 */
public class CommonList<T> implements Serializable {

    private int pageSize;
    private boolean isFirstPage;
    private boolean isLastPage;
    /**
     * Starts empty, so a new page returns an empty list rather than null.
     */
    private List<T> list = new ArrayList<>();

    public int getPageSize() {
        return pageSize;
    }

    public boolean isIsFirstPage() {
        return isFirstPage;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public List<T> getList() {
        return list;
    }
}
