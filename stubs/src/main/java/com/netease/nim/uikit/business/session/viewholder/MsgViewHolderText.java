// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.business.session.viewholder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/** A text message row. */
public class MsgViewHolderText extends MsgViewHolderBase {
    protected TextView bodyTextView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        // Always 0 in this stub, as the view is built in onCreateContentView; the UIKit class
        // returns its text-row layout resource.
        return 0;
    }

    @Override
    protected View onCreateContentView(ViewGroup container) {
        TextView tv = new TextView(context);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels * 2 / 3);
        tv.setTextIsSelectable(false);
        return tv;
    }

    @Override
    protected void inflateContentView() {
        View v = getContentView();
        bodyTextView = v instanceof TextView ? (TextView) v : null;
    }

    @Override
    protected void bindContentView() {
        if (bodyTextView != null) {
            bodyTextView.setText(getDisplayText());
        }
    }

    protected String getDisplayText() {
        return message.getContent();
    }
}
