/*
 * Finds each view that SpringLeaveDetailActivity marks with @BindView and stores it in the
 * matching field, then clears those fields again when unbind is called. The activity's fields must
 * stay non-private and keep their types, because they are assigned directly and cast here.
 */
package com.telvonor.c.ui.activity.takeleave;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.c.R;

public class SpringLeaveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; while it is null the binding counts as already cleared.
   */
  private SpringLeaveDetailActivity target;

  @UiThread
  public SpringLeaveDetailActivity_ViewBinding(SpringLeaveDetailActivity target) {
    // With only the activity given, views are looked up from the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpringLeaveDetailActivity_ViewBinding(SpringLeaveDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // names the field in the message, so a mismatch between the layout and the fields fails here
    // rather than later.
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
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpringLeaveDetailActivity target = this.target;
    // A second unbind throws because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected, but any later use of these fields in
    // the activity then gets null.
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
  }
}
