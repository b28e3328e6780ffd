/*
 * Connects an OrderDetailActivity to the views in its layout. The constructor looks up each
 * required view by resource id, casts it to the field's type and stores it on the activity. For
 * thirteen of these views it also installs a debounced click listener that passes the clicked view
 * to target.onViewClicked. Views that carry a listener are kept in fields of this class so unbind
 * can detach them later. unbind may run only once; afterwards the activity's view fields are null
 * and no listener refers to the activity.
 */
package com.telvonor.c.ui.activity.my.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.base.widget.TwoTvBar;
import com.telvonor.c.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private OrderDetailActivity target;

  /**
   * Views that received a click listener, kept so unbind can remove each listener. Views bound
   * only to a field are not kept here, because nulling the activity field is all they need.
   */
  private View tvBottom1View;
  private View tvBottom2View;
  private View tvBottom3View;
  private View tbWorkEffView;
  private View tvAppealView;
  private View tbTop1View;
  private View tbTop2View;
  private View tbTop3View;
  private View ivHeadView;
  private View tvChatView;
  private View rlTopJgView;
  private View tbWorkRuleView;
  private View tvAcceptDismissalView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the
   * activity's whole view hierarchy. Call this only after the content view has been set, or the
   * lookups fail.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused for every click-bound view. Each listener captures target, not view, so overwriting
    // this variable does not affect listeners already installed.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_bottom_1, "field 'tvBottom1' and method 'onViewClicked'");
    target.tvBottom1 = Utils.castView(view, R.id.tv_bottom_1, "field 'tvBottom1'", TextView.class);
    tvBottom1View = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has handled the
    // previous one. The view is passed on so the single onViewClicked handler can tell which
    // control was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_2, "field 'tvBottom2' and method 'onViewClicked'");
    target.tvBottom2 = Utils.castView(view, R.id.tv_bottom_2, "field 'tvBottom2'", TextView.class);
    tvBottom2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_3, "field 'tvBottom3' and method 'onViewClicked'");
    target.tvBottom3 = Utils.castView(view, R.id.tv_bottom_3, "field 'tvBottom3'", TextView.class);
    tvBottom3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_work_eff, "field 'tbWorkEff' and method 'onViewClicked'");
    target.tbWorkEff = Utils.castView(view, R.id.tb_work_eff, "field 'tbWorkEff'", TwoTvBar.class);
    tbWorkEffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which finds and casts in one step. They are
    // not kept in this class because they carry no listener.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_appeal, "field 'tvAppeal' and method 'onViewClicked'");
    target.tvAppeal = Utils.castView(view, R.id.tv_appeal, "field 'tvAppeal'", TextView.class);
    tvAppealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeadTip = Utils.findRequiredViewAsType(source, R.id.tv_head_tip, "field 'tvHeadTip'", TextView.class);
    // Field and id names differ here: tvDismissalHint is filled from tv_jg_price. The id, not the
    // field name, decides which view is bound.
    target.tvDismissalHint = Utils.findRequiredViewAsType(source, R.id.tv_jg_price, "field 'tvDismissalHint'", TextView.class);
    target.rlDismissal = Utils.findRequiredViewAsType(source, R.id.rl_dismissal, "field 'rlDismissal'", RelativeLayout.class);
    target.rlPayroll = Utils.findRequiredViewAsType(source, R.id.rl_payroll, "field 'rlPayroll'", RelativeLayout.class);
    target.tvPayrollTime = Utils.findRequiredViewAsType(source, R.id.tv_payroll_time, "field 'tvPayrollTime'", TextView.class);
    target.tvPayrollPrice = Utils.findRequiredViewAsType(source, R.id.tv_payroll_price, "field 'tvPayrollPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_top_1, "field 'tbTop1' and method 'onViewClicked'");
    target.tbTop1 = Utils.castView(view, R.id.tb_top_1, "field 'tbTop1'", TwoTvBar.class);
    tbTop1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_top_2, "field 'tbTop2' and method 'onViewClicked'");
    target.tbTop2 = Utils.castView(view, R.id.tb_top_2, "field 'tbTop2'", TwoTvBar.class);
    tbTop2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_top_3, "field 'tbTop3' and method 'onViewClicked'");
    target.tbTop3 = Utils.castView(view, R.id.tb_top_3, "field 'tbTop3'", TwoTvBar.class);
    tbTop3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAlias = Utils.findRequiredViewAsType(source, R.id.tv_alias, "field 'tvAlias'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", TextView.class);
    tvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rcyOrderInfo comes from rcy_order, and below, llBottom comes from view_bottom, which must be
    // a LinearLayout for the cast to pass.
    target.rcyOrderInfo = Utils.findRequiredViewAsType(source, R.id.rcy_order, "field 'rcyOrderInfo'", RecyclerView.class);
    target.tvTopJgTime = Utils.findRequiredViewAsType(source, R.id.tv_top_jg_time, "field 'tvTopJgTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceBlt = Utils.findRequiredViewAsType(source, R.id.tv_price_blt, "field 'tvPriceBlt'", TextView.class);
    target.llPriceBlt = Utils.findRequiredViewAsType(source, R.id.ll_price_blt, "field 'llPriceBlt'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'llBottom'", LinearLayout.class);
    target.llHeadBtn = Utils.findRequiredViewAsType(source, R.id.ll_head_btn, "field 'llHeadBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_top_jg, "field 'rlTopJg' and method 'onViewClicked'");
    target.rlTopJg = Utils.castView(view, R.id.rl_top_jg, "field 'rlTopJg'", RelativeLayout.class);
    rlTopJgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTopJg = Utils.findRequiredViewAsType(source, R.id.tv_top_jg, "field 'tvTopJg'", TextView.class);
    target.tvPriceLeft = Utils.findRequiredViewAsType(source, R.id.tv_price_left, "field 'tvPriceLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_work_rule, "field 'tbWorkRule' and method 'onViewClicked'");
    target.tbWorkRule = Utils.castView(view, R.id.tb_work_rule, "field 'tbWorkRule'", TwoTvBar.class);
    tbWorkRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDisCount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDisCount'", LinearLayout.class);
    // This field is cast to TextView, unlike the TwoTvBar fields with the same tb prefix, so the
    // layout view must be a TextView or one of its subclasses.
    target.tbDisContPrice = Utils.findRequiredViewAsType(source, R.id.tb_discount_price, "field 'tbDisContPrice'", TextView.class);
    target.tbPrice2 = Utils.findRequiredViewAsType(source, R.id.tb_price2, "field 'tbPrice2'", TwoTvBar.class);
    // tv_accept_dismissal has a click handler but no field on the activity. Only its listener view
    // is kept, and unbind has no activity field to null for it.
    view = Utils.findRequiredView(source, R.id.tv_accept_dismissal, "method 'onViewClicked'");
    tvAcceptDismissalView = view;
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
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBottom1 = null;
    target.tvBottom2 = null;
    target.tvBottom3 = null;
    target.tbWorkEff = null;
    target.tbTitle = null;
    target.tvHeadTitle = null;
    target.tvAppeal = null;
    target.tvHeadTip = null;
    target.tvDismissalHint = null;
    target.rlDismissal = null;
    target.rlPayroll = null;
    target.tvPayrollTime = null;
    target.tvPayrollPrice = null;
    target.tbTop1 = null;
    target.tbTop2 = null;
    target.tbTop3 = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvAlias = null;
    target.tvChat = null;
    target.rcyOrderInfo = null;
    target.tvTopJgTime = null;
    target.tvPrice = null;
    target.tvPriceBlt = null;
    target.llPriceBlt = null;
    target.llBottom = null;
    target.llHeadBtn = null;
    target.rlTopJg = null;
    target.tvTopJg = null;
    target.tvPriceLeft = null;
    target.tbWorkRule = null;
    target.llDisCount = null;
    target.tbDisContPrice = null;
    target.tbPrice2 = null;

    // Listeners are removed through the views saved in the constructor, because the activity
    // fields were just nulled and tvAcceptDismissal never had one.
    tvBottom1View.setOnClickListener(null);
    tvBottom1View = null;
    tvBottom2View.setOnClickListener(null);
    tvBottom2View = null;
    tvBottom3View.setOnClickListener(null);
    tvBottom3View = null;
    tbWorkEffView.setOnClickListener(null);
    tbWorkEffView = null;
    tvAppealView.setOnClickListener(null);
    tvAppealView = null;
    tbTop1View.setOnClickListener(null);
    tbTop1View = null;
    tbTop2View.setOnClickListener(null);
    tbTop2View = null;
    tbTop3View.setOnClickListener(null);
    tbTop3View = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvChatView.setOnClickListener(null);
    tvChatView = null;
    rlTopJgView.setOnClickListener(null);
    rlTopJgView = null;
    tbWorkRuleView.setOnClickListener(null);
    tbWorkRuleView = null;
    tvAcceptDismissalView.setOnClickListener(null);
    tvAcceptDismissalView = null;
  }
}
