/*
 * Middle layer between BaseActivity and BActivity that adds edge swipe-to-go-back and an immersive
 * status bar. The swipe helper is built in onCreate before the base class runs, and both back
 * presses and completed swipes are passed through it. During initLayout, when isStatusBarEnabled()
 * allows, the status bar gets a white background and dark text, and the title view is offset
 * beneath it. onDestroy tears down the ImmersionBar and the global-layout listener before
 * delegating up.
 */
package com.telvonor.c.common;

import android.os.Build;
import android.os.Bundle;
import android.view.ViewTreeObserver;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.gyf.barlibrary.ImmersionBar;
import com.telvonor.base.ui.BaseActivity;
import com.telvonor.c.R;

public abstract class UIActivity extends BaseActivity
                                implements BGASwipeBackHelper.Delegate, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Null until statusBarConfig() runs, so it stays null when isStatusBarEnabled() returns false.
     */
    private ImmersionBar mImmersionBar;
    private BGASwipeBackHelper mSwipeBackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so the helper already exists when BaseActivity begins its
        // setup.
        initSwipeBack();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        initImmersion();
    }

    protected void initImmersion() {
        // Subclasses can override isStatusBarEnabled() to skip this; the title view is adjusted
        // only when getTitleId() is positive.
        if (isStatusBarEnabled()) {
            //状态栏透明和间距处理
            statusBarConfig().init();
            if (getTitleId() > 0) {
                ImmersionBar.setTitleBar(this, findViewById(getTitleId()));
            }
        }
    }

    public BGASwipeBackHelper getSwipeBackHelper() {
        return mSwipeBackHelper;
    }

    private void initSwipeBack() {
        // 初始化滑动返回的帮助类
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);

        // 设置滑动返回是否可用
        mSwipeBackHelper.setSwipeBackEnable(true);
        // 设置是否仅仅跟踪左侧边缘的滑动返回
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(true);
        // 设置是否是微信滑动返回样式
        mSwipeBackHelper.setIsWeChatStyle(true);
        // 设置阴影资源 id
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        // 设置是否显示滑动返回的阴影效果
        mSwipeBackHelper.setIsNeedShowShadow(true);
        // 设置阴影区域的透明度是否根据滑动的距离渐变
        mSwipeBackHelper.setIsShadowAlphaGradient(true);
        // 设置触发释放后自动滑动返回的阈值
        mSwipeBackHelper.setSwipeBackThreshold(0.3f);
        // 设置是否处理导航栏颜色
        mSwipeBackHelper.setIsNavigationBarOverlap(false);
    }

    /**
     * The helper asks this delegate method, so on those versions swiping stays off even though
     * setSwipeBackEnable(true) was called.
     */
    @Override
    public boolean isSupportSwipeBack() {
        // Android 9.0 及以上不启用滑动返回
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {
    }

    @Override
    public void onSwipeBackLayoutCancel() {
    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        // A completed swipe is handed back to the helper to finish the backward transition.
        mSwipeBackHelper.swipeBackward();
    }

    @Override
    public void onBackPressed() {
        // Ignored while a swipe is in progress, so a back press cannot interrupt it; otherwise the
        // helper's backward() runs before the normal back handling.
        if (mSwipeBackHelper.isSliding()) {
            return;
        }
        mSwipeBackHelper.backward();
        super.onBackPressed();
    }

    @Override
    public void onGlobalLayout() {

    }

    public ImmersionBar getStatusBarConfig() {
        return mImmersionBar;
    }

    /**
     * 状态栏配置
     */
    protected ImmersionBar statusBarConfig() {
        // Each call builds a new configuration, replaces mImmersionBar and adds this activity as a
        // global layout listener. The caller must call init() for it to take effect, as
        // initImmersion does.
        mImmersionBar = ImmersionBar.with(this)
                // 默认状态栏字体颜色为黑色
                .statusBarDarkFont(true)
                // 状态栏颜色
                .statusBarColorInt(getResources().getColor(R.color.white))
                // 解决软键盘与底部输入框冲突问题
                .keyboardEnable(false, 34);
        // 监听全局布局变化
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        return mImmersionBar;
    }

    @Override
    protected void onDestroy() {
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        // The API check guards removeOnGlobalLayoutListener, which exists only from Jelly Bean;
        // this cleanup happens before super.onDestroy().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        super.onDestroy();
    }

    /**
     * 是否使用沉浸式
     */
    public boolean isStatusBarEnabled() {
        // Default for every subclass; overriding it to return false makes initImmersion leave the
        // status bar alone.
        return true;
    }
}
