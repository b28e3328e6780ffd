/*
 * Binds the tab strip, pager and title bar of LeaveHistoryActivity to its fields by id, with no
 * click handlers. unbind nulls the three fields once and throws if called again.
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

public class LeaveHistoryActivity_ViewBinding implements Unbinder {
  private LeaveHistoryActivity target;

  @UiThread
  public LeaveHistoryActivity_ViewBinding(LeaveHistoryActivity target) {
    // Uses the window's decor view as root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveHistoryActivity_ViewBinding(LeaveHistoryActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveHistoryActivity target = this.target;
    // A null target means bindings were already cleared, so a second unbind throws instead of
    // nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.tbTitle = null;
  }
}
