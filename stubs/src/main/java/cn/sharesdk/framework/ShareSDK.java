// Stand-in for ShareSDK / MobSDK (not served here): only the members this app calls.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/** Gives the platform of a name (one instance per name). */
public class ShareSDK {

    private static final Map<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform p = platforms.get(name);
        if (p == null) {
            p = new Platform(name);
            platforms.put(name, p);
        }
        return p;
    }
}
