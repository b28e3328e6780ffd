/*
 * Attaches views to ResumeDetailsActivity. The constructor looks up each id under a root view,
 * assigns the result to the target's fields, and routes back and share clicks to target.OnClick.
 * unbind undoes this by nulling the fields and detaching the two listeners; calling it a second
 * time throws.
 */
package com.telvonor.c.ui.activity.my.resume;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonor.base.widget.ScrollWebView;
import com.telvonor.c.R;

public class ResumeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * target becomes null once unbind has run, and unbind checks this to detect a repeat call.
   */
  private ResumeDetailsActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the target's
   * fields have been cleared.
   */
  private View viewIvBack;
  private View viewIvShare;

  @UiThread
  public ResumeDetailsActivity_ViewBinding(ResumeDetailsActivity target) {
    // The window's decor view is used as the root, so any id inside the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResumeDetailsActivity_ViewBinding(final ResumeDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception when the id is missing or the view has
    // another type. The quoted text names the field in that message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_web_view, "field 'mWebView'", ScrollWebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_web_progress, "field 'mProgressBar'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the ivBack field and the click binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so OnClick runs once per burst of
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.titleDivider = Utils.findRequiredView(source, R.id.title_view, "field 'titleDivider'");
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'OnClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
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
    ResumeDetailsActivity target = this.target;
    // The check comes before any field is touched, so a repeated unbind changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.llTitle = null;
    target.titleDivider = null;
    target.ivShare = null;

    // Removing the listener drops the reference to the target that the anonymous listener holds.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
