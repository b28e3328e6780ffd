// Stand-in for TreeRecyclerView (not served here): only the members this app calls.
package com.baozi.treerecyclerview.factory;

import com.baozi.treerecyclerview.annotation.TreeDataType;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

/** Wraps data objects in TreeItems. */
public class ItemHelperFactory {

    /**
     * One item of the given class per data object (a null class is taken from the data class's
     * TreeDataType annotation), with the given parent.
     */
    @SuppressWarnings("unchecked")
    public static List<TreeItem> createItems(List list, Class<? extends TreeItem> iClass, TreeItemGroup treeItemGroup) {
        List<TreeItem> items = new ArrayList<>();
        if (list == null) {
            return items;
        }
        for (Object data : list) {
            Class<? extends TreeItem> c = iClass;
            if (c == null && data != null) {
                TreeDataType type = data.getClass().getAnnotation(TreeDataType.class);
                c = type == null ? null : type.iClass();
            }
            if (c == null) {
                continue;
            }
            TreeItem item;
            try {
                item = c.newInstance();
            } catch (Exception e) {
                throw new RuntimeException("cannot create " + c.getName(), e);
            }
            item.setParentItem(treeItemGroup);
            item.setData(data);
            items.add(item);
        }
        return items;
    }
}
