/*
 * Lays out a grid of picked pictures followed by an "add" cell, with each cell built in code.
 * getItemCount and getItemViewType together decide whether the extra cell exists. onBindViewHolder
 * either fills a picture cell from PicInfo or wires the add cell to the listener. The list given
 * to setList is kept by reference, so a delete here also removes the item from the caller's list.
 * setSelectMax and setList do not notify the adapter, so callers must refresh the grid themselves.
 */
package com.telvonor.c.ui.activity.my.rating;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 等级评定的图片网格：每张图显示上传状态（上传中、不合规、失败）和删除按钮，
 * 不足 selectMax 张时最后一格是“添加”。删除直接改 setList 传入的那个列表。
 */
public class PicRangtingImageAdapter extends RecyclerView.Adapter<PicRangtingImageAdapter.ViewHolder> {

    /**
     * This is the view type of the trailing add cell; every other position is TYPE_PICTURE.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    private final Context context;
    private final onAddPicClickListener mOnAddPicClickListener;
    /**
     * The list is replaced only through setList, and the new list is kept by reference.
     */
    private List<PicInfo> list = new ArrayList<>();
    /**
     * Defaults to 9. It limits when the add cell appears but does not cap the size of the list.
     */
    private int selectMax = 9;

    public PicRangtingImageAdapter(Context context, onAddPicClickListener listener) {
        this.context = context;
        this.mOnAddPicClickListener = listener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /** 显示并直接修改这个列表。 */
    public void setList(List<PicInfo> list) {
        // A null argument becomes a fresh empty list, so the rest of the adapter can assume the
        // list is non-null.
        this.list = list != null ? list : new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // The add cell is counted only below the limit. With selectMax 9, four pictures give 5
        // items and nine pictures give 9 items with no add cell. A list longer than the limit
        // shows every picture.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // position equals list.size() only for the extra cell, which exists only when getItemCount
        // counted it.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types share one cell layout, and onBindViewHolder hides the children that do
        // not apply. A recycled holder can therefore switch between add and picture.
        SquareLayout cell = new SquareLayout(parent.getContext());
        int margin = dp(4);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(margin, margin, margin, margin);
        cell.setLayoutParams(lp);
        cell.setBackgroundColor(0xfff5f5f5);

        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TextView status = new TextView(parent.getContext());
        status.setGravity(Gravity.CENTER);
        status.setTextColor(Color.WHITE);
        status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Semi-transparent black drawn over the whole image, so the white status text stays
        // readable.
        status.setBackgroundColor(0x99000000);
        cell.addView(status, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TextView add = new TextView(parent.getContext());
        add.setGravity(Gravity.CENTER);
        add.setText("+");
        add.setTextColor(0xff999999);
        add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        cell.addView(add, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TextView del = new TextView(parent.getContext());
        del.setGravity(Gravity.CENTER);
        del.setText("×");
        del.setTextColor(Color.WHITE);
        del.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        del.setBackgroundColor(0x99000000);
        // The delete view is a 20dp square in the top-end corner. It is added last, so the
        // FrameLayout draws it above the image and the overlay.
        cell.addView(del, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.END | Gravity.TOP));
        return new ViewHolder(cell, image, status, add, del);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setVisibility(View.GONE);
            holder.status.setVisibility(View.GONE);
            holder.del.setVisibility(View.GONE);
            holder.add.setVisibility(View.VISIBLE);
            // The whole cell opens the picker. A null listener makes the tap do nothing.
            holder.itemView.setOnClickListener(v -> {
                if (mOnAddPicClickListener != null) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        PicInfo info = list.get(position);
        holder.add.setVisibility(View.GONE);
        holder.image.setVisibility(View.VISIBLE);
        // The click listener is cleared because this holder may have been an add cell before, and
        // it would still carry the add click.
        holder.itemView.setOnClickListener(null);
        LocalMedia media = info.getLocalMedia();
        // The compressed file is preferred when it is non-empty; otherwise the original path is
        // used. A PicInfo without media gives a null path.
        String path = media == null ? null
                : !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getPath();
        Glide.with(context).load(path).centerCrop().into(holder.image);
        String status = statusText(info.getUploadType());
        // A null status from statusText hides the overlay, which happens for states 0 and 2.
        holder.status.setVisibility(status == null ? View.GONE : View.VISIBLE);
        holder.status.setText(status);
        // 上传中的图片不能删
        holder.del.setVisibility(info.getUploadType() == 1 ? View.GONE : View.VISIBLE);
        holder.del.setOnClickListener(v -> {
            // The live adapter position is read at tap time instead of the bound position, because
            // earlier deletions shift the indexes after binding.
            int index = holder.getAdapterPosition();
            // NO_POSITION and indexes past the list (for example the add cell) are ignored.
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyItemRemoved(index);
                // 删之前已满 selectMax 张时没有“添加”格，删后末尾多出它
                if (list.size() == selectMax - 1) {
                    // For example, with selectMax 9 and nine pictures, deleting one leaves 8,
                    // which equals 9 − 1, so the add cell is inserted at index 8. Starting from 11
                    // pictures, it is not.
                    notifyItemInserted(list.size());
                }
                // The cells from index onward are rebound so they pick up the shifted data; the
                // range also covers the trailing add cell.
                notifyItemRangeChanged(index, list.size() + 1);
            }
        });
    }

    /** uploadType：0 等待，1 上传中，2 完成，3 不合规，4 失败。 */
    private static String statusText(int uploadType) {
        // States 0 and 2 and any unlisted code return null, which means no overlay.
        switch (uploadType) {
            case 1:
                return "上传中";
            case 3:
                return "图片不合规";
            case 4:
                return "上传失败";
            default:
                return null;
        }
    }

    /**
     * Converts dp to pixels for the device density and rounds. For example, 4dp at density 2.75 is
     * 11.0 pixels, which gives 11.
     */
    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * The holder keeps the four children created in onCreateViewHolder, so binding needs no view
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView status;
        final TextView add;
        final TextView del;

        ViewHolder(View itemView, ImageView image, TextView status, TextView add, TextView del) {
            super(itemView);
            this.image = image;
            this.status = status;
            this.add = add;
            this.del = del;
        }
    }

    /** 宽高相等的格子。 */
    private static class SquareLayout extends FrameLayout {
        SquareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width spec is passed for both dimensions, so every cell's height equals its grid
            // column width.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
