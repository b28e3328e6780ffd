/*
 * Shows five tabbed lists of employment records in a ViewPager. Each page is an EmploymentListView
 * built with its own code (0, 5, 6, 7, 8), and each sits at the same index as its title in titles.
 * A CommonNavigator draws the tab strip from titles and ViewPagerHelper ties it to the pager. The
 * first tab comes from the "intent_type" extra. positionId then tracks the current page, so a list
 * refreshes when a different tab is picked and on every resume.
 */
package com.telvonor.c.ui.activity.my.order;

import android.content.Context;
import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.telvonor.base.utils.UIUtils;
import com.telvonor.base.widget.SimplePagerTitleView1;
import com.telvonor.c.R;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.ui.adapter.ViewPageAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 我的用工单
 */

public class EmploymentActivity extends BActivity {

    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Index i here labels pageList index i, so both must keep the same order and length.
     */
    String[] titles = {"全部", "待接单", "待入职", "已入职", "解雇/申诉"};
    List<EmploymentListView> pageList;
    /**
     * Holds -1 only until initView parses the extra. onResume indexes pageList with it, so it must
     * be a valid index by then.
     */
    private int positionId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle("我的工作");
        // The extra must be an integer string from 0 to 4. A missing or non-numeric value throws
        // here, and an out-of-range one makes pageList.get throw later.
        positionId = Integer.parseInt(getIntent().getStringExtra("intent_type"));
        initIndicator();
        initPageAdapter();

    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the five tabs across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView1 simplePagerTitleView = new SimplePagerTitleView1(context);
                simplePagerTitleView.setText(titles[i]);
                simplePagerTitleView.setTextSize(UIUtils.px2sp(context, R.dimen.sp_14));
                simplePagerTitleView.setNormalColor(Color.parseColor("#ff4b4b4b"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#1AA15F"));
                // Each tab captures its own index i, so tapping it jumps the pager to the matching
                // page.
                simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(i));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(context.getResources().getDimension(R.dimen.dp_2));
                indicator.setColors(Color.parseColor("#1AA15F"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding lets the indicator follow both swipes and tab taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }

    private void initPageAdapter() {
        pageList = new ArrayList<>();
        pageList.add(new EmploymentListView(getActivity(), 0));
        // The int passed to each page differs per tab and is not in index order; keep it next to
        // its title when reordering.
        pageList.add(new EmploymentListView(getActivity(), 5));
        pageList.add(new EmploymentListView(getActivity(), 6));
        pageList.add(new EmploymentListView(getActivity(), 7));
        pageList.add(new EmploymentListView(getActivity(), 8));
        ViewPageAdapter adapter = new ViewPageAdapter(pageList);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Refreshes only on a real change. Example: from page 2, selecting 3 refreshes
                // page 3 and sets positionId to 3.
                if (positionId != position) {
                    pageList.get(position).refresh();
                }
                positionId = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        // positionId already equals the target page, so any selection callback this triggers skips
        // the refresh; the next line does the first load explicitly.
        viewPager.setCurrentItem(positionId);
        pageList.get(positionId).refresh();
    }

    @Override
    protected void onResume() {
        // Reloads the current page each time the activity resumes, for example on return from
        // another screen.
        pageList.get(positionId).refresh();
        super.onResume();
    }
}
