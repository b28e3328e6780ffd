/*
 * Holds one group row of an expandable tree list: a Drawable, a title, a value and the child rows
 * shown beneath it. The TreeDataType annotation names SecondaryItem as the item class the tree
 * list library uses for this data. colorId holds a Drawable, not a numeric id.
 */
package com.telvonor.c.ui.activity.attendance.bean;

import android.graphics.drawable.Drawable;

import com.baozi.treerecyclerview.annotation.TreeDataType;
import com.telvonor.c.ui.activity.attendance.tree.SecondaryItem;

import java.util.List;

@TreeDataType(iClass = SecondaryItem.class)
public class ExpandList {
    private Drawable colorId;
    private String title1;
    private String value1;
    /**
     * Children of this row, kept as the reference passed in and not copied, so it may be null.
     */
    private List<ChildInfo> list;

    public ExpandList(Drawable colorId, String title1, String value1, List<ChildInfo> list) {
        this.colorId = colorId;
        this.title1 = title1;
        this.value1 = value1;
        this.list = list;
    }

    public Drawable getColorId() {
        return colorId;
    }

    public void setColorId(Drawable colorId) {
        this.colorId = colorId;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public List<ChildInfo> getList() {
        return list;
    }

    public void setList(List<ChildInfo> list) {
        this.list = list;
    }
}
