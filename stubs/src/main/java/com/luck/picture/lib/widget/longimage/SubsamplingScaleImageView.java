// Stand-in for PictureSelector 2.x (not served here): only the members this app calls.
package com.luck.picture.lib.widget.longimage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.InputStream;

/**
 * Shows a (long) image that can be panned, pinch-zoomed and double-tap-zoomed. The smallest
 * scale follows the minimum scale type (centre-inside or centre-crop).
 */
public class SubsamplingScaleImageView extends View {

    public static final int SCALE_TYPE_CENTER_INSIDE = 1;
    public static final int SCALE_TYPE_CENTER_CROP = 2;

    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;

    private Bitmap mBitmap;
    private ImageViewState mPendingState;
    private boolean mPanEnabled = true;
    private boolean mZoomEnabled = true;
    private boolean mQuickScaleEnabled = true;
    private int mDoubleTapZoomDuration = 500;
    private float mDoubleTapZoomScale = 1f;
    private int mMinimumScaleType = SCALE_TYPE_CENTER_INSIDE;
    private float mMaxScale = 2f;
    private float mScale;
    private float mTransX;
    private float mTransY;
    private boolean mReady;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDoubleTapZoomDpi(160);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!mPanEnabled || !mReady) {
                    return false;
                }
                mTransX -= distanceX;
                mTransY -= distanceY;
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!mZoomEnabled || !mReady) {
                    return false;
                }
                float min = minScale();
                float doubleTap = Math.min(mMaxScale, Math.max(mDoubleTapZoomScale, min));
                float target = mScale <= min * 1.01f && doubleTap > min ? doubleTap : min;
                animateScale(target, e.getX(), e.getY());
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!mZoomEnabled || !mReady) {
                    return false;
                }
                scaleAround(mScale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mScaleDetector.setQuickScaleEnabled(true);
    }

    public final void setImage(ImageSource imageSource, ImageViewState state) {
        // This stub decodes the whole image at full size on the calling thread before returning,
        // with no subsampling or tiling. The library decodes in the background and subsamples or
        // tiles large images, so its view becomes ready later.
        mBitmap = load(imageSource);
        mPendingState = state;
        mReady = false;
        setup();
        invalidate();
    }

    private Bitmap load(ImageSource source) {
        if (source.getBitmap() != null) {
            return source.getBitmap();
        }
        if (source.getResource() != 0) {
            return BitmapFactory.decodeResource(getResources(), source.getResource());
        }
        Uri uri = source.getUri();
        try {
            InputStream in = "file".equals(uri.getScheme())
                    ? new java.io.FileInputStream(uri.getPath())
                    : getContext().getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public final void setPanEnabled(boolean panEnabled) {
        mPanEnabled = panEnabled;
    }

    public final void setZoomEnabled(boolean zoomEnabled) {
        mZoomEnabled = zoomEnabled;
    }

    public final void setQuickScaleEnabled(boolean quickScaleEnabled) {
        mQuickScaleEnabled = quickScaleEnabled;
        mScaleDetector.setQuickScaleEnabled(quickScaleEnabled);
    }

    public final void setDoubleTapZoomDuration(int durationMs) {
        mDoubleTapZoomDuration = Math.max(0, durationMs);
    }

    /** Double tap zooms to where an image pixel takes the room of a dot at this density. */
    public final void setDoubleTapZoomDpi(int dpi) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float averageDpi = (metrics.xdpi + metrics.ydpi) / 2f;
        mDoubleTapZoomScale = dpi > 0 ? averageDpi / dpi : 1f;
    }

    public final void setMinimumScaleType(int scaleType) {
        mMinimumScaleType = scaleType;
        if (mReady) {
            scaleAround(mScale, getWidth() / 2f, getHeight() / 2f);
        }
    }

    private float minScale() {
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return 1f;
        }
        float sx = getWidth() / (float) mBitmap.getWidth();
        float sy = getHeight() / (float) mBitmap.getHeight();
        if (mMinimumScaleType == SCALE_TYPE_CENTER_CROP) {
            return Math.max(sx, sy);
        }
        return Math.min(sx, sy);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mReady) {
            scaleAround(mScale, w / 2f, h / 2f);
        } else {
            setup();
        }
    }

    /** First placement, from the given state when there is one. */
    private void setup() {
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float min = minScale();
        float scale = min;
        float centerX = mBitmap.getWidth() / 2f;
        float centerY = mBitmap.getHeight() / 2f;
        // Only the scale and centre of the state are used here. Its orientation is never applied,
        // whereas the library restores the orientation saved in the state.
        if (mPendingState != null) {
            if (mPendingState.getScale() > 0) {
                scale = mPendingState.getScale();
            }
            centerX = mPendingState.getCenter().x;
            centerY = mPendingState.getCenter().y;
            mPendingState = null;
        }
        mScale = Math.max(min, Math.min(Math.max(mMaxScale, min), scale));
        mTransX = getWidth() / 2f - centerX * mScale;
        mTransY = getHeight() / 2f - centerY * mScale;
        mReady = true;
        apply();
    }

    private void scaleAround(float target, float focusX, float focusY) {
        float min = minScale();
        target = Math.max(min, Math.min(Math.max(mMaxScale, min), target));
        float factor = target / mScale;
        mTransX = focusX - (focusX - mTransX) * factor;
        mTransY = focusY - (focusY - mTransY) * factor;
        mScale = target;
        apply();
    }

    private void animateScale(final float target, final float focusX, final float focusY) {
        if (mDoubleTapZoomDuration == 0) {
            scaleAround(target, focusX, focusY);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(mScale, target);
        animator.setDuration(mDoubleTapZoomDuration);
        animator.addUpdateListener(a -> scaleAround((Float) a.getAnimatedValue(), focusX, focusY));
        animator.start();
    }

    /** Keeps the image over the view (centred along a side where it is smaller) and redraws. */
    private void apply() {
        float imageW = mBitmap.getWidth() * mScale;
        float imageH = mBitmap.getHeight() * mScale;
        if (imageW <= getWidth()) {
            mTransX = (getWidth() - imageW) / 2f;
        } else {
            mTransX = Math.min(0, Math.max(getWidth() - imageW, mTransX));
        }
        if (imageH <= getHeight()) {
            mTransY = (getHeight() - imageH) / 2f;
        } else {
            mTransY = Math.min(0, Math.max(getHeight() - imageH, mTransY));
        }
        mMatrix.setScale(mScale, mScale);
        mMatrix.postTranslate(mTransX, mTransY);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mReady) {
            return super.onTouchEvent(event);
        }
        boolean handled = mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            handled |= mGestureDetector.onTouchEvent(event);
        }
        // The parent is barred from intercepting from the first touch until the finger lifts. The
        // library hands the gesture back to its parent during a move once the image can pan no
        // further sideways, so a page swipe can start over the image; this stub never does that.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if ((event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null && mReady) {
            canvas.drawBitmap(mBitmap, mMatrix, mPaint);
        }
    }
}
