// Stand-in for PictureSelector 2.x (not served here): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/** Builder of one pick; forResult starts it. */
public class PictureSelectionModel {

    private final PictureSelector mSelector;
    private final PictureSelectionConfig mConfig = new PictureSelectionConfig();

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        mSelector = selector;
        // The picker activity here never reads mimeType and always asks for images, whereas
        // PictureSelector also lets this value pick videos, audio or all media.
        mConfig.mimeType = mimeType;
        mConfig.camera = camera;
        if (camera) {
            mConfig.selectionMode = PictureConfig.SINGLE;
            mConfig.maxSelectNum = 1;
        }
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        mConfig.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mConfig.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        // The picker activity here never reads this flag, whereas in PictureSelector it lets the
        // user preview an image before choosing it.
        mConfig.enablePreview = enablePreview;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        mConfig.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean isDragFrame) {
        // The picker activity here never reads this flag, whereas in PictureSelector it lets the
        // crop frame be dragged.
        mConfig.isDragFrame = isDragFrame;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        mConfig.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        mConfig.showCropGrid = showCropGrid;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        mConfig.aspectRatioX = aspectRatioX;
        mConfig.aspectRatioY = aspectRatioY;
        return this;
    }

    public PictureSelectionModel compress(boolean isCompress) {
        mConfig.isCompress = isCompress;
        return this;
    }

    /** Images under this size (KB) are not compressed. */
    public PictureSelectionModel minimumCompressSize(int size) {
        mConfig.minimumCompressSize = size;
        return this;
    }

    /** Images already chosen; they stay in the result ahead of the new ones (multiple mode). */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        mConfig.selectionMedias = selectionMedia == null ? new ArrayList<LocalMedia>()
                : new ArrayList<>(selectionMedia);
        return this;
    }

    /** Starts the pick; the result comes to onActivityResult with this request code. */
    public void forResult(int requestCode) {
        Activity activity = mSelector.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(PictureConfig.EXTRA_CONFIG, mConfig);
        Fragment fragment = mSelector.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
