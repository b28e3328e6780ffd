/*
 * An expandable group row for an ExpandList. It shows a dot icon, a title, a value, and an arrow
 * that reflects whether the group is expanded. Its children are ChildItem rows built from
 * data.getList(). On a tap the base class toggles expansion first, and then only the arrow image
 * is updated in place.
 */
package com.telvonor.c.ui.activity.attendance.tree;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;
import com.telvonor.c.R;
import com.telvonor.c.ui.activity.attendance.bean.ExpandList;

import java.util.List;

public class SecondaryItem extends TreeItemGroup<ExpandList> {

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
            // Expanded shows the up arrow and collapsed shows the down arrow, so a freshly bound
            // collapsed group points down.
            int dr = isExpand()? R.drawable.icon_arrow_up_gray:R.drawable.icon_arrow_down_gray;
            holder.setImageDrawable(R.id.iv_dot,data.getColorId())
                    .setText(R.id.tv_left, data.getTitle1())
                    .setText(R.id.tv_right, data.getValue1())
                    .setImageDrawable(R.id.iv_right,holder.getView(R.id.iv_right).getContext().getDrawable(dr))
            ;
    }

    @Override
    public void onClick(ViewHolder holder) {
        // The super call runs first so that isExpand reflects the toggled state; reversing the
        // order would show the old arrow.
        super.onClick(holder);
        int dr = isExpand()? R.drawable.icon_arrow_up_gray:R.drawable.icon_arrow_down_gray;
        // Only the arrow is refreshed here, without rebinding the title, value or dot.
        holder.setImageDrawable(R.id.iv_right,holder.getView(R.id.iv_right).getContext().getDrawable(dr));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, RecyclerView.LayoutParams layoutParams, int raw) {
        super.getItemOffsets(outRect, layoutParams, raw);
    }

    @Override
    protected List<TreeItem> initChildList(ExpandList data) {
        // Wraps each element of data.getList() in a ChildItem with this group as its parent.
        return ItemHelperFactory.createItems(data.getList(), ChildItem.class,this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_statistics_group;
    }

}
