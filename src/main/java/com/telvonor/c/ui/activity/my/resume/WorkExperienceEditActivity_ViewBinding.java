/*
 * Connects WorkExperienceEditActivity's annotated fields and click handler to views in a layout,
 * using ButterKnife's runtime helpers. The constructor finds each view by id and assigns it to the
 * activity field. It registers debouncing click listeners on six views, all routed to
 * onViewClicked, and keeps those views so unbind can detach them. unbind clears the activity's
 * fields and listeners and may be called only once.
 */
package com.telvonor.c.ui.activity.my.resume;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.base.widget.TvAndEtBar2;
import com.telvonor.base.widget.TwoTvBar2;
import com.telvonor.c.R;

public class WorkExperienceEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind to mark the binding as cleared.
   */
  private WorkExperienceEditActivity target;

  /**
   * The clickable views are kept separately so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View tbStartTimeView;

  private View tbEndTimeView;

  private View tbContentView;

  private View tvLookAllView;

  private View llDescView;

  private View tvDeleteView;

  @UiThread
  public WorkExperienceEditActivity_ViewBinding(WorkExperienceEditActivity target) {
    // With no view supplied, ids are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkExperienceEditActivity_ViewBinding(final WorkExperienceEditActivity target,
      View source) {
    this.target = target;

    View view;
    // "Required" lookups fail, naming the quoted field, when the id is missing or the view has a
    // different type.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TvAndEtBar2.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TvAndEtBar2.class);
    // Clickable views are found once, then cast for the field and reused for the listener. This
    // keeps the field and the listener on the same instance.
    view = Utils.findRequiredView(source, R.id.tb_start_time, "field 'tbStartTime' and method 'onViewClicked'");
    target.tbStartTime = Utils.castView(view, R.id.tb_start_time, "field 'tbStartTime'", TwoTvBar2.class);
    tbStartTimeView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open a picker or
    // editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_end_time, "field 'tbEndTime' and method 'onViewClicked'");
    target.tbEndTime = Utils.castView(view, R.id.tb_end_time, "field 'tbEndTime'", TwoTvBar2.class);
    tbEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_content, "field 'tbContent' and method 'onViewClicked'");
    target.tbContent = Utils.castView(view, R.id.tb_content, "field 'tbContent'", TwoTvBar2.class);
    tbContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_all, "field 'tvLookAll' and method 'onViewClicked'");
    target.tvLookAll = Utils.castView(view, R.id.tv_look_all, "field 'tvLookAll'", TextView.class);
    tvLookAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_desc, "field 'llDesc' and method 'onViewClicked'");
    target.llDesc = Utils.castView(view, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
    llDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkExperienceEditActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field in the activity so the views are no longer referenced from it.
    target.tbTitle = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tbStartTime = null;
    target.tbEndTime = null;
    target.tbContent = null;
    target.tvDesc = null;
    target.tvLookAll = null;
    target.llDesc = null;
    target.tvDelete = null;

    // Detaches each click listener before dropping the stored view, so later taps no longer reach
    // onViewClicked.
    tbStartTimeView.setOnClickListener(null);
    tbStartTimeView = null;
    tbEndTimeView.setOnClickListener(null);
    tbEndTimeView = null;
    tbContentView.setOnClickListener(null);
    tbContentView = null;
    tvLookAllView.setOnClickListener(null);
    tvLookAllView = null;
    llDescView.setOnClickListener(null);
    llDescView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
