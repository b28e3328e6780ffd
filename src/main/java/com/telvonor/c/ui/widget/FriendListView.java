/*
 * Shows a list of contacts built entirely in code: a RecyclerView with vertical dividers and an
 * empty-state text stacked in this FrameLayout. setData copies the given list into mData and
 * refreshes the adapter. The adapter creates each row's views once in onCreateViewHolder and fills
 * them for each position in onBindViewHolder. Tapping a row starts a one-to-one chat session with
 * that contact's user id.
 */
package com.telvonor.c.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvonor.c.bean.FriendBean;
import com.telvonor.c.im.session.SessionHelper;
import com.telvonor.c.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表页（通讯录的一页）：头像、名字、公司和职位；点一行打开和他的聊天。
 */
public class FriendListView extends FrameLayout {

    /**
     * This is the view's own copy of the shown contacts; the adapter reads it by position, so it
     * changes only in setData, which is followed by a full refresh.
     */
    private final List<FriendBean> mData = new ArrayList<>();
    private final FriendAdapter mAdapter = new FriendAdapter();
    private final RecyclerView mRecyclerView;
    private final TextView mEmptyView;

    public FriendListView(@NonNull Context context) {
        super(context);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mEmptyView = new TextView(context);
        mEmptyView.setText("暂无联系人");
        mEmptyView.setTextColor(0xff999999);
        mEmptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setVisibility(GONE);
        // The empty text is added after the list, so it draws on top of the list when visible.
        addView(mEmptyView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A null list is treated as empty, and the empty text shows exactly when no contacts remain
     * after copying.
     */
    public void setData(List<FriendBean> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        mEmptyView.setVisibility(mData.isEmpty() ? VISIBLE : GONE);
    }

    /**
     * Returns the real name if it is non-empty, otherwise the alias, otherwise the empty string,
     * so the name view never receives null.
     */
    private static String nameOf(FriendBean bean) {
        if (!TextUtils.isEmpty(bean.getRealname())) {
            return bean.getRealname();
        }
        return bean.getAlias() == null ? "" : bean.getAlias();
    }

    /**
     * Converts dp to whole pixels with rounding; for example, 15 dp at a density of 2.0 gives 30
     * px.
     */
    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    private class FriendAdapter extends RecyclerView.Adapter<FriendHolder> {

        @NonNull
        @Override
        public FriendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(15), dp(12), dp(15), dp(12));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView avatar = new ImageView(context);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(avatar, new LinearLayout.LayoutParams(dp(44), dp(44)));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            // A width of 0 with weight 1 lets the text column take all the width left beside the
            // 44 dp avatar and the 12 dp margin.
            LinearLayout.LayoutParams textsLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            textsLp.leftMargin = dp(12);
            row.addView(texts, textsLp);
            TextView name = new TextView(context);
            name.setTextColor(0xff333333);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            name.setSingleLine();
            texts.addView(name);
            TextView desc = new TextView(context);
            desc.setTextColor(0xff999999);
            desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            desc.setSingleLine();
            // Only the description is given an end ellipsis; the name is single-line without an
            // ellipsize setting.
            desc.setEllipsize(TextUtils.TruncateAt.END);
            LinearLayout.LayoutParams descLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            descLp.topMargin = dp(4);
            texts.addView(desc, descLp);
            // The holder keeps the three child views, so binding needs no view lookups.
            return new FriendHolder(row, avatar, name, desc);
        }

        @Override
        public void onBindViewHolder(@NonNull FriendHolder holder, int position) {
            final FriendBean bean = mData.get(position);
            holder.name.setText(nameOf(bean));
            // For example, company "A" and position "B" give "A · B"; if only one is present the
            // line shows just that one, and if neither is present the line is hidden.
            StringBuilder desc = new StringBuilder();
            if (!TextUtils.isEmpty(bean.getCompanyName())) {
                desc.append(bean.getCompanyName());
            }
            if (!TextUtils.isEmpty(bean.getPosition())) {
                if (desc.length() > 0) {
                    desc.append(" · ");
                }
                desc.append(bean.getPosition());
            }
            holder.desc.setText(desc);
            holder.desc.setVisibility(desc.length() > 0 ? VISIBLE : GONE);
            ImageUtils.loadCircleImage(getContext(), holder.avatar, ImageUtils.addImageUrlHead(bean.getAvatar()));
            // The listener is set again on each bind, so a recycled row opens the contact now
            // bound to it; a row without a user id does nothing.
            holder.itemView.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(bean.getUserId())) {
                    SessionHelper.startP2PSession(getContext(), bean.getUserId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    /**
     * The fields are final because each row's views are built once and reused across binds.
     */
    private static class FriendHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView desc;

        FriendHolder(View itemView, ImageView avatar, TextView name, TextView desc) {
            super(itemView);
            this.avatar = avatar;
            this.name = name;
            this.desc = desc;
        }
    }
}
