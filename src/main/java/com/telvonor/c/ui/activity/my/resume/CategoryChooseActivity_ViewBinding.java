/*
 * Connects the activity's tag layout and title bar fields to the layout. The constructor requires
 * both ids under the root view to exist with the expected types. No listeners are attached here,
 * so unbind only clears the two fields, and it may run only once per instance.
 */
package com.telvonor.c.ui.activity.my.resume;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.base.widget.tag.TagFlowToastLayout;
import com.telvonor.c.R;

public class CategoryChooseActivity_ViewBinding implements Unbinder {
    private CategoryChooseActivity target;

    @UiThread
    public CategoryChooseActivity_ViewBinding(CategoryChooseActivity target) {
        // Searches the window's decor view, so both ids are looked up across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CategoryChooseActivity_ViewBinding(final CategoryChooseActivity target, View source) {
        this.target = target;

        target.tfType = Utils.findRequiredViewAsType(source, R.id.tf_type, "field 'tfType'", TagFlowToastLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_category_title, "field 'titleBar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryChooseActivity target = this.target;
        // Clearing target first makes a second unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tfType = null;
        target.titleBar = null;
    }
}
