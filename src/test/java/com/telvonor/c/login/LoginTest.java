/*
 * Robolectric tests of login against an in-process BackendServer: SMS sign-up, refusal of a wrong
 * code, resending within the countdown, password login, setting or skipping a password, and
 * choosing a role. Each test starts from freshProcess. The helpers chain one screen to the next.
 * openLogin reaches LoginActivity from the messages tab, requestCode brings it to its code page,
 * and smsSignUp enters the server's code to reach SetPwdActivity. Results are checked against the
 * server's user records and the values InfoSaveUtil stores.
 */
package com.telvonor.c.login;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.telvonor.c.AppTestSupport;
import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.im.config.preference.Preferences;
import com.telvonor.c.ui.activity.login.ChooseRoleActivity;
import com.telvonor.c.ui.activity.login.LoginActivity;
import com.telvonor.c.ui.activity.login.SetPwdActivity;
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

/** SMS and password login, setting a password, choosing a role. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The Robolectric application, set fresh in setUp.
     */
    private Application app;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        freshProcess();
        server = AppTestSupport.backend();
        app = RuntimeEnvironment.getApplication();
    }

    /** The login screen as a logged-out user reaches it: the messages tab. */
    static LoginActivity openLogin(Application app) {
        // Package-private and static, so AccountTest can reach the login screen the same way.
        tab(launchToMain(app), MainActivity.TAB_MESSAGE);
        return next(LoginActivity.class);
    }

    /** Phone, captcha, SMS; returns the login screen on its code page. */
    private LoginActivity requestCode(String phone) throws Exception {
        LoginActivity login = openLogin(app);
        // After the number is sent, the screen switches to its code page, which shows the number
        // back to the user; the test waits for that switch.
        type(login.findViewById(R.id.et_phone_1), phone);
        tap(login, R.id.pb_send_code);
        waitFor("code page", () -> login.findViewById(R.id.ll_send_code).getVisibility() == View.VISIBLE);
        assertEquals(phone, ((android.widget.TextView) login.findViewById(R.id.tv_phone)).getText().toString());
        return login;
    }

    /** SMS login of a new user up to the screen LoginActivity opens next. */
    private SetPwdActivity smsSignUp(String phone) throws Exception {
        LoginActivity login = requestCode(phone);
        ((EditText) login.findViewById(R.id.ver_code)).setText(server.state.smsCode(phone));
        Intent next = awaitIntent(SetPwdActivity.class);
        // A new user is sent on with set_pwd_and_choose_role, meaning a password and then a role
        // are still to be set.
        assertEquals("set_pwd_and_choose_role", next.getStringExtra("intent_type"));
        return start(SetPwdActivity.class, next);
    }

    @Test
    public void smsSignUpLeadsToSetPassword() throws Exception {
        String phone = "13900070101";
        LoginActivity login = requestCode(phone);
        String code = server.state.smsCode(phone);
        assertTrue(toasted("短信验证码发送成功"));
        // a wrong code is refused and the screen says so
        EditText verCode = login.findViewById(R.id.ver_code);
        // Builds a code guaranteed to be wrong: 000000 normally, or 111111 if the server's code
        // happens to be 000000.
        verCode.setText(code.equals("000000") ? "111111" : "000000");
        waitFor("refusal", () -> toasted("验证码错误"));
        assertFalse(login.isFinishing());
        // After a refused code, LOGIN_AFTER has not been stored.
        assertNull(InfoSaveUtil.getStr(app, InfoSaveUtil.LOGIN_AFTER));

        verCode.setText(code);
        Intent next = awaitIntent(SetPwdActivity.class);
        assertEquals("set_pwd_and_choose_role", next.getStringExtra("intent_type"));
        BackendState.User user = server.state.userByPhone(phone);
        // After a successful code, the local store holds the server's user id, the token prefixed
        // with "Bearer ", and the id as a string for the IM preferences.
        assertEquals(user.id, InfoSaveUtil.getLoginInfo(app).getUser_id());
        assertEquals("Bearer " + user.token, InfoSaveUtil.getToken(app));
        assertEquals(String.valueOf(user.id), Preferences.getUserAccount());
        // no role yet: not logged in as far as the app's screens go
        assertFalse(InfoSaveUtil.isLogin(app));
    }

    @Test
    public void sameNumberWithinTheCountdownGetsNoNewSms() throws Exception {
        LoginActivity login = requestCode("13900070111");
        String code = server.state.smsCode("13900070111");
        // Going back shows the phone page again.
        tap(login, R.id.fl_back);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_phone).getVisibility());
        // Sending to the same number during the countdown switches straight back to the code page.
        tap(login, R.id.pb_send_code);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_send_code).getVisibility());
        // Gives any request started by that tap time to reach the server and its reply time to be
        // handled before the code is compared.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // assertSame checks that the server holds the same String instance, not just an equal one,
        // so no new code was issued.
        assertSame(code, server.state.smsCode("13900070111"));
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordThenOpensMain() throws Exception {
        // Registers a user with role 13, the value later expected in the local store.
        server.state.register("13900070201", AppTestSupport.PASSWORD, 13);
        LoginActivity login = openLogin(app);
        tap(login, R.id.tv_login_pwd);
        type(login.findViewById(R.id.et_phone_2), "13900070201");
        EditText pwd = login.findViewById(R.id.et_pwd);
        // The first attempt uses a wrong password. The test then expects a toast and no login.
        pwd.setText("abc999");
        tap(login, R.id.pb_login);
        waitFor("refusal", () -> toasted("用户名或密码错误"));
        assertFalse(InfoSaveUtil.isLogin(app));

        pwd.setText(AppTestSupport.PASSWORD);
        tap(login, R.id.pb_login);
        Intent main = awaitIntent(MainActivity.class);
        // A successful password login marks the main screen's intent with login_success_use_pwd
        // and finishes the login screen.
        assertEquals("login_success_use_pwd", main.getStringExtra("intent_type"));
        assertTrue(login.isFinishing());
        assertTrue(InfoSaveUtil.isLogin(app));
        assertEquals(13, InfoSaveUtil.getRoleId(app));
    }

    @Test
    public void passwordLoginOfAnUnknownPhonePointsToSms() throws Exception {
        LoginActivity login = openLogin(app);
        tap(login, R.id.tv_login_pwd);
        type(login.findViewById(R.id.et_phone_2), "13900070299");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("abc123");
        tap(login, R.id.pb_login);
        // A password login for an unregistered number ends in a dialog pointing to SMS sign-up.
        waitFor("dialog", () -> dialogWith("未注册，请使用短信验证码注册") != null);
        click(dialogWith("手机号13900070299未注册"), "确定");
        // Confirming that dialog returns to the phone page with the password field cleared, and
        // the server still has no user for the number.
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_phone).getVisibility());
        assertEquals("", ((EditText) login.findViewById(R.id.et_pwd)).getText().toString());
        assertNull(server.state.userByPhone("13900070299"));
    }

    @Test
    public void setPasswordThenChooseRole() throws Exception {
        SetPwdActivity setPwd = smsSignUp("13900070301");
        View complete = setPwd.findViewById(R.id.pb_complete);
        EditText pwd = setPwd.findViewById(R.id.et_pwd);
        // A five-character password leaves the complete button disabled; the eight-character one
        // that follows enables it.
        pwd.setText("abc12");
        assertFalse(complete.isEnabled());
        pwd.setText("hair2026");
        complete.performClick();
        waitFor("password set", () -> toasted("密码设置成功"));
        assertEquals("hair2026", server.state.userByPhone("13900070301").password);
        // Advances 1500 ms so the delayed move to ChooseRoleActivity after the success toast takes
        // place.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        nextIntent(ChooseRoleActivity.class);
        assertTrue(setPwd.isFinishing());
    }

    @Test
    public void skipPasswordChooseRoleAndEnterMain() throws Exception {
        SetPwdActivity setPwd = smsSignUp("13900070401");
        tap(setPwd, R.id.tv_jump);
        ChooseRoleActivity choose = next(ChooseRoleActivity.class);
        // Skipping the password step leaves the server's password null.
        assertNull(server.state.userByPhone("13900070401").password);
        androidx.recyclerview.widget.RecyclerView roles = choose.findViewById(R.id.rcv_role);
        waitFor("roles", () -> roles.getAdapter().getItemCount() == 3);

        // 设计师 is checked from the start: sent with no tap on a role
        tap(choose, R.id.tv_send);
        // Sending before agreeing to the code of conduct is refused with a toast, even though a
        // role is already selected.
        assertTrue(toasted("请同意用户行为准则"));
        tap(choose, R.id.tv_check);
        // Ticking the agreement shows a prompt that confirms the preselected designer role.
        assertEquals("你选择成为设计师吗？", ((android.widget.TextView) choose.findViewById(R.id.tv_role_hint)).getText().toString());
        tap(choose, R.id.tv_send);
        Intent main = awaitIntent(MainActivity.class);
        assertEquals("login_success_with_role", main.getStringExtra("intent_type"));
        // Role 12 is the designer role, and the test expects it on both the server and the local
        // store.
        assertEquals(12, server.state.userByPhone("13900070401").roleId);
        assertTrue(InfoSaveUtil.isLogin(app));
        assertEquals(12, InfoSaveUtil.getRoleId(app));
    }
}
