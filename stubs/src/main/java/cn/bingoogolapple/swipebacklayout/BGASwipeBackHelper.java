// Stand-in for BGASwipeBackLayout (not served here): only the members this app calls.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.DrawableRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Swipe-back settings of one activity and its way back. The settings are kept as given; the edge
 * drag itself is not drawn here, so {@link #isSliding()} stays false and a swipe never starts.
 * {@link #backward()} and {@link #swipeBackward()} close the activity.
 */
public class BGASwipeBackHelper {

    private static List<Class<? extends View>> sProblemViewClasses = Collections.emptyList();

    private final Activity mActivity;
    private final Delegate mDelegate;

    private boolean mSwipeBackEnable = true;
    private boolean mIsOnlyTrackingLeftEdge = true;
    private boolean mIsWeChatStyle = true;
    private int mShadowResId;
    private boolean mIsNeedShowShadow = true;
    private boolean mIsShadowAlphaGradient = true;
    private float mSwipeBackThreshold = 0.3f;
    private boolean mIsNavigationBarOverlap = false;
    private boolean mIsSliding;

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        mActivity = activity;
        mDelegate = delegate;
    }

    /** Called once from Application.onCreate; problemViewClasses: views a swipe must not start on. */
    public static void init(Application application, List<Class<? extends View>> problemViewClasses) {
        sProblemViewClasses = problemViewClasses == null ? Collections.<Class<? extends View>>emptyList()
                : new ArrayList<>(problemViewClasses);
    }

    public BGASwipeBackHelper setSwipeBackEnable(boolean swipeBackEnable) {
        mSwipeBackEnable = swipeBackEnable;
        return this;
    }

    public BGASwipeBackHelper setIsOnlyTrackingLeftEdge(boolean isOnlyTrackingLeftEdge) {
        mIsOnlyTrackingLeftEdge = isOnlyTrackingLeftEdge;
        return this;
    }

    public BGASwipeBackHelper setIsWeChatStyle(boolean isWeChatStyle) {
        mIsWeChatStyle = isWeChatStyle;
        return this;
    }

    public BGASwipeBackHelper setShadowResId(@DrawableRes int shadowResId) {
        mShadowResId = shadowResId;
        return this;
    }

    public BGASwipeBackHelper setIsNeedShowShadow(boolean isNeedShowShadow) {
        mIsNeedShowShadow = isNeedShowShadow;
        return this;
    }

    public BGASwipeBackHelper setIsShadowAlphaGradient(boolean isShadowAlphaGradient) {
        mIsShadowAlphaGradient = isShadowAlphaGradient;
        return this;
    }

    public BGASwipeBackHelper setSwipeBackThreshold(float threshold) {
        mSwipeBackThreshold = threshold;
        return this;
    }

    public BGASwipeBackHelper setIsNavigationBarOverlap(boolean overlap) {
        mIsNavigationBarOverlap = overlap;
        return this;
    }

    public boolean isSliding() {
        return mIsSliding;
    }

    /** Closes the keyboard and the activity. */
    public void backward() {
        closeKeyboard();
        if (!mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

    /** Closes the activity after a finished swipe, without the closing animation. */
    public void swipeBackward() {
        mIsSliding = false;
        closeKeyboard();
        if (!mActivity.isFinishing()) {
            mActivity.finish();
        }
        mActivity.overridePendingTransition(0, 0);
    }

    private void closeKeyboard() {
        View focus = mActivity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** What the activity says about swiping back. */
    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }
}
