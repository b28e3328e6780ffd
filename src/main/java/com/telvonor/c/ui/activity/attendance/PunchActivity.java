/*
 * Attendance punch screen: it loads the user's employments for today into a list, keeps a running
 * location fix, and sends clock-in requests for one employment or for all of them. Every punch
 * first goes through PunchHelper, which reads the attendance location that getPunchLocation saved
 * on the device and checks the distance from the current coordinates. The server is called only
 * after that check passes, and the list is reloaded after each successful punch. The location
 * client is torn down in onPause and rebuilt in onResume. Flags set before opening other screens
 * make onResume reload data on return.
 */
package com.telvonor.c.ui.activity.attendance;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.LocationSource;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.telvonor.base.data.PunchBeanForDialog;
import com.telvonor.base.utils.DateTimeHelper;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.base.widget.dialog.PunchListDialog;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.http.LogInterceptor;
import com.telvonor.c.ui.activity.attendance.bean.CanPunchInfo;
import com.telvonor.c.ui.activity.attendance.bean.EmployerPunchInfo;
import com.telvonor.c.ui.activity.attendance.bean.PunchLocationBean;
import com.telvonor.c.utils.ImageUtils;
import com.telvonor.c.utils.InfoSaveUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements LocationSource so a consumer can drive activate and deactivate; onPause also calls
 * deactivate directly.
 */
public class PunchActivity extends BActivity implements LocationSource,
        AMapLocationListener {

    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tv_punch)
    TextView tvPunch;
    @BindView(R.id.rcv_company)
    RecyclerView rvCompany;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_punch_time)
    TextView tvTime;

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
    //声明定位回调监听器
    private OnLocationChangedListener mListener;


    /**
     * Last fix, written by both location listeners; both are 0.0 until the first fix arrives and
     * are passed to PunchHelper for the distance check on every punch.
     */
    private double longitude, latitude;//经纬度
    /**
     * Reverse-geocoded address of the last fix, sent as the "address" field of punch requests;
     * null until a fix with an address arrives.
     */
    private String locName;//位置名称

    /**
     * Backing list of mAdapter, changed in place by refreshUI; it must stay the same instance or
     * the adapter would keep showing the old list.
     */
    private List<EmployerPunchInfo.AttendListBean> companyList;
    BaseQuickAdapter<EmployerPunchInfo.AttendListBean, BaseViewHolder> mAdapter;

    /**
     * Both coarse and fine location are requested; the permission callback acts only when all of
     * them are granted.
     */
    String[] mPermissionList = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Latest server attendance location, kept only when the server reports it as set.
     */
    private PunchLocationBean location;


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // initAdapter must run before getMyCompany, because refreshUI writes to companyList and
        // mAdapter, which initAdapter creates.
        tvTime.setText(DateTimeHelper.getCurrentTime());
        initAdapter();
        getMyCompany();
        initLocation();

    }

    /**
     * 初始化定位
     */
    private void initLocation() {

        // Built with the application context rather than the activity.
        locationClient = new AMapLocationClient(getApplicationContext());
        // Replaces the option created at field initialisation; this client reports to the
        // locationListener field, not to the activity's own onLocationChanged.
        mLocationOption = getDefaultOption();
        locationClient.setLocationOption(mLocationOption);
        //设置定位监听
        locationClient.setLocationListener(locationListener);

        //开始定位
        startLocation();
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(mLocationOption);
        // 启动定位
        locationClient.startLocation();
    }


    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();

        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); //设置定位模式为高精度模式

        mOption.setGpsFirst(false); //设置是否gps优先
        mOption.setHttpTimeOut(30000); //设置网络请求超时时间
        // Continuous mode with a 10000 ms interval gives one fix every 10 s while the client runs,
        // so the coordinates stay current for punches.
        mOption.setInterval(10000); //设置定位间隔
        // The address is needed because locName is sent with each punch.
        mOption.setNeedAddress(true); //设置是否返回逆地理地址信息
        mOption.setOnceLocation(false); //设置是否单次定位
        mOption.setOnceLocationLatest(false); //设置是否等待wifi刷新
        // Called statically, so it is a class-wide setting rather than part of mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP); //设置网络请求的协议
        mOption.setSensorEnable(false); //设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        return mOption;
    }


    @Override
    public void onRightClick(View view) {
        // setView(false) empties the right title when there are no employments, so the settings
        // action only works while at least one employment is listed.
        if(tbTitle.getRightView().getText().toString().isEmpty()) return;
        // Type 2 opens the attendance address setup once permission is granted.
        checkCameraPermission(2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_punch;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    /**
     * Listener for the client built in initLocation; it records every non-null fix without
     * checking the error code, unlike the activity's own onLocationChanged.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {//定位监听
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                locName = location.getAddress();
                Log.i(LogInterceptor.TAG,"PunchActivity --- Locaiton :  latitude--- " + latitude + ",longitude--- " + longitude + ",locName--- " + locName);
            } else {
                Log.i(LogInterceptor.TAG,"PunchActivity Locaiton :定位失败 ");
            }
        }
    };




    /**
     * 检查定位权限
     */
    private void checkCameraPermission(int type) {
        // Requests both location permissions. Type 1 runs the punch-all flow; type 2 sets
        // isSetPunchLocation so that onResume refetches the punch location, then opens
        // AddressSetActivity with isSetLocation as "true" or "false".
        XXPermissions.with(this)
                .permission(mPermissionList)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // Nothing happens when only some of the permissions were granted.
                        if (all) {
                            if (type == 1) {
                                // If the distance check passes, getCanPunchCompany fetches the
                                // employments that can be punched and shows the punch-all dialog.
                                PunchHelper.getInstance(PunchActivity.this).punch(result ->
                                        getCanPunchCompany(), longitude, latitude);
                            } else if (type == 2) {
                                isSetPunchLocation = true;
                                forward(AddressSetActivity.class, isSetLocation + "");
                            }
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // The loop shows the dialog once and then breaks, so a single dialog
                        // appears however many permissions were denied.
                        if (denied.size() > 0) {
                            for (int i = 0; i < denied.size(); i++) {
                                showWaringDialog("您还未开启定位权限", "请在手机设置>应用>点雇求职>权限选项中对点雇求职开启定位权限就可以操作了。");
                                break;
                            }
                        }
                    }
                });

    }


    private void showWaringDialog(String title,String msg) {
        new MessageDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        // Opens the system permission settings for this app.
                        XXPermissions.gotoPermissionSettings(PunchActivity.this,true);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .show();
    }

    /**
     * Shown for a rest day; the punch is sent only if the user confirms.
     */
    private void showDayTipDialog(int position) {
        new MessageDialog.Builder(this)
                .setTitle("提示")
                .setMessage("今天是休息日，不计算薪资，你要开始认真工作了吗？")
                .setConfirm("是的")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        doClickByOne(position);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .show();
    }

    /**
     * Single punch. The order number comes from the adapter data, which is companyList, so
     * position must index the current list.
     */
    private void doClickByOne(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("address", locName);
        map.put("employmentOrderNos", mAdapter.getData().get(position).getEmploymentOrderNo());
        // Type 1 selects the single-punch toast.
        doClick(map, 1);
    }

    /**
     * 获取可打卡的雇佣
     */
    private void getCanPunchCompany() {
        // Called only after PunchHelper's range check; an empty list shows no dialog.
        ApiUtil.getCanPunchList().enqueue(new BSaveCallBack<BaseBean<CanPunchInfo>>() {
            @Override
            public void onSuccessful(BaseBean<CanPunchInfo> bean) {
                List<CanPunchInfo.EmployerInfoVoListBean> list = bean.getresult().getEmployerInfoVoList();
                if (list.size() > 0) {
                    showPunchDialog(list);
                }

            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void showPunchDialog(List<CanPunchInfo.EmployerInfoVoListBean> list) {
        // Row 0 is the header row of the dialog table; each employment follows with its start-end
        // work time.
        List<PunchBeanForDialog> punchList = new ArrayList<>();
        punchList.add(new PunchBeanForDialog("店铺/公司名称","上班时间"));
        for (int i = 0; i < list.size(); i++) {
            punchList.add(new PunchBeanForDialog(
                    list.get(i).getEmployerName(),
                    list.get(i).getWorkStartTime() + "-" + list.get(i).getWorkEndTime()));
        }


        String msg = "你当前有" + list.size() + "个雇佣单在同步进行：";
        String nos = "";
        // Example: orders A1 and B2 give ",A1,B2", and substring(1) drops the leading comma to
        // give "A1,B2". The list is never empty here because getCanPunchCompany checks its size
        // first.
        for (int i = 0; i < list.size(); i++) {
            nos = nos + "," + list.get(i).getEmploymentOrderNo();
        }
        nos = nos.substring(1);
        // The map is built before the dialog opens, so it holds locName as of now, not as of the
        // moment the user confirms.
        HashMap<String, String> map = new HashMap<>();
        map.put("address", locName);
        map.put("employmentOrderNos", nos);

        new PunchListDialog.Builder(this)
                .setTitle("提示")
                .setMessage(msg)
                .setList(punchList)
                .setConfirm("确定")
                .setCancel("单独打卡")
                .setListener(new PunchListDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        // Type 0 punches every listed order in one request.
                        doClick(map, 0);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                })
                .show();
    }

    @OnClick(R.id.tv_punch)
    public void onViewClicked() {
        // Top punch button; the type 1 permission path leads to the punch-all dialog.
        checkCameraPermission(1);
    }

    /**
     * deactivate destroys and nulls locationClient; onResume builds and starts it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        deactivate();
    }

    @Override
    protected void onDestroy() {
        // locationClient is null here when deactivate already ran in onPause.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 打卡
     */
    private void doClick(HashMap<String, String> map, int type) {
        // The loading view is hidden again in onComplete.
        showLoading("打卡中");
        ApiUtil.oneKeyClock(map).enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> bean) {
                if (type == 0) {
                    toast("一键打卡成功");
                } else if (type == 1) {
                    toast("打卡成功");
                }
                // Reloads the list so the new clock times and status labels show.
                getMyCompany();
            }

            @Override
            public void onComplete() {
                showComplete();
            }
        });
    }

    /**
     * 获取我的多个雇佣
     */
    private void getMyCompany() {
        ApiUtil.getEmployerInfo().enqueue(new BSaveCallBack<BaseBean<EmployerPunchInfo>>() {
            @Override
            public void onSuccessful(BaseBean<EmployerPunchInfo> bean) {
                refreshUI(bean.getresult());

            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void refreshUI(EmployerPunchInfo info) {
        if (companyList.size() > 0) {
            companyList.clear();
        }
        // getPunchLocation is requested only when at least one employment exists; it refreshes the
        // stored location that PunchHelper reads.
        if (info.getAttendList() != null && info.getAttendList().size() > 0) {
            getPunchLocation();
            companyList.addAll(info.getAttendList());
            // setView(true) enables the punch button and shows the settings action in the title
            // bar.
            setView(true);
        } else {
            setView(false);
        }

        // A single full refresh covers both the cleared case and the refilled case.
        mAdapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        companyList = new ArrayList<>();
        rvCompany.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCompany.setNestedScrollingEnabled(false);
        mAdapter = new BaseQuickAdapter<EmployerPunchInfo.AttendListBean, BaseViewHolder>(R.layout.item_punch_company, companyList) {
            @Override
            protected void convert(BaseViewHolder helper, EmployerPunchInfo.AttendListBean item) {
                Context mContext = helper.itemView.getContext();
                // getDetailVo is dereferenced directly, so each item must carry one; onWork and
                // offWork may be null.
                EmployerPunchInfo.AttendListBean.DetailVoBean.OnWorkBean onWork = item.getDetailVo().getOnWork();
                EmployerPunchInfo.AttendListBean.DetailVoBean.OffWorkBean offWork = item.getDetailVo().getOffWork();

                String onWorkTime = "", offWorkTime = "";// 上班打卡时间, 下班打卡时间
                if (onWork != null) {
                    onWorkTime = onWork.getClockTime();
                }
                if (offWork != null) {
                    offWorkTime = offWork.getClockTime();
                }

                ImageUtils.loadCircleImage(mContext, helper.getView(R.id.iv_head), item.getAvatar());
                helper.setText(R.id.tv_date, item.getWorkingDate())
                        .setText(R.id.tv_name, item.getEmployerName())
                        .setText(R.id.tv_work_time, "上班：" + item.getWorkStartTime() + "-下班：" + item.getWorkEndTime())
                        .setText(R.id.tv_start, "上班打卡：" + onWorkTime)
                        .setText(R.id.tv_start2, "上班打卡：" + onWorkTime)
                        .setText(R.id.tv_end2, "下班打卡：" + offWorkTime);


                // Three states: no clock-in time hides both panels, both times show rl_start with
                // all labels, and a clock-in time alone shows ll_start. onWorkTime stays "" when
                // onWork is null, so the later branches never reach a null onWork. Likewise,
                // offWork is non-null whenever offWorkTime is non-empty.
                if (TextUtils.isEmpty(onWorkTime)) {//未打卡
                    helper.getView(R.id.ll_start).setVisibility(View.GONE);
                    helper.getView(R.id.rl_start).setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(offWorkTime)) {//已下班打卡
                    helper.getView(R.id.rl_start).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_start).setVisibility(View.GONE);
                    setWorkStatus(onWork.getStatus(), helper.getView(R.id.tv_start));
                    setWorkStatus(onWork.getStatus(), helper.getView(R.id.tv_start2));
                    setWorkStatus(offWork.getStatus(), helper.getView(R.id.tv_end2));
                } else {//上班打卡
                    setWorkStatus(onWork.getStatus(), helper.getView(R.id.tv_start));
                    setWorkStatus(onWork.getStatus(), helper.getView(R.id.tv_start2));
                    helper.getView(R.id.ll_start).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rl_start).setVisibility(View.GONE);
                }

                // Registers the item's tv_punch for the child-click listener below.
                helper.addOnClickListener(R.id.tv_punch);
            }
        };
        mAdapter.bindToRecyclerView(rvCompany);
        mAdapter.setEmptyView(R.layout.view_empty_default);
        // Single punch: range check in PunchHelper first, then the rest-day check before the
        // request.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PunchHelper.getInstance(PunchActivity.this).punch(result -> {
                isWorkingDay(position);
            }, longitude, latitude);
        });
        // isToCompany is never set back to false here, so every later onResume reloads the list.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            isToCompany = true;
            forwardWithBundle(CManagerActivity.class, tvTime.getText().toString(), companyList.get(position));
        });

    }

    /**
     * Server flag for whether an attendance location exists; passed to AddressSetActivity as a
     * string.
     */
    private boolean isSetLocation = false;
    private boolean isGetLocation = false;
    /**
     * These flags are set before opening CManagerActivity and AddressSetActivity; onResume reads
     * them to refetch data on return.
     */
    private boolean isToCompany = false;
    private boolean isSetPunchLocation = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the client that onPause destroyed.
        if (locationClient == null) initLocation();
        if (isToCompany) getMyCompany();
        if (isSetPunchLocation) getPunchLocation();
    }

    /**
     * 是否是工作日
     */
    private void isWorkingDay(int position) {
        // Rest days need confirmation; working days punch at once.
        if (!companyList.get(position).isWorkingDay()) {//休息日提示
            showDayTipDialog(position);
        } else {//非休息日直接打卡
            doClickByOne(position);
        }
    }

    /**
     * Status 1, 2 and 3 each pick a label drawable. Any other value leaves 0, which removes the
     * right-hand drawable, so a recycled row loses its old label.
     */
    private void setWorkStatus(int status, TextView textView) {
        int drawableId = 0;
        switch (status) {
            case 1:
                drawableId = R.drawable.img_label_zc;
                break;
            case 2:
                drawableId = R.drawable.img_label_cd;
                break;
            case 3:
                drawableId = R.drawable.img_label_zt;
                break;
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
    }

    private void setView(boolean type) {
        tvNo.setVisibility(type ? View.GONE : View.VISIBLE);
        tvPunch.setEnabled(type);
        tbTitle.setRightTitle(type ? "考勤设置" : "");
    }


    private void getPunchLocation() {
        ApiUtil.getPunchLocation().enqueue(new BSaveCallBack<BaseBean<PunchLocationBean>>() {
            @Override
            public void onSuccessful(BaseBean<PunchLocationBean> bean) {
                // isSet decides whether the result is kept. When it is false, nothing on the
                // device changes, so an earlier stored location stays.
                isSetLocation = bean.getresult().isIsSet();
                if (isSetLocation) {
                    location = bean.getresult();
                    isGetLocation = true;
                    // PunchHelper.punch reads this key; while it is absent, every punch shows the
                    // not-set dialog.
                    InfoSaveUtil.saveStr(PunchActivity.this, new Gson().toJson(location), "punch_location");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Acts only while activate has set mListener. Error code 0 means a good fix, which is
        // forwarded to the listener before the fields are updated.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                locName = amapLocation.getAddress();
                Log.i(LogInterceptor.TAG, "latitude--- " + latitude + ",longitude--- " + longitude+",locName--- "+locName);
            } else {
                // The toast carries only the error code; the log also includes the error text.
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                String tipText = "定位失败,请检查定位设置 " + amapLocation.getErrorCode();
                Log.i(LogInterceptor.TAG, errText);
                ToastUtils.show(tipText);
            }
        }
    }

    @Override

    public void activate(OnLocationChangedListener listener) {
        // If initLocation already created a client, only the listener is stored, and that client
        // keeps reporting to locationListener rather than to this activity.
        mListener = listener;
        if (locationClient == null) {
            // Created with the activity as its listener, high accuracy and continuous fixes.
            locationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationOption.setOnceLocation(false);
            locationClient.setLocationOption(mLocationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing mListener stops the forwarding in onLocationChanged; nulling locationClient
        // lets onResume or activate build a new one.
        mListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }
}
