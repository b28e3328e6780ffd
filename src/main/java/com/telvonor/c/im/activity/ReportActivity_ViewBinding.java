/*
 * Connects ReportActivity's annotated fields and handlers to views in its layout. The constructor
 * finds each required view by id, assigns it to the matching field, and attaches a text watcher
 * and click listeners that forward to onChange and onViewClicked. unbind reverses each of these
 * steps, clearing the fields and listeners. It may run only once.
 */
package com.telvonor.c.im.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.c.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View viewEtText;

  private TextWatcher viewEtTextTextWatcher;

  private View viewTvSend;

  private View viewTvToWeb;

  private View viewClose;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted text names the
    // field and method in that error.
    target.tbEtTitle = Utils.findRequiredViewAsType(source, R.id.tb_et_title, "field 'tbEtTitle'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.et_text, "field 'etText' and method 'onChange'");
    target.etText = Utils.castView(view, R.id.et_text, "field 'etText'", EditText.class);
    viewEtText = view;
    // Only onTextChanged forwards anything. It passes the whole current text, which drives the
    // character counter.
    viewEtTextTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onChange(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtTextTextWatcher);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    viewTvSend = view;
    // The debouncing listener ignores rapid repeated clicks, which limits double sends from fast
    // taps on the send button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_report_success, "field 'llSuccess'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The web-link and close views get only a click handler and no field, so unbind clears just
    // their listeners.
    view = Utils.findRequiredView(source, R.id.tv_to_web, "method 'onViewClicked'");
    viewTvToWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    viewClose = view;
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
    ReportActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbEtTitle = null;
    target.etText = null;
    target.tvSize = null;
    target.recyclerView = null;
    target.tvSend = null;
    target.tvTip = null;
    target.llSuccess = null;
    target.llContent = null;

    ((TextView) viewEtText).removeTextChangedListener(viewEtTextTextWatcher);
    viewEtTextTextWatcher = null;
    viewEtText = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewTvToWeb.setOnClickListener(null);
    viewTvToWeb = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
