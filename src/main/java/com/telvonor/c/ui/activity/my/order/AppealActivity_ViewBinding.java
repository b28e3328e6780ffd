/*
 * Binds AppealActivity's views. The constructor looks up each required view under the given root,
 * assigns it to the activity's field, and attaches debounced click listeners to the details and
 * submit views, both forwarding to onViewClicked. unbind clears those fields and detaches the
 * listeners, and may run only once.
 */
package com.telvonor.c.ui.activity.my.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.base.widget.TvAndEtBar;
import com.telvonor.c.R;

public class AppealActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here is how a repeat unbind is detected.
     */
    private AppealActivity target;

    /**
     * These two views keep their own references so unbind can still remove their listeners after
     * the activity's fields are set to null.
     */
    private View tvDetailsView;
    private View tvSubmitView;

    @UiThread
    public AppealActivity_ViewBinding(AppealActivity target) {
        // Uses the window's decor view as the root, so this must run after the activity has set
        // its layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppealActivity_ViewBinding(final AppealActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view is not of the stated class, so the
        // layout and the field types must agree.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAlias = Utils.findRequiredViewAsType(source, R.id.tv_alias, "field 'tvAlias'", TextView.class);
        target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
        target.tbPhone = Utils.findRequiredViewAsType(source, R.id.tb_phone, "field 'tbPhone'", TvAndEtBar.class);
        target.tbQq = Utils.findRequiredViewAsType(source, R.id.tb_qq, "field 'tbQq'", TvAndEtBar.class);
        // A plain lookup is used here, then a separate cast, because this view needs both the
        // field assignment and a click listener.
        view = Utils.findRequiredView(source, R.id.tv_details, "field 'tvDetails' and method 'onViewClicked'");
        target.tvDetails = Utils.castView(view, R.id.tv_details, "field 'tvDetails'", TextView.class);
        tvDetailsView = view;
        // The debouncing listener drops a repeat click that arrives before it re-enables, which
        // keeps a double tap from submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAppealPrice = Utils.findRequiredViewAsType(source, R.id.tv_appeal_price, "field 'tvAppealPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppealActivity target = this.target;
        // A second call fails fast instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvName = null;
        target.tvAlias = null;
        target.tbTitle = null;
        target.etDesc = null;
        target.etPrice = null;
        target.tbPhone = null;
        target.tbQq = null;
        target.tvDetails = null;
        target.tvSubmit = null;
        target.tvAppealPrice = null;

        // Removing the listeners breaks the views' hold on the anonymous classes, which reference
        // the activity.
        tvDetailsView.setOnClickListener(null);
        tvDetailsView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
