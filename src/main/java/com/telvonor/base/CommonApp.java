package com.telvonor.base;

import android.app.Application;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.hjq.toast.ToastUtils;
import com.mob.MobSDK;
import com.telvonor.base.helper.ActivityStackManager;

/**
 * Application 基类：登记 Activity 栈，初始化各页面共用的组件。
 */
public abstract class CommonApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // 让 ActivityStackManager 知道每个 Activity 的创建、回到前台和销毁（getTopActivity 依赖它）
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
        // Toast 工具须先用 Application 初始化
        ToastUtils.init(this);
        // 滑动返回须在 Application 中初始化（没有需特殊处理的 View）
        BGASwipeBackHelper.init(this, null);
        // 分享组件
        MobSDK.init(this);
    }
}
