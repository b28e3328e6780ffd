/*
 * Connects MessageFragment's views to its layout and sends clicks from four views to onViewClicked
 * through debouncing listeners. The constructor finds each view, fills the fragment's fields and
 * keeps the clickable views. unbind detaches those listeners and nulls the fields, and it can
 * succeed only once.
 */
package com.telvonor.c.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonor.c.R;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and a null value marks the bindings as cleared.
   */
  private MessageFragment target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View clearReadView;

  private View friendView;

  private View openTsView;

  private View thisGoneView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not under source, and the message names the field and
    // method; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_message_read, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_message_read, "field 'ivClear'", TextView.class);
    clearReadView = view;
    // The debouncing listener drops further clicks until the main thread has processed the current
    // one, so a double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_friend, "field 'ivFriend' and method 'onViewClicked'");
    target.ivFriend = Utils.castView(view, R.id.iv_my_friend, "field 'ivFriend'", TextView.class);
    friendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // viewTitle is bound with no click handler, while tv_open_ts and iv_this_gone below get click
    // handlers but no field.
    target.viewTitle = Utils.findRequiredView(source, R.id.view_tm, "field 'viewTitle'");
    view = Utils.findRequiredView(source, R.id.tv_open_ts, "method 'onViewClicked'");
    openTsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_this_gone, "method 'onViewClicked'");
    thisGoneView = view;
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
    MessageFragment target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClear = null;
    target.ivFriend = null;
    target.viewTitle = null;

    clearReadView.setOnClickListener(null);
    clearReadView = null;
    friendView.setOnClickListener(null);
    friendView = null;
    openTsView.setOnClickListener(null);
    openTsView = null;
    thisGoneView.setOnClickListener(null);
    thisGoneView = null;
  }
}
