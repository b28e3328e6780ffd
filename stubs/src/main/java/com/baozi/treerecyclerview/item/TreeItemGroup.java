// Stand-in for TreeRecyclerView (not served here): only the members this app calls.
package com.baozi.treerecyclerview.item;

import androidx.annotation.Nullable;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.manager.ItemManager;

import java.util.ArrayList;
import java.util.List;

/** A row with children; a tap expands or collapses them. */
public abstract class TreeItemGroup<D> extends TreeItem<D> {

    private List<TreeItem> child;
    private boolean isExpand;

    /** Builds the children from the data (called by setData). */
    @Nullable
    protected abstract List<TreeItem> initChildList(D data);

    @Override
    public void setData(D data) {
        super.setData(data);
        child = initChildList(data);
        if (child != null) {
            for (TreeItem item : child) {
                item.setParentItem(this);
            }
        }
    }

    public List<TreeItem> getChild() {
        return child == null ? new ArrayList<TreeItem>() : child;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        if (expand == isExpand) {
            return;
        }
        isExpand = expand;
        ItemManager manager = getItemManager();
        if (manager != null) {
            manager.notifyDataChanged();
        }
    }

    /** Whether a tap may expand or collapse this group. */
    public boolean isCanExpand() {
        return true;
    }

    @Override
    public void onClick(ViewHolder holder) {
        if (isCanExpand()) {
            setExpand(!isExpand);
        }
    }
}
