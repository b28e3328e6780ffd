/*
 * Assigns the fragment's two RecyclerView fields by id from the given view, failing when either is
 * missing; unbind nulls them again.
 */
package com.telvonor.c.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvonor.c.R;

public class RecruitListFragment_ViewBinding implements Unbinder {
  private RecruitListFragment target;

  @UiThread
  public RecruitListFragment_ViewBinding(RecruitListFragment target, View source) {
    this.target = target;

    target.rvDesign = Utils.findRequiredViewAsType(source, R.id.rv_design_list, "field 'rvDesign'", RecyclerView.class);
    target.rvCf = Utils.findRequiredViewAsType(source, R.id.rv_cf_list, "field 'rvCf'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitListFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDesign = null;
    target.rvCf = null;
  }
}
