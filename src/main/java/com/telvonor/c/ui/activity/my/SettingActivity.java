/*
 * Builds the settings screen: the version label, password, blacklist, role switching, earpiece
 * audio mode and logout. A view click is sent to a single handler by id. Switching role loads the
 * user's roles and shows a picker, then asks for confirmation. After that it runs a chain of
 * requests: change the role, refetch the post-login data, then refetch the dictionary data, saving
 * each result locally. Logout asks for confirmation and calls the server. On success it clears
 * local and messaging state and returns to MainActivity, finishing every other activity.
 */
package com.telvonor.c.ui.activity.my;

import android.app.Dialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.telvonor.base.helper.ActivityStackManager;
import com.telvonor.base.widget.SwitchButton;
import com.telvonor.base.widget.TwoTvBar;
import com.telvonor.base.widget.dialog.MenuDialog2;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.DicBean;
import com.telvonor.c.bean.LoginAfterBean;
import com.telvonor.c.bean.RoleData;
import com.telvonor.c.broadcast.BroadcastManager;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.im.ImCache;
import com.telvonor.c.im.activity.BlackListActivity;
import com.telvonor.c.ui.activity.login.ChooseRoleActivity;
import com.telvonor.c.ui.activity.login.UpdatePwdActivity;
import com.telvonor.c.ui.activity.web.WebActivity;
import com.telvonor.c.utils.AppUpdateHelper;
import com.telvonor.c.utils.DicUtil;
import com.telvonor.c.utils.InfoSaveUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 设置
 */
public class SettingActivity extends BActivity {
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tv_version)
    TextView version;
    @BindView(R.id.pwd)
    TwoTvBar pwd;
    @BindView(R.id.voice)
    SwitchButton voice;
    @BindView(R.id.black_list)
    TwoTvBar blackList;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.ttb_switch_positions)
    TwoTvBar tbSP;
    @BindView(R.id.iv_new_version)
    ImageView mIvNew;

    /**
     * Set to true unconditionally in initView, so the password row always opens the
     * change-password screen.
     */
    private boolean isSetPwd = false;
    /**
     * Recomputed by setTipUI from the stored code version and used only to show or hide the
     * new-version marker.
     */
    private boolean isNeedTip = false;
    /**
     * Reused across role-picker openings; it is cleared and refilled from each server response, so
     * it holds only the latest list.
     */
    private List<RoleData> roleList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        String loginStr = InfoSaveUtil.getStr(this, "login_after");
        Gson gson = new Gson();
        LoginAfterBean bean = gson.fromJson(loginStr, LoginAfterBean.class);
        pwd.setRightText("去修改");
        isSetPwd = true;
        version.setText("V" + " " + "1.2.41");
        setTbRightText();
        setTipUI();
    }

    /**
     * Any role id other than 13, 14 or 15, including an unset one, falls back to the first label.
     */
    private void setTbRightText(){
        int roleId = InfoSaveUtil.getRoleId(getActivity());
        String rightText = "设计师";
        if (roleId == 13) rightText = "客服";
        else if (roleId == 14) rightText = "运营";
        else if (roleId == 15) rightText = "销售";

        tbSP.setRightText(rightText);
    }

    @Override
    protected void initData() {
        initVoice();
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @OnClick({R.id.version, R.id.pwd, R.id.black_list, R.id.logout, R.id.ttb_switch_positions,R.id.tv_web1,R.id.tv_web2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.version:
                //检查更新
                AppUpdateHelper.isNeedUpdate(SettingActivity.this, true);
                setTipUI();
                break;
            case R.id.tv_web1:
                //服务协议
                forward(WebActivity.class, "https://service.example/static/webApp/agreement.html");
                break;
            case R.id.tv_web2:
                //隐私政策
                forward(WebActivity.class, "https://service.example/static/webApp/privacy.html");
                break;
            case R.id.pwd:
                //登录密码
                if(isSetPwd)
                    forward(UpdatePwdActivity.class, "");
                break;
            case R.id.black_list:
                //黑名单
                forward(BlackListActivity.class, "SettingActivity");
                break;
            case R.id.logout:
                //退出登录
                logout();
                break;
            case R.id.ttb_switch_positions:
                showSpPop();
                break;
        }
    }

    /**
     * Only roles the user owns and is not currently using are offered. The id is parsed as an int
     * for the comparison, so a non-numeric id throws NumberFormatException. For example, with the
     * current role 13 and owned roles 13 and 15, only role 15 is listed, followed by the new-role
     * entry.
     */
    private void showSpPop() {
        ApiUtil.getRoleData(InfoSaveUtil.getUserId(this)+"").enqueue(new BSaveCallBack<BaseBean<List<RoleData>>>() {
            @Override
            public void onSuccessful(BaseBean<List<RoleData>> bean) {
                if (roleList.size() > 0) roleList.clear();
                roleList.addAll(bean.getresult());

                List<String> roleNameList = new ArrayList<>();
                Map<String,String> map = new HashMap<>();
                for (int i = 0; i < roleList.size(); i++) {
                    RoleData data = roleList.get(i);
                    if (data.isOwned() && InfoSaveUtil.getRoleId(getActivity()) != Integer.parseInt(data.getId())){
                        // Role names are the map keys, so two roles with the same name keep only
                        // the last id, although both names appear in the list.
                        map.put(data.getRoleName(),data.getId());
                        roleNameList.add(data.getRoleName());
                    }
                }
                // The new-role entry is always appended last, so the menu is never empty even when
                // no other role is owned.
                roleNameList.add(NEW_ROLE_BIND_STR);

                new MenuDialog2.Builder(SettingActivity.this)
                        .setCancel("取消")
                        .setTitle("选择要切换的职业")
                        .setList(roleNameList)
                        .setListener(new MenuDialog2.OnListener() {
                            @Override
                            public void onSelected(Dialog dialog, int position, String string) {
                                // The choice is matched by text, so a role whose name equals the
                                // sentinel string would open role selection instead of switching.
                                if (string.equals(NEW_ROLE_BIND_STR)){
                                    forward(ChooseRoleActivity.class,"切换角色");
                                }else{
                                    String id = map.get(string);
                                    // The current label is read from the row at pick time, so it
                                    // reflects any earlier switch made on this screen.
                                    String content = "切换至“"+string+"“职业简历后，将关闭“"+tbSP.getRightText()+"”职业简历的求职";
                                    toChooseOtherRole(id,content,string);
                                }

                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(Dialog dialog) {

                            }
                        }).show();

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void toChooseOtherRole(String id, String tip,String roleStr) {
        // The extra note is added as HTML and rendered through Html.fromHtml, which shows it in
        // orange below the main message.
        String content = tip + "<br><br><font color=\"#FF8100\">* 各职业间仅个人资料通用</font>";
        new MessageDialog.Builder(SettingActivity.this)
                .setTitle(Html.fromHtml(content))
                .setConfirm("确定切换")
                .setCancel("取消切换")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        // The loading indicator is closed in the login-data request's onComplete
                        // or in this request's onFailure. The dictionary fetch below can therefore
                        // still be running after the indicator is gone.
                        showLoading("切换中");
                        ApiUtil.changeRole(id).enqueue(new BSaveCallBack<BaseBean<String>>() {
                            @Override
                            public void onSuccessful(BaseBean<String> bean) {
                                // The label and the broadcast happen before the follow-up fetches,
                                // so other screens are told to reload even if those fetches fail.
                                tbSP.setRightText(roleStr);
                                BroadcastManager.getInstance(SettingActivity.this).sendBroadcast("update_personal_data");
                                ApiUtil.getLoginAfter().enqueue(new BSaveCallBack<BaseBean<LoginAfterBean>>() {
                                    @Override
                                    public void onSuccessful(BaseBean<LoginAfterBean> loginAfterBean) {
                                        // Overwrites the same "login_after" entry that initView
                                        // reads, so the stored session data matches the new role.
                                        InfoSaveUtil.saveStr(SettingActivity.this,new Gson().toJson(loginAfterBean.getresult()),"login_after");

                                        ApiUtil.getAllDic(0).enqueue(new BSaveCallBack<BaseBean<DicBean>>() {
                                            @Override
                                            public void onSuccessful(BaseBean<DicBean> bean) {
                                                InfoSaveUtil.saveStr(SettingActivity.this,new Gson().toJson(bean.getresult()),"dic_info");

                                                // The dictionary cache is refreshed only after the
                                                // new data has been saved under "dic_info".
                                                DicUtil.getInstance(SettingActivity.this.getActivity()).refreshData(SettingActivity.this.getActivity());
                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                                    }

                                    @Override
                                    public void onComplete() {
                                        showComplete();
                                    }
                                });
                            }

                            @Override
                            public void onFailure(Call<BaseBean<String>> call, Throwable e) {
                                super.onFailure(call, e);
                                showComplete();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                }).show();
    }

    /**
     * Sentinel menu text that is added as the last role option and recognised in onSelected by
     * string equality.
     */
    private static final String NEW_ROLE_BIND_STR = "新职位入驻";

    /**
     * A stored code above 25 shows the marker: "26" makes it visible, while "25" or an empty value
     * hides it. A non-numeric value would throw from parseInt.
     */
    private void setTipUI() {
        String tip = InfoSaveUtil.getStr(getActivity(),"app_code_version");
        if (!TextUtils.isEmpty(tip)) isNeedTip = Integer.parseInt(tip) > 25;
        else isNeedTip = false;
        mIvNew.setVisibility(isNeedTip ? View.VISIBLE : View.GONE);
    }

    /**
     * 听筒模式开关
     */
    private void initVoice() {
        // The switch starts from the saved preference. Each toggle updates both the messaging UI
        // kit setting and the audio player, so current and later playback use the same mode.
        voice.setChecked(UserPreferences.isEarPhoneModeEnable());
        voice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            NimUIKit.setEarPhoneModeEnable(isChecked);
            MessageAudioControl.getInstance(this).setEarPhoneModeEnable(isChecked);
        });
    }

    //登出云信并清除本地信息
    private void logout() {
        new MessageDialog.Builder(this)
                .setTitle("确定要退出登录？")
                .setConfirm("退出")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        showLoading("正在退出登录...");
                        // Local data is cleared only inside onSuccessful, so a failed server
                        // logout leaves the user signed in here. The loading indicator is closed
                        // in onComplete in either case.
                        ApiUtil.logout().enqueue(new BSaveCallBack<BaseBean>() {
                            @Override
                            public void onSuccessful(BaseBean bean) {
                                toast(getString(R.string.logout_success));
                                InfoSaveUtil.clearAllInfo(SettingActivity.this.getActivity());
                                NimUIKit.logout();
                                ImCache.clear();

                                // MainActivity is started first and then every other activity in
                                // the stack is finished, so this screen closes and MainActivity
                                // stays.
                                forward(MainActivity.class, "");
                                ActivityStackManager.getInstance().finishAllActivities(MainActivity.class);
                            }

                            @Override
                            public void onComplete() {
                                showComplete();
                            }
                        });
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                }).show();
    }

}
