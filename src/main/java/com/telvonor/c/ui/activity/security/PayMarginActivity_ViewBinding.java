/*
 * Connects PayMarginActivity's title bar, amount text, payment list, bottom row and submit button
 * to its fields by id, and sends submit taps to onViewClicked through a debounced listener. unbind
 * nulls those fields and detaches the click listener. A second unbind throws.
 */
package com.telvonor.c.ui.activity.security;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.c.R;

public class PayMarginActivity_ViewBinding implements Unbinder {
  private PayMarginActivity target;

  private View tvSubmitView;

  @UiThread
  public PayMarginActivity_ViewBinding(PayMarginActivity target) {
    // Uses the window's decor view, so lookups span the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayMarginActivity_ViewBinding(final PayMarginActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.rvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'rvPay'", RecyclerView.class);
    // Fetched as a plain View because it backs both the tvSubmit field and the click binding; it
    // is kept in tvSubmitView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMarginActivity target = this.target;
    // target doubles as the bound flag and is nulled next, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.tvPay = null;
    target.rvPay = null;
    // From here on tvSubmit is null in the activity, which is why its network callbacks check for
    // null before touching the button.
    target.tvSubmit = null;
    target.llBottomBtn = null;

    // Detaching the listener stops a late tap from calling onViewClicked on the unbound activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
