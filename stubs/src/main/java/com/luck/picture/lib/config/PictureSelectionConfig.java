// Stand-in for PictureSelector 2.x (not served here): only the members this app calls.
package com.luck.picture.lib.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/** What the builder chain asked for; travels to PictureSelectorActivity in its Intent. */
public final class PictureSelectionConfig implements Parcelable {

    public int mimeType = PictureConfig.TYPE_IMAGE;
    public boolean camera;
    public int selectionMode = PictureConfig.MULTIPLE;
    public int maxSelectNum = 9;
    public boolean isCamera = true;
    public boolean enablePreview = true;
    public boolean isDragFrame;
    public boolean enableCrop;
    public boolean showCropGrid = true;
    public int aspectRatioX;
    public int aspectRatioY;
    public boolean isCompress;
    public int minimumCompressSize = 100;
    public List<LocalMedia> selectionMedias = new ArrayList<>();

    public PictureSelectionConfig() {
    }

    private PictureSelectionConfig(Parcel in) {
        mimeType = in.readInt();
        camera = in.readByte() != 0;
        selectionMode = in.readInt();
        maxSelectNum = in.readInt();
        isCamera = in.readByte() != 0;
        enablePreview = in.readByte() != 0;
        isDragFrame = in.readByte() != 0;
        enableCrop = in.readByte() != 0;
        showCropGrid = in.readByte() != 0;
        aspectRatioX = in.readInt();
        aspectRatioY = in.readInt();
        isCompress = in.readByte() != 0;
        minimumCompressSize = in.readInt();
        selectionMedias = in.createTypedArrayList(LocalMedia.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mimeType);
        dest.writeByte((byte) (camera ? 1 : 0));
        dest.writeInt(selectionMode);
        dest.writeInt(maxSelectNum);
        dest.writeByte((byte) (isCamera ? 1 : 0));
        dest.writeByte((byte) (enablePreview ? 1 : 0));
        dest.writeByte((byte) (isDragFrame ? 1 : 0));
        dest.writeByte((byte) (enableCrop ? 1 : 0));
        dest.writeByte((byte) (showCropGrid ? 1 : 0));
        dest.writeInt(aspectRatioX);
        dest.writeInt(aspectRatioY);
        dest.writeByte((byte) (isCompress ? 1 : 0));
        dest.writeInt(minimumCompressSize);
        dest.writeTypedList(selectionMedias);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PictureSelectionConfig> CREATOR = new Creator<PictureSelectionConfig>() {
        @Override
        public PictureSelectionConfig createFromParcel(Parcel in) {
            return new PictureSelectionConfig(in);
        }

        @Override
        public PictureSelectionConfig[] newArray(int size) {
            return new PictureSelectionConfig[size];
        }
    };
}
