/*
 * Binds TagChooseActivity's flow layout and title bar. Each view is found by id under a root view,
 * checked as the field's type and stored in the activity. unbind nulls both fields and may run
 * only once.
 */
package com.telvonor.c.ui.activity.my.works;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.c.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TagChooseActivity_ViewBinding implements Unbinder {
  private TagChooseActivity target;

  @UiThread
  public TagChooseActivity_ViewBinding(TagChooseActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagChooseActivity_ViewBinding(TagChooseActivity target, View source) {
    this.target = target;

    target.tfType = Utils.findRequiredViewAsType(source, R.id.tf_type, "field 'tfType'", TagFlowLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_category_title, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagChooseActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tfType = null;
    target.titleBar = null;
  }
}
