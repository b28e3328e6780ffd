/*
 * Binds WalletDetailsActivity's title bar, time label, price label and list to views by id, and
 * routes taps on the time label to the activity's onViewClicked. The constructor fills the fields,
 * and unbind clears them and detaches the click listener; unbind may run only once per binding.
 */
package com.telvonor.c.ui.activity.wallet;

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

public class WalletDetailsActivity_ViewBinding implements Unbinder {
    private WalletDetailsActivity target;

    /**
     * Kept so unbind can remove the click listener from the same view after the activity's field
     * has been nulled.
     */
    private View tvTimeView;

    @UiThread
    public WalletDetailsActivity_ViewBinding(WalletDetailsActivity target) {
        // With no root given, the lookups search the window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletDetailsActivity_ViewBinding(final WalletDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        tvTimeView = view;
        // The debouncing listener drops repeat taps that arrive before it resets, so a quick
        // double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvTwoPrice = Utils.findRequiredViewAsType(source, R.id.tv_two_price, "field 'tvTwoPrice'", TextView.class);
        target.rcvMoney = Utils.findRequiredViewAsType(source, R.id.rcv_money, "field 'rcvMoney'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletDetailsActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitle = null;
        target.tvTime = null;
        target.tvTwoPrice = null;
        target.rcvMoney = null;

        tvTimeView.setOnClickListener(null);
        tvTimeView = null;
    }
}
