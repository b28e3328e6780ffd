/*
 * Shows the sales alliance screen: a collapsing header with commission figures and an upgrade
 * progress bar, above a ViewPager of four RvSalesFragment lists switched by tabs. initView builds
 * the fragments, the pager and the scroll-driven title bar, and initData calls loadData, which
 * fetches sales info and passes it to updateUI. updateUI fills the header and copies the claim
 * list into data, which a tab's fragment receives through refresh when that tab is selected; the
 * first tab is refreshed directly. Once the add-order screen has been opened from here, onResume
 * reloads the data.
 */
package com.telvonor.c.ui.activity.my.sales;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.my.sales.bean.ClaimVoBean;
import com.telvonor.c.ui.activity.my.sales.bean.SalesInfo;
import com.telvonor.c.ui.activity.wallet.WalletDetailsActivity;
import com.telvonor.c.ui.activity.web.WebActivity;
import com.telvonor.c.ui.widget.HeaderViewPager;
import com.telvonor.c.ui.widget.PagerSlidingTabStripSelect;

import java.util.ArrayList;
import java.util.List;

//================================================
//描述：销售联盟
//================================================
public class SalesListActivity extends BActivity {


    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tv_fc)
    TextView tvFc;
    @BindView(R.id.tv_price_month)
    TextView tvPriceMonth;
    @BindView(R.id.tv_price_all)
    TextView tvPriceAll;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    PagerSlidingTabStripSelect tabs;
    @BindView(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;
    @BindView(R.id.bg)
    View titleBar_Bg;
    @BindView(R.id.titlebar)
    View titleBar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.status_bar_fix)
    View status_bar_fix;
    @BindView(R.id.rl_head)
    RelativeLayout pagerHeader;
    /**
     * Kept separately from fragments so updateUI can refresh the first tab by name; the list holds
     * these same four instances.
     */
    private RvSalesFragment rvSalesFragment1;
    private RvSalesFragment rvSalesFragment2;
    private RvSalesFragment rvSalesFragment3;
    private RvSalesFragment rvSalesFragment4;


    /**
     * Tab labels read by ContentAdapter.getPageTitle by position, so there must be at least as
     * many entries as fragments.
     */
    public String[] titles = new String[]{"全部", "待结算", "已结算", "已失效"};
    public List<RvSalesFragment> fragments;
    private boolean isAdd = false;
    /**
     * Latest claim list copied in by updateUI and handed to a tab's fragment whenever that tab is
     * selected; it stays empty until a load succeeds.
     */
    private List<ClaimVoBean> data = new ArrayList<ClaimVoBean>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sales_list;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {


        fragments = new ArrayList<>();
        // Arguments 0 to 3 follow the order of titles, so pager position, tab label and fragment
        // stay in step.
        rvSalesFragment1 = RvSalesFragment.newInstance(0);
        rvSalesFragment2 = RvSalesFragment.newInstance(1);
        rvSalesFragment3 = RvSalesFragment.newInstance(2);
        rvSalesFragment4 = RvSalesFragment.newInstance(3);
        fragments.add(rvSalesFragment1);
        fragments.add(rvSalesFragment2);
        fragments.add(rvSalesFragment3);
        fragments.add(rvSalesFragment4);
        // The title bar background and status bar filler start fully transparent, and the scroll
        // listener fades them in as the header scrolls away.
        titleBar_Bg.setAlpha(0f);
        status_bar_fix.setAlpha(0f);
        viewPager.setAdapter(new ContentAdapter(getSupportFragmentManager()));
        tabs.setViewPager(viewPager);
        // Tells the header layout which fragment's list scrolls with it; onPageSelected repeats
        // this so it always points at the visible page.
        scrollableLayout.setCurrentScrollableContainer(fragments.get(0), 0);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                scrollableLayout.setCurrentScrollableContainer(fragments.get(position), 0);
                // Pushes the cached data to the newly shown fragment; before the first load
                // finishes, this passes an empty list.
                fragments.get(position).refresh(data);

            }
        });


        scrollableLayout.setOnScrollListener((y, maxY) -> {


            // Once the scroll distance reaches the title bar's height, the bar takes its collapsed
            // look with title text, gray back icon and no logo; below that it shows the logo,
            // yellow icons and an empty title.
            if (y >= titleBar.getHeight()) {
                title.setText("示例联盟");
                ivLogo.setVisibility(View.GONE);
                back.setImageDrawable(getDrawable(R.drawable.ic_back_gray));
                more.setImageDrawable(getDrawable(R.drawable.icon_wode_guanyuwomen01));
            } else {
                back.setImageDrawable(getDrawable(R.drawable.nav_icon_back_yellow));
                more.setImageDrawable(getDrawable(R.drawable.icon_wode_guanyuwomen01_yellow));
                ivLogo.setVisibility(View.VISIBLE);
                title.setText("");
            }

            // Moving the header by half the scroll distance makes it lag behind the content.
            pagerHeader.setTranslationY(y / 2);
            // Multiplying by 1.0f forces float division; with maxY 600 and y 150, alpha is 0.25,
            // and at y equal to maxY the bar is fully opaque.
            float alpha = y * 1.0f / maxY;
            titleBar_Bg.setAlpha(alpha);
            status_bar_fix.setAlpha(alpha);

        });

        viewPager.setCurrentItem(0);
    }

    @Override
    protected void initData() {

        loadData();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Set here because the title bar's height is known only after layout, and getHeight
        // returns 0 before that.
        scrollableLayout.setTopOffset(titleBar.getHeight());
    }

    @OnClick({R.id.ll_add_order, R.id.ll_details, R.id.more, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more:
                forward(WebActivity.class, "https://app.example/static/webApp/allianceRule.html");
                break;
            case R.id.ll_add_order:
                // Marks that an order may have been added so onResume refreshes the figures.
                isAdd = true;
                forward(SalesInputActivity.class, "");
                break;
            case R.id.ll_details:
                forward(WalletDetailsActivity.class, "");
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only after the add-order screen has been opened from this activity.
        if (isAdd) {
            loadData();
        }
    }

    private void loadData() {


        // The request is asynchronous; updateUI runs from the success callback, and onComplete
        // does nothing.
        ApiUtil.getSalesInfo().enqueue(new BSaveCallBack<BaseBean<SalesInfo>>() {
            @Override
            public void onSuccessful(BaseBean<SalesInfo> salesInfoBaseBean) {

                updateUI(salesInfoBaseBean.getresult());

            }

            @Override
            public void onComplete() {
            }
        });

    }

    private void updateUI(SalesInfo result) {

        // A response without a result leaves the header and lists as they were.
        if (result == null) {
            return;
        }

        tvPriceAll.setText("¥" + result.getTotalProfit());
        tvPriceMonth.setText("¥" + result.getCurrentMonthSellAmount());
        tvProgress.setText(result.getNextSaleCommission() + "%");
        tvFc.setText(result.getCurrentSaleCommission() + "%");
        sbProgress.setProgress(result.getUpgradePercent());
        // A commission of 20 is treated as the top level: an orange congratulation replaces the
        // amount still needed.
        if (result.getCurrentSaleCommission() == 20) {
            tvStatus.setText("恭喜！已到最高预估提成");
            tvStatus.setTextColor(Color.parseColor("#ffffa70f"));
        } else {
            // Otherwise builds HTML with gray text around dark spans holding the remaining amount
            // and the next commission percent, which Html.fromHtml renders with those colors.
            String content = "<font color=\"#999999\">再签单</font><font color=\"#ff4a4747\"> " + result.getDifference() + " </font><font color=\"#999999\">元可升至</font><font color=\"#ff4a4747\"> " + result.getNextSaleCommission() + "%</font>";
            tvStatus.setText(Html.fromHtml(content));
        }

        // Replaces rather than appends, so repeated loads do not duplicate claims.
        if (data.size() > 0) {
            data.clear();

        }
        data.addAll(result.getClaimVo());

        if (fragments.size() > 0) {

            // Only the first tab is refreshed here; the other tabs get data when selected, through
            // onPageSelected.
            rvSalesFragment1.refresh(result.getClaimVo());
        }
    }

    /**
     * Pages over the prebuilt fragments list, with positions mapping one to one to titles.
     */
    private class ContentAdapter extends FragmentPagerAdapter {

        public ContentAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


}
