// Stand-in for AMap search SDK (com.amap.api:search), whose POI search and geocoding are answered by
// AMap's servers, which can't be reached here: only the members this app calls, answered from a
// small built-in table of places (Places).
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

/** The places the stand-in knows, and distances between points. */
public final class Places {
    private static final String[][] TABLE = {
            // title, street address, lat, lng
            {"光谷广场", "珞喻路与鲁磨路交叉口", "30.5052", "114.3985"},
            {"光谷步行街", "珞喻路766号", "30.5078", "114.4025"},
            {"华中科技大学", "珞喻路1037号", "30.5133", "114.4140"},
            {"光谷软件园", "关山大道1号", "30.4836", "114.4050"},
            {"武汉东湖宾馆", "沿湖大道1号", "30.5530", "114.3690"},
            {"中南民族大学", "民族大道182号", "30.4920", "114.3970"},
            {"鲁巷广场购物中心", "珞喻路727号", "30.5060", "114.4010"},
            {"光谷国际广场", "关山大道465号", "30.5002", "114.4105"},
    };

    private Places() {
    }

    public static List<PoiItem> all() {
        List<PoiItem> list = new ArrayList<>();
        for (String[] p : TABLE) {
            list.add(new PoiItem(new LatLonPoint(Double.parseDouble(p[2]), Double.parseDouble(p[3])), p[0], p[1],
                    "湖北省", "武汉市", "洪山区", "420000", "027", "420111"));
        }
        return list;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude()), lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
