/*
 * Binds a PersonalDataActivity's profile views by id and routes clicks on five of them to
 * target.onClick. For each clickable view, the view is looked up once and then cast into its typed
 * field. The same view is also kept as a raw View field so that unbind can remove its listener.
 * The remaining fields get a typed lookup with no listener. unbind nulls every activity field and
 * then detaches and drops the five listener views; calling it twice throws.
 */
package com.telvonor.c.ui.activity.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.base.widget.TvAndEtBar;
import com.telvonor.base.widget.TwoTvBar;
import com.telvonor.c.R;

public class PersonalDataActivity_ViewBinding implements Unbinder {
  private PersonalDataActivity target;

  private View viewFlHead;

  private View viewTbTime;

  private View viewTbName;

  private View viewTbLocation;

  private View viewLlIsCer;

  @UiThread
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    // Defaults the search root to the activity's decor view, which requires setContentView to have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_person_data_head, "field 'mIvHead'", ImageView.class);
    // The description string names both the field and the method, so a missing view produces an
    // error that points at both.
    view = Utils.findRequiredView(source, R.id.fl_person_data_head, "field 'flHead' and method 'onClick'");
    // castView checks that the found view really is a FrameLayout; a layout mismatch fails at bind
    // time rather than at first use.
    target.flHead = Utils.castView(view, R.id.fl_person_data_head, "field 'flHead'", FrameLayout.class);
    viewFlHead = view;
    // All five listeners call the same onClick, so that method must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_start_work_time, "field 'tbTime' and method 'onClick'");
    target.tbTime = Utils.castView(view, R.id.tb_start_work_time, "field 'tbTime'", TwoTvBar.class);
    viewTbTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The phone row is bound but gets no listener, so tapping it does nothing here.
    target.tbPhone = Utils.findRequiredViewAsType(source, R.id.tb_phone, "field 'tbPhone'", TwoTvBar.class);
    view = Utils.findRequiredView(source, R.id.tb_name, "field 'tbName' and method 'onClick'");
    target.tbName = Utils.castView(view, R.id.tb_name, "field 'tbName'", TwoTvBar.class);
    viewTbName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The email and QQ rows use the editable bar type and take no click handler, since the user
    // edits them in place.
    target.tbEmail = Utils.findRequiredViewAsType(source, R.id.tb_email, "field 'tbEmail'", TvAndEtBar.class);
    target.tbQq = Utils.findRequiredViewAsType(source, R.id.tb_qq, "field 'tbQq'", TvAndEtBar.class);
    view = Utils.findRequiredView(source, R.id.tb_location, "field 'tbLocation' and method 'onClick'");
    target.tbLocation = Utils.castView(view, R.id.tb_location, "field 'tbLocation'", TwoTvBar.class);
    viewTbLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tbCerName = Utils.findRequiredViewAsType(source, R.id.tb_cer_name, "field 'tbCerName'", TwoTvBar.class);
    target.tbSex = Utils.findRequiredViewAsType(source, R.id.tb_sex, "field 'tbSex'", TwoTvBar.class);
    target.tbBirth = Utils.findRequiredViewAsType(source, R.id.tb_birth, "field 'tbBirth'", TwoTvBar.class);
    // The certification row is a LinearLayout, yet it gets a click handler like the bar rows above
    // it.
    view = Utils.findRequiredView(source, R.id.ll_is_cer, "field 'llIsCer' and method 'onClick'");
    target.llIsCer = Utils.castView(view, R.id.ll_is_cer, "field 'llIsCer'", LinearLayout.class);
    viewLlIsCer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title bar is bound last, and any click it receives is not wired here.
    target.tbPersonalDataTitle = Utils.findRequiredViewAsType(source, R.id.tb_personal_data_title, "field 'tbPersonalDataTitle'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDataActivity target = this.target;
    // Clearing target before the fields means an exception in a later step still leaves the
    // binding marked as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.flHead = null;
    target.tbTime = null;
    target.tbPhone = null;
    target.tbName = null;
    target.tbEmail = null;
    target.tbQq = null;
    target.tbLocation = null;
    target.tbCerName = null;
    target.tbSex = null;
    target.tbBirth = null;
    target.llIsCer = null;
    target.tbPersonalDataTitle = null;

    // Only the five views that received listeners are kept and detached; the typed-only fields
    // were already cleared above.
    viewFlHead.setOnClickListener(null);
    viewFlHead = null;
    viewTbTime.setOnClickListener(null);
    viewTbTime = null;
    viewTbName.setOnClickListener(null);
    viewTbName = null;
    viewTbLocation.setOnClickListener(null);
    viewTbLocation = null;
    viewLlIsCer.setOnClickListener(null);
    viewLlIsCer = null;
  }
}
