package com.telvonor.base.widget.tag;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.telvonor.c.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 可多选的流式标签：点击切换选中；已选满最多可选数时再选会弹出提示（属性 tag_maxSelect、tag_maxToast，
 * 或 setMaxSelectCount / setMaxToast）。最多可选数为 1 时新选的替换旧的；-1 表示不限。
 */
public class TagFlowToastLayout extends FlowLayout implements TagAdapter2.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter2 mTagAdapter;
    private int mSelectedMax;
    private String mMaxToast;
    /** Selected positions in the order they were picked. */
    private final Set<Integer> mSelectedView = new LinkedHashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public TagFlowToastLayout(Context context) {
        this(context, null);
    }

    public TagFlowToastLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowToastLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TagFlowToastLayout, defStyle, 0);
        mSelectedMax = array.getInt(R.styleable.TagFlowToastLayout_tag_maxSelect, -1);
        mMaxToast = array.getString(R.styleable.TagFlowToastLayout_tag_maxToast);
        array.recycle();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setAdapter(TagAdapter2 adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    /**
     * Positions of the selected tags, in the order they were picked (a copy).
     */
    public Set<Integer> getSelectedList() {
        return new LinkedHashSet<>(mSelectedView);
    }

    @Override
    public void onChanged() {
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        if (mTagAdapter == null) {
            return;
        }
        HashSet<Integer> preChecked = mTagAdapter.getPreCheckedList();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            Object item = mTagAdapter.getItem(i);
            View tagView = mTagAdapter.getView(this, i, item);
            TagView container = new TagView(getContext());
            tagView.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams lp = tagView.getLayoutParams();
            if (lp instanceof MarginLayoutParams) {
                container.setLayoutParams(new MarginLayoutParams((MarginLayoutParams) lp));
            } else if (lp != null) {
                container.setLayoutParams(new MarginLayoutParams(lp));
            } else {
                MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = Math.round(5 * density);
                params.setMargins(margin, margin, margin, margin);
                container.setLayoutParams(params);
            }
            tagView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(tagView);
            addView(container);
            if (preChecked.contains(i) || mTagAdapter.setSelected(i, item)) {
                setChildChecked(i, container);
            }
            final int position = i;
            container.setOnClickListener(v -> {
                doSelect(container, position);
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(container, position, this);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private void setChildChecked(int position, TagView view) {
        view.setChecked(true);
        mSelectedView.add(position);
        mTagAdapter.onSelected(position, view.getTagView());
    }

    @SuppressWarnings("unchecked")
    private void setChildUnChecked(int position, TagView view) {
        view.setChecked(false);
        mSelectedView.remove(position);
        mTagAdapter.unSelected(position, view.getTagView());
    }

    private void doSelect(TagView child, int position) {
        if (child.isChecked()) {
            setChildUnChecked(position, child);
        } else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            int previous = mSelectedView.iterator().next();
            View previousView = getChildAt(previous);
            if (previousView instanceof TagView) {
                setChildUnChecked(previous, (TagView) previousView);
            } else {
                mSelectedView.remove(previous);
            }
            setChildChecked(position, child);
        } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
            Toast.makeText(getContext(), TextUtils.isEmpty(mMaxToast)
                    ? "最多只能选择" + mSelectedMax + "项" : mMaxToast, Toast.LENGTH_SHORT).show();
            return;
        } else {
            setChildChecked(position, child);
        }
    }
}
