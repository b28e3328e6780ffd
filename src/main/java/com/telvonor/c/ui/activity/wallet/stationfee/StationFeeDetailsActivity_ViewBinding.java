/*
 * Connects StationFeeDetailsActivity's four annotated view fields to the views in its layout, and
 * later releases them. The constructor looks up each view by id under a root view and assigns it
 * to the matching field. unbind nulls those fields again and may be called only once.
 */
package com.telvonor.c.ui.activity.wallet.stationfee;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.c.R;

public class StationFeeDetailsActivity_ViewBinding implements Unbinder {

    private StationFeeDetailsActivity target;

    @UiThread
    public StationFeeDetailsActivity_ViewBinding(StationFeeDetailsActivity target) {
        // With no root given, the lookup searches the activity window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StationFeeDetailsActivity_ViewBinding(StationFeeDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name appears in that error.
        target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.rcvInfo = Utils.findRequiredViewAsType(source, R.id.rcv_info, "field 'rcvInfo'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        StationFeeDetailsActivity target = this.target;
        // Clearing target before nulling the fields makes a second unbind call fail here instead
        // of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitle = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.rcvInfo = null;
    }
}
