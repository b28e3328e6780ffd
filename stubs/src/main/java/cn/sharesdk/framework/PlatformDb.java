// Stand-in for ShareSDK / MobSDK (not served here): only the members this app calls.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/** What a platform stored about the authorized user (empty: no platform is reachable here). */
public class PlatformDb {

    private final Map<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserName() {
        return get("nickname");
    }
}
