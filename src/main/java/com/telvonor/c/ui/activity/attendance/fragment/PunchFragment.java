/*
 * Shows one employment order's attendance card. It reads a saved punch location from local
 * storage, follows the device position through the AMap location client, and decides whether the
 * punch button may act. getSetLoc is the entry point: when the stored location is marked set, it
 * shows the on-duty view, fetches the punch record from the server and starts location updates;
 * otherwise it shows the no-address state. Each fix updates latitude, longitude and locName, then
 * isInLoc rewrites tvInLocation, and a punch click goes ahead only while that label equals
 * CLICK_TRUE. The location client is created and released across onResume, setUserVisibleHint,
 * onPause, onStop and onDestroy.
 */
package com.telvonor.c.ui.activity.attendance.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.model.LatLng;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.telvonor.base.utils.DateTimeHelper;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.common.BLazyFragment;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.http.LogInterceptor;
import com.telvonor.c.ui.activity.attendance.AddressSetActivity;
import com.telvonor.c.ui.activity.attendance.CManagerActivity;
import com.telvonor.c.ui.activity.attendance.bean.ComPunchInfo;
import com.telvonor.c.ui.activity.attendance.bean.EmployerPunchInfo;
import com.telvonor.c.ui.activity.attendance.bean.PunchLocationBean;
import com.telvonor.c.utils.InfoSaveUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class PunchFragment extends BLazyFragment<CManagerActivity>
        implements LocationSource, AMapLocationListener {

    /**
     * The label text doubles as the range flag: isInLoc writes CLICK_TRUE or CLICK_FALSE into
     * tvInLocation, and onViewClicked compares that text with CLICK_TRUE, so both places depend on
     * this exact string.
     */
    private static final String CLICK_TRUE = "你已经进入考勤范围";
    private static final String CLICK_FALSE = "当前不在考勤范围内";
    private static final String NO_SET_ADDRESS = "未设置打卡地址，请先设置";
    private static final String JUMP_TEXT_SET = "考勤设置";
    private static final String JUMP_TEXT_LOOK = "查看考勤范围";
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_punch_time)
    TextView tvPunchTime;
    @BindView(R.id.tv_dot)
    TextView tvDot;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_punch_start)
    TextView tvPunchStart;
    @BindView(R.id.tv_start_address)
    TextView tvStartAddress;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_punch_end)
    TextView tvPunchEnd;
    @BindView(R.id.tv_end_address)
    TextView tvEndAddress;
    @BindView(R.id.tv_punch)
    TextView tvPunch;
    @BindView(R.id.tv_system_time)
    TextView tvSystemTime;
    @BindView(R.id.tv_set_location)
    TextView tvSetLocation;
    @BindView(R.id.tv_in_location)
    TextView tvInLocation;
    @BindView(R.id.ll_state_2)
    LinearLayout ll2;
    @BindView(R.id.ll_state_3)
    LinearLayout ll3;
    /**
     * Order being shown; onCreate restores it from arguments, and its working-day flag and
     * employment order number drive the punch request.
     */
    private EmployerPunchInfo.AttendListBean attendListBean;
    private AMapLocationClient locationClient;
    /**
     * Option object applied by startLocation; activate replaces it with a fresh instance.
     */
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();


    /**
     * Last known position; both stay 0 until the first fix, so an isInLoc call before any fix
     * measures from (0, 0).
     */
    private double latitude;

    private double longitude;

    /**
     * Sent as the "address" of a punch, so it is null if the user punches before any fix has
     * arrived.
     */
    private String locName;

    /**
     * Becomes true once getSetLoc finds a set location; onResume uses it to rebuild the client,
     * and it is passed as "true" or "false" to the address settings screen.
     */
    private boolean isGetLocation =false;

    /**
     * Set when the user opens address settings, so onResume reloads the stored location on return.
     */
    private boolean jumpToSet = false;

    private PunchLocationBean punchBean;

    /**
     * Given by activate and cleared by deactivate; onLocationChanged handles fixes only while this
     * is non-null.
     */
    private OnLocationChangedListener mListener;

    /**
     * Listener for the client built in initLocation; a null fix is only logged, while a non-null
     * one updates the position and re-checks the range.
     */
    AMapLocationListener locationListener = location -> {
        if (null != location) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            locName = location.getAddress();
            Log.i(LogInterceptor.TAG, "PunchFragment --- Locaiton :  latitude--- " + latitude + ",longitude--- " + longitude + ",locName--- " + locName);
            isInLoc();
        } else {
            Log.i(LogInterceptor.TAG, "PunchFragment Locaiton :定位失败 ");
        }
    };


    public PunchFragment() {
    }

    /**
     * Keeps the bean both in the field and in the arguments, so onCreate can read it back after
     * the fragment is rebuilt.
     */
    public PunchFragment(EmployerPunchInfo.AttendListBean bean) {
        this.attendListBean = bean;
        // 放进 arguments，界面重建时系统用无参构造器重建本页，再从这里取回
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no arguments were set, so creating this fragment through the
        // no-arg constructor alone fails here.
        attendListBean = (EmployerPunchInfo.AttendListBean) requireArguments().getSerializable("bean");
    }

    @Override
    protected int getTitleId() {
        return 0;
    }



    public static PunchFragment newInstance(EmployerPunchInfo.AttendListBean bean) {
        PunchFragment fragment = new PunchFragment(bean);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_punch;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        tvPunchTime.setText(DateTimeHelper.getCurrentTime());
        // Shows the current clock as hours and minutes, e.g. 09:05; onLocationChanged refreshes it
        // on each callback.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        tvSystemTime.setText(formatter.format(Calendar.getInstance().getTime()));
        getSetLoc();
    }

    @OnClick({R.id.tv_punch, R.id.tv_set_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_punch:
                // In the no-address or out-of-range state the label holds other text, so the click
                // does nothing.
                if (CLICK_TRUE.equals(tvInLocation.getText())) {
                    //不是工作日提示
                    doClick();
                }
                break;
            case R.id.tv_set_location:
                // Makes the next onResume re-run getSetLoc so a newly saved location takes effect.
                jumpToSet = true;
                forward(AddressSetActivity.class,isGetLocation+"");
                break;
        }
    }

    private void doClick() {
        //是否是工作日计算工资
        if (!attendListBean.isWorkingDay()) {
            showDayTipDialog();
        } else {
            doClickByOne();
        }
    }

    /**
     * 非工作日打卡提示
     */
    private void showDayTipDialog() {
        // Confirming runs the same punch as a working day; cancelling does nothing.
        new MessageDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("今天是休息日，不计算薪资，你要开始认真工作了吗？")
                // 确定按钮文本
                .setConfirm("是的")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(Dialog dialog) {
                        doClickByOne();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {}
                })
                .show();
    }

    private void doClickByOne() {
        // Request body: the current locName and this order's employment order number.
        HashMap<String, String> map = new HashMap<>();
        map.put("address", locName);
        map.put("employmentOrderNos", attendListBean.getEmploymentOrderNo());
        showLoading("打卡中");
        // On success the record is fetched again, so onChangeView moves the card to its next
        // state; onComplete dismisses the loading shown above.
        ApiUtil.oneKeyClock(map).enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> bean) {
                toast("打卡成功");
                getPunchData();
            }
            @Override
            public void onComplete() {
                showComplete();
            }
        });
    }

    @Override
    public void onResume() {
        // onPause calls deactivate, which nulls locationClient, so a resume with a set location
        // builds a new client through initLocation.
        if (jumpToSet) {
            getSetLoc();
        }
        if (locationClient == null && isGetLocation) initLocation();
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Does nothing until a client exists; after that, updates run only while the page is
        // visible to the user.
        if (locationClient == null) {
            return;
        }
        if (isVisibleToUser) {
            locationClient.startLocation();
        } else {
            locationClient.stopLocation();
        }
    }

    private void getSetLoc() {
        Gson gson = new Gson();
        // Gson returns null for a missing entry, which falls through to the no-address state.
        String str = InfoSaveUtil.getStr(getActivity(), "punch_location");
        punchBean = gson.fromJson(str, PunchLocationBean.class);
        // With a set location: show the awaiting-punch view, load the server record, and start
        // location updates.
        if (punchBean != null && punchBean.isIsSet()) {
            isGetLocation = true;
            setView(1);
            getPunchData();
            initLocation();
            return;
        }
        setView(0);
    }

    private void getPunchData() {
        // Loads today's punch record for this order and passes it to onChangeView.
        ApiUtil.getPunchDataByNo(attendListBean.getEmploymentOrderNo())
                .enqueue(new BSaveCallBack<BaseBean<ComPunchInfo>>() {
                    @Override
                    public void onSuccessful(BaseBean<ComPunchInfo> bean) {
                        ComPunchInfo info = bean.getresult();
                        onChangeView(info);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onChangeView(ComPunchInfo info) {
        // Status 0 means not yet punched; 1 to 7 count as punched, and setWorkStatus gives a badge
        // only for 1 to 3. Example: on 2, off 0 fills the on-duty lines with the status-2 badge,
        // then setView(2). Any other on status leaves the view as it was.
        ComPunchInfo.DetailVoBean.OnWorkBean onWork = info.getDetailVo().getOnWork();
        ComPunchInfo.DetailVoBean.OffWorkBean offWork = info.getDetailVo().getOffWork();
        int onState = onWork.getStatus();
        int offState = offWork.getStatus();
        switch (onState) {
            case 0:
                //未上班打卡
                setView(1);
                tvStartTime.setText("上班时间：" + info.getWorkStartTime() + "-" + info.getWorkEndTime());
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                // These labels are filled before setView runs; setView changes only visibility and
                // button text, so the filled text stays.
                tvStartTime.setText("上班时间：" + info.getWorkStartTime());
                tvPunchStart.setText("打卡时间：" + onWork.getClockTime());
                setWorkStatus(onState, tvPunchStart);
                tvStartAddress.setText(onWork.getAddress());
                switch (offState) {
                    case 0:
                        //需要下班打卡
                        setView(2);
                        tvPunchEnd.setText("下班时间：" + info.getWorkEndTime());
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        //已下班打卡
                        setView(3);
                        tvEndTime.setText("下班时间：" + info.getWorkEndTime());
                        tvPunchEnd.setText("打卡时间：" + offWork.getClockTime());
                        setWorkStatus(offState, tvPunchEnd);
                        tvEndAddress.setText(offWork.getAddress());
                        break;
                }
                break;
        }
    }

    private void setView(int state) {
        // Every state starts from the same baseline with the optional rows hidden. States: 0 no
        // address, 1 awaiting on-duty punch, 2 awaiting off-duty punch (ll2 shown), 3 both done
        // (ll2 and ll3 shown). Any other value leaves only the baseline.
        ll2.setVisibility(View.GONE);
        ll3.setVisibility(View.GONE);
        view1.setVisibility(View.INVISIBLE);
        tvDot.setVisibility(View.INVISIBLE);
        switch (state) {
            case 0:
                //默认无地址
                //设置地址并定位
                tvInLocation.setText(NO_SET_ADDRESS);
                // No range check in this state, because there is no saved location to measure
                // against.
                tvSetLocation.setText(JUMP_TEXT_SET);
                tvPunch.setText("上班打卡");
                break;
            case 1:
                //上班待打卡状态
                isInLoc();
                tvSetLocation.setText(JUMP_TEXT_LOOK);
                tvPunch.setText("上班打卡");
                break;
            case 2:
                //下班待打卡状态
                isInLoc();
                tvPunch.setText("下班打卡");
                ll2.setVisibility(View.VISIBLE);
                tvSetLocation.setText(JUMP_TEXT_LOOK);
                view1.setVisibility(View.VISIBLE);
                tvDot.setVisibility(View.VISIBLE);
                break;
            case 3:
                //全部打卡完成
                isInLoc();
                tvPunch.setText("下班打卡");
                view1.setVisibility(View.VISIBLE);
                tvDot.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                tvSetLocation.setText(JUMP_TEXT_LOOK);
                break;
        }
    }

    /**
     * Reads the saved location again on each call instead of using punchBean; Ycoordinate is taken
     * as latitude and Xcoordinate as longitude.
     */
    private void isInLoc() {
        Gson gson1 = new Gson();
        String str = InfoSaveUtil.getStr(getActivity(), "punch_location");
        PunchLocationBean bean = gson1.fromJson(str, PunchLocationBean.class);
        float dis = AMapUtils.calculateLineDistance(
                new LatLng(latitude, longitude),
                new LatLng(bean.getYcoordinate(), bean.getXcoordinate()));
        // The distance is in metres and the limit is inclusive: 250 sets CLICK_TRUE, and 100001
        // sets CLICK_FALSE.
        if (dis<=100000) {
            tvInLocation.setText(CLICK_TRUE);
        } else {
            tvInLocation.setText(CLICK_FALSE);
        }

    }

    private void setWorkStatus(int state, TextView tvStatus) {
        // Statuses 4 to 7 keep 0, which clears any right-hand badge on the view.
        int drawable = 0;
        switch (state) {
            case 1:
                //正常
                drawable = R.drawable.img_label_zc;
                break;
            case 2:
                //迟到
                drawable = R.drawable.img_label_cd;
                break;
            case 3:
                //早退
                drawable = R.drawable.img_label_zt;
                break;
        }
        tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only fixes from the client built in activate arrive here, because that client registers
        // this fragment as its listener.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                locName = amapLocation.getAddress();
                Log.i(LogInterceptor.TAG, "latitude--- " + latitude + ",longitude--- " + longitude + ",locName--- " + locName);
                isInLoc();
            } else {
                ToastUtils.show("定位失败,请检查定位设置  " + amapLocation.getErrorCode());
                String errText = "定位失败," + amapLocation.getErrorCode() + ": "
                        + amapLocation.getErrorInfo();
                Log.i(LogInterceptor.TAG, errText);
            }
        }
        // Runs on every callback, even with no listener, so the clock keeps refreshing.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        tvSystemTime.setText(formatter.format(Calendar.getInstance().getTime()));
    }

    /**
     * 定位激活
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        // Builds a client only if none exists, using continuous high-accuracy updates delivered to
        // onLocationChanged rather than locationListener.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getActivity());
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            locationOption.setOnceLocation(false);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Releases whichever client the field holds, including the one from initLocation, and
        // nulls it so later calls can rebuild it.
        mListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        // Updates every 10 s with a 30 s network timeout; reverse geocoding is on so each fix
        // carries the address stored in locName.
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(10000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // setLocationProtocol is static, so it applies to every client in the process, not just
        // this option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        return mOption;
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        // 设置定位参数
        locationClient.setLocationOption(getDefaultOption());
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        // The client gets the application context, so it does not hold a reference to the
        // activity.
        startLocation();
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the client on every pause; onResume or activate creates it again.
        deactivate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases any client still held and drops the lambda listener when the fragment is
        // destroyed.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
        if (locationListener != null) {
            locationListener = null;
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Only stops updates; after onPause the field is normally already null.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }
}
