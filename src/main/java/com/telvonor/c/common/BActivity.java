/*
 * Shared base for the app's screens, layered on UIActivity. During initLayout it wires an optional
 * TitleBar, binds ButterKnife views and defaults the orientation to portrait. On destroy it clears
 * the status overlay, unbinds views and reports to ActivityStackManager. The rest are helpers that
 * subclasses call directly: toasts and message dialogs, debug logging, loading, empty and error
 * states routed through one StatusManager per activity, a login gate for navigation, and
 * bottom-sheet styling for picker dialogs. The title bar is looked up through getTitleId() each
 * time, so a value of zero or less, or a view that is not a TitleBar, turns all title handling
 * off.
 */
package com.telvonor.c.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.view.BasePickerView;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.ToastBlackStyle;
import com.telvonor.base.helper.ActivityStackManager;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.base.widget.dialog.ToastDialog;
import com.telvonor.base.widget.dialog.daytime.BasePickerView2;
import com.telvonor.c.R;
import com.telvonor.c.app.App;
import com.telvonor.c.http.LogInterceptor;
import com.telvonor.c.ui.activity.login.LoginActivity;
import com.telvonor.c.utils.DebugUtils;
import com.telvonor.c.utils.InfoSaveUtil;
import com.telvonor.c.utils.StatusManager;

/**
 * 基础Activity
 */
public abstract class BActivity extends UIActivity implements  OnTitleBarListener {

    /**
     * Held so onDestroy can release the bindings; it stays null if initLayout never ran.
     */
    private Unbinder mButterKnife;
    /**
     * One instance per activity; showLoading, showEmpty and the other state methods all go through
     * it, and onDestroy calls showComplete so a loading view does not outlive the screen.
     */
    private final StatusManager mStatusManager = new StatusManager();

    @Override
    protected void initActivity() {
        super.initActivity();
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        // This runs after super.initLayout(), which in UIActivity also applies the immersive
        // status bar. Left, right and title taps on the bar are routed to the OnTitleBarListener
        // methods below, and its title is made bold.
        if (getTitleId() > 0 && findViewById(getTitleId()) instanceof TitleBar){
            ((TitleBar) findViewById(getTitleId())).setOnTitleBarListener(this);
            ((TitleBar)findViewById(getTitleId())).getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // Binding comes after the superclass layout step, so the views ButterKnife looks up are
        // those in place by then.
        mButterKnife = ButterKnife.bind(this);
        initOrientation();
    }

    protected void initOrientation() {
        // This only fills in a default: an orientation already requested, for example in the
        // manifest or by a subclass before this point, is kept; otherwise the screen is locked to
        // portrait.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void setTitle(int id) {
        // Resolves the string resource and goes through the CharSequence overload, so both paths
        // update the TitleBar too.
        setTitle(getText(id));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Updates the framework title first, then mirrors it into the TitleBar if one exists and
        // re-applies bold. The title must be non-null because toString() is called on it.
        super.setTitle(title);
        final TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            titleBar.setTitle(title.toString());
        }
    }

    @Nullable
    public TitleBar getTitleBar() {
        // Returns null when getTitleId() is zero or less or when the found view is not a TitleBar,
        // so callers must check.
        if (getTitleId() > 0 && findViewById(getTitleId()) instanceof TitleBar) {
            return (TitleBar) findViewById(getTitleId());
        }
        return null;
    }

    @Override
    public void onLeftClick(View v) {
        // The back arrow behaves like the system back key, which passes through UIActivity's
        // swipe-back handling.
        onBackPressed();
    }

    @Override
    public void onRightClick(View v) { }

    @Override
    public void onTitleClick(View v) { }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy() runs first, so UIActivity has already released its ImmersionBar and
        // layout listener before the steps below.
        super.onDestroy();
        if (mStatusManager != null) {
            mStatusManager.showComplete();
        }
        if (mButterKnife != null) {
            mButterKnife.unbind();
        }
        ActivityStackManager.getInstance().onActivityDestroyed(this);
    }

    //region ================================== Tips相关 ==================================

    public void toast(CharSequence text) {
        // ToastUtils holds global style state, so the black style is re-applied before every plain
        // toast rather than relying on what an earlier call left set.
        ToastBlackStyle toastBlackStyle = new ToastBlackStyle(getApplicationContext());
        ToastUtils.initStyle(toastBlackStyle);
        ToastUtils.show(text);
    }

    public void toast(@StringRes int resId) {
        ToastBlackStyle toastBlackStyle = new ToastBlackStyle(getApplicationContext());
        ToastUtils.initStyle(toastBlackStyle);
        ToastUtils.show(getString(resId));
    }

    public void toast(Object object) {
        ToastBlackStyle toastBlackStyle = new ToastBlackStyle(getApplicationContext());
        ToastUtils.initStyle(toastBlackStyle);
        ToastUtils.show(object);
    }

    public void showSuccessIconToast(String text) {
        // Sets the shared toast view and centres it; these are global ToastUtils settings, not
        // local to this one toast.
        ToastUtils.setView(R.layout.toast_icon_corrent_view);
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.show(text);
    }

    public void showErrorIconToast(String text) {
        ToastUtils.setView(R.layout.toast_icon_wrong_view);
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.show(text);
    }

    public void showToast(ToastDialog.Type type, String text, FragmentActivity activity) {
        // Builds the dialog on the activity passed in rather than on this one.
        new ToastDialog.Builder(activity)
                .setType(type)
                .setMessage(text)
                .show();
    }

    public void log(Object o) {
        if (DebugUtils.isDebug(this)) {
            // Logs only when DebugUtils reports a debug build. The message is the class simple
            // name, five dashes, then the object, e.g. "OrderActivity-----42", with null printed
            // as "null".
            Log.v(LogInterceptor.TAG, (getClass().getSimpleName() + "-----" + (o == null ? "null" : o.toString())));
        }
    }
    //endregion

    public final App getMyApplication() {
        // Casts the Application to App, so it throws ClassCastException if the process runs with a
        // different Application class.
        return (App) getApplication();
    }

    //region ================================== 状态控制 ==================================

    public void showLoading() {
        // Loading is shown against the activity itself, whereas empty, error and custom layouts
        // are placed over getContentView().
        mStatusManager.showLoading(this);
    }

    public void showLoading(String text) {
        mStatusManager.showLoading(this, text);
    }

    public void showComplete() {
        if (mStatusManager != null) {
            mStatusManager.showComplete();
        }
    }

    public void showEmpty() {
        mStatusManager.showEmpty(getContentView());
    }

    public void showError() {
        mStatusManager.showError(getContentView());
    }

    public void showLayout(@DrawableRes int iconId, @StringRes int textId) {
        mStatusManager.showLayout(getContentView(), iconId, textId);
    }

    public void showLayout(Drawable iconDrawable, CharSequence text) {
        mStatusManager.showLayout(getContentView(), iconDrawable, text);
    }

    //endregion

    //region ================================== 业务相关 ==================================
    public void startActNeedLogin(Class<? extends Activity> clazz, String url) {
        // When the user is logged out, LoginActivity is opened with the same url and the requested
        // class is dropped, so this method does not open the caller's target after login.
        if (InfoSaveUtil.isLogin(getActivity())) {
            forward(clazz, url);
        } else {
            forward(LoginActivity.class, url);
        }
    }

    public void setViewToDialog(BasePickerView pvTime) {
        // Does nothing when the picker has no dialog. Otherwise the container is stretched to full
        // width with no side margins and pinned to the bottom, and the dialog window gets a slide
        // animation and bottom gravity, so the picker shows as a bottom sheet.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            //将布局设置给Dialog
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                window.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    public void setViewToDialog(BasePickerView2 pvTime) {
        // Applies the same bottom-sheet styling as the BasePickerView overload, here for
        // BasePickerView2.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                window.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    public void showIKnowDialog(String msg) {
        // Shows a confirm-only notice. The message goes in the title slot, passing null hides the
        // cancel button, and both listener callbacks do nothing, so closing is left to the dialog
        // itself.
        new MessageDialog.Builder(this)
                .setTitle(msg)
                .setConfirm("我知道了")
                .setCancel(null)
                // 设置 null 表示不显示取消按钮
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(Dialog dialog) {

                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                })
                .show();
    }

    public void showIKnowDialog(String title, String msg) {
        // Works like the single-argument version, but with a separate title and body.
        new MessageDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setConfirm("我知道了")
                .setCancel(null)
                // 设置 null 表示不显示取消按钮
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {

                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                })
                .show();
    }

    //endregion

}
