/*
 * Binds the views of AttendanceRulesFragment with Butter Knife. The constructor looks up each view
 * by id in the given root and stores it in the matching fragment field. unbind later sets those
 * fields back to null. The two calls pair once per binding, and a second unbind throws.
 */
package com.telvonor.c.ui.activity.attendance.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvonor.base.widget.TwoTvBar;
import com.telvonor.c.R;

public class AttendanceRulesFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; nulled by unbind, which marks this binding as cleared.
     */
    private AttendanceRulesFragment target;

    @UiThread
    public AttendanceRulesFragment_ViewBinding(AttendanceRulesFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or names a view of another class,
        // so the layout and these fields must stay in step; the quoted text only labels the error.
        target.dateBar = Utils.findRequiredViewAsType(source, R.id.a1, "field 'a1'", TwoTvBar.class);
        target.yesBar = Utils.findRequiredViewAsType(source, R.id.a2, "field 'a2'", TwoTvBar.class);
        target.startTimeBar = Utils.findRequiredViewAsType(source, R.id.a3, "field 'a3'", TwoTvBar.class);
        target.endTimeBar = Utils.findRequiredViewAsType(source, R.id.a4, "field 'a4'", TwoTvBar.class);

        target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TwoTvBar.class);
        target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TwoTvBar.class);
        target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TwoTvBar.class);
        target.t4 = Utils.findRequiredViewAsType(source, R.id.t4, "field 't4'", TwoTvBar.class);
        target.t5 = Utils.findRequiredViewAsType(source, R.id.t5, "field 't5'", TwoTvBar.class);
        target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
        target.tvRule1 = Utils.findRequiredViewAsType(source, R.id.tv_rule1, "field 'tvRule1'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendanceRulesFragment target = this.target;
        // The target is cleared before the views, so a repeated call fails here at once instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references lets the old view tree be garbage collected while the fragment
        // object itself lives on.
        target.dateBar = null;
        target.yesBar = null;
        target.startTimeBar = null;
        target.endTimeBar = null;
        target.t1 = null;
        target.t2 = null;
        target.t3 = null;
        target.t4 = null;
        target.t5 = null;
        target.ll2 = null;
        target.tvRule = null;
        target.tvRule1 = null;
    }
}
