/*
 * Connects the activity's view fields to the layout and routes events to it. Text changes in
 * et_price go to onChange, and clicks on iv_clean and tv_price_update go to onViewClicked. The
 * constructor looks up each view by id under the given root and requires it to exist with the
 * expected type. unbind reverses this by clearing the fields and detaching the listeners, and it
 * may run only once per instance.
 */
package com.telvonor.c.ui.activity.my.rating;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonor.c.R;

public class TierSalaryInputActivity_ViewBinding implements Unbinder {
  private TierSalaryInputActivity target;

  /**
   * These references keep the views reachable after the target's fields are cleared, so unbind can
   * still remove listeners from them.
   */
  private View etPriceViewRef;
  private TextWatcher etPriceTextWatcher;
  private View ivCleanViewRef;
  private View tvPriceUpdateViewRef;

  @UiThread
  public TierSalaryInputActivity_ViewBinding(TierSalaryInputActivity target) {
    // The one-argument form uses the window's decor view as the root, so every id is searched
    // across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TierSalaryInputActivity_ViewBinding(final TierSalaryInputActivity target, View source) {
    this.target = target;

    View view;
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    // One lookup serves both the field and the text watcher, so the watcher sits on the same view
    // object that is assigned to etPrice.
    view = Utils.findRequiredView(source, R.id.et_price, "field 'etPrice' and method 'onChange'");
    target.etPrice = Utils.castView(view, R.id.et_price, "field 'etPrice'", TextView.class);
    etPriceViewRef = view;
    etPriceTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only this callback forwards to the activity; the before and after callbacks are left
        // empty, so onChange sees the full new text once per change.
        target.onChange(s);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPriceTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = Utils.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    ivCleanViewRef = view;
    // Clicks pass through a debouncing listener, which filters rapid repeat taps before
    // onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_update, "field 'tvPriceUpdate' and method 'onViewClicked'");
    target.tvPriceUpdate = Utils.castView(view, R.id.tv_price_update, "field 'tvPriceUpdate'", TextView.class);
    tvPriceUpdateViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TierSalaryInputActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRange = null;
    target.etPrice = null;
    target.ivClean = null;
    target.tvPriceUpdate = null;

    ((TextView) etPriceViewRef).removeTextChangedListener(etPriceTextWatcher);
    // The watcher is removed before the references are dropped; otherwise the view would keep
    // calling onChange on an unbound activity.
    etPriceTextWatcher = null;
    etPriceViewRef = null;
    ivCleanViewRef.setOnClickListener(null);
    ivCleanViewRef = null;
    tvPriceUpdateViewRef.setOnClickListener(null);
    tvPriceUpdateViewRef = null;
  }
}
