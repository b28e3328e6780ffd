/*
 * Two-tab list of leave approvals, pending and history, shown through a MagicIndicator tab strip
 * bound to a ViewPager. Each tab is a LeaveListView built with a type number, 1 or 2, in the same
 * order as the titles. positionId tracks the visible page: it starts from the intent, gates
 * refreshes in the page listener, and picks the page to reload in onResume.
 */
package com.telvonor.c.ui.activity.takeleave;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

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

public class LeaveHistoryActivity extends BActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Index order must match pageList: index 0 is the type 1 list, index 1 the type 2 list.
     */
    String[] titles = {
            "待审批",
            "历史审批"};
    List<LeaveListView> pageList;
    /**
     * Only 0 or 1 is usable, as onResume indexes pageList with it.
     */
    private int positionId = 0;

    @Override
    protected void initView() {
        // The extra is parsed with Integer.parseInt, so a non-numeric value throws; an empty or
        // missing one keeps page 0.
        String intentType = getIntent().getStringExtra("intent_type");
        if (!TextUtils.isEmpty(intentType)) {
            positionId = Integer.parseInt(intentType);
        }
        setTitle("审批");
        initIndicator();
        initPageAdapter();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());

        commonNavigator.setAdjustMode(true);
        commonNavigator.setMinimumHeight(40);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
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
                // Tapping a title changes the page, which reaches onPageSelected and refreshes
                // that page.
                simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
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
        // Keeps the tab strip's selection and underline in step with paging in both directions.
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }

    private void initPageAdapter() {
        pageList = new ArrayList<>();
        pageList.add(new LeaveListView(getActivity(), 1));
        pageList.add(new LeaveListView(getActivity(), 2));
        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(pageList);
        viewPager.setAdapter(viewPageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Refreshes only on an actual change of page, so re-selecting the current page
                // does not reload it.
                if (positionId != position) pageList.get(position).refresh();
                positionId = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // If positionId is already 0, setCurrentItem fires no onPageSelected. If it is 1, the
        // listener sees no change and skips the refresh. Either way onResume's refresh loads the
        // first page (a second one here would run alongside it and make paging skip a page).
        viewPager.setCurrentItem(positionId);

    }

    @Override
    protected void onResume() {
        // Reloads the visible page every time the screen returns, for example after a request was
        // revoked in the detail screen; pageList must already be built by initView.
        pageList.get(positionId).refresh();
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        // The layout is shared under this name; it must contain magic_indicator, view_pager and
        // tb_title for the binding to succeed.
        return R.layout.activity_contact;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initData() {

    }
}
