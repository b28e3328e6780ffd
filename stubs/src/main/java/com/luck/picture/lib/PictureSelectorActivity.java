// Stand-in for PictureSelector 2.x (not served here): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs one pick without a screen of its own: the system image picker (ACTION_GET_CONTENT, with
 * the camera offered when isCamera) or the camera app (ACTION_IMAGE_CAPTURE). Each chosen image
 * is copied into the picker's cache folder; then, as configured, the single image is cropped
 * (UCropActivity) and the images are compressed. The result Intent carries the LocalMedia list
 * under {@link PictureConfig#EXTRA_RESULT_SELECTION}.
 */
public class PictureSelectorActivity extends Activity {

    private static final String TAG = "PictureSelector";
    private static final int REQUEST_PICK = 909;
    private static final String STATE_STARTED = "started";
    private static final String STATE_CAMERA_URI = "camera_uri";
    private static final String STATE_RESULT = "result";
    private static final String STATE_CROP_INDEX = "crop_index";

    private PictureSelectionConfig mConfig;
    private Uri mCameraUri;
    private ArrayList<LocalMedia> mResult;
    private int mCropIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = getIntent().getParcelableExtra(PictureConfig.EXTRA_CONFIG);
        if (mConfig == null) {
            mConfig = new PictureSelectionConfig();
        }
        if (savedInstanceState != null && savedInstanceState.getBoolean(STATE_STARTED)) {
            mCameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
            mResult = savedInstanceState.getParcelableArrayList(STATE_RESULT);
            mCropIndex = savedInstanceState.getInt(STATE_CROP_INDEX, -1);
            return;
        }
        Intent request = mConfig.camera ? cameraIntent() : galleryIntent();
        try {
            startActivityForResult(request, REQUEST_PICK);
        } catch (android.content.ActivityNotFoundException e) {
            Log.w(TAG, "no app to pick images", e);
            cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_STARTED, true);
        outState.putParcelable(STATE_CAMERA_URI, mCameraUri);
        outState.putParcelableArrayList(STATE_RESULT, mResult);
        outState.putInt(STATE_CROP_INDEX, mCropIndex);
    }

    private boolean isMultiple() {
        return !mConfig.camera && mConfig.selectionMode == PictureConfig.MULTIPLE && mConfig.maxSelectNum > 1;
    }

    private Intent galleryIntent() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (isMultiple() && mConfig.maxSelectNum - mConfig.selectionMedias.size() > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        if (!mConfig.isCamera) {
            return pick;
        }
        Intent chooser = Intent.createChooser(pick, "选择图片");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent()});
        return chooser;
    }

    /** The camera writes into a new MediaStore image when one can be made; else returns a thumbnail. */
    private Intent cameraIntent() {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            mCameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            mCameraUri = null;
        }
        if (mCameraUri != null) {
            capture.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return capture;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK) {
            onPicked(resultCode, data);
        } else if (requestCode == UCrop.REQUEST_CROP) {
            onCropped(resultCode, data);
        }
    }

    private void onPicked(int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            dropCameraEntry();
            cancel();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        Bitmap thumbnail = null;
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            }
            if (uris.isEmpty() && data.getData() != null) {
                uris.add(data.getData());
            }
            if (uris.isEmpty() && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                thumbnail = (Bitmap) data.getExtras().get("data");
            }
        }
        boolean fromCamera = uris.isEmpty() && thumbnail == null && mCameraUri != null;
        if (fromCamera) {
            uris.add(mCameraUri);
        } else {
            dropCameraEntry();
        }

        ArrayList<LocalMedia> result = new ArrayList<>();
        if (isMultiple()) {
            // Earlier choices always stay in the result here, whereas PictureSelector's own
            // gallery only shows them ticked, and the user can untick them.
            result.addAll(mConfig.selectionMedias);
        }
        int max = isMultiple() ? mConfig.maxSelectNum : 1;
        try {
            if (thumbnail != null && result.size() < max) {
                result.add(saveBitmap(thumbnail));
            }
            for (Uri uri : uris) {
                // Images past max are silently dropped here, whereas PictureSelector's own gallery
                // stops the user from ticking more than maxSelectNum.
                if (result.size() >= max) {
                    break;
                }
                // The path handed back is a copy in the cache folder, not the path of the device's
                // own image file as PictureSelector gives.
                result.add(copyToCache(uri));
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot read the picked image", e);
            cancel();
            return;
        }
        int firstNew = isMultiple() ? Math.min(mConfig.selectionMedias.size(), result.size()) : 0;
        if (result.size() <= firstNew) {
            cancel();
            return;
        }
        mResult = result;
        // Only a single pick is cropped here, whereas PictureSelector 2.x also crops each image of
        // a multiple pick.
        if (mConfig.enableCrop && !isMultiple()) {
            startCrop(firstNew);
        } else {
            finishWithResult();
        }
    }

    private void startCrop(int index) {
        mCropIndex = index;
        LocalMedia media = mResult.get(index);
        File source = new File(media.getPath());
        File output = new File(PictureFileUtils.getCacheDir(this), "crop_" + System.currentTimeMillis() + ".jpg");
        UCrop.Options options = new UCrop.Options();
        options.setShowCropGrid(mConfig.showCropGrid);
        options.setToolbarTitle("裁剪");
        UCrop crop = UCrop.of(Uri.fromFile(source), Uri.fromFile(output)).withOptions(options);
        if (mConfig.aspectRatioX > 0 && mConfig.aspectRatioY > 0) {
            crop.withAspectRatio(mConfig.aspectRatioX, mConfig.aspectRatioY);
        }
        startActivityForResult(crop.getIntent(this), UCrop.REQUEST_CROP);
    }

    private void onCropped(int resultCode, Intent data) {
        // Backing out of the crop screen ends the whole pick as cancelled here, whereas in
        // PictureSelector it returns the user to the gallery.
        if (resultCode != RESULT_OK || mResult == null || mCropIndex < 0) {
            if (resultCode == UCrop.RESULT_ERROR) {
                Log.w(TAG, "crop failed", UCrop.getError(data));
            }
            cancel();
            return;
        }
        Uri output = UCrop.getOutput(data);
        LocalMedia media = mResult.get(mCropIndex);
        if (output != null) {
            media.setCutPath(output.getPath());
            media.setCut(true);
        }
        finishWithResult();
    }

    private void finishWithResult() {
        if (mConfig.isCompress) {
            for (LocalMedia media : mResult) {
                compress(media);
            }
        }
        setResult(RESULT_OK, PictureSelector.putIntentResult(mResult));
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void dropCameraEntry() {
        if (mCameraUri != null) {
            try {
                getContentResolver().delete(mCameraUri, null, null);
            } catch (Exception ignored) {
                // nothing was written there
            }
            mCameraUri = null;
        }
    }

    /** Copies the image into the cache folder; the copy's path is what the app reads. */
    private LocalMedia copyToCache(Uri uri) throws IOException {
        String name = displayName(uri);
        File target = new File(PictureFileUtils.getCacheDir(this), System.currentTimeMillis() + "_" + name);
        InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return media(target);
    }

    private LocalMedia saveBitmap(Bitmap bitmap) throws IOException {
        File target = new File(PictureFileUtils.getCacheDir(this), "IMG_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } finally {
            out.close();
        }
        return media(target);
    }

    private LocalMedia media(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        String type = bounds.outMimeType;
        if (type == null) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
            type = ext != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase()) : null;
        }
        return new LocalMedia(file.getAbsolutePath(), 0, PictureConfig.TYPE_IMAGE,
                type != null ? type : "image/jpeg", Math.max(bounds.outWidth, 0), Math.max(bounds.outHeight, 0));
    }

    private String displayName(Uri uri) {
        String name = null;
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } catch (Exception ignored) {
                // fall back to the last path segment
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = "image";
        }
        name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        if (!name.contains(".")) {
            name = name + ".jpg";
        }
        return name;
    }

    /** Images over minimumCompressSize KB get a JPEG copy of at most 1920 px a side. */
    private void compress(LocalMedia media) {
        String source = media.isCut() && media.getCutPath() != null ? media.getCutPath() : media.getPath();
        File file = new File(source);
        if (file.length() <= mConfig.minimumCompressSize * 1024L) {
            media.setCompressPath(source);
            media.setCompressed(true);
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source, bounds);
        int sample = 1;
        while (bounds.outWidth / sample > 1920 || bounds.outHeight / sample > 1920) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source, options);
        if (bitmap == null) {
            media.setCompressPath(source);
            media.setCompressed(true);
            return;
        }
        File target = new File(PictureFileUtils.getCacheDir(this), "compress_" + System.currentTimeMillis()
                + "_" + file.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
            }
            media.setCompressPath(target.getAbsolutePath());
        } catch (IOException e) {
            media.setCompressPath(source);
        }
        media.setCompressed(true);
    }
}
