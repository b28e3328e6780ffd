// Stand-in for TreeRecyclerView (not served here): only the members this app calls.
package com.baozi.treerecyclerview.adpater;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;
import com.baozi.treerecyclerview.manager.ItemManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a tree of TreeItems as a flat list: each group, then (when expanded, or always with
 * SHOW_ALL) its children. A tap on a row goes to the item's onClick; a group's default onClick
 * expands or collapses it.
 */
public class TreeRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final TreeRecyclerType type;
    private final List<TreeItem> roots = new ArrayList<>();
    private final List<TreeItem> shown = new ArrayList<>();
    private final ItemManager itemManager = new ItemManager() {
        @Override
        public void replaceAllItem(List<TreeItem> items) {
            roots.clear();
            addItems(items);
        }

        @Override
        public void addItems(List<TreeItem> items) {
            if (items != null) {
                for (TreeItem item : items) {
                    item.setItemManager(this);
                    roots.add(item);
                }
            }
            notifyDataChanged();
        }

        @Override
        public void removeItem(TreeItem item) {
            roots.remove(item);
            notifyDataChanged();
        }

        @Override
        public void notifyDataChanged() {
            shown.clear();
            for (TreeItem item : roots) {
                flatten(item);
            }
            // Every change, including a group expanding or collapsing, rebuilds and redraws the
            // whole list here with no insert or remove animation, where the library inserts or
            // removes just that group's child rows.
            notifyDataSetChanged();
        }
    };

    private final RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position >= 0 && position < shown.size()) {
                shown.get(position).getItemOffsets(outRect,
                        (RecyclerView.LayoutParams) view.getLayoutParams(), position);
            }
        }
    };

    public TreeRecyclerAdapter() {
        this(TreeRecyclerType.SHOW_EXPAND);
    }

    public TreeRecyclerAdapter(TreeRecyclerType type) {
        this.type = type == null ? TreeRecyclerType.SHOW_EXPAND : type;
    }

    private void flatten(TreeItem item) {
        shown.add(item);
        if (item instanceof TreeItemGroup) {
            TreeItemGroup group = (TreeItemGroup) item;
            if (type == TreeRecyclerType.SHOW_ALL || group.isExpand()) {
                for (Object child : group.getChild()) {
                    flatten((TreeItem) child);
                }
            }
        }
    }

    public ItemManager getItemManager() {
        return itemManager;
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public int getItemViewType(int position) {
        return shown.get(position).getLayoutId();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && position < shown.size()) {
                shown.get(position).onClick(holder);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        shown.get(position).onBindViewHolder(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.removeItemDecoration(decoration);
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeItemDecoration(decoration);
    }
}
