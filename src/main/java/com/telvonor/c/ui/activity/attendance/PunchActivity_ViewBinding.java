/*
 * Binds PunchActivity's view fields by id, from the window's decor view or from a given root, and
 * wires tv_punch clicks to onViewClicked. unbind clears every bound field and the click listener,
 * and a second unbind throws.
 */
package com.telvonor.c.ui.activity.attendance;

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

public class PunchActivity_ViewBinding implements Unbinder {
  private PunchActivity target;

  private View tvPunchView;

  @UiThread
  public PunchActivity_ViewBinding(PunchActivity target) {
    // The decor view is the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PunchActivity_ViewBinding(final PunchActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_punch, "field 'tvPunch' and method 'onViewClicked'");
    target.tvPunch = Utils.castView(view, R.id.tv_punch, "field 'tvPunch'", TextView.class);
    tvPunchView = view;
    // The debouncing listener drops rapid repeat clicks before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvCompany = Utils.findRequiredViewAsType(source, R.id.rcv_company, "field 'rvCompany'", RecyclerView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_punch_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PunchActivity target = this.target;
    // A second call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.tvPunch = null;
    target.rvCompany = null;
    target.tvNo = null;
    target.tvTime = null;

    // Removing the listener leaves the view with no reference to the activity.
    tvPunchView.setOnClickListener(null);
    tvPunchView = null;
  }
}
