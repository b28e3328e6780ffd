/*
 * Finds the tab strip, pager and title bar of SpringLeaveHistoryActivity from its layout and
 * stores them in the activity's fields, then nulls them on unbind.
 */
package com.telvonor.c.ui.activity.takeleave;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.c.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SpringLeaveHistoryActivity_ViewBinding implements Unbinder {
  /**
   * While this is non-null, the binding is active; unbind sets it to null.
   */
  private SpringLeaveHistoryActivity target;

  @UiThread
  public SpringLeaveHistoryActivity_ViewBinding(SpringLeaveHistoryActivity target) {
    // Views are looked up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpringLeaveHistoryActivity_ViewBinding(SpringLeaveHistoryActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws at once, with the field name in the message.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpringLeaveHistoryActivity target = this.target;
    // Calling unbind twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.tbTitle = null;
  }
}
