/*
 * Exercises the personal-data screen in update mode; each test opens it with a serialized resume
 * bundle and then checks the backend's user record or the screen's own state. The tests cover four
 * things: saving only the changed fields, setting a nickname through the name screen and feeding
 * its result back, the address picker filled from the server's cached provinces, and the order of
 * the save checks plus the discard prompt on leaving. Server answers arrive asynchronously, so
 * outcomes are polled with waitFor.
 */
package com.telvonor.c.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.contrarywind.view.WheelView;
import com.telvonor.base.data.ProvinceData;
import com.telvonor.c.utils.InfoSaveUtil;

import com.telvonor.base.widget.TvAndEtBar;
import com.telvonor.base.widget.TwoTvBar;
import com.telvonor.c.AppTestSupport;
import com.telvonor.c.R;
import com.telvonor.c.ui.activity.my.NameSetActivity;
import com.telvonor.c.ui.activity.my.PersonalDataActivity;
import com.telvonor.c.ui.activity.my.resume.bean.MyResume;
import com.telvonor.server.BackendState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.telvonor.c.my.MyTestSupport.waitFor;
import static com.telvonor.c.my.MyTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalDataTest {

    /**
     * Fixes avatar, alias, phone, work years and address, and varies only mail and QQ. Those two
     * fields are what the validation test needs to make invalid.
     */
    private static MyResume resume(String mail, String qq) {
        MyResume r = new MyResume();
        r.setAvatar("save-head.jpg");
        r.setAlias("小林");
        r.setPhone("13900100031");
        r.setWorkYears("2018.3");
        r.setResidential("北京市北京市朝阳区");
        r.setMailAccount(mail);
        r.setQq(qq);
        return r;
    }

    /** As ResumeEditActivity opens it (rl_edit_info) once the resume has loaded. */
    private static PersonalDataActivity open(MyResume resume) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalDataActivity.class);
        intent.putExtra("intent_type", "update");
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", resume);
        intent.putExtras(bundle);
        return Robolectric.buildActivity(PersonalDataActivity.class, intent).setup().get();
    }

    /** The changed fields are saved with updateInfo and the screen closes. */
    @Test
    public void changedFieldsAreSaved() throws Exception {
        BackendState.User user = MyTestSupport.signIn("13900100031");
        PersonalDataActivity screen = open(resume("lin@example.com", ""));
        ((TvAndEtBar) screen.findViewById(R.id.tb_email)).setRightText("xiaolin@example.com");
        // first work time: the picker opens on this year's January
        screen.findViewById(R.id.tb_start_work_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.btnSubmit).performClick();
        // The wheel picker is submitted without scrolling, so the expected text is the current
        // year joined to ".1".
        String january = Calendar.getInstance().get(Calendar.YEAR) + ".1";
        assertEquals(january, ((TwoTvBar) screen.findViewById(R.id.tb_start_work_time)).getRightText().toString());

        // Drains pending main-looper work so that whatever the picker queued has run before save
        // is tapped.
        ShadowLooper.idleMainLooper();
        withText(screen.findViewById(R.id.tb_personal_data_title), "保存").performClick();
        assertTrue(waitFor(screen::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("xiaolin@example.com", user.info.get("mailAccount"));
        assertEquals(january, user.info.get("workYears"));
        // The alias was never edited, so it must be missing from the saved fields; only changed
        // values go into updateInfo.
        assertFalse(user.info.containsKey("alias"));
    }

    /** The nickname screen saves the name and hands it back. */
    @Test
    public void nicknameIsSetThroughNameSet() throws Exception {
        BackendState.User user = MyTestSupport.signIn("13900100032");
        PersonalDataActivity screen = open(resume("lin@example.com", "12345"));
        screen.findViewById(R.id.tb_name).performClick();
        Intent toName = shadowOf(screen).getNextStartedActivityForResult().intent;
        NameSetActivity names = Robolectric.buildActivity(NameSetActivity.class, toName).setup().get();
        android.widget.EditText input = names.findViewById(R.id.cet_name);
        input.setText("林小林林林");
        // The handler is called directly with a null view. Five characters break the
        // four-character limit that the toast names, so nothing is saved on this first try.
        names.onRightClick(null);
        assertEquals("只支持4个汉字或8个字母", ShadowToast.getTextOfLatestToast());
        input.setText("阿林");
        names.onRightClick(null);
        assertTrue(waitFor(names::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(names).getResultCode());
        // The name screen saves to the server itself, so the user record changes before any result
        // reaches the personal-data screen.
        assertEquals("阿林", user.name);
        // The name screen's own result Intent is delivered by hand, standing in for the
        // framework's return of the result.
        shadowOf(screen).receiveResult(toName, Activity.RESULT_OK, shadowOf(names).getResultIntent());
        assertEquals("阿林", ((TwoTvBar) screen.findViewById(R.id.tb_name)).getRightText().toString());
    }

    /** The address picker offers the server's provinces (cached) behind a "请选择" row that can't be taken. */
    @Test
    public void addressPickerOffersTheServersProvinces() throws Exception {
        MyTestSupport.signIn("13900100035");
        PersonalDataActivity screen = open(resume("lin@example.com", ""));
        // Waits until the province list is cached under address_list, because the picker is filled
        // from that cache.
        assertTrue(waitFor(() -> InfoSaveUtil.getStr(screen, "address_list") != null));
        screen.findViewById(R.id.tb_location).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first WheelView in a depth-first walk of the dialog's view tree is taken as the
        // province column.
        WheelView provinces = firstWheel(picker.findViewById(R.id.btnSubmit).getRootView());
        int served = AppTestSupport.backend().state.data.getAsJsonArray("provinces").size();
        // There is one extra item because the placeholder row sits at index 0, ahead of every
        // province the server sent.
        assertEquals(served + 1, provinces.getItemsCount());
        assertEquals("请选择", ((ProvinceData) provinces.getAdapter().getItem(0)).getName());
        picker.findViewById(R.id.btnSubmit).performClick();
        // Submitting while the placeholder is selected leaves the dialog open and the stored
        // address unchanged.
        assertTrue(picker.isShowing());
        assertEquals("北京市北京市朝阳区", ((TwoTvBar) screen.findViewById(R.id.tb_location)).getRightText().toString());
    }

    /** The checks before saving, in order, and leaving with unsaved edits. */
    @Test
    public void savingChecksFieldsAndLeavingAsks() throws Exception {
        MyTestSupport.signIn("13900100033");
        // Both fields start out invalid. The mail check fires first, and the QQ check only fires
        // once the mail has been fixed, which shows the order of the checks.
        PersonalDataActivity screen = open(resume("lin.example.com", "123"));
        screen.onRightClick(null);
        assertEquals("请填写有效邮箱地址", ShadowToast.getTextOfLatestToast());
        ((TvAndEtBar) screen.findViewById(R.id.tb_email)).setRightText("lin@example.com");
        screen.onRightClick(null);
        assertEquals("请填写有效QQ账号", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // Leaving with unsaved edits asks first, and choosing the discard button finishes the
        // screen without saving.
        screen.onLeftClick(null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(withText(ask.getWindow().getDecorView(), "当前有内容还未保存，确定要放弃编辑吗？"));
        withText(ask.getWindow().getDecorView(), "放弃").performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Searches depth-first and returns the first WheelView, or null when the tree holds none.
     */
    private static WheelView firstWheel(android.view.View v) {
        if (v instanceof WheelView) return (WheelView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WheelView w = firstWheel(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
