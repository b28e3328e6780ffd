/*
 * Connects the views in WorksEditActivity's layout to the activity's fields and routes their
 * events back to it. The two-argument constructor looks up each required view under source and
 * casts it to the field's type. Each clickable view gets a debouncing listener that passes the
 * tapped view to the activity's single onViewClicked(View), so that handler must tell the views
 * apart by id. The description box gets a TextWatcher that passes each change to onChange. The
 * binding keeps its own reference to every view it gave a listener, so that unbind can detach the
 * listeners. unbind may run only once.
 */
package com.telvonor.c.ui.activity.my.works;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.base.widget.SwitchButton;
import com.telvonor.base.widget.TvAndEtBar;
import com.telvonor.base.widget.TwoTvBar;
import com.telvonor.c.R;

public class WorksEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is set to null by unbind, which is how a second unbind
   * is detected.
   */
  private WorksEditActivity target;

  /**
   * This and the other View fields below hold each view that got a listener. unbind nulls the
   * activity's fields before it detaches the listeners, so it needs these separate references.
   */
  private View tvFaceView;

  private View tbTimeView;

  private View tbCategoryView;

  private View tbTypeView;

  private View tbTagsView;

  /**
   * Kept so that unbind can remove this exact watcher; removeTextChangedListener takes the same
   * instance that was added.
   */
  private TextWatcher etDescTextWatcher;

  private View etDescView;

  private View ivSelectView;

  private View tvSelectView;

  private View tvSubmitView;

  /**
   * tv_web is bound only for its click. The activity has no field for it, so this is the only
   * reference the binding holds.
   */
  private View tvWebView;

  @UiThread
  public WorksEditActivity_ViewBinding(WorksEditActivity target) {
    // Binding against the window's decor view lets any id in the activity's content be found. The
    // layout must already be set, or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorksEditActivity_ViewBinding(final WorksEditActivity target, View source) {
    this.target = target;

    // Reused for each id that needs both a field and a listener, so each such view is looked up
    // only once.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another class. The
    // quoted text names the field in that error message.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.llNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'llNetworkError'", LinearLayout.class);
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'flProgress'", FrameLayout.class);
    target.flSuccess = Utils.findRequiredViewAsType(source, R.id.fl_success, "field 'flSuccess'", FrameLayout.class);
    // The field is named pgSize but the layout id is progress, so renaming either one needs the
    // other kept in step.
    target.pgSize = Utils.findRequiredViewAsType(source, R.id.progress, "field 'pgSize'", ProgressBar.class);
    target.worksStatusBar = Utils.findRequiredViewAsType(source, R.id.works_status_notify_bar, "field 'worksStatusBar'", FrameLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    // The lookup is split from the cast so that the untyped view can receive the listener and be
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_face, "field 'tvFace' and method 'onViewClicked'");
    target.tvFace = Utils.castView(view, R.id.tv_face, "field 'tvFace'", TextView.class);
    tvFaceView = view;
    // ButterKnife's debouncing listener ignores a click on any debounced view until its queued
    // re-enable has run on the main thread. A quick double tap therefore reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRbHint = Utils.findRequiredViewAsType(source, R.id.tv_rb_hint, "field 'tvRbHint'", TextView.class);
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.rb_other, "field 'rbOther'", RadioButton.class);
    target.rbMine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'rbMine'", RadioButton.class);
    target.rgMy = Utils.findRequiredViewAsType(source, R.id.rg_my, "field 'rgMy'", RadioGroup.class);
    target.tbName = Utils.findRequiredViewAsType(source, R.id.tb_name, "field 'tbName'", TvAndEtBar.class);
    view = Utils.findRequiredView(source, R.id.tb_time, "field 'tbTime' and method 'onViewClicked'");
    target.tbTime = Utils.castView(view, R.id.tb_time, "field 'tbTime'", TwoTvBar.class);
    tbTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_category, "field 'tbCategory' and method 'onViewClicked'");
    target.tbCategory = Utils.castView(view, R.id.tb_category, "field 'tbCategory'", TwoTvBar.class);
    tbCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_type, "field 'tbType' and method 'onViewClicked'");
    target.tbType = Utils.castView(view, R.id.tb_type, "field 'tbType'", TwoTvBar.class);
    tbTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbPc = Utils.findRequiredViewAsType(source, R.id.rb_pc, "field 'rbPc'", RadioButton.class);
    target.rbPhone = Utils.findRequiredViewAsType(source, R.id.rb_phone, "field 'rbPhone'", RadioButton.class);
    target.rgUse = Utils.findRequiredViewAsType(source, R.id.rg_use, "field 'rgUse'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tb_tags, "field 'tbTags' and method 'onViewClicked'");
    target.tbTags = Utils.castView(view, R.id.tb_tags, "field 'tbTags'", TwoTvBar.class);
    tbTagsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description box gets a text watcher instead of a click listener. The error text names
    // onChange as the bound method.
    view = Utils.findRequiredView(source, R.id.et_desc, "field 'etDesc' and method 'onChange'");
    target.etDesc = Utils.castView(view, R.id.et_desc, "field 'etDesc'", EditText.class);
    etDescView = view;
    etDescTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards, and it passes the full current text. The other two
        // callbacks are required by TextWatcher and do nothing.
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
    target.tvDescLength = Utils.findRequiredViewAsType(source, R.id.tv_desc_length, "field 'tvDescLength'", TextView.class);
    target.sbTop = Utils.findRequiredViewAsType(source, R.id.sb_top, "field 'sbTop'", SwitchButton.class);
    // Layout ids iv and t1 fill the fields ivSelect and tvSelect, while the error text still
    // quotes 'iv' and 't1'.
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onViewClicked'");
    target.ivSelect = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    ivSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.t1, "field 't1' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.t1, "field 't1'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This binding only attaches a click listener and assigns no field. A missing tv_web still
    // throws here.
    view = Utils.findRequiredView(source, R.id.tv_web, "method 'onViewClicked'");
    tvWebView = view;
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
    WorksEditActivity target = this.target;
    // A repeat unbind fails here instead of reaching the view references that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the guard above trips on any later call.
    this.target = null;

    // Nulling these releases the views from the activity. Any code that reads the fields after
    // unbind sees null.
    target.tbTitle = null;
    target.llNetworkError = null;
    target.flProgress = null;
    target.flSuccess = null;
    target.pgSize = null;
    target.worksStatusBar = null;
    target.ivPic = null;
    target.tvFace = null;
    target.tvRbHint = null;
    target.rbOther = null;
    target.rbMine = null;
    target.rgMy = null;
    target.tbName = null;
    target.tbTime = null;
    target.tbCategory = null;
    target.tbType = null;
    target.rbPc = null;
    target.rbPhone = null;
    target.rgUse = null;
    target.tbTags = null;
    target.etDesc = null;
    target.tvDescLength = null;
    target.sbTop = null;
    target.ivSelect = null;
    target.tvSelect = null;
    target.tvSubmit = null;

    // Each listener is removed through the saved view because the anonymous listener holds a
    // reference to the activity.
    tvFaceView.setOnClickListener(null);
    tvFaceView = null;
    tbTimeView.setOnClickListener(null);
    tbTimeView = null;
    tbCategoryView.setOnClickListener(null);
    tbCategoryView = null;
    tbTypeView.setOnClickListener(null);
    tbTypeView = null;
    tbTagsView.setOnClickListener(null);
    tbTagsView = null;
    ((TextView) etDescView).removeTextChangedListener(etDescTextWatcher);
    // The watcher is dropped only after it has been removed from the saved view.
    etDescTextWatcher = null;
    etDescView = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvWebView.setOnClickListener(null);
    tvWebView = null;
  }
}
