/*
 * Builds a promotional dialog entirely in code: a vertical layout holding a full-width ImageView
 * and a round outlined close button below it. setImage loads the picture with Glide; tapping the
 * picture dismisses the dialog and then hands it to the OnListener, while the close button only
 * dismisses.
 */
package com.telvonor.base.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.telvonor.base.ui.BaseDialog;
import com.telvonor.base.ui.BaseDialogFragment;

/**
 * 活动弹窗：一张活动图片（点击交给监听者）和下方的关闭按钮
 */
public final class ActivityDialog {

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        private OnListener mListener;
        private final ImageView mImageView;

        public Builder(FragmentActivity activity) {
            super(activity);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER_HORIZONTAL);

            mImageView = new ImageView(activity);
            // adjustViewBounds lets the wrap_content height follow the image's aspect ratio at
            // full width.
            mImageView.setAdjustViewBounds(true);
            mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            root.addView(mImageView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            TextView close = new TextView(activity);
            close.setText("✕");
            close.setTextColor(Color.WHITE);
            close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            close.setGravity(Gravity.CENTER);
            // The close button's ring is an oval drawable with a 1.5dp white stroke drawn on a
            // 36dp square.
            GradientDrawable ring = new GradientDrawable();
            ring.setShape(GradientDrawable.OVAL);
            ring.setStroke(dp2px(1.5f), Color.WHITE);
            close.setBackground(ring);
            close.setContentDescription("关闭");
            LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(dp2px(36), dp2px(36));
            closeParams.topMargin = dp2px(20);
            root.addView(close, closeParams);

            setContentView(root);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setWidth(cardWidth(300));

            // The dialog is fetched before dismiss() so the listener receives that same reference;
            // mListener is read at tap time, so setListener may be called after construction.
            mImageView.setOnClickListener(v -> {
                BaseDialog dialog = getDialog();
                dismiss();
                if (mListener != null) {
                    mListener.onClick(dialog);
                }
            });
            // Closing reports nothing to the listener.
            close.setOnClickListener(v -> dismiss());
        }

        /**
         * Loads the image from url; placeholder shows while loading and on failure.
         */
        public Builder setImage(String url, @DrawableRes int placeholder) {
            // Shows the placeholder at once, before Glide's request starts.
            mImageView.setImageResource(placeholder);
            // Glide.with(getContext()) ties the request to that context's lifecycle; a later
            // setImage call replaces the earlier request on the same view.
            Glide.with(getContext()).load(url).placeholder(placeholder).error(placeholder).into(mImageView);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }

    public interface OnListener {

        /**
         * 点击活动图片
         */
        void onClick(BaseDialog dialog);
    }
}
