// Stand-in for TreeRecyclerView (not served here): only the members this app calls.
package com.baozi.treerecyclerview.manager;

import com.baozi.treerecyclerview.item.TreeItem;

import java.util.List;

/** Changes the adapter's top-level items. */
public interface ItemManager {
    void replaceAllItem(List<TreeItem> items);

    void addItems(List<TreeItem> items);

    void removeItem(TreeItem item);

    /** Recomputes the shown rows (after a group expanded or collapsed). */
    void notifyDataChanged();
}
