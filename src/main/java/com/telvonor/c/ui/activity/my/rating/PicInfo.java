/*
 * Tracks a picked picture together with its upload state. uploadType is the only field with a
 * setter; the media, URL and dir are fixed by the constructor. PicRangtingImageAdapter reads
 * uploadType to choose its status text and to decide whether to show the delete button.
 */
package com.telvonor.c.ui.activity.my.rating;

import com.luck.picture.lib.entity.LocalMedia;
import java.io.Serializable;

/**
 * A picture picked for upload: uploadType 0 waiting, 1 uploading, 2 done, 3 failed.
 */
public class PicInfo implements Serializable {

    private LocalMedia localMedia;
    /**
     * The adapter shows text for states 1, 3 and 4 and hides the delete button only for 1; any
     * other value shows no overlay.
     */
    private int uploadType;
    private String uploadUrl;
    private String dir;

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public int getUploadType() {
        return uploadType;
    }

    /**
     * The setter does no range check, so any int is stored as given.
     */
    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getDir() {
        return dir;
    }

    public PicInfo(LocalMedia localMedia, int uploadType, String uploadUrl, String dir) {
        this.localMedia = localMedia;
        this.uploadType = uploadType;
        this.uploadUrl = uploadUrl;
        this.dir = dir;
    }
}
