/*
 * Connects the settings screen's views to fields of a SettingActivity and sends clicks on seven
 * views to that activity's single onViewClicked(View) handler. That handler receives the clicked
 * view, so it must tell the views apart by id. The constructor finds each view by id under a root
 * view, assigns the typed fields, and keeps its own reference to each clickable view. unbind
 * undoes all of this, and it works only once because the target is cleared first.
 */
package com.telvonor.c.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.base.widget.SwitchButton;
import com.telvonor.base.widget.TwoTvBar;
import com.telvonor.c.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null here means the bindings are already
   * gone.
   */
  private SettingActivity target;

  /**
   * These hold the clickable views so unbind can remove their listeners. This includes the three
   * views that have no field on the activity.
   */
  private View blackListView;
  private View pwdView;
  private View tbSPView;
  private View logoutView;
  private View versionView;
  private View webOneView;
  private View webTwoView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so it needs the activity's content view to be set
    // already, or the required lookups will not find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.voice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'voice'", SwitchButton.class);
    // One lookup serves both the blackList field and its click listener. The description text
    // names both and is used in the error if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.black_list, "field 'blackList' and method 'onViewClicked'");
    target.blackList = Utils.castView(view, R.id.black_list, "field 'blackList'", TwoTvBar.class);
    blackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd, "field 'pwd' and method 'onViewClicked'");
    target.pwd = Utils.castView(view, R.id.pwd, "field 'pwd'", TwoTvBar.class);
    pwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ttb_switch_positions, "field 'tbSP' and method 'onViewClicked'");
    target.tbSP = Utils.castView(view, R.id.ttb_switch_positions, "field 'tbSP'", TwoTvBar.class);
    tbSPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mIvNew and voice are bound as fields only, so the activity gets no clicks from them through
    // this class.
    target.mIvNew = Utils.findRequiredViewAsType(source, R.id.iv_new_version, "field 'mIvNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onViewClicked'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'version'", TextView.class);
    // The row with id version is a different view from the tv_version text bound to the version
    // field just above. This row only forwards clicks.
    view = Utils.findRequiredView(source, R.id.version, "method 'onViewClicked'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_web1 and tv_web2 have no field; their only binding is the shared click handler.
    view = Utils.findRequiredView(source, R.id.tv_web1, "method 'onViewClicked'");
    webOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_web2, "method 'onViewClicked'");
    webTwoView = view;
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
    SettingActivity target = this.target;
    // Nulling target before anything else makes a second unbind throw instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.voice = null;
    target.blackList = null;
    target.pwd = null;
    target.tbSP = null;
    target.mIvNew = null;
    target.logout = null;
    target.version = null;

    // Removing each listener drops the view's reference to the anonymous listener, which in turn
    // refers to the activity.
    blackListView.setOnClickListener(null);
    blackListView = null;
    pwdView.setOnClickListener(null);
    pwdView = null;
    tbSPView.setOnClickListener(null);
    tbSPView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    webOneView.setOnClickListener(null);
    webOneView = null;
    webTwoView.setOnClickListener(null);
    webTwoView = null;
  }
}
