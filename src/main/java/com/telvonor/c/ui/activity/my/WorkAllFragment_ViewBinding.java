/*
 * Binds WorkAllFragment's refresh layout and RecyclerView fields from the fragment's view, and
 * unbind clears them. A second unbind throws because target is nulled first.
 */
package com.telvonor.c.ui.activity.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvonor.base.widget.RefreshLayout;
import com.telvonor.c.R;

public class WorkAllFragment_ViewBinding implements Unbinder {
  private WorkAllFragment target;

  @UiThread
  public WorkAllFragment_ViewBinding(WorkAllFragment target, View source) {
    this.target = target;

    target.rlWork = Utils.findRequiredViewAsType(source, R.id.rl_work, "field 'rlWork'", RefreshLayout.class);
    target.rvWork = Utils.findRequiredViewAsType(source, R.id.rcv_work, "field 'rvWork'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, rlWork is null. The fragment's request callbacks check for that before stopping
    // the refresh indicator.
    target.rlWork = null;
    target.rvWork = null;
  }
}
