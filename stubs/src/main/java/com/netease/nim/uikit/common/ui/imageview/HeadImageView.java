// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;

/** A round avatar showing the first letter of the user's display name. */
public class HeadImageView extends TextView {
    private static final int[] COLORS = {0xFF5C9DFF, 0xFF4CC38A, 0xFFFFA94D, 0xFFB37FEB, 0xFFFF7A7A, 0xFF36CFC9};

    public HeadImageView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(16);
        setSingleLine(true);
    }

    public void loadBuddyAvatar(String account) {
        String name = account == null ? "" : UserInfoHelper.getUserDisplayName(account);
        setText(TextUtils.isEmpty(name) ? "?" : name.substring(0, 1).toUpperCase());
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(COLORS[Math.abs(account == null ? 0 : account.hashCode()) % COLORS.length]);
        setBackground(circle);
        setContentDescription(name);
    }
}
