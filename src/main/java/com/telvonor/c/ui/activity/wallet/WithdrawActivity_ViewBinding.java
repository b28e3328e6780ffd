/*
 * Wires WithdrawActivity's fields to views by id and attaches text watchers to the code field and
 * to the view with id et_setting_bar_right. It routes taps on four views to the single
 * onViewClicked, which switches on the view id. The constructor does all the lookups and throws if
 * a required view is missing. unbind may run once; it nulls the fields and removes each listener
 * and watcher it added, using the references kept for that purpose.
 */
package com.telvonor.c.ui.activity.wallet;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.base.widget.TvAndEtBar2;
import com.telvonor.base.widget.TwoTvBar;
import com.telvonor.c.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
    private WithdrawActivity target;

    /**
     * Each listened-to view and its watcher are kept so unbind can detach exactly the instance
     * that was added. Views with no activity field, such as tv_tx_all and et_setting_bar_right,
     * are reachable only through these references.
     */
    private View etCodeView;
    private TextWatcher etCodeTextWatcher;
    private View ivCleanView;
    private View tvSendCodeView;
    private View tvTxView;
    private View tvTxAllView;
    private View etSettingBarRightView;
    private TextWatcher etSettingBarRightTextWatcher;

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        // When no root is given, the search root defaults to the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        View view;
        target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        // The description names both the field and the method, so the error for a missing view
        // points at both bindings.
        view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'onTextChanged2'");
        target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", EditText.class);
        etCodeView = view;
        etCodeTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged2(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etCodeTextWatcher);
        view = Utils.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
        target.ivClean = Utils.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
        ivCleanView = view;
        // The clear icon, send-code, submit and fill-all views share onViewClicked and pass the
        // tapped view so it can switch on the id. Each view gets its own debouncing listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These are plain field bindings with no listener attached.
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.tbAli = Utils.findRequiredViewAsType(source, R.id.tb_ali, "field 'tbAli'", TwoTvBar.class);
        target.tbName = Utils.findRequiredViewAsType(source, R.id.tb_name, "field 'tbName'", TwoTvBar.class);
        target.tbAliAccount = Utils.findRequiredViewAsType(source, R.id.tb_ali_account, "field 'tbAliAccount'", TvAndEtBar2.class);
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        tvSendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountDown'", TextView.class);
        target.llSend = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'llSend'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_tx, "field 'tvTx' and method 'onViewClicked'");
        target.tvTx = Utils.castView(view, R.id.tv_tx, "field 'tvTx'", TextView.class);
        tvTxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_tx_all has no field on the activity, so only its click is bound.
        view = Utils.findRequiredView(source, R.id.tv_tx_all, "method 'onViewClicked'");
        tvTxAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view also has no field on the activity; its text drives onTextChanged3, which sets
        // the account flag.
        view = Utils.findRequiredView(source, R.id.et_setting_bar_right, "method 'onTextChanged3'");
        etSettingBarRightView = view;
        etSettingBarRightTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged3(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etSettingBarRightTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawActivity target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared so the activity no longer reaches its views after unbinding.
        target.tbTitle = null;
        target.etNumber = null;
        target.etCode = null;
        target.ivClean = null;
        target.tvHint = null;
        target.tbAli = null;
        target.tbName = null;
        target.tbAliAccount = null;
        target.tvSendCode = null;
        target.tvCountDown = null;
        target.llSend = null;
        target.tvTx = null;

        ((TextView) etCodeView).removeTextChangedListener(etCodeTextWatcher);
        etCodeTextWatcher = null;
        etCodeView = null;
        ivCleanView.setOnClickListener(null);
        ivCleanView = null;
        tvSendCodeView.setOnClickListener(null);
        tvSendCodeView = null;
        tvTxView.setOnClickListener(null);
        tvTxView = null;
        tvTxAllView.setOnClickListener(null);
        tvTxAllView = null;
        ((TextView) etSettingBarRightView).removeTextChangedListener(etSettingBarRightTextWatcher);
        etSettingBarRightTextWatcher = null;
        etSettingBarRightView = null;
    }
}
