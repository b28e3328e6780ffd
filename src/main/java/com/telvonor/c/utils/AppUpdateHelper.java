/*
 * Asks the server for the latest app version and stores its code under "app_code_version". When
 * that code is above 25 it shows an update dialog; otherwise it can toast that no update exists.
 * The request is asynchronous, so the dialog appears later, from the callback.
 */
package com.telvonor.c.utils;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.ToastUtils;
import com.telvonor.base.widget.dialog.UpdateDialog;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.VersionBean;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;

public class AppUpdateHelper {

    public static void isNeedUpdate(Context context, boolean isToast){
        ApiUtil.getAppVersion().enqueue(new BSaveCallBack<BaseBean<VersionBean>>() {
            @Override
            public void onSuccessful(BaseBean<VersionBean> bean) {
                VersionBean versionBean = bean.getresult();
                InfoSaveUtil.saveStr(context, versionBean.getCode() + "", "app_code_version");
                // A force flag of 1 makes the update mandatory and the dialog uncancelable. The
                // APK path is appended to the fixed asset base URL. The context must be a
                // FragmentActivity.
                if (versionBean.getCode() > 25){
                    new UpdateDialog.Builder((FragmentActivity) context)
                            .setVersionName(versionBean.getVersion())
                            .setFileSize(versionBean.getAppSize() + "M")
                            .setForceUpdate(versionBean.getIsForce() == 1)
                            .setUpdateLog(versionBean.getContent())
                            .setDownloadUrl("https://assets.example/" + versionBean.getApkUrl())
                            .setCancelable(versionBean.getIsForce() != 1)
                            .show();
                } else {
                    if (isToast){
                        ToastUtils.show(R.string.update_no_update);
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
