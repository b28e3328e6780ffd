/*
 * Wires RecruitmentDetailActivity's web view, progress bar, bottom bar, title, collect and send
 * views to its fields. Clicks on the back icon, the next and up frames and the collect row all go
 * to its single OnClick method through debouncing listeners, so quick repeated taps are dropped.
 * The clicked views are also kept here, so unbind can detach their listeners after it clears the
 * activity's fields.
 */
package com.telvonor.c.ui.activity.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonor.c.R;

public class RecruitmentDetailActivity_ViewBinding implements Unbinder {
  private RecruitmentDetailActivity target;

  /**
   * Clickable views are kept only so that unbind can remove their listeners; ll_collect has no
   * activity field and is reachable only through this one.
   */
  private View viewIvBack;
  private View viewNext;
  private View viewUp;
  private View viewLlCollect;

  @UiThread
  public RecruitmentDetailActivity_ViewBinding(RecruitmentDetailActivity target) {
    // With no root given, lookups run over the activity's window decor view, so the content layout
    // must already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitmentDetailActivity_ViewBinding(final RecruitmentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_web_progress, "field 'mProgressBar'", ProgressBar.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottom'", LinearLayout.class);
    // The view is found once and then cast, because it serves both as a field and as a click
    // source; a missing id or a wrong type throws.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'OnClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", FrameLayout.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.up, "field 'up' and method 'OnClick'");
    target.up = Utils.castView(view, R.id.up, "field 'up'", FrameLayout.class);
    viewUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // ll_collect is bound only for its click and not to a field.
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'OnClick'");
    viewLlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitmentDetailActivity target = this.target;
    // target is captured and then nulled, so a second unbind throws while the fields below are
    // cleared through the captured reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
    target.llBottom = null;
    target.ivBack = null;
    target.tvCollect = null;
    target.tvSend = null;
    target.next = null;
    target.up = null;
    target.ivCollect = null;
    target.tvTitle = null;

    // The listeners are removed so these views stop holding the cleared activity through the
    // anonymous listeners.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewUp.setOnClickListener(null);
    viewUp = null;
    viewLlCollect.setOnClickListener(null);
    viewLlCollect = null;
  }
}
