// Stand-in for TreeRecyclerView (not served here): only the members this app calls.
package com.baozi.treerecyclerview.item;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.manager.ItemManager;

/** One row of the tree, showing {@link #data}. */
public abstract class TreeItem<D> {

    protected D data;
    private TreeItemGroup parentItem;
    private ItemManager itemManager;

    /** The row's layout; also its view type. */
    public abstract int getLayoutId();

    public abstract void onBindViewHolder(@NonNull ViewHolder holder);

    /** A tap on the row. */
    public void onClick(ViewHolder holder) {
    }

    /** Spacing around the row (none by default). */
    public void getItemOffsets(@NonNull Rect outRect, RecyclerView.LayoutParams layoutParams, int position) {
    }

    public void setData(D data) {
        this.data = data;
    }

    public void setParentItem(TreeItemGroup parentItem) {
        this.parentItem = parentItem;
    }

    public ItemManager getItemManager() {
        if (itemManager == null && parentItem != null) {
            return parentItem.getItemManager();
        }
        return itemManager;
    }

    public void setItemManager(ItemManager itemManager) {
        this.itemManager = itemManager;
    }
}
