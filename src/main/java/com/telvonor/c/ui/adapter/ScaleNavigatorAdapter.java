/*
 * Builds the tab strip of a MagicIndicator CommonNavigator for a ViewPager, with one scaling title
 * per entry in titles and one line indicator under them. The navigator builds the strip from
 * getCount, getTitleView and getIndicator, and tapping a title moves the pager to that title's
 * index.
 */
package com.telvonor.c.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.telvonor.base.utils.UIUtils;
import com.telvonor.c.R;
import com.telvonor.c.ui.widget.ScaleTransitionPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ScaleNavigatorAdapter extends CommonNavigatorAdapter {

    private final String[] titles;
    private final ViewPager viewPager;

    public ScaleNavigatorAdapter(String[] titles, @NonNull ViewPager viewPager) {
        this.titles = titles;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // A null titles array gives an empty strip instead of failing, so getTitleView is not
        // called for it.
        return titles == null ? 0 : titles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // Each call creates a new view, and the index captured here is the one the click handler
        // later passes to the pager, so title i always selects page i.
        SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
        simplePagerTitleView.setText(titles[index]);
        simplePagerTitleView.setTextSize(UIUtils.px2sp(context, R.dimen.sp_14));
        simplePagerTitleView.setNormalColor(Color.parseColor("#ff4b4b4b"));
        simplePagerTitleView.setSelectedColor(Color.parseColor("#1AA15F"));
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This only changes the pager's page; the title's color and scale are not set
                // here.
                viewPager.setCurrentItem(index);
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(1);
        // Separate interpolators let the two edges of the line move at different rates while the
        // pager scrolls, and the end edge eases out with factor 1.6.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
        // The line height is read in pixels from a dimension resource, and the line color is the
        // same as the selected title color, so the two stay matched.
        indicator.setLineHeight(context.getResources().getDimension(R.dimen.dp_2));
        indicator.setColors(Color.parseColor("#1AA15F"));
        return indicator;
    }
}
