/*
 * Loads images into views through Glide, resolving relative paths against a fixed asset base URL,
 * and compresses bitmaps toward 100 KB. The load helpers build RequestOptions (placeholder, no
 * disk cache, 500×500 override, optional rounding or circle crop). They hand these to loadImage,
 * which prefixes the path, or to loadLocalImage, which does not. The four-argument loadImage shows
 * images more than three times taller than wide in a zoomable view and all others in a plain
 * ImageView.
 */
package com.telvonor.c.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.telvonor.c.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ImageUtils {

    /**
     * Null or empty input returns an empty string. A path with none of the four listed schemes
     * gets the asset base URL prepended, so "img/a.png" becomes the base URL followed by
     * "img/a.png". Full URLs pass through unchanged.
     */
    public static String addImageUrlHead(String oldUrl){
        if (TextUtils.isEmpty(oldUrl)){
            return "";
        }else {
            if (!oldUrl.startsWith("http://") && !oldUrl.startsWith("https://") && !oldUrl.startsWith("drawable://") && !oldUrl.startsWith("file://")){
                return "https://assets.example/" + oldUrl;
            } else {
                return oldUrl;
            }
        }
    }

    public static void loadRadiusImage(Context context, ImageView imageView, Object model, int radius) {
        RequestOptions requestOptions = getCommonRequestOptions();
        // A radius of 0 skips rounding. The return value of apply is not kept, so the rounding
        // relies on apply changing requestOptions itself.
        if (radius != 0) {
            requestOptions
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)));
        }
        loadImage(context, imageView, requestOptions, model);
    }

    /**
     * Like loadRadiusImage but with the banner placeholder and no base-URL prefix, for paths that
     * are already complete.
     */
    public static void loadLocalRadiusImage(Context context, ImageView imageView, Object model, int radius) {
        @SuppressLint("CheckResult")
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.img_loadingplaceholder_banner)
                .error(R.drawable.img_loadingplaceholder_banner)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(500, 500);
        if (radius != 0) {
            requestOptions
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)));
        }
        loadLocalImage(context, imageView, requestOptions, model);
    }

    /**
     * The given drawable serves as both the placeholder and the error image.
     */
    @SuppressLint("CheckResult")
    public static void loadRadiusImage(Context context, ImageView imageView, Object model, int radius, int placeHolder){
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeHolder)
                .error(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(500, 500);
        if (radius != 0){
            requestOptions
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)));
        }
        loadImage(context, imageView, requestOptions, model);
    }

    @SuppressLint("CheckResult")
    public static void loadCircleImage(Context context, ImageView imageView, Object model) {
        RequestOptions requestOptions = getCommonRequestOptions();
        requestOptions
                .apply(RequestOptions.bitmapTransform(new CircleCrop()));
        loadImage(context, imageView, requestOptions, model);
    }

    @SuppressLint("CheckResult")
    public static void loadLocalCircleImage(Context context, ImageView imageView, Object model) {
        RequestOptions requestOptions = getCommonRequestOptions();
        requestOptions
                .apply(RequestOptions.bitmapTransform(new CircleCrop()));
        loadLocalImage(context, imageView, requestOptions, model);
    }

    /**
     * String.valueOf turns a null model into the text "null", which is not empty and so is
     * prefixed like a relative path.
     */
    private static void loadImage(Context context, ImageView imageView, RequestOptions requestOptions, Object model) {
        Glide.with(context)
                .asDrawable()
                .load(ImageUtils.addImageUrlHead(String.valueOf(model)))
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Skips addImageUrlHead, so the model must already be a loadable path or URL.
     */
    private static void loadLocalImage(Context context, ImageView imageView, RequestOptions requestOptions, Object model) {
        Glide.with(context)
                .load(String.valueOf(model))
                .apply(requestOptions)
                .into(imageView);
    }

    public static RequestOptions getCommonRequestOptions() {
        RequestOptions options = new RequestOptions();
        return options
                .placeholder(R.drawable.default_image)
                .error(R.drawable.default_image)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(500, 500);
    }

    /**
     * Starts at JPEG quality 80 and lowers it by 10 while the output exceeds 100 KB, down to 0 at
     * most. Because of integer division, 103,423 bytes counts as 100 KB and stops the loop, while
     * 103,424 counts as 101. The file is overwritten, and write errors are only printed.
     */
    public static void compressBmpToFile(Bitmap bmp, File file) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 80;
        bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length / 1024 > 100 && options > 0) {    //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            // 每次都减少10
            options -= 10;
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
        }
        try {
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(baos.toByteArray());
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Quality runs 100, then 100 again on the first loop pass, then 90, 80 and so on down to 0
     * while the data exceeds 100 KB. The final bytes are decoded into a new Bitmap, which carries
     * the JPEG loss but keeps the original pixel size.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int options = 100;
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset(); // 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null,
            null);
        return bitmap;
    }

    /**
     * Decodes only the bounds first, then sets inSampleSize to the smaller of the rounded width
     * and height ratios. For a 4000×3000 photo and a 1000×1000 target, the ratios are 4 and 3, so
     * the sample size is 3. A zero target forces 1; an image already within the target leaves the
     * option at its default.
     */
    private Bitmap sizeCompres(String src, int targetW, int targetH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, options);
        int photoImageWidth = options.outWidth;
        int photoImageHeight = options.outHeight;

        if (targetW == 0 || targetH == 0) {
            options.inSampleSize = 1;
        } else {
            if (photoImageHeight > targetH || photoImageWidth > targetW) {
                int widthRadio = Math.round((float) photoImageWidth / (float) targetW);
                int heightRadio = Math.round((float) photoImageHeight / (float) targetH);
                options.inSampleSize = widthRadio < heightRadio ? widthRadio
                    : heightRadio;
            }
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(src, options);
    }

    /**
     * 加载图片，自适应长图
     *
     * @param context           上下文
     * @param url               地址
     * @param normalImageView   普通图片控件
     * @param scaleImageView    缩放图片控件
     */
    public static void loadImage(@NonNull Context context, @NonNull String url,
                                 @NonNull final ImageView normalImageView,
                                 final SubsamplingScaleImageView scaleImageView) {
        // scaleImageView must be non-null whenever a bitmap arrives, since every result shows or
        // hides it.
        Glide.with(context)
            .asBitmap()
            .load(ImageUtils.addImageUrlHead(url))
            .into(new ImageViewTarget<Bitmap>(normalImageView) {
                @Override
                protected void setResource(@Nullable Bitmap bitmap) {
                    // A null bitmap leaves both views unchanged.
                    if (bitmap != null) {
                        boolean displayLongView = isLongImg(bitmap.getWidth(), bitmap.getHeight());
                        scaleImageView.setVisibility(displayLongView ? View.VISIBLE : View.GONE);
                        normalImageView.setVisibility(!displayLongView ? View.VISIBLE : View.GONE);
                        if (displayLongView) {
                            scaleImageView.setQuickScaleEnabled(true);//支持快速缩放方式
                            scaleImageView.setZoomEnabled(true);//支持放大缩小
                            scaleImageView.setPanEnabled(true);//支持拖动
                            scaleImageView.setDoubleTapZoomDuration(100);
                            scaleImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                            scaleImageView.setDoubleTapZoomDpi(2);

                            ImageSource imageSource = ImageSource.bitmap(bitmap);
                            scaleImageView.setImage(imageSource, new ImageViewState(0, new PointF(0, 0), 0));
                        } else {
                            normalImageView.setImageBitmap(bitmap);
                        }
                    }
                }
            });
    }

    /**
     * Counts as long only when the height is strictly more than three times the width: 1000×3000
     * is not long, 1000×3001 is.
     */
    public static boolean isLongImg(int width, int height) {
        // 高度超过宽度3倍为长图
        return height > width * 3;
    }

}
