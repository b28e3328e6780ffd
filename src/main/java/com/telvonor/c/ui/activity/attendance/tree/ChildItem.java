/*
 * A tree row for one ChildInfo. It shows the date with its weekday and a description. The
 * replace-punch button appears only when canPatchOn or canPatchOff equals 1, and tapping it passes
 * this row's data to the host CManagerActivity through startRePunch.
 */
package com.telvonor.c.ui.activity.attendance.tree;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.item.TreeItem;
import com.telvonor.c.R;
import com.telvonor.c.ui.activity.attendance.CManagerActivity;
import com.telvonor.c.ui.activity.attendance.bean.ChildInfo;

public class ChildItem extends TreeItem<ChildInfo> {

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        // The left text has the form date (week), for example a date followed by its weekday in
        // parentheses.
        holder.setText(R.id.tv_left, data.getDate()+" ("+ data.getWeek()+")")
                .setText(R.id.tv_right, data.getDesc());
        // Visibility is set in both branches because recycled holders would otherwise keep the
        // previous row's state.
        if (data.getCanPatchOn()==1||data.getCanPatchOff()==1){
            holder.getView(R.id.tv_replace_punch).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.tv_replace_punch).setVisibility(View.GONE);
        }
        holder.setOnClickListener(R.id.tv_replace_punch,v -> {
            // The cast requires the row's context to be a CManagerActivity; any other host throws
            // ClassCastException on tap.
            CManagerActivity context = (CManagerActivity) holder.itemView.getContext();
            context.startRePunch(data);
        });
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, RecyclerView.LayoutParams layoutParams, int raw) {
        super.getItemOffsets(outRect, layoutParams, raw);
    }

    @Override
    public void onClick(ViewHolder holder) {
        super.onClick(holder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_statistics_group2;
    }

}
