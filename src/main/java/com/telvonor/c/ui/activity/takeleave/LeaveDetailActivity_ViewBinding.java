/*
 * Binds the views and the submit click of LeaveDetailActivity by resource id, assigning each
 * result to the activity's package-private fields. unbind reverses this once, nulling the fields
 * and removing the click listener; calling it twice throws.
 */
package com.telvonor.c.ui.activity.takeleave;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.c.R;

public class LeaveDetailActivity_ViewBinding implements Unbinder {
  private LeaveDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener it set on the submit view.
   */
  private View view7f0906a8;

  @UiThread
  public LeaveDetailActivity_ViewBinding(LeaveDetailActivity target) {
    // Searches the whole window's decor view, so every id below must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveDetailActivity_ViewBinding(final LeaveDetailActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws IllegalStateException if the id is absent or the view has another type,
    // naming the field in the message.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.flTip = Utils.findRequiredViewAsType(source, R.id.fl_tip, "field 'flTip'", FrameLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.updateTime = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'updateTime'", TextView.class);
    target.llUpdate = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'llUpdate'", LinearLayout.class);
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
    // Found as a plain View first because it serves two bindings: the tvSubmit field and the
    // onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f0906a8 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, which keeps the revoke dialog from
    // opening twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveDetailActivity target = this.target;
    // target doubles as the "still bound" flag, so a second unbind fails here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.tvTip = null;
    target.flTip = null;
    target.title = null;
    target.time = null;
    target.content = null;
    target.status = null;
    target.updateTime = null;
    target.llUpdate = null;
    target.llBottomBtn = null;
    target.tvSubmit = null;
    target.tvPrice = null;

    // Removing the listener drops the reference it holds to the activity.
    view7f0906a8.setOnClickListener(null);
    view7f0906a8 = null;
  }
}
