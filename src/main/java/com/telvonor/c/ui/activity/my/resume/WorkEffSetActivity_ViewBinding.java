/*
 * Connects the work-efficiency screen's four views to WorkEffSetActivity's fields and sends taps
 * on the submit text to its no-argument onViewClicked(); unbind() clears the fields and the
 * listener and may be called only once.
 */
package com.telvonor.c.ui.activity.my.resume;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.c.R;

public class WorkEffSetActivity_ViewBinding implements Unbinder {
    private WorkEffSetActivity target;

    /**
     * Held only so unbind() can detach the submit listener.
     */
    private View tvSubmitView;

    @UiThread
    public WorkEffSetActivity_ViewBinding(WorkEffSetActivity target) {
        // Searches the whole window, starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkEffSetActivity_ViewBinding(final WorkEffSetActivity target, View source) {
        this.target = target;

        View view;
        target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.rvWorkSet = Utils.findRequiredViewAsType(source, R.id.rv_set, "field 'rvWorkSet'", RecyclerView.class);
        // A missing or wrongly typed view raises an exception naming the field.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Debounced, so a quick double tap does not submit twice.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkEffSetActivity target = this.target;
        // A second unbind() fails here because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitle = null;
        target.tvDesc = null;
        target.rvWorkSet = null;
        target.tvSubmit = null;

        // Detaching the listener drops its hold on the activity.
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
