// Stand-in for ShareSDK / MobSDK (not served here): only the members this app calls.
package cn.sharesdk.framework;

import java.util.HashMap;

/** Result of a platform action (share, authorize). */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
