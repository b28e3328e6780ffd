/*
 * Connects MarginRefundActivity to its layout: each field is found by id under a root view and
 * cast to its widget type, every change to the description box is passed to onChange, and taps on
 * the submit view reach onViewClicked through a debounced listener. The watcher and both listening
 * views are kept in fields so that unbind can detach exactly what was attached after it nulls the
 * activity's view fields. A second unbind throws.
 */
package com.telvonor.c.ui.activity.security;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.c.R;

public class MarginRefundActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private MarginRefundActivity target;

  /**
   * Kept together with the watcher below so that unbind can remove that same watcher instance from
   * that view.
   */
  private View etDescView;

  private TextWatcher etDescTextWatcher;

  private View tvSubmitView;

  @UiThread
  public MarginRefundActivity_ViewBinding(MarginRefundActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarginRefundActivity_ViewBinding(final MarginRefundActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // named class, and the quoted field name appears in the message.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.tvFc = Utils.findRequiredViewAsType(source, R.id.tv_fc, "field 'tvFc'", TextView.class);
    target.tvFcOld = Utils.findRequiredViewAsType(source, R.id.tv_fc_old, "field 'tvFcOld'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb4, "field 'rb4'", RadioButton.class);
    target.rb5 = Utils.findRequiredViewAsType(source, R.id.rb5, "field 'rb5'", RadioButton.class);
    target.rb6 = Utils.findRequiredViewAsType(source, R.id.rb6, "field 'rb6'", RadioButton.class);
    target.rb7 = Utils.findRequiredViewAsType(source, R.id.rb7, "field 'rb7'", RadioButton.class);
    target.rgChoose = Utils.findRequiredViewAsType(source, R.id.rg_choose, "field 'rgChoose'", RadioGroup.class);
    // Fetched once as a plain View because it backs both the etDesc field and the text-change
    // binding.
    view = Utils.findRequiredView(source, R.id.et_desc, "field 'etDesc' and method 'onChange'");
    target.etDesc = Utils.castView(view, R.id.et_desc, "field 'etDesc'", EditText.class);
    etDescView = view;
    etDescTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards anything. Here s is the whole current text, not just the
        // changed span.
        target.onChange(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etDescTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The debounced listener drops rapid repeat clicks, so a double tap normally calls
    // onViewClicked once.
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
    MarginRefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later call hits the guard above.
    this.target = null;

    target.tbTitle = null;
    target.tvFc = null;
    target.tvFcOld = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rb5 = null;
    target.rb6 = null;
    target.rb7 = null;
    target.rgChoose = null;
    target.etDesc = null;
    target.tvSubmit = null;

    ((TextView) etDescView).removeTextChangedListener(etDescTextWatcher);
    etDescTextWatcher = null;
    etDescView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
