/*
 * Fills the four view fields of BillingDetailsActivity from a view tree and clears them again on
 * unbind.
 */
package com.telvonor.c.ui.activity.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.c.R;

public class BillingDetailsActivity_ViewBinding implements Unbinder {
  private BillingDetailsActivity target;

  @UiThread
  public BillingDetailsActivity_ViewBinding(BillingDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillingDetailsActivity_ViewBinding(BillingDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the tree or the view has another type.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rcvInfo = Utils.findRequiredViewAsType(source, R.id.rcv_info, "field 'rcvInfo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingDetailsActivity target = this.target;
    // Unbinding is single-use: the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.rcvInfo = null;
  }
}
