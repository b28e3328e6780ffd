/*
 * Shows a user's custom tags in a RecyclerView and appends an extra add tile after the last tag
 * while there are fewer than checkMax tags. getItemCount and isShowAddItem agree that the add tile
 * sits at position list.size(). onBindViewHolder styles that tile as unchecked and sends its tap
 * to the add-tag listener, while real tags are styled as checked and report taps through the
 * optional item listener. All rows share one layout and one ViewHolder type.
 */
package com.telvonor.c.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvonor.c.R;

import java.util.ArrayList;
import java.util.List;

public class TagAddAdapter extends RecyclerView.Adapter<TagAddAdapter.ViewHolder> {

    public final static int TYPE_ADD = 1;
    public final static int TYPE_DEFAULT = 2;
    private List<String> list = new ArrayList<>();//每个item的内容
    private LayoutInflater mInflater;//布局器
    private Context context;
    /**
     * Limit on the number of tags before the add tile disappears; the default is 5.
     */
    private int checkMax = 5;

    public TagAddAdapter(Context context, onAddTagClickListener listener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddTagClickListener = listener;
    }

    public void setSelectMax(int max) {
        this.checkMax = max;
    }

    /**
     * Only the reference is replaced and no refresh is triggered here, so the rows change only
     * after the adapter is notified.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // Example with checkMax 5: three tags give 4 rows, the last being the add tile, and five
        // tags give 5 rows with no add tile.
        if (list.size() < checkMax) {
            return list.size() + 1;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_ADD;
        }
        return TYPE_DEFAULT;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Both view types inflate the same layout; the type only changes how onBindViewHolder
        // styles the row.
        View view = mInflater.inflate(R.layout.gv_tag, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }


    //判断该位置是否为添加项
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        // The add tile is always the row right after the last tag, and when the list is at the
        // limit getItemCount stops before this position, so no row matches.
        return position == size;
    }

    //创建一个ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;//标签名
        ImageView mIvDel;//删除
        LinearLayout llTag;//底
        public ViewHolder(View view) {
            super(view);
            mTvTitle = view.findViewById(R.id.tv_tag_edit);
            mIvDel = view.findViewById(R.id.iv_tag_del);
            llTag = view.findViewById(R.id.ll_tag_edit);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TagAddAdapter.ViewHolder holder, int position) {

        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_ADD) {//需要显示添加项时候
            holder.mIvDel.setVisibility(View.GONE);
            holder.mTvTitle.setText("+ 自定义标签");
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.llTag.setBackgroundResource(R.drawable.tag_unchecked);
            // The tap goes to the listener given to the constructor, so that listener must be
            // non-null by the time the tile is tapped.
            holder.llTag.setOnClickListener(view -> mOnAddTagClickListener.onAddTagClick());
        } else {//其他项显示标签
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.white));
            holder.llTag.setBackgroundResource(R.drawable.tag_checked);
            holder.mIvDel.setVisibility(View.VISIBLE);
            // Tag rows always have a position below list.size(), so this lookup stays within the
            // list.
            String item = list.get(position);
            holder.mTvTitle.setText(item);

            // The check runs at bind time, so a listener set later only reaches rows bound after
            // it was set.
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(view -> {
                    // The holder's position is read when the tap happens, not when the row was
                    // bound, so the index stays correct after rows shift.
                    int pos = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(pos, view);
                });
            }
        }
    }


    protected OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int postion, View v);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }


    private onAddTagClickListener mOnAddTagClickListener;

    /**
     * Supplied through the constructor and called only from the add tile.
     */
    public interface onAddTagClickListener {
        void onAddTagClick();
    }


}
