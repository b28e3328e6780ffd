/*
 * Robolectric tests of account flows against an in-process BackendServer: resetting a forgotten
 * password by SMS, changing it in settings, logging out, and adding or switching roles. Each test
 * starts from freshProcess and gets its backend from AppTestSupport. Results are checked in three
 * places: on the screens, in the server's BackendState user records and in the values InfoSaveUtil
 * stores locally. StartSupport helpers perform the taps, find dialogs by their text and pick up
 * started activities.
 */
package com.telvonor.c.login;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.telvonor.base.widget.TwoTvBar;
import com.telvonor.c.AppTestSupport;
import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.im.ImCache;
import com.telvonor.c.ui.activity.login.ChooseRoleActivity;
import com.telvonor.c.ui.activity.login.ForgetPwdActivity;
import com.telvonor.c.ui.activity.login.LoginActivity;
import com.telvonor.c.ui.activity.login.SetPwdActivity;
import com.telvonor.c.ui.activity.login.UpdatePwdActivity;
import com.telvonor.c.ui.activity.my.SettingActivity;
import com.telvonor.c.utils.InfoSaveUtil;
import com.telvonor.server.BackendServer;
import com.telvonor.server.BackendState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.telvonor.c.start.StartSupport.*;
import static org.junit.Assert.*;

/** Forgotten and changed passwords, logging out, switching roles. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Set in setUp for every test; it is used to launch activities and to read InfoSaveUtil
     * values.
     */
    private Application app;
    /**
     * The backend whose state the tests prepare (registered users, SMS codes) and inspect
     * afterwards.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Called before the backend and application are fetched, so every test begins from the
        // state freshProcess prepares.
        freshProcess();
        server = AppTestSupport.backend();
        app = RuntimeEnvironment.getApplication();
    }

    /** Settings, as a signed-in user opens them from the "my" tab. */
    private SettingActivity openSettings() {
        // The path to the settings screen: launch to the main screen, switch to the "my" tab, tap
        // the settings entry and take the SettingActivity it starts. A user must already be signed
        // in.
        MainActivity main = launchToMain(app);
        tab(main, MainActivity.TAB_MY);
        tap(main, R.id.tv_setting);
        return next(SettingActivity.class);
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() throws Exception {
        // Registers the user with role 12 and the shared test password, so the reset can later be
        // checked against user.password.
        BackendState.User user = server.state.register("13900070501", AppTestSupport.PASSWORD, 12);
        LoginActivity login = LoginTest.openLogin(app);
        tap(login, R.id.tv_login_pwd);
        tap(login, R.id.tv_f_pwd);
        ForgetPwdActivity forget = next(ForgetPwdActivity.class);
        // Tapping next with no phone entered is refused with a toast asking for a valid number.
        tap(forget, R.id.app_forget_next);
        assertTrue(toasted("请输入正确的手机号"));
        type(forget.findViewById(R.id.app_forget_phone), "13900070501");
        tap(forget, R.id.app_forget_get_code);
        waitFor("code sent", () -> toasted("短信验证码发送成功"));
        // The code is read directly from the server state, because no real SMS is sent.
        type(forget.findViewById(R.id.app_forget_code), server.state.smsCode("13900070501"));
        tap(forget, R.id.app_forget_next);
        Intent next = awaitIntent(SetPwdActivity.class);
        // This path marks SetPwdActivity with set_pwd_update, whereas SMS sign-up uses
        // set_pwd_and_choose_role.
        assertEquals("set_pwd_update", next.getStringExtra("intent_type"));
        SetPwdActivity setPwd = start(SetPwdActivity.class, next);
        type(setPwd.findViewById(R.id.et_pwd), "salon888");
        tap(setPwd, R.id.pb_complete);
        waitFor("password set", () -> toasted("密码设置成功"));
        // Advances the main looper by 1500 ms so the delayed move to the main screen after the
        // success toast happens before the intent is read.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("login_success_use_code", nextIntent(MainActivity.class).getStringExtra("intent_type"));
        assertEquals("salon888", user.password);
        assertTrue(InfoSaveUtil.isLogin(app));
    }

    @Test
    public void passwordIsChangedFromTheSettings() throws Exception {
        BackendState.User user = AppTestSupport.signIn("13900070601", 12);
        SettingActivity setting = openSettings();
        tap(setting, R.id.pwd);
        UpdatePwdActivity update = next(UpdatePwdActivity.class);
        // The old password does not match the user's, so the server refuses it and the stored
        // password stays unchanged.
        type(update.findViewById(R.id.app_pwd_old), "abc000");
        type(update.findViewById(R.id.app_pwd_new), "salon999");
        type(update.findViewById(R.id.app_pwd_confirm), "salon999");
        tap(update, R.id.app_pwd_submit);
        waitFor("refusal", () -> toasted("原密码错误"));
        assertEquals(AppTestSupport.PASSWORD, user.password);
        ((EditText) update.findViewById(R.id.app_pwd_old)).setText(AppTestSupport.PASSWORD);
        tap(update, R.id.app_pwd_submit);
        // The second submit uses the correct old password. The screen finishes once the change is
        // accepted.
        waitFor("changed", () -> update.isFinishing());
        assertEquals("salon999", user.password);
    }

    @Test
    public void logoutEndsTheSessionHereAndOnTheServer() throws Exception {
        BackendState.User user = AppTestSupport.signIn("13900070701", 12);
        // The token is copied before logging out so the test can check that the server no longer
        // recognizes it.
        String token = user.token;
        SettingActivity setting = openSettings();
        quiet(); // the main screen's own requests are answered before the session ends
        tap(setting, R.id.logout);
        click(dialogWith("确定要退出登录？"), "退出");
        MainActivity main = awaitNext(MainActivity.class);
        assertTrue(toasted("退出登录成功"));
        assertTrue(setting.isFinishing());
        // After logout the server no longer finds a user for the old token, the local login flag
        // is cleared and the IM account is null or empty.
        assertNull(server.state.userByToken(token));
        assertFalse(InfoSaveUtil.isLogin(app));
        assertTrue(ImCache.getAccount() == null || ImCache.getAccount().isEmpty());
        // logged out, the messages tab leads to the login screen
        tab(main, MainActivity.TAB_MESSAGE);
        nextIntent(LoginActivity.class);
    }

    @Test
    public void roleIsAddedAndSwitchedFromTheSettings() throws Exception {
        BackendState.User user = AppTestSupport.signIn("13900070801", 12);
        SettingActivity setting = openSettings();
        tap(setting, R.id.ttb_switch_positions);
        waitFor("menu", () -> dialogWith("选择要切换的职业") != null);
        // The switch menu leaves out the role the user already holds (role 12, shown as 设计师), so
        // only other entries such as adding a new role appear.
        assertNull(find(dialogWith("选择要切换的职业"), "设计师"));
        click(dialogWith("选择要切换的职业"), "新职位入驻");
        Intent intent = nextIntent(ChooseRoleActivity.class);
        // ChooseRoleActivity is opened in its role-switching mode, marked by this intent_type.
        assertEquals("切换角色", intent.getStringExtra("intent_type"));
        ChooseRoleActivity choose = start(ChooseRoleActivity.class, intent);
        // Waits until the role list has loaded its three entries before any taps.
        waitFor("roles", () -> ((androidx.recyclerview.widget.RecyclerView) choose.findViewById(R.id.rcv_role)).getAdapter().getItemCount() == 3);
        tap(choose, R.id.iv_checked);
        tap(choose, R.id.rb14);
        tap(choose, R.id.tv_send);
        assertEquals("login_success_with_role", awaitIntent(MainActivity.class).getStringExtra("intent_type"));
        // Choosing role 14 updates both the server record and the locally stored role id.
        assertEquals(14, user.roleId);
        assertEquals(14, InfoSaveUtil.getRoleId(app));

        // back to the designer role, which the user holds
        SettingActivity again = openSettings();
        // The reopened settings screen shows 运营 as the current role, which corresponds to role id
        // 14.
        assertEquals("运营", ((TwoTvBar) again.findViewById(R.id.ttb_switch_positions)).getRightText().toString());
        tap(again, R.id.ttb_switch_positions);
        waitFor("menu", () -> dialogWith("选择要切换的职业") != null);
        click(dialogWith("选择要切换的职业"), "设计师");
        // Switching to a role the user already holds asks for confirmation first; the dialog notes
        // that only personal data is shared between roles.
        click(dialogWith("各职业间仅个人资料通用"), "确定切换");
        // The switch is applied asynchronously, so the test waits for the local role id to go back
        // to 12 before checking the server and the label.
        waitFor("switched", () -> InfoSaveUtil.getRoleId(app) == 12);
        assertEquals(12, user.roleId);
        assertEquals("设计师", ((TwoTvBar) again.findViewById(R.id.ttb_switch_positions)).getRightText().toString());
    }
}
