/*
 * Binds StationFeeActivity's price text and money list to their views by id and clears them again
 * on unbind. One constructor searches the activity's decor view and the other searches any root it
 * is given.
 */
package com.telvonor.c.ui.activity.wallet.stationfee;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvonor.c.R;

public class StationFeeActivity_ViewBinding implements Unbinder {
  private StationFeeActivity target;

  @UiThread
  public StationFeeActivity_ViewBinding(StationFeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StationFeeActivity_ViewBinding(StationFeeActivity target, View source) {
    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rcvMoney = Utils.findRequiredViewAsType(source, R.id.rcv_money, "field 'rcvMoney'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationFeeActivity target = this.target;
    // unbind can run once per binding; a second call throws because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.rcvMoney = null;
  }
}
