/*
 * Binds WithdrawResultActivity's title bar, price and info labels and submit button to views by
 * id, and routes submit taps through a debouncing listener to onViewClicked. unbind may run once;
 * it clears the fields and removes the listener.
 */
package com.telvonor.c.ui.activity.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.c.R;

public class WithdrawResultActivity_ViewBinding implements Unbinder {
    private WithdrawResultActivity target;

    /**
     * Held so unbind can remove the listener after the activity's tvSubmit field has been cleared.
     */
    private View tvSubmitView;

    @UiThread
    public WithdrawResultActivity_ViewBinding(WithdrawResultActivity target) {
        // When no root is given, the lookups search the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawResultActivity_ViewBinding(final WithdrawResultActivity target, View source) {
        this.target = target;

        View view;
        target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        // Debouncing drops repeat taps that arrive before the listener resets, so a quick double
        // tap calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawResultActivity target = this.target;
        // Calling unbind a second time finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitle = null;
        target.tvPrice = null;
        target.tvInfo = null;
        target.tvSubmit = null;

        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
