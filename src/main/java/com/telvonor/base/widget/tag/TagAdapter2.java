package com.telvonor.base.widget.tag;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * {@link TagFlowToastLayout} 的标签适配器：生成每个标签的视图，选中/取消选中时得到通知，可预先选中若干位置。
 */
public abstract class TagAdapter2<T> {

    /** Told when the data or the preselection changed. */
    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;
    private final HashSet<Integer> mCheckedPosList = new HashSet<>();

    public TagAdapter2(List<T> datas) {
        mTagDatas = datas;
    }

    public TagAdapter2(T[] datas) {
        mTagDatas = new ArrayList<>(Arrays.asList(datas));
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * Positions selected when the layout rebuilds its tags; rebuilds it now.
     */
    public void setSelectedList(int... positions) {
        Set<Integer> set = new HashSet<>();
        for (int position : positions) {
            set.add(position);
        }
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        notifyDataChanged();
    }

    HashSet<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    /**
     * Rebuilds the layout's tags (the selection goes back to the preselection).
     */
    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** The tag's view became selected. */
    public void onSelected(int position, View view) {
    }

    /** The tag's view became unselected. */
    public void unSelected(int position, View view) {
    }

    /** Whether the tag starts selected (besides the preselection). */
    public boolean setSelected(int position, T t) {
        return false;
    }
}
