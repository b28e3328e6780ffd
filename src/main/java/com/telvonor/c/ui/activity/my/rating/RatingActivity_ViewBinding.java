/*
 * Binds the rating screen's views to fields of a RatingActivity, and sends its clicks and price
 * edits back to that activity, using Butter Knife's lookup helpers. The constructor finds each
 * view by id under a root view, casts it and stores it on the activity. For the seven clickable
 * views it also installs a debounced listener that calls onViewClicked, and the price field gets a
 * text watcher that calls onChange. The views with listeners and the watcher are kept here so
 * unbind can detach them later. Binding needs the layout to be in place, and unbind may run only
 * once.
 */
package com.telvonor.c.ui.activity.my.rating;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonor.c.R;

public class RatingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value marks the bindings as gone, so a second unbind throws.
     */
    private RatingActivity target;

    private View ivCheckView;
    private View tvAgainStep3View;
    /**
     * The same watcher instance must be passed to removeTextChangedListener, so it is kept rather
     * than rebuilt.
     */
    private TextWatcher etPriceStep3TextWatcher;
    private View etPriceStep3View;
    private View tvSubmitView;
    private View tvSubmitStep3View;
    private View tvCheckView;
    /**
     * The tv_rating_failed view is kept only so its listener can be removed. No activity field
     * receives it.
     */
    private View tvRatingFailedView;

    @UiThread
    public RatingActivity_ViewBinding(RatingActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set. Otherwise every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RatingActivity_ViewBinding(final RatingActivity target, View source) {
        // Kept for unbind. The listeners below capture the constructor's target parameter
        // directly, not this field.
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent. The description names both the field and
        // the method, so the error shows which binding failed.
        view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivChecked' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView.
        target.ivChecked = Utils.castView(view, R.id.iv_check, "field 'ivChecked'", ImageView.class);
        ivCheckView = view;
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still pending on the main thread, so a double tap reaches onViewClicked once. The
        // clicked view is passed so the activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call, and fails the same way
        // on a missing or mistyped view.
        target.nvStep1 = Utils.findRequiredViewAsType(source, R.id.nv_step1, "field 'nvStep1'", NestedScrollView.class);
        target.rlStep1 = Utils.findRequiredViewAsType(source, R.id.rl_step1, "field 'rlStep1'", RelativeLayout.class);
        target.llStep2 = Utils.findRequiredViewAsType(source, R.id.ll_step2, "field 'llStep2'", LinearLayout.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_step2, "field 'tvPhone'", TextView.class);
        target.step1TitleHint = Utils.findRequiredViewAsType(source, R.id.step1_title_hint, "field 'step1TitleHint'", TextView.class);
        target.tvHintStep2 = Utils.findRequiredViewAsType(source, R.id.tv_hint_step2, "field 'tvHintStep2'", TextView.class);
        target.llStep3 = Utils.findRequiredViewAsType(source, R.id.ll_step3, "field 'llStep3'", LinearLayout.class);
        // This retry control shares onViewClicked with the other clickable views, and the activity
        // tells them apart only by view id.
        view = Utils.findRequiredView(source, R.id.tv_again_step3, "field 'tvAgainStep3' and method 'onViewClicked'");
        target.tvAgainStep3 = Utils.castView(view, R.id.tv_again_step3, "field 'tvAgainStep3'", TextView.class);
        tvAgainStep3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level_step3, "field 'tvLevel'", TextView.class);
        // The price field is bound to onChange for text edits, not to a click handler.
        view = Utils.findRequiredView(source, R.id.et_price_step3, "field 'etPriceStep3' and method 'onChange'");
        target.etPriceStep3 = Utils.castView(view, R.id.et_price_step3, "field 'etPriceStep3'", EditText.class);
        etPriceStep3View = view;
        // Only onTextChanged forwards, passing the whole current text after each change, including
        // text set from code. The other two callbacks do nothing.
        etPriceStep3TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onChange(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etPriceStep3TextWatcher);
        target.tvSalaryStep3 = Utils.findRequiredViewAsType(source, R.id.tv_salary_step3, "field 'tvSalaryStep3'", TextView.class);
        target.tvEditSalaryStep3 = Utils.findRequiredViewAsType(source, R.id.tv_edit_salary_step3, "field 'tvEditSalaryStep3'", TextView.class);
        target.tvErrorSalaryStep3 = Utils.findRequiredViewAsType(source, R.id.tv_salary_error_step3, "field 'tvErrorSalaryStep3'", TextView.class);
        target.llFailed = Utils.findRequiredViewAsType(source, R.id.ll_rating_failed, "field 'llFailed'", LinearLayout.class);
        target.llFailed2 = Utils.findRequiredViewAsType(source, R.id.ll_rating_failed2, "field 'llFailed2'", LinearLayout.class);
        target.llRatingAgain = Utils.findRequiredViewAsType(source, R.id.ll_again_rating, "field 'llRatingAgain'", LinearLayout.class);
        target.tvFailedWhy = Utils.findRequiredViewAsType(source, R.id.tv_rating_failed_why, "field 'tvFailedWhy'", TextView.class);
        target.tvFailedDj = Utils.findRequiredViewAsType(source, R.id.tv_rating_dj, "field 'tvFailedDj'", TextView.class);
        target.tvFailedUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvFailedUpdateTime'", TextView.class);
        target.tvFailedUpdateTime2 = Utils.findRequiredViewAsType(source, R.id.tv_update_time2, "field 'tvFailedUpdateTime2'", TextView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Both submit controls call the same handler, so the activity's switch must cover
        // tv_submit and tv_submit_step3.
        view = Utils.findRequiredView(source, R.id.tv_submit_step3, "field 'tvSubmitStep3' and method 'onViewClicked'");
        target.tvSubmitStep3 = Utils.castView(view, R.id.tv_submit_step3, "field 'tvSubmitStep3'", TextView.class);
        tvSubmitStep3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The tv_check view is stored in the field tvHint4 and is also clickable.
        view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvHint4' and method 'onViewClicked'");
        target.tvHint4 = Utils.castView(view, R.id.tv_check, "field 'tvHint4'", TextView.class);
        tvCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvHint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'tvHint1'", TextView.class);
        target.tvStep3HintDj = Utils.findRequiredViewAsType(source, R.id.tv_step3_dj, "field 'tvStep3HintDj'", TextView.class);
        target.tvHint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tvHint2'", TextView.class);
        target.tvHint3 = Utils.findRequiredViewAsType(source, R.id.tv_hint3, "field 'tvHint3'", TextView.class);
        // This view needs only a click listener, so it is found without a cast and is not stored
        // on the activity.
        view = Utils.findRequiredView(source, R.id.tv_rating_failed, "method 'onViewClicked'");
        tvRatingFailedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reads target and clears it before any other work, so a repeated call sees null and
        // throws instead of touching the views twice.
        RatingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity no longer holds the view tree, and any later use of these
        // fields in the activity throws NullPointerException.
        target.ivChecked = null;
        target.nvStep1 = null;
        target.rlStep1 = null;
        target.llStep2 = null;
        target.tvPhone = null;
        target.step1TitleHint = null;
        target.tvHintStep2 = null;
        target.llStep3 = null;
        target.tvAgainStep3 = null;
        target.tvLevel = null;
        target.etPriceStep3 = null;
        target.tvSalaryStep3 = null;
        target.tvEditSalaryStep3 = null;
        target.tvErrorSalaryStep3 = null;
        target.llFailed = null;
        target.llFailed2 = null;
        target.llRatingAgain = null;
        target.tvFailedWhy = null;
        target.tvFailedDj = null;
        target.tvFailedUpdateTime = null;
        target.tvFailedUpdateTime2 = null;
        target.ivTitle = null;
        target.recyclerView = null;
        target.tvSubmit = null;
        target.tvSubmitStep3 = null;
        target.tvHint4 = null;
        target.tvHint1 = null;
        target.tvStep3HintDj = null;
        target.tvHint2 = null;
        target.tvHint3 = null;

        // The anonymous listeners capture the activity, so each one is removed to stop the views
        // from keeping the activity reachable.
        ivCheckView.setOnClickListener(null);
        ivCheckView = null;
        tvAgainStep3View.setOnClickListener(null);
        tvAgainStep3View = null;
        ((TextView) etPriceStep3View).removeTextChangedListener(etPriceStep3TextWatcher);
        // The watcher is detached above, using the instance that was added, before its reference
        // is dropped here.
        etPriceStep3TextWatcher = null;
        etPriceStep3View = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        tvSubmitStep3View.setOnClickListener(null);
        tvSubmitStep3View = null;
        tvCheckView.setOnClickListener(null);
        tvCheckView = null;
        tvRatingFailedView.setOnClickListener(null);
        tvRatingFailedView = null;
    }
}
