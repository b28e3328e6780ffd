/*
 * Connects StatisticsFragment's view fields to the inflated layout and routes taps to its click
 * handler. The constructor looks up the list and both header text views by id in source, throwing
 * if any of them is missing or of the wrong type, and gives both headers a debounced listener that
 * calls onViewClicked. unbind clears those fields and listeners and detaches the fragment.
 */
package com.telvonor.c.ui.activity.attendance.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonor.c.R;

public class StatisticsFragment_ViewBinding implements Unbinder {
  private StatisticsFragment target;

  /**
   * Both header views are kept so unbind can remove the listeners set on them.
   */
  private View tvTimeView;
  private View tvStatusView;

  @UiThread
  public StatisticsFragment_ViewBinding(final StatisticsFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the tvTime field and its click listener; the message names both for
    // the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.tv_head_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_head_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_head_status, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = Utils.castView(view, R.id.tv_head_status, "field 'tvOpen'", TextView.class);
    tvStatusView = view;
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
    StatisticsFragment target = this.target;
    // target doubles as the bound flag: once unbind sets it to null, a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTime = null;
    target.tvOpen = null;

    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
  }
}
