/*
 * Connects StationFeeListActivity's annotated views and its date-row click handler to the layout,
 * and later undoes both. The constructor assigns four view fields by id and attaches a click
 * listener on the ll_date row that calls onViewClicked. unbind nulls the fields, detaches that
 * listener, and may be called only once.
 */
package com.telvonor.c.ui.activity.wallet.stationfee;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.c.R;

public class StationFeeListActivity_ViewBinding implements Unbinder {

    private StationFeeListActivity target;

    /**
     * Kept only so unbind can detach the click listener it set.
     */
    private View llDate;

    @UiThread
    public StationFeeListActivity_ViewBinding(StationFeeListActivity target) {
        // With no root given, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StationFeeListActivity_ViewBinding(StationFeeListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given type.
        target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTwoPrice = Utils.findRequiredViewAsType(source, R.id.tv_two_price, "field 'tvTwoPrice'", TextView.class);
        target.rcvMoney = Utils.findRequiredViewAsType(source, R.id.rcv_money, "field 'rcvMoney'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
        llDate = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that come too quickly after an
        // accepted one, so a fast double tap opens only one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        StationFeeListActivity target = this.target;
        // target is cleared before the fields are nulled, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitle = null;
        target.tvTime = null;
        target.tvTwoPrice = null;
        target.rcvMoney = null;

        // Removing the listener drops the anonymous listener's reference to the activity held by
        // the still-existing view.
        llDate.setOnClickListener(null);
        llDate = null;
    }
}
