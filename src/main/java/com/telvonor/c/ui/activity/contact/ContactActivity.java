/*
 * Shows three friend lists in a ViewPager under a tab bar, each loaded from the server the first
 * time it is needed. The page index doubles as the title index and as the argument passed to
 * ApiUtil.getFriendList. initView builds the tabs, then the pages, and starts the load for the
 * page shown first. Later loads are triggered by page selection and recorded in pageHasData.
 */
package com.telvonor.c.ui.activity.contact;

import android.content.Context;
import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telvonor.base.utils.UIUtils;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.CommonList;
import com.telvonor.c.bean.FriendBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.adapter.ViewPageAdapter;
import com.telvonor.c.ui.widget.FriendListView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ContactActivity extends BActivity {

  @BindView(R.id.magic_indicator)
  MagicIndicator magicIndicator;

  @BindView(R.id.view_pager)
  ViewPager viewPager;
  /**
   * Tab titles in page order; their count sets the number of tabs, which matches the three pages
   * created in initPageAdapter.
   */
  String[] titles = {"当前任职", "历史任职", "我的星标"};
  List<FriendListView> pageList;
  /**
   * One flag per page, set once that page's list has loaded successfully.
   */
  private boolean[] pageHasData = new boolean[]{false, false, false};

  @Override
  protected int getLayoutId() {
    return R.layout.activity_contact;
  }

  @Override
  protected int getTitleId() {
    return R.id.tb_title;
  }

  @Override
  protected void initView() {
    initIndicator();
    initPageAdapter();
  }

  @Override
  protected void initData() {

  }

  private void initIndicator() {
    CommonNavigator commonNavigator = new CommonNavigator(getActivity());
    // Adjust mode spreads the titles across the width of the bar.
    commonNavigator.setAdjustMode(true);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return titles == null ? 0 : titles.length;
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
        simplePagerTitleView.setText(titles[index]);
        simplePagerTitleView.setTextSize(UIUtils.px2sp(context, R.dimen.sp_14));
        simplePagerTitleView.setNormalColor(Color.parseColor("#ff4b4b4b"));
        // The selected title uses the same color as the indicator line.
        simplePagerTitleView.setSelectedColor(Color.parseColor("#1AA15F"));
        // Tapping a title switches the page, which in turn fires onPageSelected.
        simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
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

    // Binding keeps the indicator in step with swipes on the pager.
    ViewPagerHelper.bind(magicIndicator, viewPager);
  }

  private void initPageAdapter() {
    pageList = new ArrayList<>();
    pageList.add(new FriendListView(getActivity()));
    pageList.add(new FriendListView(getActivity()));
    pageList.add(new FriendListView(getActivity()));
    final ViewPageAdapter pageAdapter = new ViewPageAdapter(pageList);
    viewPager.setAdapter(pageAdapter);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      @Override
      public void onPageSelected(final int position) {
        // Only pages without a successful load request data; the flag is set only in onSuccessful,
        // so until a response arrives each selection of that page sends another request.
        if (!pageHasData[position]) {
          onLoadList();
        }
      }

      @Override
      public void onPageScrollStateChanged(final int state) {
      }

      @Override
      public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
      }
    });

    // Loads the page that is current when the adapter is attached, since onPageSelected only fires
    // on a change of page.
    onLoadList();
  }

  private void onLoadList() {
    // The index is read before the request, so the response is stored in the page that was current
    // when it was sent, even if the user has swiped away.
    int currentItem = viewPager.getCurrentItem();
    List<FriendBean> data = new ArrayList<>();
    ApiUtil.getFriendList(currentItem)
        .enqueue(new BSaveCallBack<BaseBean<CommonList<FriendBean>>>() {
          @Override
          public void onSuccessful(BaseBean<CommonList<FriendBean>> result) {
            List<FriendBean> list = result.getresult().getList();
            if (data.size() > 0) {
              data.clear();
            }
            // A null or empty list still hands an empty list to the page and marks it as loaded.
            if (list != null && list.size() > 0) {
              data.addAll(list);
            }
            pageList.get(currentItem).setData(data);
            pageHasData[currentItem] = true;
          }

          @Override
          public void onComplete() {

          }
        });
  }
}
