/*
 * Binds the views of AddressSetActivity's layout to the activity's fields and routes clicks on
 * tv_index and rl_address to onViewClicked. unbind clears the same fields and listeners. Required
 * lookups throw if a view is missing or has the wrong type, so the layout must contain every id
 * used here.
 */
package com.telvonor.c.ui.activity.attendance;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.hjq.bar.TitleBar;
import com.telvonor.c.R;

public class AddressSetActivity_ViewBinding implements Unbinder {
  private AddressSetActivity target;

  private View tvIndexView;

  private View rlAddressView;

  @UiThread
  public AddressSetActivity_ViewBinding(AddressSetActivity target) {
    // Searching from the decor view covers the whole window, including the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressSetActivity_ViewBinding(final AddressSetActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    View view;
    // A single lookup serves both the tvIndex field and the click listener; the view is kept so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_index, "field 'tvIndex' and method 'onViewClicked'");
    target.tvIndex = Utils.castView(view, R.id.tv_index, "field 'tvIndex'", TextView.class);
    tvIndexView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIsIn = Utils.findRequiredViewAsType(source, R.id.tv_is_in, "field 'tvIsIn'", TextView.class);
    target.tvMyAddress = Utils.findRequiredViewAsType(source, R.id.tv_my_address, "field 'tvMyAddress'", TextView.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.tvPunchAddress = Utils.findRequiredViewAsType(source, R.id.tv_punch_address, "field 'tvPunchAddress'", TextView.class);
    target.tvSet = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tvSet'", TextView.class);
    // rl_address has no field; the view is kept only so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    rlAddressView = view;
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
    AddressSetActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tbTitle = null;
    target.tvIndex = null;
    target.tvIsIn = null;
    target.tvMyAddress = null;
    target.t1 = null;
    target.tvPunchAddress = null;
    target.tvSet = null;

    // Detaching the listeners drops their references to the activity.
    tvIndexView.setOnClickListener(null);
    tvIndexView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
  }
}
