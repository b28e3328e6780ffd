/*
 * Binds the views of a ReplacementCardActivity layout to that activity's fields and connects their
 * listeners. The two tab rows and the submit button send clicks to onViewClicked, and text edits
 * in the input field go to onChange. The constructor finds each view by id under a root view and
 * keeps the views that got listeners, so unbind can detach them later. unbind clears every bound
 * field and listener, and it can run only once per binding.
 */
package com.telvonor.c.ui.activity.attendance.replacepunch;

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

import com.telvonor.c.R;

/**
 * The target and the views that carry listeners are kept in fields only so that unbind can reverse
 * what the constructor set up.
 */
public class ReplacementCardActivity_ViewBinding implements Unbinder {
  private ReplacementCardActivity target;

  /**
   * The click-bearing views are stored separately from the target's fields because unbind nulls
   * those fields before it removes the listeners.
   */
  private View llTab1View;

  private View llTab2View;

  private View etTextView;

  /**
   * This exact watcher instance is kept because removeTextChangedListener needs the same object
   * that was added.
   */
  private TextWatcher etTextWatcher;

  private View tvSubmitView;

  @UiThread
  public ReplacementCardActivity_ViewBinding(ReplacementCardActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplacementCardActivity_ViewBinding(final ReplacementCardActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is not found under source, and the quoted text names
    // the field in the error.
    target.tvGz = Utils.findRequiredViewAsType(source, R.id.tv_gz, "field 'tvGz'", TextView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
    // Uses a plain lookup and a separate cast here because this view also needs a click listener,
    // not just a field assignment.
    view = Utils.findRequiredView(source, R.id.ll_tab1, "field 'llTab1' and method 'onViewClicked'");
    target.llTab1 = Utils.castView(view, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
    llTab1View = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables clicks on a
    // later main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, so one handler receives clicks from both tabs and the
        // submit button.
        target.onViewClicked(v);
      }
    });
    target.llTimes = Utils.findRequiredViewAsType(source, R.id.ll_times, "field 'llTimes'", LinearLayout.class);
    target.tvReplaceTime = Utils.findRequiredViewAsType(source, R.id.tv_replace_time, "field 'tvReplaceTime'", TextView.class);
    target.tvTimes1 = Utils.findRequiredViewAsType(source, R.id.tv_times_1, "field 'tvTimes1'", TextView.class);
    target.tvTimes2 = Utils.findRequiredViewAsType(source, R.id.tv_times_2, "field 'tvTimes2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab2, "field 'llTab2' and method 'onViewClicked'");
    target.llTab2 = Utils.castView(view, R.id.ll_tab2, "field 'llTab2'", LinearLayout.class);
    llTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_text, "field 'etText' and method 'onChange'");
    target.etText = Utils.castView(view, R.id.et_text, "field 'etText'", EditText.class);
    etTextView = view;
    // Only onTextChanged forwards, and it sends the full current text s; the before and after
    // callbacks do nothing.
    etTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onChange(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(etTextWatcher);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.llTab3 = Utils.findRequiredViewAsType(source, R.id.ll_tab3, "field 'llTab3'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplacementCardActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before doing any other work, so a repeated call is caught by the check
    // above.
    this.target = null;

    // Nulling the fields keeps the activity from holding on to views after unbinding.
    target.tvGz = null;
    target.tvWorkTime = null;
    target.llTab1 = null;
    target.llTimes = null;
    target.tvReplaceTime = null;
    target.tvTimes1 = null;
    target.tvTimes2 = null;
    target.llTab2 = null;
    target.etText = null;
    target.tvSize = null;
    target.llTab3 = null;
    target.recyclerView = null;
    target.tvSubmit = null;
    target.llBottomBtn = null;

    // Listeners are detached from the stored views so those views no longer call into the
    // activity.
    llTab1View.setOnClickListener(null);
    llTab1View = null;
    llTab2View.setOnClickListener(null);
    llTab2View = null;
    ((TextView) etTextView).removeTextChangedListener(etTextWatcher);
    // The watcher is dropped only after the removal above, which needed this reference.
    etTextWatcher = null;
    etTextView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
