/*
 * Connects TierSalaryActivity's ten view fields to views found by id under a root view. Clicks on
 * the two update controls go to the activity's onViewClicked through debounced listeners. Those
 * two views are also kept here, so that unbind can detach their listeners after clearing the
 * activity's fields. unbind may run only once.
 */
package com.telvonor.c.ui.activity.my.rating;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.c.R;

public class TierSalaryActivity_ViewBinding implements Unbinder {
    private TierSalaryActivity target;

    private View tvPriceUpdateView;
    private View tvDjUpdateView;

    @UiThread
    public TierSalaryActivity_ViewBinding(TierSalaryActivity target) {
        // The decor view is the search root, so the activity's content must be set first, or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TierSalaryActivity_ViewBinding(final TierSalaryActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, and the error
        // message names the field.
        target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
        target.tvDj = Utils.findRequiredViewAsType(source, R.id.tv_dj, "field 'tvDj'", TextView.class);
        target.ivTier = Utils.findRequiredViewAsType(source, R.id.iv_tier, "field 'ivTier'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_price_update, "field 'tvPriceUpdate' and method 'onViewClicked'");
        target.tvPriceUpdate = Utils.castView(view, R.id.tv_price_update, "field 'tvPriceUpdate'", TextView.class);
        tvPriceUpdateView = view;
        // Debounced, so a rapid double tap reaches onViewClicked once. The activity switches on
        // the clicked view's id to pick the salary or level path.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dj_update, "field 'tvDjUpdate' and method 'onViewClicked'");
        target.tvDjUpdate = Utils.castView(view, R.id.tv_dj_update, "field 'tvDjUpdate'", TextView.class);
        tvDjUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TierSalaryActivity target = this.target;
        // target doubles as the bound flag. It is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitle = null;
        target.tvDj = null;
        target.ivTier = null;
        target.tvPrice = null;
        target.llPrice = null;
        target.tvRange = null;
        target.tvPriceUpdate = null;
        target.tvDjUpdate = null;
        target.tvDesc = null;
        target.llBtn = null;

        // The listeners hold the activity through the captured target, so removing them stops the
        // views from keeping it alive.
        tvPriceUpdateView.setOnClickListener(null);
        tvPriceUpdateView = null;
        tvDjUpdateView.setOnClickListener(null);
        tvDjUpdateView = null;
    }
}
