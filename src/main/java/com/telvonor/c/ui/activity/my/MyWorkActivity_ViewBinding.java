/*
 * Connects a MyWorkActivity's view fields and click handlers to views looked up by id, and undoes
 * that wiring on unbind. The one-argument constructor searches the activity's window decor view.
 * The two-argument constructor fills the tab layout and container fields, then gives four views a
 * debouncing click listener that passes the click to target.onViewClicked. It keeps each of those
 * four views in its own field so that unbind can detach the listeners later. unbind clears
 * everything once, and a second call throws.
 */
package com.telvonor.c.ui.activity.my;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.telvonor.c.R;

public class MyWorkActivity_ViewBinding implements Unbinder {
  private MyWorkActivity target;

  private View viewIvBack;

  private View viewIv1;

  private View viewIv2;

  private View viewTvKnow;

  @UiThread
  public MyWorkActivity_ViewBinding(MyWorkActivity target) {
    // Searches the whole window, so it works only after the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWorkActivity_ViewBinding(final MyWorkActivity target, View source) {
    this.target = target;

    View view;
    target.ctWork = Utils.findRequiredViewAsType(source, R.id.ct_work, "field 'ctWork'", CommonTabLayout.class);
    target.llKnow = Utils.findRequiredViewAsType(source, R.id.ll_know, "field 'llKnow'", LinearLayout.class);
    // Finds the view without casting it because only its click listener matters; a missing view
    // fails the lookup at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // Debouncing drops a rapid repeat click, so onViewClicked runs once per tap burst even when
    // the user double-taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_1, "method 'onViewClicked'");
    viewIv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_2, "method 'onViewClicked'");
    viewIv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'onViewClicked'");
    viewTvKnow = view;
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
    MyWorkActivity target = this.target;
    // Clearing target first makes the check above reject any repeated unbind with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctWork = null;
    target.llKnow = null;

    // Listeners are removed before the view references are dropped, so the anonymous classes no
    // longer hold the activity through those views.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIv1.setOnClickListener(null);
    viewIv1 = null;
    viewIv2.setOnClickListener(null);
    viewIv2 = null;
    viewTvKnow.setOnClickListener(null);
    viewTvKnow = null;
  }
}
