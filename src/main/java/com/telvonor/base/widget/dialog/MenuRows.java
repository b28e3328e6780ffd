/*
 * Builds the rows of list-style dialogs inside a LinearLayout the caller supplies, and can cap the
 * height of the ScrollView that holds them. fill rebuilds the layout from scratch on each call: it
 * puts a one-pixel divider before every row except the first and wires each row to report its own
 * index and text. limitHeight takes the same row count and stops the scroll container from growing
 * past half the screen height.
 */
package com.telvonor.base.widget.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvonor.c.R;

import java.util.List;

/**
 * Rows of the menu-like dialogs (one text per row, divider between rows).
 */
final class MenuRows {

    interface OnRowClick {
        void onRowClick(int position, String text);
    }

    private MenuRows() {
    }

    static void fill(LinearLayout layout, List<String> items, int gravity, OnRowClick click) {
        // Clearing first means a repeat call replaces the old rows instead of appending to them,
        // and a null list leaves the layout empty.
        layout.removeAllViews();
        if (items == null) {
            return;
        }
        Context context = layout.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < items.size(); i++) {
            // A divider goes in before each row after the first, so n items give n rows and n - 1
            // dividers. For example, 3 items add 5 children.
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(ContextCompat.getColor(context, R.color.base_divider));
                // The height is one raw pixel, not scaled by density, so the divider stays a
                // hairline on every screen.
                layout.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
            // These final copies are captured by the lambda, so each row reports its own position
            // and text, not the loop's last values.
            final int position = i;
            final String text = items.get(i);
            TextView row = new TextView(context);
            row.setText(text);
            row.setGravity(gravity);
            // Sizes are in dp, multiplied by display density. At density 3 the minimum height is
            // 156 px and the vertical padding is 30 px.
            row.setMinHeight((int) (52 * density));
            int padding = (int) (16 * density);
            row.setPadding(padding, (int) (10 * density), padding, (int) (10 * density));
            row.setTextColor(ContextCompat.getColor(context, R.color.base_text_dark));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setBackgroundResource(R.drawable.base_item_selector);
            row.setOnClickListener(v -> click.onRowClick(position, text));
            layout.addView(row, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Keeps a long list within about half the screen; the rest scrolls.
     */
    static void limitHeight(ScrollView scrollView, int rows) {
        Context context = scrollView.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int max = context.getResources().getDisplayMetrics().heightPixels / 2;
        // 53 dp per row estimates a 52 dp row plus its divider. At density 2 on a 1600 px screen,
        // max is 800: 8 rows estimate 848 and get capped at 800, while 7 rows estimate 742 and are
        // left alone. The method only ever sets the height. When the estimate fits, whatever
        // height the params already hold stays.
        if (rows * 53 * density > max) {
            scrollView.getLayoutParams().height = max;
        }
    }
}
