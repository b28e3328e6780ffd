// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, run as a local in-process IM.
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.sdk.NIMClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/** A file message's attachment: the local path, size and shown name. */
public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String displayName;
    protected String md5;
    protected String extension;
    protected String url;

    public FileAttachment() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Where a received file is kept once downloaded. */
    public String getPathForSave() {
        return NIMClient.getStorageDir("file") + File.separator + getFileName();
    }

    public String getFileName() {
        String key = md5 != null ? md5 : (url != null ? Integer.toHexString(url.hashCode()) : null);
        if (key == null) {
            key = displayName != null ? Integer.toHexString(displayName.hashCode()) : "unknown";
        }
        return extension == null || extension.isEmpty() ? key : key + "." + extension;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject o = new JSONObject();
        try {
            if (!send && path != null) {
                o.put("path", path);
            }
            o.put("size", size);
            o.put("name", displayName);
            o.put("md5", md5);
            o.put("ext", extension);
            o.put("url", url);
        } catch (JSONException ignored) {
        }
        return o.toString();
    }

    /** Reads what toJson wrote. */
    public static FileAttachment fromJson(String json) {
        FileAttachment a = new FileAttachment();
        try {
            JSONObject o = new JSONObject(json);
            a.path = o.optString("path", null);
            a.size = o.optLong("size");
            a.displayName = o.optString("name", null);
            a.md5 = o.optString("md5", null);
            a.extension = o.optString("ext", null);
            a.url = o.optString("url", null);
        } catch (JSONException ignored) {
        }
        return a;
    }
}
