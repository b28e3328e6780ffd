/*
 * Binds EquityCenterActivity's view fields by looking up each id under a root view, and routes six
 * clickable views to onViewClicked. The one-argument constructor uses the window's decor view as
 * the root, so it must run after the content view is set. Each lookup is "required": a missing id
 * or a wrong view type throws IllegalStateException, and the message names the field or method.
 * unbind clears every field and listener, and a second call throws.
 */
package com.telvonor.c.ui.activity.security;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.base.widget.NumberProgressBar;
import com.telvonor.c.R;

public class EquityCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private EquityCenterActivity target;

  /**
   * The click sources are kept here so unbind can detach their listeners, including from ll1, ll2
   * and ll_tip, which have no fields.
   */
  private View marginClickView;
  private View thClickView;
  private View jnClickView;
  private View ll1ClickView;
  private View ll2ClickView;
  private View tipClickView;

  @UiThread
  public EquityCenterActivity_ViewBinding(EquityCenterActivity target) {
    // The decor view holds the activity's whole layout, so any id set by setContentView can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquityCenterActivity_ViewBinding(final EquityCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view and casts it in one step. A missing view or a wrong
    // type stops the binding with an exception.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.tb1 = Utils.findRequiredViewAsType(source, R.id.tb1, "field 'tb1'", TextView.class);
    target.tb2 = Utils.findRequiredViewAsType(source, R.id.tb2, "field 'tb2'", TextView.class);
    View view;
    // This view is both a field and a click source, which is why it is found once and then cast,
    // so that both uses share the same instance.
    view = Utils.findRequiredView(source, R.id.tv_margin, "field 'tvMargin' and method 'onViewClicked'");
    target.tvMargin = Utils.castView(view, R.id.tv_margin, "field 'tvMargin'", TextView.class);
    marginClickView = view;
    // DebouncingOnClickListener ignores clicks until the main thread has handled the previous one.
    // A double tap therefore opens one dialog or screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvDjTime = Utils.findRequiredViewAsType(source, R.id.tv_dj_time, "field 'tvDjTime'", TextView.class);
    target.tvDjCause = Utils.findRequiredViewAsType(source, R.id.tv_dj_cause, "field 'tvDjCause'", TextView.class);
    target.llDj = Utils.findRequiredViewAsType(source, R.id.ll_dj, "field 'llDj'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_th, "field 'tvTh' and method 'onViewClicked'");
    target.tvTh = Utils.castView(view, R.id.tv_th, "field 'tvTh'", TextView.class);
    thClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jn, "field 'tvJn' and method 'onViewClicked'");
    target.tvJn = Utils.castView(view, R.id.tv_jn, "field 'tvJn'", TextView.class);
    jnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivBzj = Utils.findRequiredViewAsType(source, R.id.iv_bzj, "field 'ivBzj'", ImageView.class);
    target.llClick = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'llClick'", LinearLayout.class);
    target.tvUnBl = Utils.findRequiredViewAsType(source, R.id.tv_un_bl, "field 'tvUnBl'", TextView.class);
    target.tvNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'tvNeedPay'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", NumberProgressBar.class);
    target.pbProgress2 = Utils.findRequiredViewAsType(source, R.id.pb_progress2, "field 'pbProgress2'", ProgressBar.class);
    target.frUnLine = Utils.findRequiredViewAsType(source, R.id.fr_un_line, "field 'frUnLine'", FrameLayout.class);
    // These three views are only click targets, so they are kept in the listener fields and not
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll1, "method 'onViewClicked'");
    ll1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2, "method 'onViewClicked'");
    ll2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tip, "method 'onViewClicked'");
    tipClickView = view;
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
    EquityCenterActivity target = this.target;
    // The target is read and cleared first, so a second call fails here and does nothing else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so they can be released
    // once the activity is gone.
    target.tbTitle = null;
    target.tb1 = null;
    target.tb2 = null;
    target.tvMargin = null;
    target.tvPay = null;
    target.tvDjTime = null;
    target.tvDjCause = null;
    target.llDj = null;
    target.tvTh = null;
    target.tvJn = null;
    target.tvOrderPrice = null;
    target.ivIcon = null;
    target.ivBzj = null;
    target.llClick = null;
    target.tvUnBl = null;
    target.tvNeedPay = null;
    target.pbProgress = null;
    target.pbProgress2 = null;
    target.frUnLine = null;

    // Removing the listeners breaks the view → listener → activity chain before the held views are
    // dropped.
    marginClickView.setOnClickListener(null);
    marginClickView = null;
    thClickView.setOnClickListener(null);
    thClickView = null;
    jnClickView.setOnClickListener(null);
    jnClickView = null;
    ll1ClickView.setOnClickListener(null);
    ll1ClickView = null;
    ll2ClickView.setOnClickListener(null);
    ll2ClickView = null;
    tipClickView.setOnClickListener(null);
    tipClickView = null;
  }
}
