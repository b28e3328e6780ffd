/*
 * Wires IndexFragment to its layout. The constructor fills the fragment's view fields from a root
 * view and attaches click listeners that forward taps to the fragment's onViewClicked or
 * onViewClicked2; unbind undoes all of it. Every lookup is required, so a missing id or a view of
 * another type throws during construction. The ten clickable views are also kept in this object's
 * own fields, so unbind can detach their listeners after the fragment's fields have been nulled.
 * Construction and unbind are marked for the UI thread, and unbind can run only once.
 */
package com.telvonor.c.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.telvonor.base.widget.RefreshLayout;
import com.telvonor.c.R;
import com.stx.xmarqueeview.XMarqueeView;
import com.youth.banner.Banner;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  /**
   * Each field holds a clickable view so unbind can remove its listener; jumpPhbClick and
   * goLoginClick belong to views that have no field in the fragment.
   */
  private View tab1Click;
  private View tvS2Click;
  private View tvS1Click;
  private View tvS3Click;
  private View tvS4Click;
  private View tab2Click;
  private View tvChoose1Click;
  private View ivTemActClick;
  private View jumpPhbClick;

  private View goLoginClick;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    // Reused for every clickable lookup: each view is found once as a plain View, cast for the
    // fragment field, and kept for unbind.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.index_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.lLTitleTop = Utils.findRequiredViewAsType(source, R.id.ll_title_view, "field 'lLTitleTop'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", RefreshLayout.class);
    target.xMarqueeView = Utils.findRequiredViewAsType(source, R.id.xv_t, "field 'xMarqueeView'", XMarqueeView.class);
    target.ivHead3 = Utils.findRequiredViewAsType(source, R.id.iv_head3, "field 'ivHead3'", ImageView.class);
    target.ivHead2 = Utils.findRequiredViewAsType(source, R.id.iv_head2, "field 'ivHead2'", ImageView.class);
    target.ivHead1 = Utils.findRequiredViewAsType(source, R.id.iv_head1, "field 'ivHead1'", ImageView.class);
    target.llUnLogin = Utils.findRequiredViewAsType(source, R.id.ll_un_login, "field 'llUnLogin'", LinearLayout.class);
    target.llUnLogin2 = Utils.findRequiredViewAsType(source, R.id.ll_un_login2, "field 'llUnLogin2'", LinearLayout.class);
    // The description string appears only in the exception message when the view is missing, and
    // it names both the field and the method bound to this id.
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tab1' and method 'onViewClicked'");
    target.tab1 = Utils.castView(view, R.id.tv_tab1, "field 'tab1'", TextView.class);
    tab1Click = view;
    // Taps go through Butter Knife's debouncing listener, which ignores further taps until the
    // main thread runs its re-enable callback. doClick passes the tapped view itself, which is the
    // only way the shared handler learns which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four select views share onViewClicked2, separate from onViewClicked, which serves the
    // tabs, tvChoose1, the activity image and the two click-only views.
    view = Utils.findRequiredView(source, R.id.tv_select2, "field 'tvS2' and method 'onViewClicked2'");
    target.tvS2 = Utils.castView(view, R.id.tv_select2, "field 'tvS2'", TextView.class);
    tvS2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select1, "field 'tvS1' and method 'onViewClicked2'");
    target.tvS1 = Utils.castView(view, R.id.tv_select1, "field 'tvS1'", TextView.class);
    tvS1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select3, "field 'tvS3' and method 'onViewClicked2'");
    target.tvS3 = Utils.castView(view, R.id.tv_select3, "field 'tvS3'", TextView.class);
    tvS3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select4, "field 'tvS4' and method 'onViewClicked2'");
    target.tvS4 = Utils.castView(view, R.id.tv_select4, "field 'tvS4'", TextView.class);
    tvS4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tab2' and method 'onViewClicked'");
    target.tab2 = Utils.castView(view, R.id.tv_tab2, "field 'tab2'", TextView.class);
    tab2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three are plain View fields, with no cast and no click handler.
    target.tab1Line = Utils.findRequiredView(source, R.id.tab1_line, "field 'tab1Line'");
    target.tab2Line = Utils.findRequiredView(source, R.id.tab2_line, "field 'tab2Line'");
    target.viewTitle = Utils.findRequiredView(source, R.id.view_tm, "field 'viewTitle'");
    view = Utils.findRequiredView(source, R.id.tv_choose1, "field 'tvChoose1' and method 'onViewClicked'");
    target.tvChoose1 = Utils.castView(view, R.id.tv_choose1, "field 'tvChoose1'", TextView.class);
    tvChoose1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_temporary_activity, "field 'ivTemAct' and method 'onViewClicked'");
    target.ivTemAct = Utils.castView(view, R.id.iv_temporary_activity, "field 'ivTemAct'", ImageView.class);
    ivTemActClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvDesign = Utils.findRequiredViewAsType(source, R.id.rv_design_list, "field 'rvDesign'", RecyclerView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", FrameLayout.class);
    target.frList = Utils.findRequiredViewAsType(source, R.id.fr_list, "field 'frList'", FrameLayout.class);
    target.rvCf = Utils.findRequiredViewAsType(source, R.id.rv_cf_list, "field 'rvCf'", RecyclerView.class);
    // Bound only for its click: no fragment field receives this view, so jumpPhbClick holds the
    // only reference.
    view = Utils.findRequiredView(source, R.id.rl_jump_phb, "method 'onViewClicked'");
    jumpPhbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_login, "method 'onViewClicked'");
    goLoginClick = view;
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
    // Reading target and then clearing it first is what makes a second unbind throw, so each
    // binding is released exactly once.
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, the fragment must not touch these views until it binds again.
    target.banner = null;
    target.appBarLayout = null;
    target.lLTitleTop = null;
    target.swipeRefreshLayout = null;
    target.xMarqueeView = null;
    target.ivHead3 = null;
    target.ivHead2 = null;
    target.ivHead1 = null;
    target.llUnLogin = null;
    target.llUnLogin2 = null;
    target.tab1 = null;
    target.tvS2 = null;
    target.tvS1 = null;
    target.tvS3 = null;
    target.tvS4 = null;
    target.tab2 = null;
    target.tab1Line = null;
    target.tab2Line = null;
    target.viewTitle = null;
    target.tvChoose1 = null;
    target.ivTemAct = null;
    target.rvDesign = null;
    target.llRecommend = null;
    target.frList = null;
    target.rvCf = null;

    // Listeners are removed through the stored views, not through the fragment fields, because
    // those fields were cleared above and the last two clickable views never had one.
    tab1Click.setOnClickListener(null);
    tab1Click = null;
    tvS2Click.setOnClickListener(null);
    tvS2Click = null;
    tvS1Click.setOnClickListener(null);
    tvS1Click = null;
    tvS3Click.setOnClickListener(null);
    tvS3Click = null;
    tvS4Click.setOnClickListener(null);
    tvS4Click = null;
    tab2Click.setOnClickListener(null);
    tab2Click = null;
    tvChoose1Click.setOnClickListener(null);
    tvChoose1Click = null;
    ivTemActClick.setOnClickListener(null);
    ivTemActClick = null;
    jumpPhbClick.setOnClickListener(null);
    jumpPhbClick = null;
    goLoginClick.setOnClickListener(null);
    goLoginClick = null;
  }
}
