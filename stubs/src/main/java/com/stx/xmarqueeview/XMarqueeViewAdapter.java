// Stand-in for XMarqueeView (not served here): only the members this app calls.
package com.stx.xmarqueeview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Items of an XMarqueeView: makes each item's view and binds it. */
public abstract class XMarqueeViewAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    protected List<T> mDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public XMarqueeViewAdapter(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public void setData(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataChanged();
    }

    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract View onCreateView(XMarqueeView parent);

    /** Binds the item at position into view; parent is the page (group of items) holding it. */
    public abstract void onBindView(View parent, View view, int position);

    /** Rebuilds the marquee's items from the data. */
    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }
}
