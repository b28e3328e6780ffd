/*
 * Hosts the home page layout, and ButterKnife injects its HeaderViewPager into scrollableLayout.
 * initView and initData do nothing, so all behaviour comes from the layout and the lazy base
 * fragment.
 */
package com.telvonor.c.ui.fragment;

import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.common.BLazyFragment;
import com.telvonor.c.ui.widget.HeaderViewPager;

import butterknife.BindView;

/**
 * 首页容器：头部可以滑走的布局（头部 app_home_header，内容 app_home_content）。
 */
public class HomeFragment extends BLazyFragment<MainActivity> {

    @BindView(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_home;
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
    }
}
