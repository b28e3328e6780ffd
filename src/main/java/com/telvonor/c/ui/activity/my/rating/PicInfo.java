package com.telvonor.c.ui.activity.my.rating;

import com.luck.picture.lib.entity.LocalMedia;
import java.io.Serializable;

/**
 * A picture picked for upload: uploadType 0 waiting, 1 uploading, 2 done, 3 failed.
 */
public class PicInfo implements Serializable {

    private LocalMedia localMedia;
    private int uploadType;
    private String uploadUrl;
    private String dir;

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public PicInfo(LocalMedia localMedia, int uploadType, String uploadUrl, String dir) {
        this.localMedia = localMedia;
        this.uploadType = uploadType;
        this.uploadUrl = uploadUrl;
        this.dir = dir;
    }
}
