/*
 * Connects PunchFragment's annotated fields to the inflated layout. The constructor looks up each
 * view by id, checks its type, assigns it to the fragment, and sends clicks on the punch and
 * set-location views to onViewClicked. unbind reverses all of this: it nulls each field and
 * detaches both listeners, and a second call throws.
 */
package com.telvonor.c.ui.activity.attendance.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonor.c.R;

public class PunchFragment_ViewBinding implements Unbinder {
  private PunchFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View tvPunchView;

  private View tvSetLocationView;

  @UiThread
  public PunchFragment_ViewBinding(final PunchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the id is missing or has
    // another type.
    target.tvPunchTime = Utils.findRequiredViewAsType(source, R.id.tv_punch_time, "field 'tvPunchTime'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tvDot = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'tvDot'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvPunchStart = Utils.findRequiredViewAsType(source, R.id.tv_punch_start, "field 'tvPunchStart'", TextView.class);
    target.tvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvPunchEnd = Utils.findRequiredViewAsType(source, R.id.tv_punch_end, "field 'tvPunchEnd'", TextView.class);
    target.tvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    // Looked up once, then cast for the field, stored for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_punch, "field 'tvPunch' and method 'onViewClicked'");
    target.tvPunch = Utils.castView(view, R.id.tv_punch, "field 'tvPunch'", TextView.class);
    tvPunchView = view;
    // The debouncing listener drops a click that follows another too quickly, so one tap cannot
    // trigger two punch requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSystemTime = Utils.findRequiredViewAsType(source, R.id.tv_system_time, "field 'tvSystemTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_set_location, "field 'tvSetLocation' and method 'onViewClicked'");
    target.tvSetLocation = Utils.castView(view, R.id.tv_set_location, "field 'tvSetLocation'", TextView.class);
    tvSetLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvInLocation = Utils.findRequiredViewAsType(source, R.id.tv_in_location, "field 'tvInLocation'", TextView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_state_2, "field 'll2'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll_state_3, "field 'll3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PunchFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any repeated call fails at the check above.
    this.target = null;

    target.tvPunchTime = null;
    target.view1 = null;
    target.tvDot = null;
    target.tvStartTime = null;
    target.tvPunchStart = null;
    target.tvStartAddress = null;
    target.tvEndTime = null;
    target.tvPunchEnd = null;
    target.tvEndAddress = null;
    target.tvPunch = null;
    target.tvSystemTime = null;
    target.tvSetLocation = null;
    target.tvInLocation = null;
    target.ll2 = null;
    target.ll3 = null;

    // Detaching the listener keeps the view from calling back into the fragment after unbinding.
    tvPunchView.setOnClickListener(null);
    tvPunchView = null;
    tvSetLocationView.setOnClickListener(null);
    tvSetLocationView = null;
  }
}
