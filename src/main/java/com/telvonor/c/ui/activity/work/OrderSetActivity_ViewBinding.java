/*
 * Binds seven OrderSetActivity fields from the layout. Three of those views, tb_work_time,
 * tv_intro and view_click, also act as click targets. Each gets a debounced listener that passes
 * the clicked view to onViewClicked, which picks its branch by view id. References to those three
 * views are kept so that unbind can detach their listeners after it nulls every bound field.
 * unbind throws if it is called a second time.
 */
package com.telvonor.c.ui.activity.work;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonor.base.widget.SwitchButton;
import com.telvonor.base.widget.TwoTvBar2;
import com.telvonor.c.R;

public class OrderSetActivity_ViewBinding implements Unbinder {
  private OrderSetActivity target;

  /**
   * These three references exist only so unbind can clear the listeners it set.
   */
  private View tbWorkTimeView;

  private View tvIntroView;

  private View viewClickView;

  @UiThread
  public OrderSetActivity_ViewBinding(OrderSetActivity target) {
    // Uses the window's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSetActivity_ViewBinding(final OrderSetActivity target, View source) {
    this.target = target;

    View view;
    target.sbOpen = Utils.findRequiredViewAsType(source, R.id.sb_open, "field 'sbOpen'", SwitchButton.class);
    target.sbAutomaticOrder = Utils.findRequiredViewAsType(source, R.id.sb_automatic_order, "field 'sbAutomaticOrder'", SwitchButton.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tv2Tip = Utils.findRequiredViewAsType(source, R.id.tv2_tip, "field 'tv2Tip'", TextView.class);
    // The view is fetched once and then cast, because it serves as both a bound field and a click
    // target. The quoted description names both uses in the error Butter Knife raises if the view
    // is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.tb_work_time, "field 'tbWorkTime' and method 'onViewClicked'");
    target.tbWorkTime = Utils.castView(view, R.id.tb_work_time, "field 'tbWorkTime'", TwoTvBar2.class);
    tbWorkTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_intro, "field 'tvMessage' and method 'onViewClicked'");
    target.tvMessage = Utils.castView(view, R.id.tv_intro, "field 'tvMessage'", TextView.class);
    tvIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_click, "field 'viewClick' and method 'onViewClicked'");
    target.viewClick = Utils.castView(view, R.id.view_click, "field 'viewClick'", TextView.class);
    viewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSetActivity target = this.target;
    // Guards against a second unbind, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbOpen = null;
    target.sbAutomaticOrder = null;
    target.tvTip = null;
    target.tv2Tip = null;
    target.tbWorkTime = null;
    target.tvMessage = null;
    target.viewClick = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    tbWorkTimeView.setOnClickListener(null);
    tbWorkTimeView = null;
    tvIntroView.setOnClickListener(null);
    tvIntroView = null;
    viewClickView.setOnClickListener(null);
    viewClickView = null;
  }
}
