// Stand-in for AMap search SDK (com.amap.api:search), whose POI search and geocoding are answered by
// AMap's servers, which can't be reached here: only the members this app calls, answered from a
// small built-in table of places (Places).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/** POI search: places whose name or address holds the keyword, inside the bound (nearest first), paged. */
public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
        }

        public void setPageSize(int size) {
            pageSize = size;
        }

        public void setPageNum(int num) {
            pageNum = num;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /** Answers on the main thread, as the SDK does (1000 = success). */
    public void searchPOIAsyn() {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem p : Places.all()) {
            boolean named = p.getTitle().contains(query.keyword) || p.getSnippet().contains(query.keyword);
            if (named && (bound == null || Places.distance(bound.center, p.getLatLonPoint()) <= bound.radius)) found.add(p);
        }
        if (bound != null) found.sort((a, b) -> Double.compare(Places.distance(bound.center, a.getLatLonPoint()),
                Places.distance(bound.center, b.getLatLonPoint())));
        int from = Math.min(found.size(), Math.max(0, (query.pageNum - 1) * query.pageSize));
        ArrayList<PoiItem> page = new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize)));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPoiSearched(new PoiResult(page), 1000);
        });
    }
}
