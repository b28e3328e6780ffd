/*
 * Connects the sales list layout to SalesListActivity. The constructor looks up and casts each
 * view into the activity's fields and routes clicks on the back and more icons and on the
 * add-order and details rows to the single onClick method, which branches on the view id. Views
 * that get a listener are also kept in fields here so unbind can detach them after clearing the
 * activity's references, and unbind may be called only once.
 */
package com.telvonor.c.ui.activity.my.sales;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonor.c.R;
import com.telvonor.c.ui.widget.HeaderViewPager;
import com.telvonor.c.ui.widget.PagerSlidingTabStripSelect;

public class SalesListActivity_ViewBinding implements Unbinder {
  private SalesListActivity target;

  /**
   * Only views with click listeners are stored; the add-order and details rows have no activity
   * field, so these are the sole references kept to them.
   */
  private View backView;
  private View moreView;
  private View llAddOrderView;
  private View llDetailsView;

  @UiThread
  public SalesListActivity_ViewBinding(SalesListActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesListActivity_ViewBinding(final SalesListActivity target, View source) {
    this.target = target;

    View view;
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvFc = Utils.findRequiredViewAsType(source, R.id.tv_fc, "field 'tvFc'", TextView.class);
    target.tvPriceMonth = Utils.findRequiredViewAsType(source, R.id.tv_price_month, "field 'tvPriceMonth'", TextView.class);
    target.tvPriceAll = Utils.findRequiredViewAsType(source, R.id.tv_price_all, "field 'tvPriceAll'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStripSelect.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
    // titleBar_Bg, titleBar and status_bar_fix are declared as plain View, so findRequiredView
    // needs no cast.
    target.titleBar_Bg = Utils.findRequiredView(source, R.id.bg, "field 'titleBar_Bg'");
    target.titleBar = Utils.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    // Looked up once and used both as the back field and as the click source; a missing id throws
    // with this description.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener blocks further clicks until the main thread has run a posted
    // re-enable, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.status_bar_fix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'status_bar_fix'");
    target.pagerHeader = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'pagerHeader'", RelativeLayout.class);
    // Bound for clicks only, so the description names just the method; the activity keeps no field
    // for this row.
    view = Utils.findRequiredView(source, R.id.ll_add_order, "method 'onClick'");
    llAddOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_details, "method 'onClick'");
    llDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesListActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to the layout.
    target.sbProgress = null;
    target.tvFc = null;
    target.tvPriceMonth = null;
    target.tvPriceAll = null;
    target.tvStatus = null;
    target.viewPager = null;
    target.tabs = null;
    target.scrollableLayout = null;
    target.titleBar_Bg = null;
    target.titleBar = null;
    target.back = null;
    target.more = null;
    target.ivLogo = null;
    target.title = null;
    target.tvProgress = null;
    target.status_bar_fix = null;
    target.pagerHeader = null;

    // Listeners are detached through the stored views because the activity's fields were already
    // cleared above.
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    llAddOrderView.setOnClickListener(null);
    llAddOrderView = null;
    llDetailsView.setOnClickListener(null);
    llDetailsView = null;
  }
}
