/*
 * Lets the user pick an attendance punch location on an AMap map and send it to the server. A
 * marker stays pinned at the map center, and when the user stops panning, the center is
 * reverse-geocoded. The current result point (mLatResult, mLngResult, mPoiResult) is the center of
 * a paged nearby POI search within 6 km, and the results fill the list. Tapping a row recenters
 * the map, a keyword search replaces the list, and a row's check view posts that place and stores
 * it locally. Camera moves made by the code detach the camera listener first and reattach it
 * afterwards, so those moves trigger no reverse geocode.
 */
package com.telvonor.c.ui.activity.attendance;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.telvonor.base.utils.AndroidUtil;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.attendance.bean.PunchLocationBean;
import com.telvonor.c.utils.ImageUtils;
import com.telvonor.c.utils.InfoSaveUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as its own location source: the map calls activate and deactivate on it. It also receives
 * location fixes, reverse-geocode results, camera-stop events and clicks, and all of these write
 * into the same result-point fields.
 */
public class AddressSearchActivity extends Activity implements AMap.OnCameraChangeListener, LocationSource,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, View.OnClickListener {
    private MapView mapView;
    private AMap mAMap;
    /**
     * Listener handed over by the map in activate and cleared in deactivate; while it is null,
     * onLocationChanged ignores every fix.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private GeocodeSearch mGeocodeSearch;
    /**
     * Marker icon, reloaded on each fix in addLocatedMarker; the bounce animation restores it when
     * it ends.
     */
    private BitmapDescriptor mBitmapDescriptor;
    /**
     * Single center marker: each fix removes the previous one and adds a new one pinned to the
     * view center.
     */
    private Marker mMarker;
    /**
     * Position of the first successful fix; the tv_index button returns the map here, and list
     * distances are measured from it.
     */
    private double mMyLat, mMyLng;
    /**
     * Stays null until the first successful fix, so it also works as the "first fix seen" test in
     * onLocationChanged and getLocal.
     */
    private String mMyPoi;
    /**
     * Page of the nearby search: each fresh search resets it to 1, and loadNextPageNearByView
     * increments it before requesting.
     */
    private int currentPage = 1;
    private int countPage = 40;
    /**
     * Scaled touch slop, the distance a finger must move from the press point before the list
     * touch handler treats it as a drag.
     */
    private int mTouchSlop;
    /**
     * Raw screen Y at ACTION_DOWN; drag direction and slop are measured from here.
     */
    private float downY;
    private float rawTouchY;
    /**
     * Raw Y of the previous move event, used to tell whether the latest step went up or down.
     */
    private float lastY;
    /**
     * Set to 1 once the list height has been switched during the current gesture; ACTION_UP then
     * consumes the event and resets it to 0.
     */
    private int flag = 0;
    /**
     * City limit for keyword searches; initMap sets a default and each successful fix replaces it.
     */
    private String cityCode = "";
    /**
     * Mirrors the search box after every edit so the search button uses the latest text.
     */
    private String mStrSearch = "";

    /**
     * One list row. The flag in checked marks the row the user last tapped, so that row's name is
     * drawn in the accent color.
     */
    private class MapNearbyInfo {
        String name;
        String address;
        double latitude, longitude;
        String poi;
        boolean checked;

        /**
         * Keeps the source PoiItem so the row can show its distance and so setChecked can send its
         * area, city and province codes.
         */
        PoiItem poiItem;

        public PoiItem getPoiItem() {
            return poiItem;
        }

        public void setPoiItem(PoiItem poiItem) {
            this.poiItem = poiItem;
        }

        public boolean isChecked() {
            return checked;
        }

        public MapNearbyInfo() {
        }

        public MapNearbyInfo(String name, String address) {
            this.name = name;
            this.address = address;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getPoi() {
            return poi;
        }

        public void setPoi(String poi) {
            this.poi = poi;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean getChecked() {
            return checked;
        }
    }

    private TextView mIv;
    private TextView mTvClear;
    private TextView mTvSure;
    private EditText mEtSearch;
    private ImmersionBar mImmersionBar;

    /**
     * Direction of a vertical finger drag on the list, decided in the touch listener.
     */
    private enum ScrollDirection {
        SCROLL_UP,
        SCROLL_DOWN
    }

    /**
     * Views and list listeners are set up before initMap. Enabling the location layer there starts
     * locating, and the callbacks from locating write into the list.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_search);
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mImmersionBar.init();
        mapView = findViewById(R.id.map);
        listLoadingView = (ProgressBar) findViewById(R.id.progress);
        listViewNearby = (ListView) findViewById(R.id.list_content);
        mEtSearch = (EditText) findViewById(R.id.et_content);
        // The MapView needs its own onCreate with the saved state before initMap calls getMap.
        mapView.onCreate(savedInstanceState);
        mIv = findViewById(R.id.tv_index);
        mTvClear = findViewById(R.id.tv_clear);
        mTvSure = findViewById(R.id.tv_sure);
        findViewById(R.id.iv_clear).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        mIv.setOnClickListener(this);
        mTvClear.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the box holds text.
                if (s.toString().length() > 0) {
                    findViewById(R.id.iv_clear).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.iv_clear).setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                mStrSearch = s.toString();
            }
        });
        initNearbyView();
        initMap();
    }

    /**
     * Runs a keyword search within cityCode instead of a radius around the result point, asking
     * for page 1 with 40 results. The answer replaces the whole list through setPoiSearchData.
     */
    private void searchLocationByKeyword(String keyword) {
        listLoadingView.setVisibility(View.VISIBLE);
        PoiSearch.Query query;
        String searchType = poiType;
        String city = cityCode;
        // A null or empty city code is passed on as an empty string.
        if (TextUtils.isEmpty(city)) {
            city = "";
        }
        query = new PoiSearch.Query(keyword, searchType, city);
        query.setPageSize(countPage);
        // Resets paging. The scroll listener never pages while the box has text, so keyword
        // results stay a single page.
        currentPage = 1;
        query.setPageNum(currentPage);
        PoiSearch search = new PoiSearch(AddressSearchActivity.this, query);
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rcode) {
                setPoiSearchData(poiResult, rcode);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rcode) {
            }
        });
        search.searchPOIAsyn();
    }

    /**
     * Turns a POI result into a fresh adapter, which replaces any earlier list, its loaded pages
     * and its checked row. Each row keeps the PoiItem it was built from.
     */
    private void setPoiSearchData(PoiResult poiResult, int rcode) {
        listLoadingView.setVisibility(View.GONE);
        // On a null or empty result the old list is left as it is.
        if (poiResult != null && poiResult.getPois().size() > 0) {
            List<MapNearbyInfo> poiNearbyInfoList = new ArrayList<>();
            List<PoiItem> poiItemList = poiResult.getPois();
            LatLng latLng = new LatLng(mMyLat, mMyLng);
            for (int i = 0; i < poiItemList.size(); i++) {
                PoiItem poiItem = poiItemList.get(i);
                // The distance is the straight line from the first fix (mMyLat, mMyLng), not from
                // the search center, truncated to whole meters; for example, 1234.7 m becomes
                // 1234. The adapter prints it as "1234m".
                poiItem.setDistance((int) AMapUtils.calculateLineDistance(latLng,
                        new LatLng(poiItem.getLatLonPoint().getLatitude(),
                                poiItem.getLatLonPoint().getLongitude())));

                MapNearbyInfo mapNearbyInfo = new MapNearbyInfo(poiItem.getTitle(), poiItem.getSnippet());
                mapNearbyInfo.setLongitude(poiItem.getLatLonPoint().getLongitude());
                mapNearbyInfo.setLatitude(poiItem.getLatLonPoint().getLatitude());
                mapNearbyInfo.setPoi(poiItem.getTitle());
                mapNearbyInfo.setPoiItem(poiItem);
                poiNearbyInfoList.add(mapNearbyInfo);
            }
            // A new adapter on every call means paging later appends to this list.
            nearbyListAdapter = new NearbyListAdapter(AddressSearchActivity.this, poiNearbyInfoList);
            listViewNearby.setAdapter(nearbyListAdapter);
            listViewNearby.setVisibility(View.VISIBLE);
            listLoadingView.setVisibility(View.GONE);
        }
    }

    // 更新地图中心点位置
    private void updateToPosition(double lng, double lat, String poi, boolean isAnim) {
        // A null poi leaves both the result point and the camera unchanged. getLocal can reach
        // here with mPoiResult still null before any fix or geocode.
        if (poi == null) {
            return;
        }
        // The result point is set before the optional nearby search, because that search reads
        // mLatResult and mLngResult as its center.
        mLatResult = lat;
        mLngResult = lng;

        mPoiResult = poi;
        // update nearby view for current location
        if (isAnim) updateNearByView(mPoiResult);

        // move Map to mark position
        LatLng currentLatLng = new LatLng(mLatResult, mLngResult);
        // changeLatLng moves only the center and keeps the current zoom.
        CameraUpdate update = CameraUpdateFactory.changeLatLng(currentLatLng);
        //关闭地图移动监听
        mAMap.setOnCameraChangeListener(null);
        // The camera listener was removed just above, so this move ends without a reverse geocode,
        // and the tapped item's name survives as mPoiResult. onFinish reattaches the listener.
        mAMap.animateCamera(update, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                //开启地图移动监听
                mAMap.setOnCameraChangeListener(AddressSearchActivity.this);
                // The marker is put on the new point only after the camera has arrived.
                if (mMarker != null) {
                    mMarker.setPosition(currentLatLng);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 点击列表项，更新地图位置
     */
    private void updateCheckedMapView(double lng, double lat, String poi) {
        // Used for list taps and getLocal's fallback. Passing false skips the nearby reload, so
        // the list and its checked row stay as they are.
        updateToPosition(lng, lat, poi, false);
    }

    /**
     * Triggers paging when the last row is fully shown. The last row's bottom must equal the list
     * height, and the search box must be empty. For example, with 40 rows, 8 visible and the first
     * visible at 32, 32 + 8 = 40 matches.
     */
    private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // With the first row visible, nothing pages, so a list short enough to fit on screen
            // never loads a second page.
            if (firstVisibleItem == 0) {
                return;
            }
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                View lastItemView = listViewNearby.getChildAt(listViewNearby.getChildCount() - 1);
                if (lastItemView != null) {
                    int bottom = lastItemView.getBottom();
                    int height = listViewNearby.getHeight();
                    // An empty box means the list holds nearby results, which are the only ones
                    // paged by radius.
                    if (bottom == height && TextUtils.isEmpty(mEtSearch.getText().toString())) {
                        loadNextPageNearByView();
                    }
                }
            }
        }
    };

    /**
     * The list stays hidden and the spinner shows until the first POI result arrives.
     */
    private void initNearbyView() {
        listViewNearby.setVisibility(View.GONE);
        listLoadingView.setVisibility(View.VISIBLE);

        ViewConfiguration viewConfiguration = ViewConfiguration.get(this);
        mTouchSlop = viewConfiguration.getScaledTouchSlop();

        listViewNearby.setOnScrollListener(onScrollListener);

        // Exactly one row ends up checked, the tapped one. Its point becomes the result point and
        // the map recenters on it without reloading the list.
        listViewNearby.setOnItemClickListener((parent, view1, position, id) -> {
            for (int i = 0; i < nearbyListAdapter.getCount(); i++) {
                MapNearbyInfo item = (MapNearbyInfo) nearbyListAdapter.getItem(i);
                if (i == position) {
                    item.setChecked(true);
                    mLngResult = item.getLongitude();
                    mLatResult = item.getLatitude();
                    mPoiResult = item.getPoi();
                    updateCheckedMapView(mLngResult, mLatResult, mPoiResult);
                } else {
                    item.setChecked(false);
                }
            }
            nearbyListAdapter.notifyDataSetChanged();

        });

        // Tracks the drag on the list. Once the finger has moved beyond the slop, the drag
        // direction picks a height change through handleScrollState, and a true result consumes
        // the event so the list does not scroll.
        listViewNearby.setOnTouchListener((v, event) -> {
            rawTouchY = event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Both references start at the press point, so the first move measures from
                    // there.
                    lastY = downY = rawTouchY;
                    break;
                case MotionEvent.ACTION_UP:
                    rawTouchY = 0;
                    // If the height was switched during this gesture, the UP event is consumed so
                    // the list does not also handle it as a tap.
                    if (flag == 1) {
                        flag = 0;
                        return true;
                    }
                    lastY = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves still inside the slop fall through to default and return false, so the
                    // list handles them normally.
                    if (Math.abs(rawTouchY - downY) > mTouchSlop) {
                        // A drag counts as downward only if the total and the last step are both
                        // non-negative. For example, press at 500, move to 540, then to 530: the
                        // total is +30 but the step is −10, so it is treated as upward.
                        if (rawTouchY - downY >= 0 && rawTouchY - lastY >= 0) {
                            // 手指向下滑动
                            lastY = rawTouchY;
                            return handleScrollState(ScrollDirection.SCROLL_DOWN);
                        } else {
                            // 手指向上滑动
                            lastY = rawTouchY;
                            return handleScrollState(ScrollDirection.SCROLL_UP);
                        }
                    }
                default:
                    break;
            }
            return false;
        });
    }

    /**
     * The arguments are swapped for a downward drag. updateListViewHeight takes the height the
     * list must currently have, then the height to set. So dragging up grows the list from min to
     * max, and dragging down shrinks it from max to min.
     */
    private boolean handleScrollState(ScrollDirection direction) {
        int minHeight = (int) getResources().getDimension(R.dimen.rc_ext_location_nearby_list_min_height);
        int maxHeight = (int) getResources().getDimension(R.dimen.rc_ext_location_nearby_list_max_height);
        if (direction == ScrollDirection.SCROLL_DOWN) {
            return updateListViewHeight(maxHeight, minHeight);
        } else {
            return updateListViewHeight(minHeight, maxHeight);
        }
    }

    /**
     * The first parameter is the height the list must already have and the second is the one
     * applied.
     */
    private boolean updateListViewHeight(int minHeight, int maxHeight) {
        int height = listViewNearby.getHeight();
        if (listViewNearby == null || listViewNearby.getChildAt(0) == null) {
            return false;
        }
        // The switch starts only with the list scrolled to its top, a drag beyond the slop, no
        // switch yet in this gesture, and a current pixel height exactly equal to the starting
        // dimension.
        if (listViewNearby.getChildAt(0).getTop() == 0 && Math.abs(rawTouchY - downY) > mTouchSlop && flag == 0 && height == minHeight) {
            flag = 1;
        }
        // Once switched, every further move in the gesture reapplies the target height and returns
        // true, so the list does not scroll until the finger lifts.
        if (flag == 1) {
            ViewGroup.LayoutParams layoutParams = listViewNearby.getLayoutParams();
            layoutParams.height = maxHeight;
            listViewNearby.setLayoutParams(layoutParams);
            // After the layout change, the marker is placed back on the result point.
            LatLng currentLatLng = new LatLng(mLatResult, mLngResult);
            if (mMarker != null) {
                mMarker.setPosition(currentLatLng);
            }

            return true;
        }
        return false;
    }

    /**
     * Currently selected point and its label. The first fix, reverse geocoding, list taps and
     * getLocal write it; nearby searches use it as their center, and setChecked's guard reads it.
     */
    private double mLatResult, mLngResult;
    private String mPoiResult;

    @Override
    protected void onResume() {
        super.onResume();

        // The MapView only runs its lifecycle when the activity forwards each callback to it.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Locating stops while the screen is paused. deactivate clears mListener, so fixes
        // arriving after this point are ignored.
        deactivate();
    }

    /**
     * The persistable variant also passes the state to the map view.
     */
    @Override
    public void onSaveInstanceState(Bundle oldInstanceState, PersistableBundle outState) {
        super.onSaveInstanceState(oldInstanceState, outState);
        mapView.onSaveInstanceState(oldInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Bounce animator, built on the first camera stop and restarted on later ones.
     */
    ValueAnimator animator;

    /**
     * getMap and the map setup run only once; the city code default is assigned on every call.
     */
    private void initMap() {
        if (mAMap == null) {
            mAMap = mapView.getMap();

            UiSettings uiSettings = mAMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);//禁止放大缩小键
            uiSettings.setMyLocationButtonEnabled(false);//禁止定位button
            uiSettings.setZoomGesturesEnabled(true);//允许滑动缩放手势
            mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
            // zoomBy is relative to the map's starting zoom; the first fix later zooms to an
            // absolute level of 17.
            mAMap.moveCamera(CameraUpdateFactory.zoomBy(6));

            // 设置定位监听
            mAMap.setLocationSource(this);
            // 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            // The location dot uses a view with the user's avatar, which the factory turns into a
            // bitmap.
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(getMarkerIcon()));// 设置小蓝点的图标

            mAMap.setMyLocationStyle(myLocationStyle);
            // With this activity set as the location source, enabling the layer makes the map call
            // activate, and that call starts the location client.
            mAMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
            // Reverse geocodes the map center after each user pan; results arrive in
            // onRegeocodeSearched.
            mGeocodeSearch = new GeocodeSearch(this);

            mGeocodeSearch.setOnGeocodeSearchListener(this);
        }
        // Default city limit for keyword searches until a fix supplies its own city code.
        cityCode = "330106";
    }

    /**
     * The client is built only once while it exists. deactivate destroys and nulls it, so the next
     * activate builds a fresh one.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            //设置定位回调监听
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Continuous locating: every later fix still moves the location dot and replaces the
            // marker, but only the first sets the result point.
            mLocationOption.setOnceLocation(false);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /**
     * True only while handling the fix that first set mMyPoi; that fix also triggers the zoom to
     * 17.
     */
    boolean mIsFirst = false;
    /**
     * Pipe-separated POI category names, passed as the type of every keyword, nearby and paging
     * search.
     */
    String poiType = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|" +
            "住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|" +
            "公司企业|道路附属设施|地名地址信息|公共设施";

    /**
     * Returns to the first fix. Before any fix, it falls back to recentering on the current result
     * point, which does nothing if no label exists yet.
     */
    private void getLocal() {
        // Clearing the box re-enables paging, since the scroll listener pages only while the box
        // is empty.
        if (!mEtSearch.getText().toString().isEmpty()) {
            mEtSearch.setText("");
            mEtSearch.clearFocus();
        }
        if (mMyPoi != null) {
            //关闭地图移动监听
            mAMap.setOnCameraChangeListener(null);
            CameraUpdate update = CameraUpdateFactory.changeLatLng(new LatLng(mMyLat, mMyLng));
            mAMap.animateCamera(update, new AMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    //开启地图移动监听
                    mAMap.setOnCameraChangeListener(AddressSearchActivity.this);
                }

                @Override
                public void onCancel() {

                }
            });

            // The result point is switched right after the camera starts moving, because
            // updateNearByView reads it as the search center.
            mLatResult = mMyLat;
            mLngResult = mMyLng;
            mPoiResult = mMyPoi;
            LatLng currentLatLng = new LatLng(mLatResult, mLngResult);
            updateNearByView(mMyPoi);
            if (mMarker != null) {
                mMarker.setPosition(currentLatLng);
            }
        } else {
            updateCheckedMapView(mLngResult, mLatResult, mPoiResult);
        }
    }



    /**
     * Replaced by each fresh search; paging appends to the instance current at that moment.
     */
    NearbyListAdapter nearbyListAdapter;
    ListView listViewNearby;
    ProgressBar listLoadingView;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear:
                mEtSearch.setText("");
                break;
            case R.id.tv_index:
                getLocal();
                break;
            case R.id.tv_search:
                AndroidUtil.hideSoftKeyboard(this);
                // The keyboard is hidden first, then the saved text is searched.
                searchLocationByKeyword(mStrSearch);
                break;
            default:
                break;
        }
    }

    /**
     * Submits the row as the punch location. Before sending, it requires that some location is
     * known: the result point is not 0.0, 0.0 with an empty label.
     */
    private void setChecked(MapNearbyInfo info) {
        // For example, before any fix or geocode, both coordinates are 0.0 and the label is null,
        // so a toast shows and nothing is sent.
        if (mLatResult == 0.0 && mLngResult == 0.0 && TextUtils.isEmpty(mPoiResult)) {
            ToastUtils.show(R.string.rc_location_temp_failed);
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("address", info.getAddress());
            map.put("areaId", info.getPoiItem().getAdCode());
            map.put("cityId", info.getPoiItem().getCityCode());
            map.put("provinceId", info.getPoiItem().getProvinceCode());
            // Longitude goes as the x coordinate and latitude as the y coordinate.
            map.put("xcoordinate", info.getLongitude());
            map.put("ycoordinate", info.getLatitude());
            ApiUtil.setPunchLocation(map).enqueue(new BSaveCallBack<BaseBean<String>>() {
                @Override
                public void onSuccessful(BaseBean<String> baseBean) {
                    PunchLocationBean punchLocationBean = new PunchLocationBean(true, info.getAddress(), info.getLongitude(), info.getLatitude());
                    // The chosen place is kept as Gson JSON under the key "punch_location", and
                    // the screen closes only in this success callback.
                    InfoSaveUtil.saveStr(AddressSearchActivity.this, new Gson().toJson(punchLocationBean), "punch_location");
                    ToastUtils.show("设置打卡地点成功");
                    finish();
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Builds a static map image request URL at zoom 16, scale 2 and size 408*240, with one
     * mid-size marker labeled A on the given point.
     */
    private String getMapUrl(double lon, double lat) {
        String urlString = "http://restapi.amap.com/v3/staticmap?";
        urlString = urlString + "location=" + lat + "," + lon + "&zoom=16&scale=2&size=408*240&markers=mid,,A:" + lat + "," + lon
                + "&key=YOUR_AMAP_KEY";
        return urlString;
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // The listener is cleared before the client stops, so any late fix is ignored. The client
        // is nulled so activate can build a new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * All work happens when the camera stops, not while it moves.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * Runs only for moves made while the listener is attached, which means user pans. The new
     * center is reverse-geocoded, and the nearby list reloads when the answer arrives.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Log.d("AMapLocationActivity", "onCameraChangeFinish");
        LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude,
                cameraPosition.target.longitude);
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 50.0f, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        mGeocodeSearch.getFromLocationAsyn(regeocodeQuery);
        // The marker exists only after the first fix, so earlier camera stops skip the bounce.
        if (mMarker != null) {
            animMarker();
        }
    }

    /**
     * Marker 上下弹跳的动画效果
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void animMarker() {
        // The first call builds a 150 ms animation from the center pixel row to 30 px above it,
        // played once more in reverse, so the marker goes up and back in about 300 ms. For
        // example, a map height of 800 gives 400 → 370 → 400. Later calls restart the same
        // animator with those values.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            if (animator != null) {
                animator.start();
            } else {
                // The integer division and map height are taken when the animator is first built
                // and stay fixed after that.
                animator = ValueAnimator.ofFloat(mapView.getHeight() / 2, mapView.getHeight() / 2 - 30);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.setDuration(150);
                animator.setRepeatCount(1);
                animator.setRepeatMode(ValueAnimator.REVERSE);
                animator.addUpdateListener(animation -> {
                    Log.d("AMapLocationActivity", "onAnimationUpdate");
                    Float f = (Float) animation.getAnimatedValue();
                    // Each frame places the marker by screen pixels at the horizontal center and
                    // the animated row.
                    mMarker.setPositionByPixels(mapView.getWidth() / 2,
                            Math.round(f));
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The icon is restored to the descriptor set by the latest fix.
                        mMarker.setIcon(mBitmapDescriptor);
                    }
                });
                animator.start();
            }
        }

    }

    /**
     * The queried point, which is the camera center, becomes the result point. Its label is the
     * formatted address with the province, city and district names removed, so an address made of
     * those three names plus a street leaves only the street. A null result shows a failure toast
     * and changes nothing.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        Log.e("AMapLocationActivity", "onRegeocodeSearched");
        if (result != null) {
            RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();

            mLatResult = result.getRegeocodeQuery().getPoint().getLatitude();
            mLngResult = result.getRegeocodeQuery().getPoint().getLongitude();

            mPoiResult = result.getRegeocodeAddress().getFormatAddress()
                    .replace(regeocodeAddress.getProvince(), "")
                    .replace(regeocodeAddress.getCity(), "")
                    .replace(regeocodeAddress.getDistrict(), "");

            LatLng currentLatLng = new LatLng(mLatResult, mLngResult);
            if (mMarker != null) {
                mMarker.setPosition(currentLatLng);
            }
            // Reloading the nearby list replaces the rows around the new center and drops any
            // checked row.
            updateNearByView(mPoiResult);
        } else {
            ToastUtils.show(R.string.rc_location_fail);
        }
    }

    @Override
    public void onGeocodeSearched(final GeocodeResult geocodeResult, int rCode) {
    }

    /**
     * Backs the nearby list with the row list it was given; paging appends to that same list.
     */
    private class NearbyListAdapter extends BaseAdapter {
        List<MapNearbyInfo> nearbyInfoList = new ArrayList<>();
        Context context;

        public NearbyListAdapter(Context context, List<MapNearbyInfo> nearbyInfoList) {
            this.context = context;
            this.nearbyInfoList = nearbyInfoList;
        }

        /**
         * Cached row views, stored as the row view's tag so recycled rows skip findViewById.
         */
        class NearbyViewHolder {
            TextView tvNearbyName;
            TextView tvNearbyAddress;
            TextView ivNearbyChecked;
        }

        @Override
        public int getCount() {
            return nearbyInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null when the list is empty.
            if (nearbyInfoList != null && nearbyInfoList.size() > 0) {
                return nearbyInfoList.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Appends a further page; the caller must call notifyDataSetChanged afterwards so the list
         * redraws.
         */
        public void addItems(List<MapNearbyInfo> moreItemList) {
            if (nearbyInfoList != null) {
                nearbyInfoList.addAll(moreItemList);
            }
        }

        /**
         * Recycles row views through the holder. The address line shows the distance, then the
         * address; for example, 250 becomes "250m | " followed by the address.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            NearbyViewHolder holder;
            final MapNearbyInfo parentInfo = nearbyInfoList.get(position);
            if (convertView == null) {
                holder = new NearbyViewHolder();
                convertView = View.inflate(context, R.layout.item_list_address_gaode, null);
                holder.tvNearbyName = (TextView) convertView.findViewById(R.id.rc_nearby_name);
                holder.tvNearbyAddress = (TextView) convertView.findViewById(R.id.rc_nearby_address);
                holder.ivNearbyChecked = (TextView) convertView.findViewById(R.id.rc_nearby_checked);
                convertView.setTag(holder);
            } else {
                holder = (NearbyViewHolder) convertView.getTag();
            }

            holder.tvNearbyAddress.setVisibility(View.VISIBLE);
            holder.tvNearbyName.setText(parentInfo.getName());
            String s = parentInfo.getPoiItem().getDistance() + "m";
            holder.tvNearbyAddress.setText(s + " | " + parentInfo.getAddress());
            // The checked row's name is drawn in the accent color and all other names in the
            // default text color.
            if (parentInfo.getChecked()) {
                holder.tvNearbyName.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                holder.tvNearbyName.setTextColor(getResources().getColor(R.color.cl_333));
            }

            // The click listener is set again on every bind, so a recycled row submits the item it
            // currently shows.
            holder.ivNearbyChecked.setOnClickListener(v -> setChecked(parentInfo));
            return convertView;
        }
    }


    /**
     * Releases the map view, any location client still alive, and the status bar helper.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Fixes are handled only while activated (mListener set) and non-null; error code 0 means
        // success.
        if (mListener != null && location != null) {
            if (location != null && location.getErrorCode() == 0) {
                // Passing the fix to the map's listener moves the location dot.
                mListener.onLocationChanged(location);
                // Only the first successful fix sets the result point, records "my" position and
                // starts the nearby search. Later fixes from the continuous locating leave the
                // result fields and mMyLat/mMyLng/mMyPoi alone.
                if (mMyPoi == null) {
                    mLatResult = location.getLatitude();
                    mLngResult = location.getLongitude();
                    // The label joins the street and the POI name with no separator.
                    mPoiResult = location.getStreet() + location.getPoiName(); //位置信息
                    mMyLat = location.getLatitude();
                    mMyLng = location.getLongitude();
                    mMyPoi = location.getStreet() + location.getPoiName();
                    mIsFirst = true;
                    // Run on the UI thread because the nearby search can change view visibility
                    // right away.
                    runOnUiThread(()->{
                        updateNearByView(location.getStreet() + location.getPoiName());
                    });
                } else mIsFirst = false;
                // Every successful fix replaces the marker; addLocatedMarker then re-pins it to
                // the view center.
                addLocatedMarker(new LatLng(location.getLongitude(), location.getLatitude()), "位置");
                // The first fix zooms to level 17 and attaches the camera listener when the zoom
                // ends or is cut short. Until then the map sends no camera events to this activity.
                if (mIsFirst) {
                    CameraUpdate update = CameraUpdateFactory.zoomTo(17f);
                    mAMap.animateCamera(update, new AMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            //开启地图移动监听
                            mAMap.setOnCameraChangeListener(AddressSearchActivity.this);
                        }

                        @Override
                        public void onCancel() {
                            mAMap.setOnCameraChangeListener(AddressSearchActivity.this);
                        }
                    });
                }
                // Each successful fix refreshes the city used by keyword searches.
                cityCode = location.getCityCode();
            } else {
                // A failed fix is logged and shown as a toast with its error code; no fields
                // change.
                String errText = "定位失败," + location.getErrorCode() + ": " + location.getErrorInfo();
                Log.e("AmapErr", errText);
                ToastUtils.show("定位失败,请检查定位设置  " + location.getErrorCode());
            }
        }
    }

    /**
     * Searches page 1 of the category list around the result point, with no keyword and no city.
     * The answer replaces the list through setPoiSearchData. Both coordinates must be non-zero;
     * for example, latitude 0 with longitude 120 shows the failure toast instead.
     */
    private void updateNearByView(String street) {
        PoiSearch.Query query = new PoiSearch.Query("", poiType, "");
        query.setPageSize(countPage);
        currentPage = 1;
        query.setPageNum(currentPage);
        PoiSearch search = new PoiSearch(AddressSearchActivity.this, query);
        double lon = mLngResult;
        double lat = mLatResult;
        if (lat != 0f && lon != 0f) {
            // 6 * 1000 gives a 6000 m radius around the result point.
            PoiSearch.SearchBound bound = new PoiSearch.SearchBound(new LatLonPoint(lat, lon), 6 * 1000);
            search.setBound(bound);
            search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int rcode) {
                    setPoiSearchData(poiResult, rcode);
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int rcode) {
                }
            });
            search.searchPOIAsyn();
        } else {
            // On failure the list is shown and the spinner hidden, so the screen does not stay in
            // its loading state.
            listViewNearby.setVisibility(View.VISIBLE);
            listLoadingView.setVisibility(View.GONE);
            ToastUtils.show(R.string.rc_location_fail);
        }
    }

    /**
     * Loads the next nearby page around the current result point and appends it to the existing
     * adapter.
     */
    private void loadNextPageNearByView() {
        PoiSearch.Query query = new PoiSearch.Query("", poiType, "");
        query.setPageSize(countPage);
        // The page advances before the request, so after page 1 this asks for page 2. A null or
        // empty answer appends nothing but leaves the counter advanced.
        query.setPageNum(++currentPage);
        PoiSearch search = new PoiSearch(AddressSearchActivity.this, query);
        double lon = mLngResult;
        double lat = mLatResult;
        if (lat != 0f && lon != 0f) {
            PoiSearch.SearchBound bound = new PoiSearch.SearchBound(new LatLonPoint(lat, lon), 6 * 1000);
            search.setBound(bound);
            search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int rcode) {
                    List<MapNearbyInfo> poiNearbyInfoList = new ArrayList<>();
                    if (poiResult != null && poiResult.getPois().size() > 0) {

                        List<PoiItem> poiItemList = poiResult.getPois();
                        for (int i = 0; i < poiItemList.size(); i++) {
                            PoiItem poiItem = poiItemList.get(i);
                            MapNearbyInfo mapNearbyInfo = new MapNearbyInfo(poiItem.getTitle(), poiItem.getSnippet());
                            mapNearbyInfo.setLongitude(poiItem.getLatLonPoint().getLongitude());
                            mapNearbyInfo.setLatitude(poiItem.getLatLonPoint().getLatitude());
                            mapNearbyInfo.setPoi(poiItem.getTitle());
                            mapNearbyInfo.setPoiItem(poiItem);
                            poiNearbyInfoList.add(mapNearbyInfo);
                        }
                        // Appending to the same adapter keeps earlier rows and their checked
                        // state.
                        nearbyListAdapter.addItems(poiNearbyInfoList);
                        nearbyListAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int rcode) {
                }
            });
            search.searchPOIAsyn();
        } else {
            ToastUtils.show(R.string.rc_location_fail);
        }
    }

    /**
     * 在地图上添加定位 Marker
     */
    private void addLocatedMarker(LatLng latLng, String poi) {
        /**
         * 构造 MarkerOptions 对象，用于向地图添加 Marker
         */
        mBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.img_anchor_point);
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .icon(mBitmapDescriptor);
        // Removing the previous marker keeps a single marker on the map across repeated fixes.
        if (mMarker != null) {
            mMarker.remove();
        }
        mMarker = mAMap.addMarker(markerOptions);
        //这里实现的是固定在地图中心不动，移动地图可以获取到中心点经纬度
        mMarker.setPositionByPixels(mapView.getWidth() / 2, mapView.getHeight() / 2);
    }

    /**
     * 自定义View
     */

    private View getMarkerIcon() {
        // Inflates the marker header layout and loads the saved user's avatar into it as a circle;
        // initMap uses the view as the location dot icon.
        View view = LayoutInflater.from(this).inflate(R.layout.item_marker_header, null, false);
        ImageView ivIcon = view.findViewById(R.id.iv_head);
        ImageUtils.loadCircleImage(this, ivIcon, InfoSaveUtil.getMyInfo(AddressSearchActivity.this).getAvatar());
        return view;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
