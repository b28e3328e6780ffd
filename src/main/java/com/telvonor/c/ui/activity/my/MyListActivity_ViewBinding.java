/*
 * Fills the three @BindView fields of MyListActivity by id lookups under a root view. The root
 * defaults to the window's decor view, and a lookup fails if a view is missing or has the wrong
 * type. unbind nulls those fields and the stored target.
 */
package com.telvonor.c.ui.activity.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.base.widget.RefreshLayout;
import com.telvonor.c.R;

public class MyListActivity_ViewBinding implements Unbinder {
  private MyListActivity target;

  @UiThread
  public MyListActivity_ViewBinding(MyListActivity target) {
    // The lookup root is the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyListActivity_ViewBinding(MyListActivity target, View source) {
    this.target = target;

    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.rvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'rvCommonList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyListActivity target = this.target;
    // The target is cleared on the first call, so any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.rvCommonList = null;
    target.swipeRefreshLayout = null;
  }
}
