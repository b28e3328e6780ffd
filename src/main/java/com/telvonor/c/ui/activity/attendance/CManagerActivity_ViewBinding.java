/*
 * Binds CManagerActivity's tab bar, back button and title text to its fields. A debounced click on
 * the back button calls onViewClicked, which finishes the activity. unbind nulls the fields and
 * removes the listener.
 */
package com.telvonor.c.ui.activity.attendance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.easynavigation.view.EasyNavigationBar;
import com.telvonor.c.R;

public class CManagerActivity_ViewBinding implements Unbinder {
  private CManagerActivity target;

  private View ivBackView;

  @UiThread
  public CManagerActivity_ViewBinding(CManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CManagerActivity_ViewBinding(final CManagerActivity target, View source) {
    this.target = target;

    target.mTabbar = Utils.findRequiredViewAsType(source, R.id.nb, "field 'mTabbar'", EasyNavigationBar.class);
    View view;
    // One lookup serves both the ivBack field and the back-click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CManagerActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabbar = null;
    target.ivBack = null;
    target.tbTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
