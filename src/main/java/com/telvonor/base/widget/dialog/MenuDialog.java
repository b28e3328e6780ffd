/*
 * Holds the untitled bottom menu's builder, whose behaviour all comes from MenuBuilder, and the
 * OnListener type that MenuBuilder reports option and cancel taps to.
 */
package com.telvonor.base.widget.dialog;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

/**
 * 菜单选择框：底部弹出的选项列表和取消按钮
 */
public final class MenuDialog {

    public static final class Builder extends MenuBuilder<Builder> {

        public Builder(FragmentActivity activity) {
            super(activity);
        }
    }

    public interface OnListener {

        /**
         * 选择条目时回调
         */
        void onSelected(Dialog dialog, int position, String text);

        /**
         * 点击取消时回调
         */
        void onCancel(Dialog dialog);
    }
}
