/*
 * Connects ExpectationActivity to its layout. The constructor looks up the title bar, the three
 * rows and the delete text by id and stores them in the activity's fields. It routes clicks on
 * every one of them except the title bar to onViewClicked. unbind reverses this by nulling those
 * fields and listeners, and it may run only once.
 */
package com.telvonor.c.ui.activity.my.resume;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.base.widget.TwoTvBar2;
import com.telvonor.c.R;

public class ExpectationActivity_ViewBinding implements Unbinder {
  private ExpectationActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  private View tbYxView;
  private View tbScView;
  private View tbWorkEffView;
  private View tvDeleteView;

  @UiThread
  public ExpectationActivity_ViewBinding(ExpectationActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view, so this
    // must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpectationActivity_ViewBinding(final ExpectationActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is missing from the
    // layout or the view has another type.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tb_yx, "field 'tbYx' and method 'onViewClicked'");
    target.tbYx = Utils.castView(view, R.id.tb_yx, "field 'tbYx'", TwoTvBar2.class);
    tbYxView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not open a picker or send a delete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_sc, "field 'tbSc' and method 'onViewClicked'");
    target.tbSc = Utils.castView(view, R.id.tb_sc, "field 'tbSc'", TwoTvBar2.class);
    tbScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_work_efficiency, "field 'tbWorkEff' and method 'onViewClicked'");
    target.tbWorkEff = Utils.castView(view, R.id.tb_work_efficiency, "field 'tbWorkEff'", TwoTvBar2.class);
    tbWorkEffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_delete, "field 'tvDel'", TextView.class);
    tvDeleteView = view;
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
    ExpectationActivity target = this.target;
    // Clearing target first makes a second unbind fail, instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.tbYx = null;
    target.tbSc = null;
    target.tbWorkEff = null;
    target.tvDel = null;

    tbYxView.setOnClickListener(null);
    tbYxView = null;
    tbScView.setOnClickListener(null);
    tbScView = null;
    tbWorkEffView.setOnClickListener(null);
    tbWorkEffView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
