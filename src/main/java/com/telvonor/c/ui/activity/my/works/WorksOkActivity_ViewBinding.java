/*
 * Binds tv_send to WorksOkActivity's tvSend field and forwards debounced taps to its no-argument
 * onViewClicked. unbind nulls the field, detaches the listener through the saved view, and may run
 * only once.
 */
package com.telvonor.c.ui.activity.my.works;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonor.c.R;

public class WorksOkActivity_ViewBinding implements Unbinder {
  private WorksOkActivity target;

  /**
   * Kept apart from tvSend because unbind clears that field before it removes the listener.
   */
  private View tvSendView;

  @UiThread
  public WorksOkActivity_ViewBinding(WorksOkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorksOkActivity_ViewBinding(final WorksOkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksOkActivity target = this.target;
    // target is cleared on the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSend = null;

    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
