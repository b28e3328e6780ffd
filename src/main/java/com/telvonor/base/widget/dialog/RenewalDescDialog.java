/*
 * Read-only explanation of renewal: a fixed title, a left-aligned multi-line message and a single
 * button that only dismisses. Nothing is reported back to the caller.
 */
package com.telvonor.base.widget.dialog;

import androidx.fragment.app.FragmentActivity;

import com.telvonor.base.ui.BaseDialogFragment;

/**
 * 续约说明
 */
public final class RenewalDescDialog {

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        public Builder(FragmentActivity activity) {
            super(activity);
            CardDialogs views = new CardDialogs(this);
            views.setTitle("续约说明");
            views.setMessage("雇佣期满前，雇主可以向你发起续约。续约后雇佣关系按新的雇佣期继续，"
                    + "工资和分成按续约后的雇佣单计算；你可以在“我的工作”中查看续约记录。");
            views.messageLeft();
            views.singleButton("我知道了");
            views.confirm.setOnClickListener(v -> dismiss());
        }
    }
}
