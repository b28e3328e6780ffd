/*
 * Wires EduExperienceEditActivity's seven layout views into its fields. Clicks on the degree,
 * start-time, end-time and delete rows go to its onViewClicked, each through a
 * DebouncingOnClickListener. The four clickable views are also kept here, so unbind can remove
 * their listeners after setting the activity's fields back to null. unbind can succeed only once.
 */
package com.telvonor.c.ui.activity.my.resume;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.base.widget.TvAndEtBar2;
import com.telvonor.base.widget.TwoTvBar2;
import com.telvonor.c.R;

public class EduExperienceEditActivity_ViewBinding implements Unbinder {
  private EduExperienceEditActivity target;

  private View boundTvTab3;

  private View boundTbStartTime;

  private View boundTbEndTime;

  private View boundTvDelete;

  @UiThread
  public EduExperienceEditActivity_ViewBinding(EduExperienceEditActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduExperienceEditActivity_ViewBinding(final EduExperienceEditActivity target,
      View source) {
    this.target = target;

    View view;
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TvAndEtBar2.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TvAndEtBar2.class);
    // Lookup and cast are separate so the raw view can be stored for listener removal. A missing
    // view or wrong type fails at bind time, with the quoted field description in the message.
    view = Utils.findRequiredView(source, R.id.tv_tab3, "field 'tvTab3' and method 'onViewClicked'");
    target.tvTab3 = Utils.castView(view, R.id.tv_tab3, "field 'tvTab3'", TwoTvBar2.class);
    boundTvTab3 = view;
    // The debouncing listener drops clicks that arrive right after an accepted one, so a double
    // tap does not open a picker or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_start_time, "field 'tbStartTime' and method 'onViewClicked'");
    target.tbStartTime = Utils.castView(view, R.id.tb_start_time, "field 'tbStartTime'", TwoTvBar2.class);
    boundTbStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_end_time, "field 'tbEndTime' and method 'onViewClicked'");
    target.tbEndTime = Utils.castView(view, R.id.tb_end_time, "field 'tbEndTime'", TwoTvBar2.class);
    boundTbEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    boundTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EduExperienceEditActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvTab3 = null;
    target.tbStartTime = null;
    target.tbEndTime = null;
    target.tvDelete = null;

    // Clearing the listeners stops these views from holding on to, and calling into, the released
    // activity.
    boundTvTab3.setOnClickListener(null);
    boundTvTab3 = null;
    boundTbStartTime.setOnClickListener(null);
    boundTbStartTime = null;
    boundTbEndTime.setOnClickListener(null);
    boundTbEndTime = null;
    boundTvDelete.setOnClickListener(null);
    boundTvDelete = null;
  }
}
