/*
 * Connects TakeLeaveActivity's annotated fields and handlers to its layout. The constructor looks
 * up each view by id, casts it into the matching field, routes clicks on the three bars and the
 * submit button to onViewClicked, and routes text changes in the reason field to onChange. The
 * views that carry listeners are kept in their own fields so that unbind can detach those
 * listeners after nulling the activity's fields. After unbind the binding cannot be used again.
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

public class TakeLeaveActivity_ViewBinding implements Unbinder {
  private TakeLeaveActivity target;

  private View tvTab1View;

  private View tbStartTimeView;

  private View tbEndTimeView;

  private View page2EtDescView;

  private TextWatcher page2EtDescWatcher;

  private View tvSubmitView;

  @UiThread
  public TakeLeaveActivity_ViewBinding(TakeLeaveActivity target) {
    // The window's decor view is the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeLeaveActivity_ViewBinding(TakeLeaveActivity target, View source) {
    this.target = target;

    // The required-view lookup fails with an error naming the field when the id is absent or the
    // view has another type, instead of leaving a null field.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onViewClicked'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TwoTvBar2.class);
    tvTab1View = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before forwarding to
    // onViewClicked, which then tells the views apart by id.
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
    // Only onTextChanged is forwarded. The watcher is stored so unbind can remove this exact
    // instance, since removal works by identity.
    page2EtDescWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(page2EtDescWatcher);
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

  @CallSuper
  @Override
  public void unbind() {
    TakeLeaveActivity target = this.target;
    // A second unbind throws rather than passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.tvTab1 = null;
    target.tbStartTime = null;
    target.tbEndTime = null;
    target.tvTab2 = null;
    target.page2EtDesc = null;
    target.page2TvDescLength = null;
    target.tvSubmit = null;

    // Listeners are removed through the saved view references because the activity's fields were
    // just cleared.
    tvTab1View.setOnClickListener(null);
    tvTab1View = null;
    tbStartTimeView.setOnClickListener(null);
    tbStartTimeView = null;
    tbEndTimeView.setOnClickListener(null);
    tbEndTimeView = null;
    ((TextView) page2EtDescView).removeTextChangedListener(page2EtDescWatcher);
    page2EtDescWatcher = null;
    page2EtDescView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
