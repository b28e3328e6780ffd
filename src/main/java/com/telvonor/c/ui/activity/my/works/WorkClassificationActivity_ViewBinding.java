/*
 * Binds WorkClassificationActivity's two flow layouts and title bar. Each view is found under a
 * root view and stored in the activity's matching field. unbind nulls all three fields and may run
 * only once per binding.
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

public class WorkClassificationActivity_ViewBinding implements Unbinder {
  private WorkClassificationActivity target;

  @UiThread
  public WorkClassificationActivity_ViewBinding(WorkClassificationActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkClassificationActivity_ViewBinding(WorkClassificationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has the wrong type.
    target.tfType = Utils.findRequiredViewAsType(source, R.id.tf_type, "field 'tfType'", TagFlowLayout.class);
    target.tfType2 = Utils.findRequiredViewAsType(source, R.id.tf_type2, "field 'tfType2'", TagFlowLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_category_title, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkClassificationActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tfType = null;
    target.tfType2 = null;
    target.titleBar = null;
  }
}
