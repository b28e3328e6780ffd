/*
 * Hosts the attendance screens for one employer record, received as the Serializable "bean" extra.
 * The record is shown as the title and passed to three fragments (punch, statistics, rules), which
 * are handed to an EasyNavigationBar along with parallel title and icon arrays. Views must be
 * bound before initData runs, because it writes to tbTitle and mTabbar. startRePunch opens
 * ReplacementCardActivity for a single make-up punch, carrying the same record plus the chosen
 * ChildInfo.
 */
package com.telvonor.c.ui.activity.attendance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.next.easynavigation.view.EasyNavigationBar;
import com.telvonor.c.R;
import com.telvonor.c.ui.activity.attendance.bean.ChildInfo;
import com.telvonor.c.ui.activity.attendance.bean.EmployerPunchInfo;
import com.telvonor.c.ui.activity.attendance.fragment.AttendanceRulesFragment;
import com.telvonor.c.ui.activity.attendance.fragment.PunchFragment;
import com.telvonor.c.ui.activity.attendance.fragment.StatisticsFragment;
import com.telvonor.c.ui.activity.attendance.replacepunch.ReplacementCardActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：考勤Activity
 **/
public class CManagerActivity extends FragmentActivity {
    @BindView(R.id.nb)
    EasyNavigationBar mTabbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tb_title)
    TextView tbTitle;
    /**
     * The titles, selected icons and normal icons are parallel arrays: index i of each describes
     * the tab for mFragments.get(i).
     */
    private final String[] mTitles = {
            "打卡", "统计", "规则"
    };
    private final int[] mSelectedIcons = {
            R.drawable.icon_24px_dingwei, R.drawable.icon_24px_tongji, R.drawable.icon_wode_role
    };
    private final int[] mNormalIcons = {
            R.drawable.icon_24px_un_dingwe, R.drawable.icon_24px_un_tongji, R.drawable.icon_wode_un_role
    };
    private List<Fragment> mFragments = new ArrayList<>();
    private EmployerPunchInfo.AttendListBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c_manager);
        // Binding has to happen before initData, which reads the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColorInt(getResources().getColor(R.color.white))
                .init();
        // The launching intent must carry extras with a Serializable
        // EmployerPunchInfo.AttendListBean under "bean"; without it this line or the next fails.
        bean = (EmployerPunchInfo.AttendListBean) getIntent().getExtras().getSerializable("bean");
        tbTitle.setText(bean.getEmployerName());
        // The order of adding fragments must match the titles: punch, statistics, rules.
        mFragments.add(PunchFragment.newInstance(bean));
        mFragments.add(StatisticsFragment.newInstance(bean));
        mFragments.add(AttendanceRulesFragment.newInstance(bean));
        mTabbar.titleItems(mTitles)
                .normalIconItems(mNormalIcons)
                .selectIconItems(mSelectedIcons)
                .canScroll(true)
                .fragmentList(mFragments)
                .iconSize(24)
                .tabTextSize(10)
                .normalTextColor(Color.parseColor("#ff8e9098"))
                .selectTextColor(Color.parseColor("#ff2bbe68"))
                .fragmentManager(getSupportFragmentManager())
                .build();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
       finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * 补卡
     */
    public void startRePunch(ChildInfo data){

        Intent intent = new Intent();
        intent.putExtra("intent_type", "单次补卡");
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putSerializable("data", data);
        intent.putExtras(bundle);
        intent.setClass(this, ReplacementCardActivity.class);
        startActivity(intent);
    }

}
