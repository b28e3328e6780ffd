/*
 * Gives every page a fixed start-up order and shared helpers. onCreate registers the page with
 * ActivityStackManager, then runs initActivity, which sets the layout before initView and
 * initData, so views can be found in initView. Every navigation helper puts the type string under
 * one extra key. A main-thread Handler owned by the page runs delayed work and is cleared in
 * onDestroy, where the stack entry is removed too.
 */
package com.telvonor.base.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import com.telvonor.base.helper.ActivityStackManager;
import com.telvonor.base.utils.AndroidUtil;
import com.telvonor.c.ui.activity.attendance.bean.EmployerPunchInfo;

/**
 * Activity 基类：onCreate → initActivity()（initLayout() → initView() → initData()），
 * 以及页面跳转、返回结果、延时任务等常用方法。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** 跳转时携带的参数名 */
    private static final String INTENT_TYPE = "intent_type";

    /**
     * Bound to the main looper, so posted tasks run on the UI thread even when posted from a
     * worker thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any init step, so getTopActivity already sees this page while its
        // views are built.
        ActivityStackManager.getInstance().onActivityCreated(this, savedInstanceState);
        initActivity();
    }

    protected void initActivity() {
        initLayout();
        initView();
        initData();
    }

    /**
     * 设置布局（getLayoutId() 为 0 时不设置）。
     */
    protected void initLayout() {
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }

    /** 布局 id，0 表示不设置布局 */
    @LayoutRes
    protected abstract int getLayoutId();

    /** 标题栏 id，0 表示没有标题栏 */
    @IdRes
    protected abstract int getTitleId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * 布局的根 View（setContentView 设置的那个）；尚未设置布局时为 null。
     */
    public View getContentView() {
        // Reads the system content container, so it works whether the layout was set by id or as a
        // view.
        ViewGroup content = findViewById(android.R.id.content);
        return content != null && content.getChildCount() > 0 ? content.getChildAt(0) : null;
    }

    public BaseActivity getActivity() {
        return this;
    }

    //region ================================== 页面跳转 ==================================

    /**
     * 打开 clazz，type 放在 extra "intent_type"。
     */
    public void forward(Class<? extends Activity> clazz, String type) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(INTENT_TYPE, type);
        startActivity(intent);
    }

    /**
     * 打开 clazz 并关闭当前页。
     */
    public void forwardFinish(Class<? extends Activity> clazz, String type) {
        forward(clazz, type);
        // finish runs after startActivity, so the next page has already been requested when this
        // one closes.
        finish();
    }

    /**
     * 打开 clazz，type 放在 "intent_type"，bean 放在 "bean"（Serializable）。
     */
    public void forwardWithBundle(Class<? extends Activity> clazz, String type, EmployerPunchInfo.AttendListBean bean) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(INTENT_TYPE, type);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 以 requestCode 打开 clazz 等待结果：沿用 intent 里已放的 extra，并加上 "intent_type"。
     */
    public void forwardWithResult(Class<? extends Activity> clazz, String type, Intent intent, int requestCode) {
        if (intent == null) {
            // A null intent is replaced by an empty one, so callers may pass null when they have
            // no extra to add.
            intent = new Intent();
        }
        intent.setClass(this, clazz);
        intent.putExtra(INTENT_TYPE, type);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 设置返回结果并关闭当前页。
     */
    public void finishResult(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    //endregion

    public void hideSoftKeyboard() {
        AndroidUtil.hideSoftKeyboard(this);
    }

    /**
     * 在主线程延时执行；页面销毁时未执行的任务一并取消。
     */
    public boolean postDelayed(Runnable r, long delayMillis) {
        return mHandler.postDelayed(r, delayMillis);
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so no delayed task runs on a destroyed page; passing null
        // drops every pending item of this handler.
        mHandler.removeCallbacksAndMessages(null);
        ActivityStackManager.getInstance().onActivityDestroyed(this);
        super.onDestroy();
    }
}
