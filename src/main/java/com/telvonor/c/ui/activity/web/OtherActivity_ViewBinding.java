/*
 * Butter Knife binding for OtherActivity. The constructor looks up the message TextView and the
 * pay Button and stores them in the activity's fields. It routes clicks on the four ids to the
 * activity's onClick through debouncing listeners. It keeps each clicked view so unbind can detach
 * the listeners and null the fields; unbind works once, and a second call throws.
 */
package com.telvonor.c.ui.activity.web;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonor.c.R;

public class OtherActivity_ViewBinding implements Unbinder {
  private OtherActivity target;

  private View viewTvAliPay;
  private View viewClick;
  private View viewClick2;
  private View viewClick3;

  @UiThread
  public OtherActivity_ViewBinding(OtherActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherActivity_ViewBinding(final OtherActivity target, View source) {
    this.target = target;

    View view;
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv'", TextView.class);
    // tv_ali_pay is both a field and a click target, so it is looked up once, cast to Button for
    // the field, and also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_ali_pay, "field 'mTvAliPay' and method 'onClick'");
    target.mTvAliPay = Utils.castView(view, R.id.tv_ali_pay, "field 'mTvAliPay'", Button.class);
    viewTvAliPay = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, which limits
    // double taps that would otherwise start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.click, "method 'onClick'");
    viewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.click2, "method 'onClick'");
    viewClick2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.click3, "method 'onClick'");
    viewClick3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherActivity target = this.target;
    // Clearing target first makes any later unbind fail fast instead of running the nulling a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.mTvAliPay = null;

    // The listeners are removed so the views no longer reach the activity through the anonymous
    // listener classes.
    viewTvAliPay.setOnClickListener(null);
    viewTvAliPay = null;
    viewClick.setOnClickListener(null);
    viewClick = null;
    viewClick2.setOnClickListener(null);
    viewClick2 = null;
    viewClick3.setOnClickListener(null);
    viewClick3 = null;
  }
}
