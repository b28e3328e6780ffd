/*
 * Binds PicturePreActivity's three views. For each id it looks the view up under a root view,
 * casts it, stores it in the activity's field and attaches a click listener that forwards to
 * onViewClicked. It keeps its own reference to each view so unbind can remove the listeners.
 * unbind clears the activity fields and listeners and may run only once per binding.
 */
package com.telvonor.c.ui.activity.my.works;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.telvonor.c.R;

public class PicturePreActivity_ViewBinding implements Unbinder {
  private PicturePreActivity target;

  private View viewSivPic;

  private View viewIvPic;

  private View viewIvBack;

  @UiThread
  public PicturePreActivity_ViewBinding(PicturePreActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicturePreActivity_ViewBinding(final PicturePreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the text names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.siv_pic, "field 'sIvPic' and method 'onViewClicked'");
    target.sIvPic = Utils.castView(view, R.id.siv_pic, "field 'sIvPic'", SubsamplingScaleImageView.class);
    // Kept so unbind can detach the listener after the activity's field has been nulled.
    viewSivPic = view;
    // DebouncingOnClickListener ignores clicks that come too quickly after one already handled, so
    // a fast double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    viewIvPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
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
    PicturePreActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later call hits the check above.
    this.target = null;

    target.sIvPic = null;
    target.ivPic = null;
    target.ivBack = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // call into the finished activity.
    viewSivPic.setOnClickListener(null);
    viewSivPic = null;
    viewIvPic.setOnClickListener(null);
    viewIvPic = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
