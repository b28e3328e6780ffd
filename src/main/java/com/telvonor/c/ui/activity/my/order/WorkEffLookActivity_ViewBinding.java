/*
 * Attaches WorkEffLookActivity's five view fields from its layout and wires tv_submit's click to
 * onViewClicked. Because that method takes no argument, the clicked view is discarded. unbind
 * nulls those fields and detaches the submit listener, and throws IllegalStateException if called
 * a second time.
 */
package com.telvonor.c.ui.activity.my.order;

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

public class WorkEffLookActivity_ViewBinding implements Unbinder {
  private WorkEffLookActivity target;

  /**
   * Kept only so unbind can remove the listener, which holds a reference to the activity.
   */
  private View tvSubmitView;

  @UiThread
  public WorkEffLookActivity_ViewBinding(WorkEffLookActivity target) {
    // Searches the whole window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkEffLookActivity_ViewBinding(final WorkEffLookActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.rvSet = Utils.findRequiredViewAsType(source, R.id.rv_set, "field 'rvSet'", RecyclerView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvQuery = Utils.findRequiredViewAsType(source, R.id.tv_query, "field 'tvQuery'", TextView.class);
    // findRequiredView and castView throw if tv_submit is missing or is not a TextView, so a
    // layout mismatch surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before anything else makes a second call fail fast instead of touching
    // already-nulled fields.
    WorkEffLookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.rvSet = null;
    target.tvDesc = null;
    target.tvQuery = null;
    target.tvSubmit = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
