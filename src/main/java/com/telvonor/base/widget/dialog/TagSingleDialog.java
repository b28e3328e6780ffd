/*
 * Drop-down filter overlay rather than a window dialog. show adds a full-size root FrameLayout to
 * the anchor and dismiss removes it, so isShowing only checks whether the root has a parent. The
 * root is a half-transparent scrim. A panel at its top holds a TagFlowLayout inside a ScrollView,
 * limited to one selection. Each tag click rebuilds ids and text from the flow layout's selected
 * positions and sends them to the listener. A scrim click removes the overlay and calls close.
 * Views are built once in the constructor, so a selection carries over between show and dismiss on
 * the same instance.
 */
package com.telvonor.base.widget.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvonor.base.data.TagBean;
import com.telvonor.c.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

/**
 * 筛选下拉框：盖在给定的 FrameLayout 上，顶部是单选的标签，下面是半透明遮罩。
 * 点一个标签即选中并回调 onSelection（id 数组和文字），再点一次取消选中（空数组和空文字）；
 * 点遮罩关闭并回调 close。同一个对象再次显示时保留上次的选择。
 */
public class TagSingleDialog {

    private final Context mContext;
    private final FrameLayout mAnchor;
    /**
     * The same list is handed to the adapter, so a selected position indexes straight into it.
     */
    private final List<TagBean> mTags;
    private final FrameLayout mRoot;
    private final LinearLayout mPanel;
    private final TagFlowLayout mFlowLayout;
    /**
     * Optional. Without it, tags still toggle and the scrim still dismisses, but nothing is
     * reported.
     */
    private OnSelectionListener mListener;

    public TagSingleDialog(Context context, FrameLayout anchor, List<TagBean> tags) {
        mContext = context;
        mAnchor = anchor;
        mTags = tags;
        float density = context.getResources().getDisplayMetrics().density;

        mRoot = new FrameLayout(context);
        // Black with alpha 0x80, about half opacity, dims whatever the anchor shows beneath.
        mRoot.setBackgroundColor(0x80000000);
        // Any tap on the scrim outside the panel lands here and closes the overlay.
        mRoot.setClickable(true);
        mRoot.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.close();
            }
        });

        mPanel = new LinearLayout(context);
        mPanel.setOrientation(LinearLayout.VERTICAL);
        mPanel.setBackgroundColor(ContextCompat.getColor(context, R.color.base_white));
        // Being clickable, the panel consumes taps on its own background, so they don't fall
        // through to the root's close handler.
        mPanel.setClickable(true);
        int padding = (int) (12 * density);
        mPanel.setPadding(padding, padding, padding, padding);

        mFlowLayout = new TagFlowLayout(context);
        // At most one tag can be checked at a time, so a new pick replaces the previous one.
        mFlowLayout.setMaxSelectCount(1);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(mFlowLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mPanel.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The panel is pinned to the top at its content's height, and the rest of the root stays
        // scrim.
        mRoot.addView(mPanel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mFlowLayout.setAdapter(new TagAdapter<TagBean>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, TagBean tag) {
                return tagView(tag.getValue());
            }
        });
        // This reads whatever selection the flow layout holds when the click is reported, and
        // leaves the toggling to the flow layout.
        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            notifySelection();
            return true;
        });
    }

    /**
     * The ColorStateList and StateListDrawable list the checked state first, because the first
     * matching state wins and the empty state matches everything. A checked tag is white on the
     * accent colour, and any other tag is gray on light gray, both with 4 dp corners.
     */
    private TextView tagView(String text) {
        float density = mContext.getResources().getDisplayMetrics().density;
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setMinWidth((int) (72 * density));
        view.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
        int accent = ContextCompat.getColor(mContext, R.color.base_accent);
        view.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{0xFFFFFFFF, 0xFF666666}));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_checked}, round(accent, density));
        background.addState(new int[]{}, round(0xFFF5F5F5, density));
        view.setBackground(background);
        // 5 dp margins on every side, so adjacent tags sit 10 dp apart.
        FrameLayout.MarginLayoutParams params = new FrameLayout.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) (5 * density);
        params.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(params);
        return view;
    }

    private static GradientDrawable round(int color, float density) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(4 * density);
        return drawable;
    }

    /**
     * With a one-item limit, ids has length 0 or 1. An empty selection gives an empty array and an
     * empty string. Values are joined with commas only when more than one is selected.
     */
    private void notifySelection() {
        if (mListener == null) {
            return;
        }
        Set<Integer> selected = mFlowLayout.getSelectedList();
        int[] ids = new int[selected.size()];
        StringBuilder content = new StringBuilder();
        int i = 0;
        for (int position : selected) {
            TagBean tag = mTags.get(position);
            ids[i++] = parseId(tag.getId());
            if (content.length() > 0) {
                content.append(',');
            }
            content.append(tag.getValue());
        }
        mListener.onSelection(ids, content.toString());
    }

    /**
     * The id is trimmed and parsed, and any parse failure gives -1. For example, " 12 " gives 12,
     * while "abc" or a null id (whose trim throws) gives -1.
     */
    private static int parseId(String id) {
        try {
            return Integer.parseInt(id.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public void setOnSelectionListener(OnSelectionListener listener) {
        mListener = listener;
    }

    public boolean isShowing() {
        return mRoot.getParent() != null;
    }

    /**
     * Lays the drop-down over the anchor; animate slides the tags down from the top.
     */
    public void show(boolean animate) {
        // A second show is ignored, because adding a view that already has a parent would throw.
        if (isShowing()) {
            return;
        }
        mAnchor.addView(mRoot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (animate) {
            // The Y offset runs from -1 to 0 times the panel's own height, so the panel starts one
            // full height above its place and slides down over 200 ms. The scrim appears at once.
            TranslateAnimation slide = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, -1, TranslateAnimation.RELATIVE_TO_SELF, 0);
            slide.setDuration(200);
            mPanel.startAnimation(slide);
        }
    }

    /**
     * Does nothing if not showing. It never calls close and keeps the current selection.
     */
    public void dismiss() {
        ViewGroup parent = (ViewGroup) mRoot.getParent();
        if (parent != null) {
            parent.removeView(mRoot);
        }
    }

    public interface OnSelectionListener {

        /**
         * ids: 选中标签的 id（未选为空数组）；content: 选中标签的文字（未选为空）
         */
        void onSelection(int[] ids, String content);

        /**
         * 点遮罩关闭
         */
        void close();
    }
}
