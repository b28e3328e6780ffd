/*
 * Fixed-text notice with one button. The builder fills the title, message and single button
 * through CardDialogs. The button only dismisses, and no listener is called.
 */
package com.telvonor.base.widget.dialog;

import androidx.fragment.app.FragmentActivity;

import com.telvonor.base.ui.BaseDialogFragment;

/**
 * 未完成认证提示（认证卡片都未完成时）
 */
public final class NoCerDialog {

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        public Builder(FragmentActivity activity) {
            super(activity);
            CardDialogs views = new CardDialogs(this);
            views.setTitle("完善认证信息");
            views.setMessage("完成实名认证、完善简历和等级评定后，雇主才能看到并雇佣你。"
                    + "请在“我的”页面依次完成。");
            views.singleButton("我知道了");
            views.confirm.setOnClickListener(v -> dismiss());
        }
    }
}
