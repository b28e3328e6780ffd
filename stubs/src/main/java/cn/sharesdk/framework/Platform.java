// Stand-in for ShareSDK / MobSDK (not served here): only the members this app calls.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * A share platform (QQ, Qzone, WeChat, ...). Those are outside services the app can't reach
 * here, and their client apps are not installed, so {@link #share} ends as the real SDK does
 * without the client: the listener's onError, on the main thread.
 */
public class Platform {

    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE, "share");
    }

    private void fail(final int action, String what) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        final Throwable error = new IllegalStateException(
                name + " is not available here: its client app is not installed (" + what + ")");
        new Handler(Looper.getMainLooper()).post(() -> l.onError(Platform.this, action, error));
    }

    /** What to share. */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void set(String key, Object value) {
            params.put(key, value);
        }

        public void setTitle(String title) {
            set("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            set("titleUrl", titleUrl);
        }

        public void setText(String text) {
            set("text", text);
        }

        public void setImagePath(String imagePath) {
            set("imagePath", imagePath);
        }

        public void setImageUrl(String imageUrl) {
            set("imageUrl", imageUrl);
        }

        public void setImageData(Bitmap imageData) {
            set("imageData", imageData);
        }

        public void setUrl(String url) {
            set("url", url);
        }

        public void setShareType(int shareType) {
            set("shareType", shareType);
        }
    }
}
