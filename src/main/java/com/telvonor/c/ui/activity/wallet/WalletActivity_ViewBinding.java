/*
 * Binds WalletActivity's view fields and click handlers from a view tree, and undoes both on
 * unbind. Views that are both a field and a click target are found once, cast into the field and
 * given a listener that forwards to onViewClicked. The six clickable views are also kept here so
 * unbind can detach their listeners. ll_station_fee is bound as a field only, with no listener.
 */
package com.telvonor.c.ui.activity.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonor.c.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View tvWalletTxView;

  private View tvTxView;

  private View tvStationFeeDoubleView;

  private View llOrderView;

  private View tvStationFeeDescView;

  private View ivSocialSecurityEntranceView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // Lookups throw if the id is missing or the view has another type, so layout changes to these
    // ids fail here rather than later.
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
    // The description string names both the field and the method so a missing view reports every
    // binding that needed it.
    view = Utils.findRequiredView(source, R.id.tv_wallet_tx, "field 'tvWalletTx' and method 'onViewClicked'");
    target.tvWalletTx = Utils.castView(view, R.id.tv_wallet_tx, "field 'tvWalletTx'", TextView.class);
    tvWalletTxView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // a gate shared by all such listeners; the anonymous class also holds the final target until
    // the listener is cleared.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tx, "field 'tvTx' and method 'onViewClicked'");
    target.tvTx = Utils.castView(view, R.id.tv_tx, "field 'tvTx'", TextView.class);
    tvTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWalletNoTx = Utils.findRequiredViewAsType(source, R.id.tv_wallet_no_tx, "field 'tvWalletNoTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_station_fee_double, "field 'tvStationFee' and method 'onViewClicked'");
    target.tvStationFee = Utils.castView(view, R.id.tv_station_fee_double, "field 'tvStationFee'", TextView.class);
    tvStationFeeDoubleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onViewClicked'");
    target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field only, no listener, so there is nothing to clear for it in unbind.
    target.llStationFee = Utils.findRequiredViewAsType(source, R.id.ll_station_fee, "field 'llStationFee'", LinearLayout.class);
    // Method-only binding: no field is set on the activity, so this saved reference is the only
    // handle for clearing its listener.
    view = Utils.findRequiredView(source, R.id.tv_station_fee_desc, "method 'onViewClicked'");
    tvStationFeeDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Also method-only, routed to the same onViewClicked switch.
    view = Utils.findRequiredView(source, R.id.iv_social_security_entrance, "method 'onViewClicked'");
    ivSocialSecurityEntranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // Unbinding is single-use: a second call sees target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWallet = null;
    target.tvWalletTx = null;
    target.tvTx = null;
    target.tvWalletNoTx = null;
    target.tvStationFee = null;
    target.llOrder = null;
    target.llStationFee = null;

    // Removing each listener drops the reference to the activity held by its anonymous class.
    tvWalletTxView.setOnClickListener(null);
    tvWalletTxView = null;
    tvTxView.setOnClickListener(null);
    tvTxView = null;
    tvStationFeeDoubleView.setOnClickListener(null);
    tvStationFeeDoubleView = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;
    tvStationFeeDescView.setOnClickListener(null);
    tvStationFeeDescView = null;
    ivSocialSecurityEntranceView.setOnClickListener(null);
    ivSocialSecurityEntranceView = null;
  }
}
