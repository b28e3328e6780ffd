/*
 * Wraps each page's layout in a FrameLayout and binds it once. It runs initView then initData only
 * once, from whichever of onViewCreated, onResume, setUserVisibleHint or onHiddenChanged first
 * finds the page visible while a root view exists. Nothing resets the isLazyLoad flag, so a later
 * view of the same instance is not loaded again. A StatusManager draws loading and error states
 * over that root. Navigation helpers put their argument in the "intent_type" extra and send users
 * who are not logged in to the login page.
 */
package com.telvonor.c.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.ToastBlackStyle;
import com.telvonor.c.ui.activity.login.LoginActivity;
import com.telvonor.c.utils.InfoSaveUtil;
import com.telvonor.c.utils.StatusManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 懒加载 Fragment 基类：布局在 onCreateView 里加载并绑定（ButterKnife），
 * initView → initData 在第一次对用户可见时才执行（ViewPager 的 setUserVisibleHint，或 show/hide）。
 * 布局只加载一次，视图销毁再创建时沿用同一个根布局。
 */
public abstract class BLazyFragment<A extends FragmentActivity> extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach, so subclasses see null outside that window.
     */
    protected A mActivity;

    /**
     * Built once and kept across view re-creation; its first child is the inflated content, which
     * contentView() relies on.
     */
    private FrameLayout mRootView;
    private Unbinder mUnbinder;
    /**
     * Becomes true on the first lazyLoad; several callbacks can fire for one appearance
     * (onViewCreated then onResume), and the flag turns every later one into a no-op.
     */
    private boolean isLazyLoad;
    private final StatusManager mStatusManager = new StatusManager();

    protected abstract int getLayoutId();

    protected abstract int getTitleId();

    protected abstract void initView();

    protected abstract void initData();

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (A) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // On a later onCreateView the kept root may still sit in its old container; it is removed
        // first, because a view that already has a parent cannot be added to a new one.
        if (mRootView == null) {
            // 内容外面包一层 FrameLayout，状态视图（空数据、错误）盖在上面
            mRootView = new FrameLayout(inflater.getContext());
            // Not attached to the wrapper here, so it can be added next with explicit MATCH_PARENT
            // params and fill it.
            View content = inflater.inflate(getLayoutId(), mRootView, false);
            mRootView.addView(content, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Binding to the wrapper finds ids inside the content; the Unbinder is kept for
            // onDestroy.
            mUnbinder = ButterKnife.bind(this, mRootView);
        } else if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a page that is already visible when its view is made, such as a plain fragment or
        // the current ViewPager page.
        if (isFragmentVisible()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView; mRootView is then null, and loading waits for
        // onViewCreated or onResume.
        if (isVisibleToUser && mRootView != null && isAdded()) {
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A show() after hide() lands here; a page that has already loaded returns at once inside
        // lazyLoad.
        if (!hidden && mRootView != null) {
            lazyLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFragmentVisible()) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        // Without a root, initView would find no views, so the flag stays false and a later
        // callback retries.
        if (isLazyLoad || mRootView == null) {
            return;
        }
        isLazyLoad = true;
        initView();
        initData();
    }

    /**
     * 当前是否对用户可见（ViewPager 里是当前页，且没有被 hide）。
     */
    public boolean isFragmentVisible() {
        return getUserVisibleHint() && !isHidden();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading state so it does not outlive the page.
        mStatusManager.showComplete();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // With the root dropped, a later onCreateView on this instance builds a fresh wrapper.
        mRootView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    /**
     * 宿主 Activity 把按键交给当前页面；返回 true 表示已处理。
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public View findViewById(@IdRes int id) {
        // Returns null rather than throwing before onCreateView and after onDestroy.
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    //region ================================== 页面跳转 ==================================

    /**
     * 打开 clazz，type 放在 extra "intent_type"。
     */
    public void forward(Class<? extends Activity> clazz, String type) {
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtra("intent_type", type);
        startActivity(intent);
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    /**
     * 已登录时打开 clazz，否则打开登录页（extra 为 url）。
     */
    public void startActNeedLogin(Class<? extends Activity> clazz, String url) {
        // Both branches put url under "intent_type", so the login page receives the same value the
        // target would have.
        if (InfoSaveUtil.isLogin(getActivity())) {
            forward(clazz, url);
        } else {
            forward(LoginActivity.class, url);
        }
    }

    //endregion

    //region ================================== 提示与状态 ==================================

    public void toast(CharSequence text) {
        // The style is set again on every call with the application context, so no activity is
        // held; requireContext throws if the fragment is detached.
        ToastUtils.initStyle(new ToastBlackStyle(requireContext().getApplicationContext()));
        ToastUtils.show(text);
    }

    public void showLoading(String text) {
        mStatusManager.showLoading(getActivity(), text);
    }

    public void showComplete() {
        mStatusManager.showComplete();
    }

    public void showError() {
        // The error view gets the content child, not the wrapper.
        mStatusManager.showError(contentView());
    }

    private View contentView() {
        // Null when there is no root or the wrapper is still empty.
        return mRootView != null && mRootView.getChildCount() > 0 ? mRootView.getChildAt(0) : null;
    }

    //endregion
}
