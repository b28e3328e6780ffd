/*
 * Titled bottom menu: MenuBuilder's list and cancel handling plus a header that setTitle shows for
 * non-empty text and hides otherwise.
 */
package com.telvonor.base.widget.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telvonor.c.R;

/**
 * 菜单选择框（带标题）：底部弹出的标题、选项列表和取消按钮
 */
public final class MenuDialog2 {

    public static final class Builder extends MenuBuilder<Builder> {

        private final View mHeaderView;
        private final TextView mTitleView;

        public Builder(FragmentActivity activity) {
            super(activity);
            // The header keeps the visibility the layout gives it until setTitle is called.
            mHeaderView = findViewById(R.id.fl_menu_header);
            mTitleView = findViewById(R.id.tv_menu_title);
        }

        /**
         * Title above the options; empty hides it.
         */
        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            mHeaderView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }
    }

    /**
     * Adds nothing; setListener takes MenuDialog.OnListener, which this also satisfies.
     */
    public interface OnListener extends MenuDialog.OnListener {
    }
}
