/*
 * Binds the views of ReplaceDetailsActivity's layout into that activity's fields. It also routes
 * clicks on the three image views and the submit text view to the activity's onViewClicked. The
 * two-argument constructor looks up each id in the given root view and casts it to the field's
 * type. For each clickable view it keeps a reference so unbind can detach the listener later.
 * unbind may run only once after construction: it drops the target, nulls every bound field and
 * removes the four click listeners, and a second call throws.
 */
package com.telvonor.c.ui.activity.attendance.replacepunch;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.c.R;

public class ReplaceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null is how unbind knows the bindings were
   * already cleared.
   */
  private ReplaceDetailsActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the three fields below serve the
   * same role for their views.
   */
  private View iv1ClickView;

  private View iv2ClickView;

  private View iv3ClickView;

  private View tvSubmitClickView;

  @UiThread
  public ReplaceDetailsActivity_ViewBinding(ReplaceDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplaceDetailsActivity_ViewBinding(final ReplaceDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.flTip = Utils.findRequiredViewAsType(source, R.id.fl_tip, "field 'flTip'", FrameLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.updateTime = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'updateTime'", TextView.class);
    target.llUpdate = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'llUpdate'", LinearLayout.class);
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    View view;
    // The view is looked up once and reused three ways: cast into the field, kept for unbind, and
    // given a debouncing listener that passes the clicked view on so onViewClicked can tell the
    // four sources apart by id.
    view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onViewClicked'");
    target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", ImageView.class);
    iv1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'onViewClicked'");
    target.iv2 = Utils.castView(view, R.id.iv2, "field 'iv2'", ImageView.class);
    iv2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'onViewClicked'");
    target.iv3 = Utils.castView(view, R.id.iv3, "field 'iv3'", ImageView.class);
    iv3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplaceDetailsActivity target = this.target;
    // A second unbind fails here loudly instead of nulling fields on an activity that no longer
    // belongs to this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.tvTip = null;
    target.flTip = null;
    target.title = null;
    target.time = null;
    target.content = null;
    target.status = null;
    target.updateTime = null;
    target.llUpdate = null;
    target.llBottomBtn = null;
    target.llPic = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.tvSubmit = null;
    target.tvPrice = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    iv1ClickView.setOnClickListener(null);
    iv1ClickView = null;
    iv2ClickView.setOnClickListener(null);
    iv2ClickView = null;
    iv3ClickView.setOnClickListener(null);
    iv3ClickView = null;
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
  }
}
