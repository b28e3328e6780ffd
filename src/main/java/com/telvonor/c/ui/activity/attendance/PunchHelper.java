/*
 * Decides whether a punch may go ahead. It reads the attendance location JSON that PunchActivity
 * saved under "punch_location". With no saved or unset location, it shows a dialog leading to
 * AddressSetActivity. Otherwise it measures the straight-line distance from the given coordinates
 * and calls the callback when within range, or shows a toast when not. Each call builds a new
 * helper, so no state carries over between punches.
 */
package com.telvonor.c.ui.activity.attendance;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.c.ui.activity.attendance.bean.PunchLocationBean;
import com.telvonor.c.utils.InfoSaveUtil;

public class PunchHelper {

    private Context mContext;
    private PunchCallBack mCallback;

    public PunchHelper(Context context) {
        this.mContext = context;
    }


    /**
     * Returns a helper for this call only; it works on the given context, which must be a
     * FragmentActivity for the dialog to show.
     */
    public static PunchHelper getInstance(Context context) {
        return new PunchHelper(context);
    }



    public void punch(PunchCallBack callback,double longitude, double latitude) {
        // A null result means nothing was ever saved, and it is handled the same as an unset
        // location.
        String str = InfoSaveUtil.getStr(mContext.getApplicationContext(), "punch_location");
        if(str == null) {
            showNoSetDialog();
            return;
        }
        PunchLocationBean locationBean = new Gson().fromJson(str,PunchLocationBean.class);
        if (!locationBean.isIsSet()) {//没有设置考勤地址
            showNoSetDialog();
            return;
        } else {//已设置考勤地址
            compareLocation(locationBean, callback, longitude, latitude);
        }


    }

    private void showNoSetDialog() {
        new MessageDialog.Builder((FragmentActivity) mContext)
                .setTitle("你当前暂未设置考勤地址，无法打卡")
                .setConfirm("去设置")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        Intent intent = new Intent(mContext, AddressSetActivity.class);
                        // Sent as the string "false", the same form PunchActivity sends through
                        // isSetLocation.
                        intent.putExtra("intent_type", "false");
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .show();
    }

    private void compareLocation(PunchLocationBean location, PunchCallBack callback, double longitude, double latitude) {
        //计算当前位置与设定位置的距离相差几米，若在要求范围内，则可打卡
        float distance = AMapUtils.calculateLineDistance(new LatLng(latitude, longitude),
                new LatLng(location.getYcoordinate(), location.getXcoordinate()));
        // The limit is 100000 metres; for example, 250 m away passes and 120 km away shows the
        // toast. LatLng takes latitude first, so Ycoordinate is used as latitude and Xcoordinate
        // as longitude.
        if (distance <= 100000) {
            // With a null callback, a passing check does nothing.
            if (callback != null) callback.onSuccess("");
        } else {
            ToastUtils.show("你当前不在考勤范围内，请在考勤范围内进行打卡");
        }


    }
}
