/*
 * Shows a bottom sheet with four rest-schedule choices as a single-select list and hands the
 * chosen id to OnListener when the confirm view is tapped. initAdapter builds the fixed list and
 * its adapter. An item tap clears every item's checked flag, marks the tapped item and stores its
 * id in checkId, which onClick reads later. Confirm reports the id and closes only when checkId is
 * positive; otherwise a toast asks the user to choose. Cancel just closes.
 */
package com.telvonor.c.ui.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.telvonor.base.ui.BaseDialog;
import com.telvonor.base.ui.BaseDialogFragment;
import com.telvonor.c.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 休息时间选择弹窗
 */
public final class OrderTimeSelectDialog {

    public static final class Builder
            extends BaseDialogFragment.Builder<OrderTimeSelectDialog.Builder>
            implements View.OnClickListener {

        private TextView tvCancel,tvTip;
        private TextView tvQuery;
        private BaseQuickAdapter<OrderTimeBean, BaseViewHolder> adapter;
        private RecyclerView recyclerView;
        private OnListener mListener;
        /**
         * -1 means nothing has been picked yet; every id in the list is between 1 and 4, so the
         * checkId > 0 test in onClick tells whether a row has been tapped.
         */
        int checkId = -1;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_order_time_select);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setGravity(Gravity.BOTTOM);
            tvCancel = findViewById(R.id.tv_cancel);
            tvTip = findViewById(R.id.tv_message);
            tvQuery = findViewById(R.id.tv_query);
            recyclerView = findViewById(R.id.rv_list);
            tvCancel.setOnClickListener(this);
            tvQuery.setOnClickListener(this);
            initAdapter();
        }

        private void initAdapter() {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            List<OrderTimeBean> list = new ArrayList<>();
            // List order differs from id order: the first row has id 2 and the second has id 1, so
            // a position must never be used as an id; the click handler reads getId() instead.
            list.add(new OrderTimeBean(2,"周一至周六(单休)",false));
            list.add(new OrderTimeBean(1,"周一至周五（双休）",false));
            list.add(new OrderTimeBean(3,"单双休（先单后双）",false));
            list.add(new OrderTimeBean(4,"单双休（先双后单）",false));
            adapter = new BaseQuickAdapter<OrderTimeBean, BaseViewHolder>(R.layout.item_dialog_choose,list) {
                @Override
                protected void convert(BaseViewHolder helper, OrderTimeBean item) {
                    // Row styling depends only on the item's checked flag: checked rows get the
                    // accent color, bold text and a trailing check icon, and unchecked rows reset
                    // all three, because a recycled holder can still carry the previous row's
                    // styling.
                    helper.setText(R.id.tv_name,item.getName()).setTextColor(R.id.tv_name,item.isChecked()?getColor(R.color.colorAccent):getColor(R.color.black));
                    TextView textView = helper.getView(R.id.tv_name);
                    if (item.isChecked()) {
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        textView.setCompoundDrawablesWithIntrinsicBounds(null,null,getDrawable(R.drawable.icon_gou),null);
                    } else {
                        textView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            };
            adapter.bindToRecyclerView(recyclerView);
            // The lambda's adapter parameter shadows the field of the same name, and the lambda
            // works on the captured list. For a tap on position 1, all four flags go false, row 1
            // becomes true, the whole list redraws and checkId becomes 1.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChecked(false);
                }
                list.get(position).setChecked(true);
                adapter.notifyDataSetChanged();
                checkId = list.get(position).getId();
            });
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.tv_query:
                    // Without a listener, the confirm tap does nothing at all: no toast and no
                    // dismiss.
                    if (mListener == null) return;
                    if (checkId > 0) {
                        mListener.onQuery(getDialog(),checkId);
                        dismiss();
                    } else {
                        ToastUtils.show("请选择休息时间");
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * true hides the message view with GONE, so it takes no space; false shows it again.
         */
        public OrderTimeSelectDialog.Builder setTipGone(boolean b) {
            tvTip.setVisibility(b?View.GONE:View.VISIBLE);
            return this;
        }

        public OrderTimeSelectDialog.Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @NonNull
        @Override
        public OrderTimeSelectDialog.Builder addOnShowListener(@NonNull BaseDialog.OnShowListener listener) {
            return super.addOnShowListener(listener);
        }
    }

    /**
     * Called once per confirmed choice, before the builder dismisses the dialog.
     */
    public interface OnListener {

        /**
         * checkId 休息时间类型：1：周一至周五、 2：周一至周六、 3：先单后双、 4：先双后单
         */
        void onQuery(Dialog dialog,int checkId);

    }
}
