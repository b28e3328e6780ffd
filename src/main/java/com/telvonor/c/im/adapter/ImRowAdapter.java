/*
 * Keeps its own copy of the rows and binds each one through a caller-supplied Binder, with a Row
 * holder that exposes the row's views and helpers to show them. Every bind hides the optional
 * views first, so a binder shows only what it sets, and row taps report the item at the holder's
 * current position.
 */
package com.telvonor.c.im.adapter;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvonor.c.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the IM screens (layout im_item_row: icon, title, subtitle and two action labels); a
 * Binder fills each row from its item.
 */
public class ImRowAdapter<T> extends RecyclerView.Adapter<ImRowAdapter.Row> {

    public interface Binder<T> {
        void bind(Row row, T item, int position);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    /**
     * Owned by the adapter: setData copies into it, so later changes to the caller's list do not
     * show.
     */
    private final List<T> data = new ArrayList<>();
    private final Binder<T> binder;
    private OnItemClickListener<T> listener;

    public ImRowAdapter(Binder<T> binder) {
        this.binder = binder;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public void setData(List<T> list) {
        // Clearing then copying replaces all rows; a null list leaves none.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        // The live internal list, so edits through it appear only after a notify call.
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.im_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        T item = data.get(position);
        // Recycled holders keep the views and listeners of their last item, so these are hidden
        // and cleared before the binder runs; title is not reset, so a binder sets it on every
        // bind.
        row.reset();
        binder.bind(row, item, position);
        row.itemView.setOnClickListener(v -> {
            // Looked up at tap time so the item still matches the row after inserts or removals
            // since the bind.
            int index = row.getAdapterPosition();
            if (listener != null && index != RecyclerView.NO_POSITION) {
                listener.onItemClick(data.get(index), index);
            }
        });
    }

    public static class Row extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView sub;
        public final TextView action;
        public final TextView action2;

        Row(View view) {
            super(view);
            icon = view.findViewById(R.id.im_iv_row_icon);
            title = view.findViewById(R.id.im_tv_row_title);
            sub = view.findViewById(R.id.im_tv_row_sub);
            action = view.findViewById(R.id.im_tv_row_action);
            action2 = view.findViewById(R.id.im_tv_row_action2);
        }

        void reset() {
            icon.setVisibility(View.GONE);
            sub.setVisibility(View.GONE);
            action.setVisibility(View.GONE);
            // Clearing the listener drops any handler from the previous item.
            action.setOnClickListener(null);
            action2.setVisibility(View.GONE);
            action2.setOnClickListener(null);
        }

        public void setSub(CharSequence text) {
            sub.setText(text);
            // An empty or null text hides the subtitle, so setSub(null) removes it.
            sub.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }

        public void setAction(CharSequence text, View.OnClickListener l) {
            action.setText(text);
            action.setVisibility(View.VISIBLE);
            action.setOnClickListener(l);
        }

        public void setAction2(CharSequence text, View.OnClickListener l) {
            action2.setText(text);
            action2.setVisibility(View.VISIBLE);
            action2.setOnClickListener(l);
        }

        public void setIcon(int resId) {
            icon.setImageResource(resId);
            icon.setVisibility(View.VISIBLE);
        }
    }

    /** A one-pixel gap under each row. */
    public static class Divider extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Left, top and right stay zero; only the bottom gets the one pixel.
            outRect.set(0, 0, 0, 1);
        }
    }
}
