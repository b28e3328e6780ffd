/*
 * Shows the leave approval screen as two swipeable tabs, pending and history, kept in sync with a
 * MagicIndicator tab strip. initIndicator builds the tab titles from titles, and initPageAdapter
 * builds one SpringLeaveListView per tab, passing list type 1 or 2 in the same order. positionId
 * records the selected tab, and that tab's list is reloaded on the first load, when a different
 * tab is selected, and on every onResume.
 */
package com.telvonor.c.ui.activity.takeleave;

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

public class SpringLeaveHistoryActivity extends BActivity{
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tb_title)
    TitleBar tbTitle;

    /**
     * The order here must match the order of the pages in initPageAdapter, because tab index and
     * pager index are used as the same number.
     */
    String[] titles = new String[]{"待审批", "历史审批"};
    List<SpringLeaveListView> pageList;
    /**
     * This starts at 0, which is also the page the pager opens on, and is updated only by
     * onPageSelected.
     */
    private int positionId = 0;

    @Override
    protected void initView() {
        setTitle("调休审批");
        initIndicator();
        initPageAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }


    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // In adjust mode, the two titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);

        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView1 simplePagerTitleView = new SimplePagerTitleView1(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(UIUtils.px2sp(context, R.dimen.sp_14));
                simplePagerTitleView.setNormalColor(Color.parseColor("#ff4b4b4b"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#1AA15F"));
                // Tapping a title only moves the pager; the resulting onPageSelected is what
                // triggers the reload.
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(context.getResources().getDimension(R.dimen.dp_2));//线的宽度
                indicator.setColors(Color.parseColor("#1AA15F"));

                return indicator;
            }
        };
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        // This makes the indicator line follow pager swipes as well as title taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    private void initPageAdapter() {
        pageList = new ArrayList<>();
        pageList.add(new SpringLeaveListView(getActivity(), 1));
        pageList.add(new SpringLeaveListView(getActivity(), 2));
        ViewPageAdapter pageAdapter = new ViewPageAdapter(pageList);
        viewPager.setAdapter(pageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab that is already current does not trigger another fetch.
                if (positionId != position) {
                    //刷新另一个tab的数据
                    pageList.get(position).refresh();
                }
                positionId = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setCurrentItem(positionId);
        // An explicit load is needed here, because the listener skips position 0 while positionId
        // is still 0.
        pageList.get(positionId).refresh();
    }

    @Override
    protected void onResume() {
        // This relies on initView having built pageList before the first onResume, or get would
        // throw NullPointerException. It makes returning from the detail screen show fresh data
        // for the current tab.
        pageList.get(positionId).refresh();
        super.onResume();
    }

    @Override
    protected void initData() {

    }
}
