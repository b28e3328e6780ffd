/*
 * Connects DiscoveryFragment's two view fields to views found by id in a root view, and clears
 * them again on unbind. The constructor throws if either view is missing or has the wrong type.
 * unbind nulls both fields and can run only once, because a second call throws.
 */
package com.telvonor.c.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvonor.c.R;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  private DiscoveryFragment target;

  @UiThread
  public DiscoveryFragment_ViewBinding(DiscoveryFragment target, View source) {
    this.target = target;

    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy_text, "field 'tvCopy'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCopy = null;
    target.mWebView = null;
  }
}
