/*
 * Looks up the four required views for a NameSetActivity by id and assigns them to its fields,
 * then sets all of them to null on unbind. No click listeners are attached here; the title bar's
 * right action reaches the activity through its base class instead.
 */
package com.telvonor.c.ui.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.base.widget.ClearEditText;
import com.telvonor.c.R;

public class NameSetActivity_ViewBinding implements Unbinder {
  private NameSetActivity target;

  @UiThread
  public NameSetActivity_ViewBinding(NameSetActivity target) {
    // Uses the window decor view as the search root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NameSetActivity_ViewBinding(NameSetActivity target, View source) {
    this.target = target;

    target.tbNameSetTitle = Utils.findRequiredViewAsType(source, R.id.tb_name_set_title, "field 'tbNameSetTitle'", TitleBar.class);
    target.cetName = Utils.findRequiredViewAsType(source, R.id.cet_name, "field 'cetName'", ClearEditText.class);
    target.llTip1 = Utils.findRequiredViewAsType(source, R.id.ll_tip1, "field 'llTip1'", LinearLayout.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NameSetActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbNameSetTitle = null;
    target.cetName = null;
    target.llTip1 = null;
    target.tvTip2 = null;
  }
}
