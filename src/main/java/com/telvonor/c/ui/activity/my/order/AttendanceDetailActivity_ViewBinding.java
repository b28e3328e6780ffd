/*
 * Binds AttendanceDetailActivity's eleven views by looking each one up under the given root and
 * assigning it to the matching field. unbind sets those fields to null. No listeners are attached,
 * so fields are all there is to clear.
 */
package com.telvonor.c.ui.activity.my.order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.base.widget.TwoTvBar;
import com.telvonor.c.R;

public class AttendanceDetailActivity_ViewBinding implements Unbinder {
    private AttendanceDetailActivity target;

    @UiThread
    public AttendanceDetailActivity_ViewBinding(AttendanceDetailActivity target) {
        // The decor view root means the activity's layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AttendanceDetailActivity_ViewBinding(AttendanceDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong class, so the layout
        // must define every one of these ids.
        target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
        target.a1 = Utils.findRequiredViewAsType(source, R.id.a1, "field 'a1'", TwoTvBar.class);
        target.a2 = Utils.findRequiredViewAsType(source, R.id.a2, "field 'a2'", TwoTvBar.class);
        target.a3 = Utils.findRequiredViewAsType(source, R.id.a3, "field 'a3'", TwoTvBar.class);
        target.a4 = Utils.findRequiredViewAsType(source, R.id.a4, "field 'a4'", TwoTvBar.class);
        target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TwoTvBar.class);
        target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TwoTvBar.class);
        target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TwoTvBar.class);
        target.t4 = Utils.findRequiredViewAsType(source, R.id.t4, "field 't4'", TwoTvBar.class);
        target.t5 = Utils.findRequiredViewAsType(source, R.id.t5, "field 't5'", TwoTvBar.class);
        target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendanceDetailActivity target = this.target;
        // A repeat unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitle = null;
        target.a1 = null;
        target.a2 = null;
        target.a3 = null;
        target.a4 = null;
        target.t1 = null;
        target.t2 = null;
        target.t3 = null;
        target.t4 = null;
        target.t5 = null;
        target.ll2 = null;
    }
}
