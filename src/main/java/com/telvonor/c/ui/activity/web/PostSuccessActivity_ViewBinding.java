/*
 * Butter Knife binding for PostSuccessActivity. It stores the title bar and look text view in the
 * activity's fields and sends clicks on tv_look and the entrance image to onViewClicked. unbind
 * reverses all of this and throws if called twice.
 */
package com.telvonor.c.ui.activity.web;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.c.R;

public class PostSuccessActivity_ViewBinding implements Unbinder {
  private PostSuccessActivity target;

  private View viewTvLook;
  private View viewSocialSecurityEntrance;

  @UiThread
  public PostSuccessActivity_ViewBinding(PostSuccessActivity target) {
    // Searches from the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostSuccessActivity_ViewBinding(final PostSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    // tv_look is both a field and a click target, so the single lookup serves the cast into tvLook
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'onViewClicked'");
    target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
    viewTvLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The entrance image has a listener but no field, so only its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_social_security_entrance, "method 'onViewClicked'");
    viewSocialSecurityEntrance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostSuccessActivity target = this.target;
    // Nulling target before clearing the fields turns a repeated unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.tvLook = null;

    // Detaching the listeners drops their references to the activity along with the views.
    viewTvLook.setOnClickListener(null);
    viewTvLook = null;
    viewSocialSecurityEntrance.setOnClickListener(null);
    viewSocialSecurityEntrance = null;
  }
}
