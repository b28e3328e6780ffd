/*
 * Binds the views ComplaintInfoActivity needs. The constructor looks up three required views under
 * the source root and assigns them to the activity's fields. It also attaches a debounced click
 * listener to fl_kf that calls onViewClicked. unbind clears those fields and detaches the
 * listener, and it may run only once.
 */
package com.telvonor.c.ui.activity.work;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.base.widget.RefreshLayout;
import com.telvonor.c.R;

public class ComplaintInfoActivity_ViewBinding implements Unbinder {
  private ComplaintInfoActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View flKf;

  @UiThread
  public ComplaintInfoActivity_ViewBinding(ComplaintInfoActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintInfoActivity_ViewBinding(final ComplaintInfoActivity target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", RefreshLayout.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.rvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'rvCommonList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_kf, "method 'onViewClicked'");
    flKf = view;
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
    ComplaintInfoActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.tbTitle = null;
    target.rvCommonList = null;

    flKf.setOnClickListener(null);
    flKf = null;
  }
}
