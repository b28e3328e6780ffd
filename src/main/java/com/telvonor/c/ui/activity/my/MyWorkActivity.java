/*
 * Shows five tabs, each backed by a WorkAllFragment built with a status code (0, 5, 6, 7, 8). The
 * screen opens on the tab whose index comes from the intent_type extra. Titles and fragments are
 * paired by position and handed together to the tab layout, which swaps the fragments in the
 * fl_work container. One icon shows a hint panel and tv_know hides it; the back icon closes the
 * screen.
 */
package com.telvonor.c.ui.activity.my;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.telvonor.c.R;
import com.telvonor.c.common.BActivity;

import java.util.ArrayList;

public class MyWorkActivity extends BActivity {
    @BindView(R.id.ct_work)
    CommonTabLayout ctWork;
    @BindView(R.id.ll_know)
    LinearLayout llKnow;
    /**
     * Index of the first tab shown. intent_type must hold it as a decimal string; parseInt throws
     * on anything else, null included.
     */
    int checkId;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_work;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            String intent_type = getIntent().getStringExtra("intent_type");
            checkId = Integer.parseInt(intent_type);
        }
        initTab();
    }

    private void initTab() {
        mTabEntities.add(new TabEntity("全部"));
        mTabEntities.add(new TabEntity("待接单"));
        mTabEntities.add(new TabEntity("待入职"));
        mTabEntities.add(new TabEntity("已入职"));
        mTabEntities.add(new TabEntity("解雇/申诉"));
        // Must stay in the same order as the titles above: entry n of each list forms tab n.
        mFragments.add(new WorkAllFragment(0));
        mFragments.add(new WorkAllFragment(5));
        mFragments.add(new WorkAllFragment(6));
        mFragments.add(new WorkAllFragment(7));
        mFragments.add(new WorkAllFragment(8));
        ctWork.setTabData(mTabEntities, this, R.id.fl_work, mFragments);
        ctWork.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Called after setTabData, so the chosen tab already exists.
        ctWork.setCurrentTab(checkId);
    }

    /**
     * tv_title is bound here but falls to the default case and does nothing.
     */
    @OnClick({R.id.iv_1, R.id.iv_back, R.id.tv_know, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_1:
                if (llKnow.getVisibility() == View.GONE)
                    llKnow.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_know:
                llKnow.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Supplies only a title; both icon ids are 0.
     */
    class TabEntity implements CustomTabEntity {
        private String name;

        public TabEntity(String name) {
            this.name = name;
        }

        @Override
        public String getTabTitle() {
            return name;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }
}
