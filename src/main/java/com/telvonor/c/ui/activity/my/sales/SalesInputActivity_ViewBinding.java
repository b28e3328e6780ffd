/*
 * Connects the views of the sales input screen to fields of a SalesInputActivity and forwards
 * their events to it. After each edit, the text of the two edit fields goes to onTextChanged3 or
 * onTextChanged2. Clicks on the two clear icons, the send-code label and the submit label all go
 * to the single onViewClicked method, which has to tell them apart by the clicked view. The
 * constructor does every lookup and all the wiring, and unbind undoes it once by clearing the
 * activity's fields and detaching each listener it attached.
 */
package com.telvonor.c.ui.activity.my.sales;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.c.R;

public class SalesInputActivity_ViewBinding implements Unbinder {
  /**
   * Activity being wired; unbind sets this to null, which is how a second unbind call is detected.
   */
  private SalesInputActivity target;

  /**
   * Views that received listeners are kept here, separately from the activity's fields, so unbind
   * can still detach listeners after it has nulled those fields.
   */
  private View etNoView;
  /**
   * Kept so the exact same watcher instance can be passed to removeTextChangedListener in unbind.
   */
  private TextWatcher etNoTextWatcher;
  private View ivClearNoView;
  private View etCodeView;
  private TextWatcher etCodeTextWatcher;
  private View ivCleanCodeView;
  private View tvSendCodeView;
  private View tvSubmitOrderView;

  @UiThread
  public SalesInputActivity_ViewBinding(SalesInputActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesInputActivity_ViewBinding(final SalesInputActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and this description string
    // goes into that error message.
    view = Utils.findRequiredView(source, R.id.et_no, "field 'etNo' and method 'onTextChanged3'");
    target.etNo = Utils.castView(view, R.id.et_no, "field 'etNo'", EditText.class);
    etNoView = view;
    // Only onTextChanged is forwarded and the before and after callbacks are empty, so the
    // activity sees the text after every edit, including deletions that leave it empty.
    etNoTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChanged3(text);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etNoTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_no, "field 'ivClearNo' and method 'onViewClicked'");
    target.ivClearNo = Utils.castView(view, R.id.iv_clear_no, "field 'ivClearNo'", ImageView.class);
    ivClearNoView = view;
    // DebouncingOnClickListener blocks further clicks until the main thread has run a posted
    // re-enable, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'onTextChanged2'");
    target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", EditText.class);
    etCodeView = view;
    etCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChanged2(text);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clean_code, "field 'ivCleanCode' and method 'onViewClicked'");
    target.ivCleanCode = Utils.castView(view, R.id.iv_clean_code, "field 'ivCleanCode'", ImageView.class);
    ivCleanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvCountdown is only looked up and cast, with no listener attached, so it has no matching
    // View field to clean up; tbTitle below is handled the same way.
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'tvSubmitOrder' and method 'onViewClicked'");
    target.tvSubmitOrder = Utils.castView(view, R.id.tv_submit_order, "field 'tvSubmitOrder'", TextView.class);
    tvSubmitOrderView = view;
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
    SalesInputActivity target = this.target;
    // Guards against a second unbind; target is cleared right after the check, so any later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNo = null;
    target.ivClearNo = null;
    target.etCode = null;
    target.ivCleanCode = null;
    target.tvCountdown = null;
    target.tvSendCode = null;
    target.tbTitle = null;
    target.tvSubmitOrder = null;

    ((TextView) etNoView).removeTextChangedListener(etNoTextWatcher);
    etNoTextWatcher = null;
    etNoView = null;
    // Clearing the click listener drops the anonymous listener's reference to the activity, so a
    // view that outlives the activity does not keep it reachable.
    ivClearNoView.setOnClickListener(null);
    ivClearNoView = null;
    ((TextView) etCodeView).removeTextChangedListener(etCodeTextWatcher);
    etCodeTextWatcher = null;
    etCodeView = null;
    ivCleanCodeView.setOnClickListener(null);
    ivCleanCodeView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvSubmitOrderView.setOnClickListener(null);
    tvSubmitOrderView = null;
  }
}
