/*
 * Builds the profile ("my") screen from the user's server profile. initData sets up three lists
 * first (a bottom menu, four work-order counters and a horizontal row of certification task cards)
 * and then requests the profile. The profile is requested again on resume (when visible and logged
 * in) and on the "update_personal_data" broadcast. Each response is saved locally and passed to
 * setInfo, which fills the header and counters and rebuilds the cards. setCerIsClick stores the
 * rating, resume and certification statuses in fields that the click handlers read to decide
 * whether certification may start. After the cards are rebuilt, either a one-time certification
 * dialog or a daily activity dialog may pop up.
 */
package com.telvonor.c.ui.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvonor.base.data.IndexActBean;
import com.telvonor.base.utils.Constants;
import com.telvonor.base.utils.DateTimeHelper;
import com.telvonor.base.widget.dialog.ActivityDialog;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.base.widget.dialog.NoCerDialog;
import com.telvonor.base.widget.dialog.NoCerDialog2;
import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.MyInfo;
import com.telvonor.c.bean.local.CerBean;
import com.telvonor.c.bean.local.MineBottomBean;
import com.telvonor.c.bean.local.WorkBean;
import com.telvonor.c.broadcast.BroadcastManager;
import com.telvonor.c.common.BLazyFragment;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.my.CertificationActivity;
import com.telvonor.c.ui.activity.my.MyListActivity;
import com.telvonor.c.ui.activity.my.SettingActivity;
import com.telvonor.c.ui.activity.my.order.EmploymentActivity;
import com.telvonor.c.ui.activity.my.rating.RatingActivity;
import com.telvonor.c.ui.activity.my.rating.TierSalaryActivity;
import com.telvonor.c.ui.activity.my.resume.ResumeEditActivity;
import com.telvonor.c.ui.activity.my.sales.SalesListActivity;
import com.telvonor.c.ui.activity.my.works.WorksActivity;
import com.telvonor.c.ui.activity.security.EquityCenterActivity;
import com.telvonor.c.ui.activity.wallet.WalletActivity;
import com.telvonor.c.ui.activity.web.OtherActivity;
import com.telvonor.c.ui.activity.web.WebActivity;
import com.telvonor.c.utils.ImageUtils;
import com.telvonor.c.utils.InfoSaveUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的
 */
public class MyFragment extends BLazyFragment<MainActivity> {
    /**
     * Role rows: getInfoFromServer shows llRoleId12 only for role id 12 and llRoleId13 for every
     * other role.
     */
    @BindView(R.id.ll_role_12) LinearLayout llRoleId12;
    @BindView(R.id.ll_role_13) LinearLayout llRoleId13;
    @BindView(R.id.iv_sales) ImageView ivSales;
    @BindView(R.id.iv_c_top) ImageView ivCTop;
    @BindView(R.id.iv_head) ImageView mIvHead;
    @BindView(R.id.iv_new_version) ImageView mIvNew;
    @BindView(R.id.fr_cer) FrameLayout frCer;
    @BindView(R.id.rv_my_list) RecyclerView rcvMyBottom;
    @BindView(R.id.rv_work_list) RecyclerView workRyView;
    @BindView(R.id.rv_cer_list) RecyclerView cerRyView;
    @BindView(R.id.tv_phone) TextView mTvPhone;
    @BindView(R.id.tv_my_dg_code) TextView mTvDgCode;
    @BindView(R.id.tv_verified) TextView mTvVer;
    @BindView(R.id.tv_already_verified) TextView mTvAlVer;
    @BindView(R.id.tv_size) TextView mTvSize;
    @BindView(R.id.tv_price) TextView mTvPrice;
    @BindView(R.id.tv_buy_vip_hint) TextView tvBuyVipHint;
    @BindView(R.id.tv_look_bzj) TextView tvLookBzj;
    @BindView(R.id.ll_cer_list) LinearLayout llCerList;
    @BindView(R.id.ll_has_order) LinearLayout llHasOrder;
    @BindView(R.id.tv_has_order) TextView tvHasOrder;
    private BaseQuickAdapter<MineBottomBean, BaseViewHolder> bottomAdapter;
    private BaseQuickAdapter<WorkBean, BaseViewHolder> workAdapter;
    private BaseQuickAdapter<CerBean, BaseViewHolder> cerAdapter;
    /**
     * Backing lists for the three adapters; the code changes them in place and then calls
     * notifyDataSetChanged on the matching adapter.
     */
    private List<MineBottomBean> bottomData = new ArrayList<>();
    private List<WorkBean> workData = new ArrayList<>();
    private List<CerBean> cerData = new ArrayList<>();
    /**
     * Also read by setItemView, which only treats the screen as complete when this is 0 together
     * with resume 0 and level 3.
     */
    private int cerTag; //0未认证 1认证
    /**
     * Rating status from getRatingStatus, handled for values 0 to 4. 3 hides the rating card,
     * shows the salary line and makes a tap on the rating card do nothing.
     */
    private int levelTag;
    /**
     * Upload time from the profile; it is only used to build the extra passed to RatingActivity.
     */
    private int uploadTime;
    /**
     * Resume status from getPerfectResumeCount: 0 hides the resume card, and 1 to 3 change its
     * text.
     */
    private int resumeTag;
    /**
     * True when the stored app version code is above 25; it drives the new-version badge and also
     * the navigation dot.
     */
    private boolean isNeedTip = false;
    /**
     * Card visibility flags set by setCerIsClick. Tab 1 is the rating card, tab 2 the resume card
     * and tab 3 the certification card. Tabs 1 and 2 also block certification while either is
     * true.
     */
    private boolean isTab1Visiable = true;
    private boolean isTab2Visiable = true;
    private boolean isTab3Visiable = true;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    /**
     * Refreshes only when the tab is visible and the user is logged in, so hidden tabs send no
     * request on resume.
     */
    @Override
    public void onResume() {
        if (isFragmentVisible() && InfoSaveUtil.isLogin(getActivity())) {
            getInfoFromServer();
        }
        super.onResume();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * The adapters are created before any request is sent, because setInfo and setUnRead call
     * notifyDataSetChanged on them when a response arrives.
     */
    @Override
    protected void initData() {
        initBottomItem();
        initWorkItem();
        initCerItem();

        // The receiver is registered under this action name, and onDestroy removes it under the
        // same name.
        BroadcastManager.getInstance(getActivity()).addAction("update_personal_data", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                if ("update_personal_data".equals(action)) {
                    getInfoFromServer();
                }
            }
        });

        //个人信息
        getInfoFromServer();
        //顶部活动图
        getMyTop();
    }

    /**
     * Decides whether to show the top banner image, caching the server's answer in preferences.
     * While nothing is cached it asks the server; once a value is stored, this method reads the
     * cache and no longer calls the server.
     */
    private void getMyTop() {
        String str = InfoSaveUtil.getStr(getActivity(), Constants.ACT_4_YEARS_PRE);
        if (TextUtils.isEmpty(str)) {
            ApiUtil.getIsPreAct().enqueue(new BSaveCallBack<BaseBean<String>>() {
                @Override
                public void onSuccessful(BaseBean<String> response) {
                    // Only the exact string "true" loads the image; any other result leaves ivCTop
                    // as the layout set it.
                    if ("true".equals(response.getresult())) {
                        ImageUtils.loadRadiusImage(getActivity(), ivCTop, "https://assets.example/app/c/mine/top.png", 0, R.drawable.bg_mine);
                    }
                    // The result is cached even when it is not "true", so a "false" answer also
                    // stops later network calls.
                    InfoSaveUtil.saveStr(getActivity(),response.getresult(), Constants.ACT_4_YEARS_PRE);
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            if ("true".equals(str)) {
                ImageUtils.loadRadiusImage(getActivity(), ivCTop, "https://assets.example/app/c/mine/top.png", 0, R.drawable.bg_mine);
            }
        }
    }

    /**
     * Fills the header, counters and cards from one profile. setCerIsClick runs first because the
     * salary line it may show is hidden just before it.
     */
    private void setInfo(MyInfo readMyInfo) {
        //设置价格
        mTvPrice.setVisibility(View.GONE);
        //设置认证卡片
        setCerIsClick(readMyInfo);
        //设置手机号，昵称的展示
        String showPhone = readMyInfo.getRealname();
        // Name fallback: the real name if present, else the alias, else the phone number. For
        // example, an empty real name and an empty alias show the phone number.
        if (TextUtils.isEmpty(showPhone)) {
            if (TextUtils.isEmpty(readMyInfo.getAlias())) {
                showPhone = readMyInfo.getPhone();
            } else {
                showPhone = readMyInfo.getAlias();
            }
        }
        mTvPhone.setText(showPhone);
        // Names longer than 8 characters get size 18, otherwise 22. An 11-digit phone number gives
        // 18; a 3-character name gives 22.
        float textSize = showPhone.length() > 8 ? 18 : 22;
        mTvPhone.setTextSize(textSize);
        mTvDgCode.setText("快聘号:" + readMyInfo.getUserNumber());
        //加载图片
        ImageUtils.loadCircleImage(getActivity(), mIvHead, readMyInfo.getAvatar());
        //工作订单数量
        setUnRead(readMyInfo);

        readMyInfo.getWaitingCount();
        // When getIsDeposit is 0, the hint and the promotional button style show. Otherwise the
        // hint is INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (readMyInfo.getIsDeposit() == 0) {
            tvBuyVipHint.setVisibility(View.VISIBLE);
            tvLookBzj.setBackgroundResource(R.drawable.btn_color_bzj);
            tvLookBzj.setText("限时减半");
        } else {
            tvBuyVipHint.setVisibility(View.INVISIBLE);
            tvLookBzj.setBackgroundResource(R.drawable.btn_color_9c753b);
            tvLookBzj.setText("查看");
        }
        //C端工作效率，（是否写）,如果写了，双向判断，是否需要设置
        boolean isShowTip = readMyInfo.getIsWriteEfficiency();
        // The efficiency tip shows only when getIsWriteEfficiency is true and getIsSetEfficiency
        // is not 1. For example, written true and set 1 gives no tip; written true and set 0 gives
        // the tip.
        boolean isSetEfficiency = readMyInfo.getIsSetEfficiency() == 1 ? true : false;
        if (isShowTip) {
            isShowTip = !isSetEfficiency;
        }

        // Stores the string form of getBlockIM under "im_chat_boolean" for other screens to read.
        InfoSaveUtil.saveStr(getActivity(), ""+ readMyInfo.getBlockIM(), "im_chat_boolean");

        findViewById(R.id.iv_resume_tip).setVisibility(isShowTip ? View.VISIBLE : View.GONE);
        ((TextView)findViewById(R.id.tv_resume_update)).setText(isShowTip ? "请更新工作效率" : "完善简历，快速求职");

        // The navigation dot combines the version tip kept from getInfoFromServer with the
        // efficiency tip computed here.
        showBottomDot(isNeedTip || isShowTip);
    }

    /**
     * Sets the hint point at index 3 of the host's navigation bar. The cast requires this fragment
     * to sit in a MainActivity.
     */
    private void showBottomDot(boolean isNeedTip) {
        ((MainActivity)getActivity()).getNavigationBar().setHintPoint(3, isNeedTip);
    }

    /**
     * Rebuilds the task cards in three steps: it recreates the three default cards, patches them
     * by status, and then keeps only those whose flag is true. Status values outside the cases
     * below leave the flag from the previous refresh unchanged.
     */
    private void setCerIsClick(MyInfo readMyInfo) {
        if (cerData == null) {
            cerData = new ArrayList<>();
        } else {
            if (cerData.size() > 0) {
                cerData.clear();
            }
        }

        cerData.add(new CerBean("等级评定", "通过工作成果评定你的等级", R.color.cl_status_1, R.color.white, "去上传", R.drawable.icon_cer_status_1));
        cerData.add(new CerBean("完善简历", "还有2项未填写", R.color.cl_status_3, R.color.white, "去完善", R.drawable.icon_cer_status_2));
        cerData.add(new CerBean("实名认证", "", R.color.cl_status_4, R.color.white, "去认证", R.drawable.icon_cer_status_3));

        // These references stay valid after cerData is cleared further down, which lets the
        // visible cards be added back in a fixed order.
        CerBean cerBean1 = cerData.get(0);
        CerBean cerBean2 = cerData.get(1);
        CerBean cerBean3 = cerData.get(2);

        // Kept in fields because the card click listener, startCer and setItemView read them after
        // this method returns.
        cerTag = readMyInfo.getIsCertification();
        levelTag = readMyInfo.getRatingStatus();
        uploadTime = readMyInfo.getUploadTime();
        resumeTag = readMyInfo.getPerfectResumeCount();
        //1已认证 0去认证 readMyInfo.getIsCertification()
        switch (cerTag) {
            case 0:
                mTvVer.setVisibility(View.VISIBLE);
                mTvAlVer.setVisibility(View.GONE);
                isTab3Visiable = true;
                break;
            case 1:
                isTab3Visiable = false;
                mTvAlVer.setVisibility(View.VISIBLE);
                mTvVer.setVisibility(View.GONE);
                break;
        }

        switch (levelTag) {
            case 0:
                isTab1Visiable = true;
                break;
            case 1:
                isTab1Visiable = true;
                cerBean1.setStatus("等级评定中");
                cerBean1.setBgColor(R.color.cl_d3e9ff);
                cerBean1.setTextColor(R.color.cl_248FFF);
                break;
            case 2:
                isTab1Visiable = true;
                cerBean1.setStatus("请填写月薪 >");
                cerBean1.setBgColor(R.color.cl_248FFF);
                cerBean1.setTextColor(R.color.white);
                break;
            // Level 3 shows the level and salary. With no salary switch text, the salary is parsed
            // as a double and divided by 1000, so "8500" becomes "8.5k" and "8000" becomes "8.0k".
            // A non-empty switch text is shown as it is.
            case 3:
                isTab1Visiable = false;
                mTvPrice.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(readMyInfo.getExpectedSalarySwitch())) {
                    String showXl = Double.parseDouble(readMyInfo.getExpectedSalary()) / 1000.0 + "k";
                    mTvPrice.setText("|  " + readMyInfo.getLevel() + " 月薪：" + showXl);
                } else {
                    mTvPrice.setText("|  " + readMyInfo.getLevel() + " 月薪：" + readMyInfo.getExpectedSalarySwitch());
                }
                break;
            case 4:
                isTab1Visiable = true;
                cerBean1.setStatus("未通过评定");
                cerBean1.setBgColor(R.color.cl_ffcccc);
                cerBean1.setTextColor(R.color.cl_ff0100);
                break;
        }

        // Resume status 0 means nothing is missing, so the card is dropped. 1, 2 and 3 name the
        // missing parts.
        switch (resumeTag) {
            case 0:
                isTab2Visiable = false;
                break;
            case 1:
                isTab2Visiable = true;
                cerBean2.setStatus("去完善");
                cerBean2.setDesc("个人资料未填写");
                break;
            case 2:
                isTab2Visiable = true;
                cerBean2.setDesc("个人资料和求职期望未填写");
                cerBean2.setStatus("去填写");
                break;
            case 3:
                isTab2Visiable = true;
                cerBean2.setDesc("求职期望未填写");
                cerBean2.setStatus("去完善");
                break;
        }

        // The list is refilled with only the visible cards, always in the order rating, resume,
        // certification.
        if (cerData.size() > 0) {
            cerData.clear();
        }

        if (isTab1Visiable) {
            cerData.add(cerBean1);
        }

        if (isTab2Visiable) {
            cerData.add(cerBean2);
        }

        if (isTab3Visiable) {
            cerData.add(cerBean3);
        }

        if (cerData.size() > 0) {
            cerAdapter.notifyDataSetChanged();
        }

        // These one-time flags hold "1" once their dialog has been shown, so each dialog appears
        // only once per stored preferences.
        String isShow15 = InfoSaveUtil.getStr(getActivity(), "index_send_resume_tip");
        String isShow15V2 = InfoSaveUtil.getStr(getActivity(), "my_sales_entrance_tip");
        String nowDate = DateTimeHelper.getCurrentDay(1);
        boolean isShowed = false;
        // The size is read from the adapter, so it counts the cards the list now shows (0 to 3).
        int adapterSize = cerAdapter.getItemCount();

        // Role 15 gets NoCerDialog2 with the card count as its message. The flag stored in
        // "my_dialog_flag" contains today's date, so isNeedShowAct skips the activity dialog for
        // the rest of the day.
        if (InfoSaveUtil.getRoleId(getActivity()) == 15) {
            if (TextUtils.isEmpty(isShow15V2) && adapterSize > 0) {
                InfoSaveUtil.saveStr(getActivity(),"1","my_sales_entrance_tip");
                new NoCerDialog2.Builder(getActivity())
                        .setMessage(adapterSize + "")
                        .show();
                isShowed = true;
                //记录今日内已显示
                InfoSaveUtil.saveStr(getActivity(), nowDate + "_15", "my_dialog_flag");
            }
        } else {
            // Other roles get NoCerDialog only when all three cards are still pending.
            if (adapterSize == 3 && TextUtils.isEmpty(isShow15)) {
                InfoSaveUtil.saveStr(getActivity(),"1","index_send_resume_tip");
                new NoCerDialog.Builder(getActivity())
                        .show();
                isShowed = true;
                //记录今日内已显示
                InfoSaveUtil.saveStr(getActivity(), nowDate + "!15", "my_dialog_flag");
            }
        }



        // The activity dialog is considered only when the tab is visible and no certification
        // dialog was shown in this pass.
        if (isFragmentVisible()) {
            if (!isShowed) {
                isNeedShowAct();
            }
        }

        setItemView();
    }

    /**
     * Shows the server's activity popup at most once per day, based on the date stored in
     * "my_dialog_flag".
     */
    private void isNeedShowAct() {
        String str = InfoSaveUtil.getStr(getActivity(), "my_dialog_flag");
        String nowDate = DateTimeHelper.getCurrentDay(1);
        // contains rather than equals, so a flag such as today's date plus "_15" or "!15" also
        // counts as shown today.
        if (TextUtils.isEmpty(str) || !str.contains(nowDate)) { // 今日未显示过
            ApiUtil.getMyActData().enqueue(new BSaveCallBack<BaseBean<List<IndexActBean>>>() {
                @Override
                public void onSuccessful(BaseBean<List<IndexActBean>> response) {
                    List<IndexActBean> indexActBeans = response.getresult();
                    // Every entry with activity type 7 is passed to setMyDialog; other types are
                    // ignored.
                    for (int i = 0; i < indexActBeans.size(); i++) {
                        IndexActBean indexActBean = indexActBeans.get(i);
                        if (indexActBean.getActivityType() == 7) {
                            setMyDialog(indexActBean, nowDate);
                        }
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Uses only the first content entry. The image path is appended to a fixed base address, and a
     * local drawable serves as the placeholder. Tapping the dialog opens the entry's content URL
     * in WebActivity. An empty content list shows nothing and records nothing.
     */
    private void setMyDialog(IndexActBean indexActBean, String nowDate) {
        if (indexActBean.getContentList().size() > 0) {
            String url = "https://assets.example/"+indexActBean.getContentList().get(0).getSlideshow();
            String actUrl = indexActBean.getContentList().get(0).getContentUrl();
            new ActivityDialog.Builder(getActivity())
                        .setImage(url, R.drawable.img_yiqing_qiuzhizhe)
                        .setListener((dialog) -> {
                            forward(WebActivity.class, actUrl);
                        })
                        .show();
            //记录今日内已显示
            InfoSaveUtil.saveStr(getActivity(), nowDate, "my_dialog_flag");
        }
    }

    /**
     * flag 3 hides both card areas, 1 shows the single certification frame, and 2 shows the card
     * list with its count. Example: cerTag 0, resumeTag 0 and levelTag 3 leave only the
     * certification card, so flag 1 shows fr_cer instead of the list.
     */
    private void setItemView() {
        int flag = 3;
        if (cerData.size() > 0) {
            if (cerTag == 0 && resumeTag == 0 && levelTag == 3) {
                flag = 1;
            } else {
                mTvSize.setText("" + cerData.size());
                flag = 2;
            }
        }
        llCerList.setVisibility(flag == 2 ? View.VISIBLE : View.GONE);
        frCer.setVisibility(flag == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    /**
     * One handler routes all listed views. Some targets require login through startActNeedLogin,
     * and others open directly through forward.
     */
    @OnClick({R.id.tv_look_all, R.id.tv_price, R.id.tv_verified, R.id.fr_cer,
            R.id.ll_role_13, R.id.ll_my_resume, R.id.ll_my_works, R.id.tv_setting, R.id.tv_other,
            R.id.ll_security_deposit, R.id.feedback, R.id.about_us, R.id.iv_sales})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sales:
                // 业务员 邀请中心
                forward(SalesListActivity.class, "");
                break;
            case R.id.tv_other:
                startActNeedLogin(OtherActivity.class, "");
                break;
            case R.id.tv_setting:
                startActNeedLogin(SettingActivity.class, "");
                break;
            case R.id.about_us:
                forward(WebActivity.class, "https://www.app.example/static/webApp/aboutUsDetails.html");
                break;
            case R.id.feedback:
                forward(WebActivity.class, "https://www.app.example/static/webApp/feedBack_c.html");
                break;
            case R.id.ll_my_works:
                startActNeedLogin(WorksActivity.class, "");
                break;
            case R.id.ll_my_resume:
            case R.id.ll_role_13:
                startActNeedLogin(ResumeEditActivity.class, "");
                break;
            case R.id.ll_security_deposit:
                //保证金、权益
                forward(EquityCenterActivity.class, "");
                break;
            case R.id.tv_price:
                //月薪
                forward(TierSalaryActivity.class, "");
                break;
            case R.id.fr_cer:
                //实名认证
                startCer();
                break;
            case R.id.tv_look_all:
                startEmployment("0");
                break;
            case R.id.tv_verified:
                //实名认证
                if (isTab1Visiable || isTab2Visiable) {
                    showIKnow();
                } else {
                    startActNeedLogin(CertificationActivity.class, "");
                }
                break;
        }
    }

    /**
     * Type "0" comes from the look-all link, and "1" to "4" come from the counter grid. The screen
     * is started from the host activity, so the result with request code 6001 goes to that
     * activity, not to this fragment.
     */
    private void startEmployment(String type) {
        Intent intent = new Intent(getActivity(), EmploymentActivity.class);
        intent.putExtra("intent_type", type);
        getActivity().startActivityForResult(intent, 6001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Role-based views are updated on every call, before the login check, so they follow a role
     * change even when no request is made.
     */
    private void getInfoFromServer() {
        int roleId = InfoSaveUtil.getRoleId(getActivity());
        llRoleId12.setVisibility(roleId == 12 ? View.VISIBLE : View.GONE);
        llRoleId13.setVisibility(roleId == 12 ? View.GONE : View.VISIBLE);
        ivSales.setVisibility(roleId == 15 ? View.VISIBLE : View.GONE);

        if (!(InfoSaveUtil.isLogin(getActivity()) || isFragmentVisible())) {
            return;
        }
        getUserInfo();

        //版本
        String version = InfoSaveUtil.getStr(getActivity(), "app_code_version");
        // The stored version must be numeric, because Integer.parseInt throws on any other text.
        // An empty value clears the tip.
        if (!TextUtils.isEmpty(version)) {
            int lastVersion = Integer.parseInt(version);
            isNeedTip = lastVersion > 25;
        } else {
            isNeedTip = false;
        }
        mIvNew.setVisibility(isNeedTip ? View.VISIBLE : View.GONE);
        // This only turns the dot on. The resume tip read here is from the previous setInfo,
        // because getUserInfo above completes asynchronously.
        if (isNeedTip || findViewById(R.id.iv_resume_tip).getVisibility() == View.VISIBLE) {
            showBottomDot(true);
        }
    }

    /**
     * Saves the profile locally before drawing it, so other screens reading the saved info see the
     * same data.
     */
    private void getUserInfo() {
        ApiUtil.getMyInfo().enqueue(new BSaveCallBack<BaseBean<MyInfo>>() {
            @Override
            public void onSuccessful(BaseBean<MyInfo> response) {
                InfoSaveUtil.saveMyInfo(getActivity(), response.getresult());
                setInfo(response.getresult());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Maps the four order counts onto the grid in a fixed order: waiting, to start, started,
     * dismissed/appeal. The size check requires all four items, which initWorkItem creates.
     */
    private void setUnRead(MyInfo readMyInfo) {
        MyInfo.UserOrderRecordCountVoBean userOrderRecordCountVo = readMyInfo.getUserOrderRecordCountVo();

        if (workData != null && workData.size() > 3) {
            workData.get(0).setCount(""+userOrderRecordCountVo.getOrderReceiving());
            workData.get(1).setCount(""+userOrderRecordCountVo.getIntoTheJob());
            workData.get(2).setCount(""+userOrderRecordCountVo.getHasHired());
            workData.get(3).setCount(""+userOrderRecordCountVo.getDismissedAppeal());
            workAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregisters the profile-update receiver. An IllegalArgumentException from this call
            // is caught and printed, so teardown continues.
            BroadcastManager.getInstance(getActivity()).destroy("update_personal_data");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    //region 功能数据写入

    private void initBottomItem() {
        // Nested scrolling is turned off so this list does not run its own nested scrolling inside
        // the page.
        rcvMyBottom.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvMyBottom.setNestedScrollingEnabled(false);

        bottomAdapter = new BaseQuickAdapter<MineBottomBean, BaseViewHolder>(R.layout.item_my) {
            @Override
            protected void convert(BaseViewHolder holder, MineBottomBean data) {
                holder.setText(R.id.tv_left, data.getTitle());
                holder.setImageResource(R.id.iv_left, data.getLeftIcon());
                holder.setText(R.id.tv_hint, data.getHint());
                holder.setVisible(R.id.iv_hint, data.isHintIcon());
                holder.setVisible(R.id.v_setting_bar_line, false);
                // The extra divider v_bottom_12 is shown only under these two entries.
                if (BOTTOM_TITLE_SOCIAL_SECURITY_PAYMENT.equals(data.getTitle())
                    || BOTTOM_TITLE_COLLECT.equals(data.getTitle())) {
                    holder.setVisible(R.id.v_bottom_12, true);
                } else {
                    holder.setVisible(R.id.v_bottom_12, false);
                }
            }
        };
        bottomAdapter.bindToRecyclerView(rcvMyBottom);
        bottomAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Titles serve as both labels and routing keys. For the two list entries, the title is
            // also sent as the intent_type extra to MyListActivity.
            switch (bottomData.get(position).getTitle()) {
                case BOTTOM_TITLE_WALLET:
                    forward(WalletActivity.class, "");
                    break;
                case BOTTOM_TITLE_SOCIAL_SECURITY_PAYMENT:
                    forward(WebActivity.class, "https://insurance.example/toufang/zhanshi2?from=partner");
                    break;
                case BOTTOM_TITLE_POST_RESUME:
                case BOTTOM_TITLE_COLLECT:
                    Intent intent = new Intent(getActivity(), MyListActivity.class);
                    intent.putExtra("intent_type", bottomData.get(position).getTitle());
                    getActivity().startActivityForResult(intent, 6001);
                    break;
                case BOTTOM_TITLE_REQUIRED_JOB_SEARCH:
                    forward(WebActivity.class, "https://www.app.example/static/webApp/JobRead.html");
                    break;
                case BOTTOM_TITLE_HELP_AND_FEEDBACK:
                    forward(WebActivity.class, "https://www.app.example/static/webApp/feedBack_c.html");
                    break;
                case BOTTOM_TITLE_ABOUT_DG:
                    forward(WebActivity.class, "https://www.app.example/static/webApp/aboutUsDetails.html");
                    break;
            }
        });

        if (bottomData != null) {
            bottomData.clear();
        }
        bottomData.add(new MineBottomBean(BOTTOM_TITLE_WALLET, R.drawable.icon_wallet, "", false));
        bottomData.add(new MineBottomBean(BOTTOM_TITLE_SOCIAL_SECURITY_PAYMENT, R.drawable.icon_c_security_payment, "试算账单", false));
        bottomData.add(new MineBottomBean(BOTTOM_TITLE_POST_RESUME, R.drawable.icon_post_info, "", false));
        bottomData.add(new MineBottomBean(BOTTOM_TITLE_COLLECT, R.drawable.icon_work_collect, "", false));
        bottomData.add(new MineBottomBean(BOTTOM_TITLE_REQUIRED_JOB_SEARCH, R.drawable.icon_job_info, "", false));
        bottomData.add(new MineBottomBean(BOTTOM_TITLE_HELP_AND_FEEDBACK, R.drawable.icon_24px_help, "", false));
        bottomData.add(new MineBottomBean(BOTTOM_TITLE_ABOUT_DG, R.drawable.icon_24px_guanyudiangu, "", false));
        bottomAdapter.setNewData(bottomData);
    }
    /**
     * Compile-time constants, so they can be used as case labels in the item click switch.
     */
    private final String BOTTOM_TITLE_WALLET = "我的钱包";
    private final String BOTTOM_TITLE_SOCIAL_SECURITY_PAYMENT = "社保代缴";
    private final String BOTTOM_TITLE_POST_RESUME = "简历投递";
    private final String BOTTOM_TITLE_COLLECT = "我的收藏";
    private final String BOTTOM_TITLE_REQUIRED_JOB_SEARCH = "求职必读";
    private final String BOTTOM_TITLE_HELP_AND_FEEDBACK = "帮助与反馈";
    private final String BOTTOM_TITLE_ABOUT_DG = "关于快聘";

    private void initWorkItem() {
        // Four columns, one per order counter.
        workRyView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        workRyView.setNestedScrollingEnabled(false);

        workAdapter = new BaseQuickAdapter<WorkBean, BaseViewHolder>(R.layout.item_my_work) {
            @Override
            protected void convert(BaseViewHolder holder, WorkBean data) {
                holder.setText(R.id.count, data.getCount());
                holder.setText(R.id.title, data.getTitle());
                holder.setImageResource(R.id.iv, data.getIconId());

                // The count is hidden when it is 0. Counts are stored as strings and must parse as
                // integers, which both setUnRead and the initial "0" values meet.
                holder.setVisible(R.id.count, (Integer.parseInt(data.getCount())) > 0);
            }
        };
        workAdapter.bindToRecyclerView(workRyView);
        workAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Position 0 to 3 becomes type "1" to "4"; "0" is used only by the look-all link.
            startEmployment("" + (position + 1));
        });

        if (workData != null) {
            workData.clear();
        }
        workData.add(new WorkBean(R.drawable.icon_wode_daigongzuo_48px, "0", "待接单"));
        workData.add(new WorkBean(R.drawable.icon_wode_gongzuozhong_48px, "0" , "待入职"));
        workData.add(new WorkBean(R.drawable.icon_wode_yiruzhi_48px, "0" , "已入职"));
        workData.add(new WorkBean(R.drawable.icon_wode_shengsuzhong_48px, "0" , "解雇/申诉"));
        workAdapter.setNewData(workData);
    }

    private void initCerItem() {
        cerRyView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        cerRyView.setNestedScrollingEnabled(false);

        cerAdapter = new BaseQuickAdapter<CerBean, BaseViewHolder>(R.layout.item_my_cer) {
            @Override
            protected void convert(BaseViewHolder holder, CerBean data) {
                holder.setText(R.id.title, data.getTitle());
                holder.setImageResource(R.id.iv, data.getIconId());
                holder.setText(R.id.desc, data.getDesc());
                holder.setText(R.id.btn, data.getStatus());

                holder.setBackgroundColor(R.id.btn, getResources().getColor(data.getBgColor()));
                holder.setTextColor(R.id.btn, getResources().getColor(data.getTextColor()));
            }
        };
        cerAdapter.bindToRecyclerView(cerRyView);
        // Routes by title, not position, because hidden cards shift the positions of those that
        // remain.
        cerAdapter.setOnItemClickListener((adapter, view, position) -> {
            String title = ((CerBean)adapter.getItem(position)).getTitle();
            if ("等级评定".equals(title)) {
                //上传作品、月薪
                if (levelTag == 3) {
                    return;
                }
                int tag1 = levelTag;
                int tag2 = uploadTime;
                // The extra packs the level and upload time, for example level 2 and upload time 5
                // give "等级评定x2-5".
                startActNeedLogin(RatingActivity.class, "等级评定x" + tag1 + "-" + tag2);
            } else if ("实名认证".equals(title)) {
                //未认证
                startCer();
            } else if ("完善简历".equals(title)) {
                startActNeedLogin(ResumeEditActivity.class, "");
            }
        });

        if (cerData != null) {
            cerData.clear();
        }
        // The same three defaults as setCerIsClick; they are shown until the first profile
        // arrives.
        cerData.add(new CerBean("等级评定", "通过工作成果评定你的等级", R.color.cl_status_1, R.color.white, "去上传", R.drawable.icon_cer_status_1));
        cerData.add(new CerBean("完善简历", "还有2项未填写", R.color.cl_status_3, R.color.white, "去完善", R.drawable.icon_cer_status_2));
        cerData.add(new CerBean("实名认证", "", R.color.cl_status_4, R.color.white, "去认证", R.drawable.icon_cer_status_3));
        cerAdapter.setNewData(cerData);
    }
    //endregion

    private void startCer() {
        //未认证
        if (isTab1Visiable || isTab2Visiable) {
            showIKnow();
        } else {
            startActNeedLogin(CertificationActivity.class, "");
        }
    }

    /**
     * Explains that rating and resume must be completed first. The dialog has only a confirm
     * button, and both callbacks do nothing.
     */
    private void showIKnow() {
        new MessageDialog.Builder(getActivity())
                .setTitle("等级评定、完善简历完成后可实名认证")
                .setConfirm("我知道了")
                .setCancel(null)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onCancel(Dialog dialog) {

                    }

                    @Override
                    public void onConfirm(Dialog dialog) {

                    }
                })
                .show();

    }
}
