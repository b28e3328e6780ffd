/*
 * Connects ChooseRoleActivity's fields to views found by id under a root view and routes clicks on
 * six views to its onViewClicked. Each required lookup fails if the id is missing or the view has
 * the wrong type, naming the field in the message. Click views are also kept in fields here, so
 * that unbind can detach their listeners after it nulls the activity's view fields. The target
 * field doubles as the bound flag.
 */
package com.telvonor.c.ui.activity.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonor.c.R;

public class ChooseRoleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it first, so a second unbind throws.
   */
  private ChooseRoleActivity target;

  private View viewIvChecked;

  private View viewIvDesigner;

  /**
   * tv_check has no field in the activity, so this is its only reference, and it is kept for
   * detaching the listener.
   */
  private View viewTvCheck;

  private View viewIvService;

  private View viewTvSend;

  private View viewTvWeb;

  @UiThread
  public ChooseRoleActivity_ViewBinding(ChooseRoleActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseRoleActivity_ViewBinding(final ChooseRoleActivity target, View source) {
    this.target = target;

    View view;
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvRoleHint = Utils.findRequiredViewAsType(source, R.id.tv_role_hint, "field 'tvRoleHint'", TextView.class);
    // A view with both a field and a click handler is found once, cast to the field type, stored
    // for unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_checked, "field 'ivChecked' and method 'onViewClicked'");
    target.ivChecked = Utils.castView(view, R.id.iv_checked, "field 'ivChecked'", ImageView.class);
    viewIvChecked = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_designer, "field 'ivDesigner' and method 'onViewClicked'");
    target.ivDesigner = Utils.castView(view, R.id.iv_designer, "field 'ivDesigner'", ImageView.class);
    viewIvDesigner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_service, "field 'ivService' and method 'onViewClicked'");
    target.ivService = Utils.castView(view, R.id.iv_service, "field 'ivService'", ImageView.class);
    viewIvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_web, "field 'tvWeb' and method 'onViewClicked'");
    target.tvWeb = Utils.castView(view, R.id.tv_web, "field 'tvWeb'", TextView.class);
    viewTvWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.wv_web_view, "field 'mWeb'", WebView.class);
    target.rcvRole = Utils.findRequiredViewAsType(source, R.id.rcv_role, "field 'rcvRole'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_choose, "field 'radioGroup'", RadioGroup.class);
    target.rb12 = Utils.findRequiredViewAsType(source, R.id.rb12, "field 'rb12'", RadioButton.class);
    target.rb13 = Utils.findRequiredViewAsType(source, R.id.rb13, "field 'rb13'", RadioButton.class);
    target.rb14 = Utils.findRequiredViewAsType(source, R.id.rb14, "field 'rb14'", RadioButton.class);
    // tv_check only has a click handler, so it is looked up without a cast or a field assignment.
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onViewClicked'");
    viewTvCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseRoleActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvRoleHint = null;
    target.ivChecked = null;
    target.ivDesigner = null;
    target.ivService = null;
    target.tvWeb = null;
    target.tvSend = null;
    target.mWeb = null;
    target.rcvRole = null;
    target.radioGroup = null;
    target.rb12 = null;
    target.rb13 = null;
    target.rb14 = null;

    // Detaching the listeners means the views no longer hold the anonymous listeners, which
    // capture the activity.
    viewIvChecked.setOnClickListener(null);
    viewIvChecked = null;
    viewIvDesigner.setOnClickListener(null);
    viewIvDesigner = null;
    viewIvService.setOnClickListener(null);
    viewIvService = null;
    viewTvWeb.setOnClickListener(null);
    viewTvWeb = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewTvCheck.setOnClickListener(null);
    viewTvCheck = null;
  }
}
