/*
 * Connects MyFragment's views to its layout. Twenty-one fragment fields are filled, and sixteen
 * views send their clicks to the single MyFragment.onClick through debouncing listeners. Eight
 * views are both stored and clickable, thirteen are only stored, and eight are only clickable.
 * Each clickable view is held in its own field so unbind can detach its listener before it nulls
 * the fragment fields and blocks a second call.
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

import com.telvonor.c.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind clears it and uses the null value to reject a repeat call.
   */
  private MyFragment target;

  /**
   * One field for each of the sixteen clickable views, held only so unbind can remove the
   * listeners.
   */
  private View hasOrderView;

  private View cerView;

  private View roleId13View;

  private View salesView;

  private View headView;

  private View verifiedView;

  private View priceView;

  private View phoneView;

  private View myResumeView;

  private View settingView;

  private View otherView;

  private View myWorksView;

  private View lookAllView;

  private View aboutUsView;

  private View feedbackView;

  private View securityDepositView;

  /**
   * Runs on the UI thread. A missing id or wrong view type throws at that binding, and every later
   * binding is skipped.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and clickable is found once, cast for the field, and then given
    // its listener.
    view = Utils.findRequiredView(source, R.id.ll_has_order, "field 'llHasOrder' and method 'onClick'");
    target.llHasOrder = Utils.castView(view, R.id.ll_has_order, "field 'llHasOrder'", LinearLayout.class);
    hasOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views bound only as fields use findRequiredViewAsType, which finds and casts in one call and
    // attaches no listener.
    target.llCerList = Utils.findRequiredViewAsType(source, R.id.ll_cer_list, "field 'llCerList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fr_cer, "field 'frCer' and method 'onClick'");
    target.frCer = Utils.castView(view, R.id.fr_cer, "field 'frCer'", FrameLayout.class);
    cerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivCTop = Utils.findRequiredViewAsType(source, R.id.iv_c_top, "field 'ivCTop'", ImageView.class);
    // ll_role_12 is only stored, while ll_role_13 below also sends its clicks to onClick.
    target.llRoleId12 = Utils.findRequiredViewAsType(source, R.id.ll_role_12, "field 'llRoleId12'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_role_13, "field 'llRoleId13' and method 'onClick'");
    target.llRoleId13 = Utils.castView(view, R.id.ll_role_13, "field 'llRoleId13'", LinearLayout.class);
    roleId13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sales, "field 'ivSales' and method 'onClick'");
    target.ivSales = Utils.castView(view, R.id.iv_sales, "field 'ivSales'", ImageView.class);
    salesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvHasOrder = Utils.findRequiredViewAsType(source, R.id.tv_has_order, "field 'tvHasOrder'", TextView.class);
    target.tvBuyVipHint = Utils.findRequiredViewAsType(source, R.id.tv_buy_vip_hint, "field 'tvBuyVipHint'", TextView.class);
    target.tvLookBzj = Utils.findRequiredViewAsType(source, R.id.tv_look_bzj, "field 'tvLookBzj'", TextView.class);
    // The three RecyclerViews are bound as plain fields with no click handling.
    target.rcvMyBottom = Utils.findRequiredViewAsType(source, R.id.rv_my_list, "field 'rcvMyBottom'", RecyclerView.class);
    target.workRyView = Utils.findRequiredViewAsType(source, R.id.rv_work_list, "field 'workRyView'", RecyclerView.class);
    target.cerRyView = Utils.findRequiredViewAsType(source, R.id.rv_cer_list, "field 'cerRyView'", RecyclerView.class);
    // The head image, verified label, price and phone below share onClick, which receives the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onClick'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verified, "field 'mTvVer' and method 'onClick'");
    target.mTvVer = Utils.castView(view, R.id.tv_verified, "field 'mTvVer'", TextView.class);
    verifiedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'mTvPrice' and method 'onClick'");
    target.mTvPrice = Utils.castView(view, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvAlVer = Utils.findRequiredViewAsType(source, R.id.tv_already_verified, "field 'mTvAlVer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onClick'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvDgCode = Utils.findRequiredViewAsType(source, R.id.tv_my_dg_code, "field 'mTvDgCode'", TextView.class);
    target.mIvNew = Utils.findRequiredViewAsType(source, R.id.iv_new_version, "field 'mIvNew'", ImageView.class);
    // From here on, the clickable views have no fragment field, so the binding's own reference is
    // the only way unbind can reach their listeners.
    view = Utils.findRequiredView(source, R.id.ll_my_resume, "method 'onClick'");
    myResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "method 'onClick'");
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_works, "method 'onClick'");
    myWorksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_all, "method 'onClick'");
    lookAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "method 'onClick'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Last binding; taps on the security-deposit row also go to onClick.
    view = Utils.findRequiredView(source, R.id.ll_security_deposit, "method 'onClick'");
    securityDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Undoes the constructor: it clears target first so a repeat call throws, then nulls the
   * fragment fields, then detaches the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all twenty-one fields drops the fragment's references to the views it no longer
    // uses.
    target.llHasOrder = null;
    target.llCerList = null;
    target.frCer = null;
    target.ivCTop = null;
    target.llRoleId12 = null;
    target.llRoleId13 = null;
    target.ivSales = null;
    target.tvHasOrder = null;
    target.tvBuyVipHint = null;
    target.tvLookBzj = null;
    target.rcvMyBottom = null;
    target.workRyView = null;
    target.cerRyView = null;
    target.mIvHead = null;
    target.mTvVer = null;
    target.mTvSize = null;
    target.mTvPrice = null;
    target.mTvAlVer = null;
    target.mTvPhone = null;
    target.mTvDgCode = null;
    target.mIvNew = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding stops calling into the fragment.
    hasOrderView.setOnClickListener(null);
    hasOrderView = null;
    cerView.setOnClickListener(null);
    cerView = null;
    roleId13View.setOnClickListener(null);
    roleId13View = null;
    salesView.setOnClickListener(null);
    salesView = null;
    headView.setOnClickListener(null);
    headView = null;
    verifiedView.setOnClickListener(null);
    verifiedView = null;
    priceView.setOnClickListener(null);
    priceView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    myResumeView.setOnClickListener(null);
    myResumeView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    myWorksView.setOnClickListener(null);
    myWorksView = null;
    lookAllView.setOnClickListener(null);
    lookAllView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    securityDepositView.setOnClickListener(null);
    securityDepositView = null;
  }
}
