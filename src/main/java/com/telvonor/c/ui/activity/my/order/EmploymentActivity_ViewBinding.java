/*
 * Binds the three views EmploymentActivity needs, a MagicIndicator, a ViewPager and a TitleBar, by
 * id into its fields, and nulls them again on unbind.
 */
package com.telvonor.c.ui.activity.my.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.c.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EmploymentActivity_ViewBinding implements Unbinder {

  private EmploymentActivity target;

  @UiThread
  public EmploymentActivity_ViewBinding(EmploymentActivity target) {
    // The window's decor view is the root searched for each id, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmploymentActivity_ViewBinding(EmploymentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, and names the field
    // in the message.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmploymentActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.tbTitle = null;
  }
}
