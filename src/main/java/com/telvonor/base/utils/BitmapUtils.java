package com.telvonor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片读取、裁剪和保存。
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * 读取 Uri（文件或内容提供者）指向的图片；读不到返回 null。
     */
    public static Bitmap uriToBm(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * 从图片中间裁出宽高比为 num1:num2 的最大区域。
     */
    public static Bitmap imageCrop(Bitmap bitmap, int num1, int num2) {
        if (bitmap == null || num1 <= 0 || num2 <= 0) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cropW = w;
        int cropH = w * num2 / num1;
        if (cropH > h) {
            cropH = h;
            cropW = h * num1 / num2;
        }
        cropW = Math.max(1, cropW);
        cropH = Math.max(1, cropH);
        int x = (w - cropW) / 2;
        int y = (h - cropH) / 2;
        return Bitmap.createBitmap(bitmap, x, y, cropW, cropH, null, false);
    }

    /**
     * 把图片保存到应用的图片目录，文件名为 fileName（.png 存 PNG，其余存 JPEG），返回文件绝对路径；
     * 保存失败返回 null。
     */
    public static String saveImageToGallery(Context context, Bitmap bmp, String fileName) {
        if (context == null || bmp == null || fileName == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bmp.compress(format, 90, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
