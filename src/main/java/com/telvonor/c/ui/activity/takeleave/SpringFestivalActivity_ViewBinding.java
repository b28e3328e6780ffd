/*
 * Connects SpringFestivalActivity's layout to its fields and handlers. The constructor looks up
 * each required view by id and stores it in the matching field. It also attaches click listeners
 * that forward to onViewClicked and a text watcher that forwards to onChange. It keeps its own
 * references to the views that carry listeners, because unbind clears the activity's fields before
 * it detaches those listeners. unbind may run only once; a second call throws.
 */
package com.telvonor.c.ui.activity.takeleave;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.base.widget.TwoTvBar2;
import com.telvonor.c.R;

public class SpringFestivalActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private SpringFestivalActivity target;

  /**
   * Held so that unbind can still detach this listener after the target's fields are set to null.
   */
  private View tvTab1View;
  private View tbStartTimeView;
  private View tbEndTimeView;
  private View page2EtDescView;
  private TextWatcher page2EtDescTextWatcher;
  private View tvSubmitView;

  @UiThread
  public SpringFestivalActivity_ViewBinding(SpringFestivalActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpringFestivalActivity_ViewBinding(final SpringFestivalActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onViewClicked'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TwoTvBar2.class);
    tvTab1View = view;
    // Rapid repeat clicks are suppressed, so one tap opens at most one picker, menu or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_start_time, "field 'tbStartTime' and method 'onViewClicked'");
    target.tbStartTime = Utils.castView(view, R.id.tb_start_time, "field 'tbStartTime'", TwoTvBar2.class);
    tbStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_end_time, "field 'tbEndTime' and method 'onViewClicked'");
    target.tbEndTime = Utils.castView(view, R.id.tb_end_time, "field 'tbEndTime'", TwoTvBar2.class);
    tbEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TwoTvBar2.class);
    view = Utils.findRequiredView(source, R.id.page2_et_desc, "field 'page2EtDesc' and method 'onChange'");
    target.page2EtDesc = Utils.castView(view, R.id.page2_et_desc, "field 'page2EtDesc'", EditText.class);
    page2EtDescView = view;
    // Only onTextChanged forwards, passing the whole current text, which is all the counter needs.
    page2EtDescTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onChange(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(page2EtDescTextWatcher);
    target.page2TvDescLength = Utils.findRequiredViewAsType(source, R.id.page2_tv_desc_length, "field 'page2TvDescLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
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
    SpringFestivalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind throws at the check above.
    this.target = null;

    target.tbTitle = null;
    target.tvTab1 = null;
    target.tbStartTime = null;
    target.tbEndTime = null;
    target.tvTab2 = null;
    target.page2EtDesc = null;
    target.page2TvDescLength = null;
    target.tvSubmit = null;

    // Listeners are removed through the stored views, because the target's fields are already null
    // at this point.
    tvTab1View.setOnClickListener(null);
    tvTab1View = null;
    tbStartTimeView.setOnClickListener(null);
    tbStartTimeView = null;
    tbEndTimeView.setOnClickListener(null);
    tbEndTimeView = null;
    ((TextView) page2EtDescView).removeTextChangedListener(page2EtDescTextWatcher);
    page2EtDescTextWatcher = null;
    page2EtDescView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
