// Stand-in for TreeRecyclerView (not served here): only the members this app calls.
package com.baozi.treerecyclerview.adpater;

/** How the adapter shows the tree. */
public enum TreeRecyclerType {
    /** Groups, and the children of expanded groups. */
    SHOW_EXPAND,
    /** Every item, expanded or not. */
    SHOW_ALL
}
