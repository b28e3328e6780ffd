/*
 * Shows the user's current position on an AMap map, marked with their avatar, and checks it
 * against a saved attendance point when one exists. The map is set up once in onCreate and
 * registered as the map's LocationSource, so activate starts a continuous high-accuracy location
 * client and deactivate stops it on pause. Each successful fix goes to onLocationChanged, which
 * stores it as latitude/longitude. With no saved point, the attendance point follows the fix. With
 * a saved point, checkSign measures the distance, redraws the user marker and the range circle,
 * and sets the in-range text. The saved point is read as JSON stored under "punch_location", in
 * updateView and again in every onResume.
 */
package com.telvonor.c.ui.activity.attendance;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.telvonor.c.R;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.ui.activity.attendance.bean.PunchLocationBean;
import com.telvonor.c.utils.ImageUtils;
import com.telvonor.c.utils.InfoSaveUtil;

/**
 * 功能：自定义考勤地址
 **/
public class AddressSetActivity extends BActivity implements
        AMapLocationListener, LocationSource, SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_is_in)
    TextView tvIsIn;
    @BindView(R.id.tv_my_address)
    TextView tvMyAddress;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.tv_punch_address)
    TextView tvPunchAddress;
    @BindView(R.id.tv_set)
    TextView tvSet;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged ignores every fix while it is
     * null, so no fixes are handled between pause and the next activate.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * The latest successful fix, read by checkSign; both stay 0.0 until the first fix arrives.
     */
    private double latitude;
    private double longitude;
    private AMap mAMap;
    private Marker mMarker;
    /**
     * The attendance point: loaded from the saved bean by updateView(true), or copied from each
     * fix while isSetLocation is false.
     */
    private double longitudeSign;
    private double latitudeSign;
    /**
     * Chooses the branch in onLocationChanged: follow the user (false) or run the range check
     * (true).
     */
    private boolean isSetLocation = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_set;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initData() {
        // The caller passes "false" as intent_type when no attendance point has been saved; any
        // other value shows the saved point.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("intent_type").equals("false")) {
                //未设置位置
                updateView(false);
            } else {
                //设置了位置
                updateView(true);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView must receive onCreate before initMap asks it for its map.
        mapView.onCreate(savedInstanceState);
        initMap();
        tvIndex.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        // The saved point is read again on each resume, so a point saved while another screen was
        // in front is shown here.
        if (!TextUtils.isEmpty(InfoSaveUtil.getStr(this, "punch_location"))) {
            updateView(true);
            // checkSign draws on mAMap; an IllegalStateException is printed and swallowed so that
            // super.onResume still runs.
            try {
                checkSign();
            }catch (IllegalStateException exception){
                exception.printStackTrace();
            }
        }
        super.onResume();
    }

    private void updateView(boolean isSet) {
        this.isSetLocation = isSet;
        // Parsed on every call, but the result is only read in the isSet branch.
        PunchLocationBean punchLocationBean = new Gson().fromJson(InfoSaveUtil.getStr(this, "punch_location"), PunchLocationBean.class);
        if (isSet) {
            t1.setText("考勤范围");
            tvPunchAddress.setVisibility(View.VISIBLE);
            tvPunchAddress.setText(punchLocationBean.getAddress());
            tvSet.setText("");
            // The bean's x coordinate holds the longitude and its y coordinate the latitude.
            longitudeSign = punchLocationBean.getXcoordinate();
            latitudeSign = punchLocationBean.getYcoordinate();
        } else {
            t1.setText("未设置考勤范围");
            tvPunchAddress.setVisibility(View.GONE);
            tvSet.setText("去设置");
        }
    }

    /**
     * 地图初始化
     */
    private void initMap() {
        // Guard so the map is configured only once, even if initMap is called again.
        if (mAMap == null) {
            mAMap = mapView.getMap();
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            mAMap.getUiSettings().setMyLocationButtonEnabled(false);  //设置是否显示定位按钮
            // 设置地图是否可以手势缩放大小
            mAMap.getUiSettings().setZoomGesturesEnabled(true);
            // 设置地图是否可以手势滑动
            mAMap.getUiSettings().setScrollGesturesEnabled(true);
            mAMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
            mAMap.setMapType(AMap.MAP_TYPE_NORMAL);

            // zoomBy is relative: it adds 5 to the map's current zoom level.
            mAMap.moveCamera(CameraUpdateFactory.zoomBy(5f));

            // 自定义系统定位小蓝点
            mAMap.setLocationSource(this);
            // The my-location dot uses the avatar view from getMarkerIcon in place of the default
            // icon; enabling my-location below makes the map call activate.
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            View markerIcon = getMarkerIcon();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(markerIcon));// 设置小蓝点的图标
            mAMap.setMyLocationStyle(myLocationStyle);
            mAMap.setMyLocationEnabled(true);
        }
    }

    /**
     * Draws the attendance range circle around the attendance point and its anchor marker. It is
     * called at the end of checkSign, after the map has been cleared.
     */
    public void addCircle() {

        // 100.0 * 1000 = 100000 metres, the same limit checkSign uses to decide whether the user
        // is in range.
        double radius = 100.0 * 1000;
        mAMap.addCircle(new CircleOptions().center(new LatLng(latitudeSign, longitudeSign))
                .radius(radius)
                .strokeColor(Color.argb(200, 43, 190, 104))
                .fillColor(Color.argb(50, 43, 190, 104))
                .strokeWidth(1));
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.img_anchor_point);

        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(longitudeSign, latitudeSign)).icon(bitmapDescriptor);
        // Removes any earlier anchor marker so that only one stays on the map.
        if (mMarker != null) {
            mMarker.remove();
        }
        mMarker = mAMap.addMarker(markerOptions);
        mMarker.setDraggable(false);
        mMarker.setPosition(new LatLng(latitudeSign, longitudeSign));
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops and destroys the location client and clears mListener, so no fixes are processed
        // while paused.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Nulling the client lets the next activate build a new one instead of skipping creation.
        mlocationClient = null;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        mAMap.invalidate();

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // The inner null check repeats the outer one; only errorCode 0 counts as a successful fix,
        // and anything else is logged and shown in a toast.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {

                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                tvMyAddress.setText(amapLocation.getAddress());
                // With no saved point, the attendance point follows the user, so nothing is
                // measured and no range circle is drawn.
                if (!isSetLocation) {
                    //未设置位置
                    latitudeSign = latitude;
                    longitudeSign = longitude;
                } else {
                    //设置了位置
                    checkSign();
                }

            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
                ToastUtils.show("定位失败,请检查定位设置 " + amapLocation.getErrorCode());
            }
        }
    }

    /**
     * Measures the straight-line distance in metres from the current fix to the attendance point
     * and labels the user marker with the result. For example, 85000 m ≤ 100000 gives "在考勤范围内",
     * and 120000 m gives "不在考勤范围内". It then adds the circle through addCircle.
     */
    private void checkSign() {
        LatLng location = new LatLng(latitude, longitude);
        float distance = AMapUtils.calculateLineDistance(location, new LatLng(latitudeSign, longitudeSign));
        // clear() drops the previous user marker and circle, so repeated fixes do not stack
        // overlays.
        mAMap.clear();
        MarkerOptions options = new MarkerOptions();
        options.position(location);
        Marker marker = mAMap.addMarker(options);
        if (distance <= (100.0 * 1000)) {
            //在考勤范围内
            marker.setTitle("在考勤范围内");
            tvIsIn.setText("我的位置 （在考勤范围内）");
        } else {
            marker.setTitle("不在考勤范围内");
            tvIsIn.setText("我的位置 （不在考勤范围内）");
        }
        View markerIcon = getMarkerIcon();
        marker.setIcon(BitmapDescriptorFactory.fromView(markerIcon));
        // The adapter picks the bubble image from the marker title, so the title must be set
        // before showInfoWindow.
        mAMap.setInfoWindowAdapter(infoWindowAdapter1);
        marker.showInfoWindow();
        addCircle();
    }

    /**
     * getInfoWindow returns null, so the map keeps its default window frame and only the contents
     * come from item_marker_view.
     */
    AMap.InfoWindowAdapter infoWindowAdapter1 = new AMap.InfoWindowAdapter() {

        // 自定义信息窗口的内容
        @Override
        public View getInfoContents(Marker marker) {
            // 自定义初始化布局文件
            View windowLayout = getLayoutInflater().inflate(
                    R.layout.item_marker_view, null);
            // 渲染到布局上
            render(marker, windowLayout);
            return windowLayout;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }
    };

    /**
     * An exact match on the in-range title selects the check-in bubble; any other title, including
     * null, shows the not-entered image.
     */
    public void render(Marker marker, View view) {
        String title = marker.getTitle();
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_tip);
        if ("在考勤范围内".equals(title)) {
            imageView.setImageResource(R.drawable.img_kaoqingdaka_qipao);
        } else {
            imageView.setImageResource(R.drawable.img_weijinru);
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setOnceLocation(false);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();//启动定位
        }
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        // The client may already be destroyed and nulled by deactivate in onPause, hence the null
        // check.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Inflates a fresh avatar view for each call; its bitmap is taken when passed to
     * BitmapDescriptorFactory.fromView.
     */
    private View getMarkerIcon() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View markerView = inflater.inflate(R.layout.item_marker_header, null, false);
        ImageView imageView = (ImageView) markerView.findViewById(R.id.iv_head);
        ImageUtils.loadCircleImage(getActivity(), imageView, InfoSaveUtil.getMyInfo(this).getAvatar());
        return markerView;
    }

    @OnClick({R.id.rl_address, R.id.tv_index})
    public void onViewClicked(View view) {
        // Only rl_address has a case; a tv_index click falls through and does nothing, and that
        // view is hidden in onCreate.
        switch (view.getId()) {
            case R.id.rl_address:
                forward(AddressSearchActivity.class, "");
                break;
        }
    }
}
