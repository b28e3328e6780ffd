/*
 * Drives a picture grid over a list the caller hands in and shares: getItemCount adds one add cell
 * after the pictures while fewer than selectMax are picked, and getItemViewType marks the cell at
 * index list.size() as that add cell. Binding shows either the add mark, which calls the add
 * listener, or the picture with a delete mark that removes it from the shared list.
 */
package com.telvonor.c.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvonor.c.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked images: one cell per image with a delete mark, plus an "add" cell at the end
 * while fewer than selectMax are picked.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * Type of the trailing add cell; TYPE_PICTURE marks every picture cell.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    private final LayoutInflater inflater;
    private final Context context;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Read on every count, so a new value shows once the grid is next rebound.
     */
    private int selectMax = 9;
    private final onAddPicClickListener mOnAddPicClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /** The adapter shows (and removes from) the given list itself. */
    public void setList(List<LocalMedia> list) {
        // The list is kept, not copied, so deletions here change the caller's list and the
        // caller's additions appear after a notify.
        this.list = list != null ? list : new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three pictures give four cells, the last being the add cell; nine
        // pictures give nine cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    private boolean isShowAddItem(int position) {
        return position == list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.im_item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.image.setVisibility(View.GONE);
            holder.del.setVisibility(View.GONE);
            holder.add.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                if (mOnAddPicClickListener != null) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        holder.add.setVisibility(View.GONE);
        holder.image.setVisibility(View.VISIBLE);
        holder.del.setVisibility(View.VISIBLE);
        LocalMedia media = list.get(position);
        // Shows the compressed file's path rather than the original's.
        Glide.with(context).load(media.getCompressPath()).centerCrop().into(holder.image);
        holder.del.setOnClickListener(v -> {
            // The position is read at tap time, since the one known at bind time is stale after an
            // earlier delete.
            int index = holder.getAdapterPosition();
            // Ignores a tap that lands after the row left the adapter or on an index past the
            // pictures.
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                // the add cell may come back, so the whole grid is rebound
                notifyDataSetChanged();
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView del;
        final TextView add;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.im_iv_grid_image);
            del = view.findViewById(R.id.im_tv_grid_del);
            add = view.findViewById(R.id.im_tv_grid_add);
        }
    }
}
