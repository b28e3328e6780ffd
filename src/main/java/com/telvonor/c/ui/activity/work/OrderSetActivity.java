/*
 * Lets the user set how they accept orders. initData restores the two switches and the work-time
 * label from the MyInfo cached by InfoSaveUtil, then installs listeners. Each toggle sends an
 * update request, and on success getMyInfo refetches the profile and saves it back to the cache.
 * Choosing a work time goes through a gate: an unpaid deposit opens the deposit dialog, an
 * IsClickGuestEmployer value of 0 opens AcceptDialog, and only otherwise does the time picker
 * open. setTimeText turns the time code into a label and decides whether automatic acceptance can
 * be switched on.
 */
package com.telvonor.c.ui.activity.work;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvonor.base.ui.BaseDialog;
import com.telvonor.base.widget.SwitchButton;
import com.telvonor.base.widget.TwoTvBar2;
import com.telvonor.base.widget.dialog.DepositRequiredDialog;
import com.telvonor.base.widget.dialog.MarginDescDialog;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.MyInfo;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.security.PayMarginActivity;
import com.telvonor.c.ui.activity.web.WebActivity;
import com.telvonor.c.ui.dialog.AcceptDialog;
import com.telvonor.c.ui.dialog.OrderTimeSelectDialog;
import com.telvonor.c.utils.InfoSaveUtil;

/**
 * 接单设置
 */

public class OrderSetActivity extends BActivity {

    @BindView(R.id.sb_open)
    SwitchButton sbOpen;
    @BindView(R.id.sb_automatic_order)
    SwitchButton sbAutomaticOrder;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv2_tip)
    TextView tv2Tip;
    @BindView(R.id.tb_work_time)
    TwoTvBar2 tbWorkTime;
    @BindView(R.id.view_click)
    TextView viewClick;
    @BindView(R.id.tv_intro)
    TextView tvMessage;

    /**
     * 0 while sbOpen is checked and 1 while it is unchecked; this is the value sent to
     * updateIsOrderPreference.
     */
    private int mSelectId = 0;//接单偏好

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_set;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @OnClick({R.id.tb_work_time, R.id.tv_intro, R.id.view_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_work_time:
                toChooseTime();
                break;
            case R.id.tv_intro:
                showIKnowDialog("关于定制项目", getString(R.string.project_custom_description));
                break;
            case R.id.view_click:
                // The view_click overlay shows a toast while no work time is set; once a time is
                // set, a tap hides the overlay.
                if (TextUtils.isEmpty(tbWorkTime.getRightText())) {
                    toast("请设置工作时间后开启");
                } else {
                    viewClick.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    private void toChooseTime() {
        MyInfo myInfo = InfoSaveUtil.getMyInfo(getActivity());
        // An IsDeposit of 0 means the deposit is unpaid, so the deposit prompt opens with the
        // required amount built into its title.
        if (myInfo.getIsDeposit() == 0) {
            String tit = "只需缴纳" + myInfo.getDepositAmount() + "元保证金，就可以接单赚钱啦！";
            new DepositRequiredDialog.Builder(getActivity())
                    .setTitle(tit)
                    .setTopImage(R.drawable.icon_mlq_love)
                    .setListener(new DepositRequiredDialog.OnListener() {
                        @Override
                        public void onDesc(BaseDialog dialog) {
                            dialog.dismiss();
                            new MarginDescDialog.Builder(getActivity())
                                    .setListener(dia -> {
                                        // Opens WebActivity with the deposit rules page address as
                                        // its string argument.
                                        forward( WebActivity.class,"https://app.example/static/webApp/serveRule.html?type=deposit");
                                    })
                                    .show();

                        }

                        @Override
                        public void onJn(BaseDialog dialog) {
                            // Passes the deposit amount to the payment screen, then closes the
                            // prompt.
                            forward(PayMarginActivity.class, myInfo.getDepositAmount());
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            // While IsClickGuestEmployer is 0, only AcceptDialog appears and it just dismisses
            // itself, so no time can be chosen.
            if (myInfo.getIsClickGuestEmployer() == 0) {
                new AcceptDialog.Builder(getActivity())
                        .setListener(dialog -> dialog.dismiss()).show();
            } else {
                // The checked item index from the picker is used directly as the work-time code.
                new OrderTimeSelectDialog.Builder(getActivity()).setTipGone(true)
                        .setListener((dialog1, checkedItem) -> setAutoAcceptTime(checkedItem))
                        .show();
            }
        }
    }

    /**
     * The label changes only after the server accepts the new code. This path opens no loading
     * indicator, so onComplete has nothing to close.
     */
    private void setAutoAcceptTime(int pos) {
        ApiUtil.setAutoAcceptTime(pos).enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> result) {
                getMyInfo();
                // Codes 1 to 4 give a label. Any other pos leaves the label empty and disables the
                // automatic switch.
                setTimeText(pos);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        MyInfo myInfo = InfoSaveUtil.getMyInfo(getActivity());
        mSelectId = myInfo.getIsOrderPreference();
        // A cached preference of 1 shows the switch off; any other value shows it on.
        sbOpen.setChecked(mSelectId != 1);
        setTimeText(myInfo.getWorkTime());
        sbAutomaticOrder.setChecked(myInfo.getIsAutomaticOrder() == 1);
        // These listeners are registered after the initial setChecked calls, so restoring the
        // cached state sends no requests.
        sbOpen.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Saves "1" under the work_preferences_tip key on every toggle.
            InfoSaveUtil.saveStr(getActivity(), "1", "work_preferences_tip");
            mSelectId = isChecked ? 0 : 1;
            tvTip.setText("开启后，雇主可下定制项目单");
            // The loading indicator opened here is closed by showComplete, both in this callback
            // and in getMyInfo's callback.
            showLoading();
            ApiUtil.updateIsOrderPreference(mSelectId).enqueue(new BSaveCallBack<BaseBean<String>>() {
                @Override
                public void onSuccessful(BaseBean<String> result) {
                    getMyInfo();
                }

                @Override
                public void onComplete() {
                    showComplete();
                }
            });
        });
        sbAutomaticOrder.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // No request is sent while the work-time label is empty; only a toast appears.
            if (TextUtils.isEmpty(tbWorkTime.getRightText())) {
                toast("请设置工作时间后开启");
            } else {
                showLoading("设置中...");
                ApiUtil.setAutoAcceptOrder(isChecked ? 1 : 0).enqueue(new BSaveCallBack<BaseBean<String>>() {
                    @Override
                    public void onSuccessful(BaseBean<String> result) {
                        getMyInfo();
                    }

                    @Override
                    public void onComplete() {
                        showComplete();
                    }
                });
            }
        });
    }

    /**
     * Maps a work-time code to its label. For example, 2 gives "单休（周一至周六）". Codes other than 1 to
     * 4, including 0, give an empty string.
     */
    private void setTimeText(int time) {
        String timeStr = "";
        switch (time) {
            case 1:
                timeStr = "双休";
                break;
            case 2:
                timeStr = "单休（周一至周六）";
                break;
            case 3:
                timeStr = "单双休（先单后双）";
                break;
            case 4:
                timeStr = "单双休（先双后单）";
                break;
        }
        tbWorkTime.setRightText(timeStr);

        // An empty label shows the view_click overlay and disables sbAutomaticOrder; any label
        // hides the overlay and enables the switch.
        viewClick.setVisibility(TextUtils.isEmpty(timeStr) ? View.VISIBLE : View.GONE);
        sbAutomaticOrder.setEnabled(!TextUtils.isEmpty(timeStr));
    }

    /**
     * Only refreshes the cached MyInfo and does not redraw this screen. showComplete closes any
     * loading indicator that callers opened before the update.
     */
    final void getMyInfo() {
        ApiUtil.getMyInfo().enqueue(new BSaveCallBack<BaseBean<MyInfo>>() {

            @Override
            public void onSuccessful(BaseBean<MyInfo> result) {
                InfoSaveUtil.saveMyInfo(getActivity(), result.getresult());
            }

            @Override
            public void onComplete() {
                showComplete();
            }
        });
    }

}
