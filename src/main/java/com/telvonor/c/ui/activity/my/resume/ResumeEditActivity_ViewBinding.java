/*
 * Wires the resume edit screen's views into the fields of a ResumeEditActivity and routes taps on
 * eight rows to its single onViewClicked(View) handler. The constructor looks up every view under
 * one root and casts it to the field's declared type. For each clickable row it also keeps a
 * private reference so the listener can be detached later. unbind() reverses all of this exactly
 * once, nulling the activity's fields and removing the listeners; the binding cannot be reused
 * after that.
 */
package com.telvonor.c.ui.activity.my.resume;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.base.widget.TwoTvBar2;
import com.telvonor.c.R;

public class ResumeEditActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled in; unbind() sets it to null, which is also how a second unbind()
     * call is detected.
     */
    private ResumeEditActivity target;

    /**
     * Clickable roots kept only so unbind() can remove their listeners; the activity's own fields
     * are nulled separately.
     */
    private View rlEditInfoView;
    private View tbStatusView;
    private View tbExpectationView;
    private View tbResumeFaceView;
    private View tbAbilityView;
    private View tbIntrView;
    private View tbWorksView;
    private View tbEduView;

    @UiThread
    public ResumeEditActivity_ViewBinding(ResumeEditActivity target) {
        // Uses the window's decor view as the search root, so lookups cover the whole activity
        // layout, title bar included.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResumeEditActivity_ViewBinding(final ResumeEditActivity target, View source) {
        this.target = target;

        View view;
        target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvNoInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_info, "field 'tvNoInfo'", TextView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        // Clickable views are found untyped first so the same View can be cast into the field and
        // also saved for listener removal; the description names both field and method for the
        // error message.
        view = Utils.findRequiredView(source, R.id.rl_edit_info, "field 'rlEditInfo' and method 'onViewClicked'");
        target.rlEditInfo = Utils.castView(view, R.id.rl_edit_info, "field 'rlEditInfo'", RelativeLayout.class);
        rlEditInfoView = view;
        // The debouncing listener drops a click that arrives while another click is still being
        // handled, so rapid taps do not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eight rows share this handler, which receives the tapped view and can tell
                // rows apart by its id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_status, "field 'tbStatus' and method 'onViewClicked'");
        target.tbStatus = Utils.castView(view, R.id.tb_status, "field 'tbStatus'", TwoTvBar2.class);
        tbStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_expectation, "field 'tbExpectation' and method 'onViewClicked'");
        target.tbExpectation = Utils.castView(view, R.id.tb_expectation, "field 'tbExpectation'", TwoTvBar2.class);
        tbExpectationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvExpectation = Utils.findRequiredViewAsType(source, R.id.rv_expectation, "field 'rvExpectation'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tb_resume_face, "field 'tbResumeFace' and method 'onViewClicked'");
        target.tbResumeFace = Utils.castView(view, R.id.tb_resume_face, "field 'tbResumeFace'", TwoTvBar2.class);
        tbResumeFaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_ability, "field 'tbAbility' and method 'onViewClicked'");
        target.tbAbility = Utils.castView(view, R.id.tb_ability, "field 'tbAbility'", TwoTvBar2.class);
        tbAbilityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The ability container and its two text views are bound without listeners; taps on that
        // area only reach the handler through the tbAbility row.
        target.llAbility = Utils.findRequiredViewAsType(source, R.id.ll_ability, "field 'llAbility'", LinearLayout.class);
        target.tvAbilityTags = Utils.findRequiredViewAsType(source, R.id.tv_item_ability_tags, "field 'tvAbilityTags'", TextView.class);
        target.tvAbilityFlag = Utils.findRequiredViewAsType(source, R.id.tv_item_ability_flag, "field 'tvAbilityFlag'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tb_intr, "field 'tbIntr' and method 'onViewClicked'");
        target.tbIntr = Utils.castView(view, R.id.tb_intr, "field 'tbIntr'", TwoTvBar2.class);
        tbIntrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_works, "field 'tbWorks' and method 'onViewClicked'");
        target.tbWorks = Utils.castView(view, R.id.tb_works, "field 'tbWorks'", TwoTvBar2.class);
        tbWorksView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvWorks = Utils.findRequiredViewAsType(source, R.id.rv_works, "field 'rvWorks'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tb_edu, "field 'tbEdu' and method 'onViewClicked'");
        target.tbEdu = Utils.castView(view, R.id.tb_edu, "field 'tbEdu'", TwoTvBar2.class);
        tbEduView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvEdu = Utils.findRequiredViewAsType(source, R.id.rv_edu, "field 'rvEdu'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResumeEditActivity target = this.target;
        // Fails fast on a second call; the field is cleared before anything else, so this check
        // holds even if a later step throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the view tree, so any use after
        // unbind fails with a NullPointerException instead of touching a detached layout.
        target.tbTitle = null;
        target.ivHead = null;
        target.tvNoInfo = null;
        target.tvNickname = null;
        target.tvInfo = null;
        target.rlEditInfo = null;
        target.tbStatus = null;
        target.tbExpectation = null;
        target.rvExpectation = null;
        target.tbResumeFace = null;
        target.tbAbility = null;
        target.llAbility = null;
        target.tvAbilityTags = null;
        target.tvAbilityFlag = null;
        target.tbIntr = null;
        target.tbWorks = null;
        target.rvWorks = null;
        target.tbEdu = null;
        target.rvEdu = null;

        // Each anonymous listener holds the activity, so leaving it attached would keep the
        // activity reachable through these views.
        rlEditInfoView.setOnClickListener(null);
        rlEditInfoView = null;
        tbStatusView.setOnClickListener(null);
        tbStatusView = null;
        tbExpectationView.setOnClickListener(null);
        tbExpectationView = null;
        tbResumeFaceView.setOnClickListener(null);
        tbResumeFaceView = null;
        tbAbilityView.setOnClickListener(null);
        tbAbilityView = null;
        tbIntrView.setOnClickListener(null);
        tbIntrView = null;
        tbWorksView.setOnClickListener(null);
        tbWorksView = null;
        tbEduView.setOnClickListener(null);
        tbEduView = null;
    }
}
