// Stand-in for Banner 1.4.x (not served here): only the members this app calls.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Image pager that turns by itself every delayTime ms (wrapping to the first page) and shows an
 * indicator: dots or "n/N". Touching it pauses the turning.
 */
public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final TextView mNumIndicator;
    private final List<Object> mImageUrls = new ArrayList<>();
    private final List<View> mPages = new ArrayList<>();

    private int mBannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private int mIndicatorGravity = BannerConfig.CENTER;
    private int mDelayTime = BannerConfig.TIME;
    private boolean mIsAutoPlay = true;
    private boolean mPlaying;
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            int count = mPages.size();
            if (count > 1 && mPlaying) {
                int next = (mViewPager.getCurrentItem() + 1) % count;
                // The stub wraps from the last page back to page 0 with a jump rather than a
                // scroll, because next != 0 turns smoothing off there. The real Banner 1.4 instead
                // builds extra edge pages, so its loop keeps scrolling forward without a visible
                // jump.
                mViewPager.setCurrentItem(next, next != 0);
                postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub passes attrs only to FrameLayout and reads none of them. The real Banner reads its
     * own XML attributes, such as the delay time and auto-play, so here only the setters change
     * those values.
     */
    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mViewPager = new ViewPager(context);
        mViewPager.addOnPageChangeListener(this);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        mIndicator.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.setMargins(dp(10), 0, dp(10), dp(10));
        addView(mIndicator, indicatorParams);
        mNumIndicator = new TextView(context);
        mNumIndicator.setTextColor(0xFFFFFFFF);
        mNumIndicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mNumIndicator.setPadding(dp(8), dp(2), dp(8), dp(2));
        GradientDrawable numBackground = new GradientDrawable();
        numBackground.setColor(0x66000000);
        numBackground.setCornerRadius(dp(10));
        mNumIndicator.setBackground(numBackground);
        LayoutParams numParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        numParams.setMargins(dp(10), 0, dp(10), dp(10));
        addView(mNumIndicator, numParams);
        mNumIndicator.setVisibility(GONE);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        mIndicatorGravity = type;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        mImageUrls.clear();
        if (imageUrls != null) {
            mImageUrls.addAll(imageUrls);
        }
        return this;
    }

    /** Builds the pages from the images given and starts turning. */
    public Banner start() {
        stopAutoPlay();
        mPages.clear();
        for (int i = 0; i < mImageUrls.size(); i++) {
            ImageView imageView = mImageLoader != null ? mImageLoader.createImageView(getContext())
                    : new ImageView(getContext());
            if (imageView.getScaleType() == ImageView.ScaleType.FIT_CENTER) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mImageUrls.get(i), imageView);
            }
            final int position = i;
            imageView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.OnBannerClick(position);
                }
            });
            mPages.add(imageView);
        }
        mViewPager.setAdapter(new BannerPagerAdapter());
        mViewPager.setCurrentItem(0, false);
        buildIndicator();
        if (mIsAutoPlay) {
            startAutoPlay();
        }
        return this;
    }

    public void startAutoPlay() {
        removeCallbacks(mTurn);
        mPlaying = true;
        if (mPages.size() > 1) {
            postDelayed(mTurn, mDelayTime);
        }
    }

    public void stopAutoPlay() {
        mPlaying = false;
        removeCallbacks(mTurn);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    private void buildIndicator() {
        mIndicator.removeAllViews();
        int count = mPages.size();
        boolean dots = mBannerStyle != BannerConfig.NOT_INDICATOR && mBannerStyle != BannerConfig.NUM_INDICATOR;
        mIndicator.setVisibility(dots && count > 1 ? VISIBLE : GONE);
        mNumIndicator.setVisibility(mBannerStyle == BannerConfig.NUM_INDICATOR && count > 1 ? VISIBLE : GONE);
        LayoutParams params = (LayoutParams) mIndicator.getLayoutParams();
        if (mIndicatorGravity == BannerConfig.LEFT) {
            params.gravity = Gravity.BOTTOM | Gravity.START;
        } else if (mIndicatorGravity == BannerConfig.RIGHT) {
            params.gravity = Gravity.BOTTOM | Gravity.END;
        } else {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        mIndicator.setLayoutParams(params);
        int size = dp(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(size, size);
            dotParams.leftMargin = size / 2;
            dotParams.rightMargin = size / 2;
            mIndicator.addView(dot, dotParams);
        }
        showSelected(mViewPager.getCurrentItem());
    }

    private void showSelected(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? 0xFFFFFFFF : 0x88FFFFFF);
            mIndicator.getChildAt(i).setBackground(circle);
        }
        mNumIndicator.setText((position + 1) + "/" + mPages.size());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mIsAutoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                    || action == MotionEvent.ACTION_OUTSIDE) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mIsAutoPlay && !mPages.isEmpty()) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        showSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private final class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = mPages.get(position);
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
