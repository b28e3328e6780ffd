/*
 * Connects WorksActivity's two view fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view. Each lookup is required, so a missing
 * id or a wrong view type fails when binding. unbind nulls both fields and the target, and calling
 * it a second time throws.
 */
package com.telvonor.c.ui.activity.my.works;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvonor.base.widget.RefreshLayout;
import com.telvonor.c.R;

public class WorksActivity_ViewBinding implements Unbinder {
  private WorksActivity target;

  @UiThread
  public WorksActivity_ViewBinding(WorksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorksActivity_ViewBinding(WorksActivity target, View source) {
    this.target = target;

    target.rvDesignList = Utils.findRequiredViewAsType(source, R.id.rv_design_list, "field 'rvDesignList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDesignList = null;
    target.swipeRefreshLayout = null;
  }
}
