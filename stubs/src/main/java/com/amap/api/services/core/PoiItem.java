// Stand-in for AMap search SDK (com.amap.api:search), whose POI search and geocoding are answered by
// AMap's servers, which can't be reached here: only the members this app calls, answered from a
// small built-in table of places (Places).
package com.amap.api.services.core;

/** A place: where it is, its name and street address, and its area codes and names. */
public class PoiItem {
    private final LatLonPoint point;
    private final String title, snippet;
    private final String province, city, district, provinceCode, cityCode, adCode;
    private int distance = -1;

    public PoiItem(LatLonPoint point, String title, String snippet, String province, String city, String district,
                   String provinceCode, String cityCode, String adCode) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
        this.province = province;
        this.city = city;
        this.district = district;
        this.provinceCode = provinceCode;
        this.cityCode = cityCode;
        this.adCode = adCode;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return province;
    }

    public String getCityName() {
        return city;
    }

    public String getAdName() {
        return district;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDistance() {
        return distance;
    }
}
