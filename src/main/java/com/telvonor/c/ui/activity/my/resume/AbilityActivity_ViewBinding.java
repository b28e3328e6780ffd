/*
 * Connects the activity's title bar, tag bar, certificate frame and certificate text fields to the
 * layout. Clicks on the tag bar and the certificate frame go to onViewClicked. The constructor
 * requires each id under the root view to exist with the expected type. unbind clears the fields
 * and detaches both click listeners, and it may run only once per instance.
 */
package com.telvonor.c.ui.activity.my.resume;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.base.widget.TwoTvBar2;
import com.telvonor.c.R;

public class AbilityActivity_ViewBinding implements Unbinder {
    private AbilityActivity target;

    /**
     * These references let unbind remove click listeners after the activity's fields are set to
     * null.
     */
    private View tbTagsViewRef;
    private View flZsViewRef;

    @UiThread
    public AbilityActivity_ViewBinding(AbilityActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity layout
        // are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AbilityActivity_ViewBinding(final AbilityActivity target, View source) {
        this.target = target;

        View view;
        target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
        // A single lookup both fills tbTags and receives the click listener, so the handler is
        // bound to the same view the field holds.
        view = Utils.findRequiredView(source, R.id.tb_tags, "field 'tbTags' and method 'onViewClicked'");
        target.tbTags = Utils.castView(view, R.id.tb_tags, "field 'tbTags'", TwoTvBar2.class);
        tbTagsViewRef = view;
        // The debouncing listener filters rapid repeat taps before the activity sees the click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tvZs is only bound as a field and gets no listener, so taps on it reach onViewClicked
        // only if they land on the enclosing fl_zs frame.
        target.tvZs = Utils.findRequiredViewAsType(source, R.id.tv_zs, "field 'tvZs'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_zs, "field 'flZs' and method 'onViewClicked'");
        target.flZs = Utils.castView(view, R.id.fl_zs, "field 'flZs'", FrameLayout.class);
        flZsViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AbilityActivity target = this.target;
        // Clearing target first makes a second unbind call throw rather than act on released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitle = null;
        target.tbTags = null;
        target.tvZs = null;
        target.flZs = null;

        // Listeners are detached so the views stop calling into the activity after unbinding.
        tbTagsViewRef.setOnClickListener(null);
        tbTagsViewRef = null;
        flZsViewRef.setOnClickListener(null);
        flZsViewRef = null;
    }
}
