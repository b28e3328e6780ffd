package com.telvonor.c.attendance;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.telvonor.c.AppTestSupport;
import com.telvonor.c.http.ApiUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** Helpers of the attendance and leave tests: waiting for answers, the device's GPS, dialogs and toasts. */
public final class AttendTestSupport {
    private AttendTestSupport() {
    }

    /** A job seeker signed in on a device that keeps no punch location of an earlier user. */
    public static void signIn(String phone) throws Exception {
        settle(); // answers to an earlier test's requests land first
        AppTestSupport.signIn(phone, 12);
        RuntimeEnvironment.getApplication().getSharedPreferences("punch_location", 0).edit().clear().commit();
    }

    /** Lets the main looper run until the condition holds (Retrofit answers come from a real socket). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            com.telvonor.c.AppTestSupport.relayout();
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(17)); // a frame: layout runs
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the requests already sent to be answered (nothing to watch but the looper). */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The device grants location and its GPS is on (what the location SDK reads from Android). */
    public static void allowLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The device's GPS reports this position, fix after fix, until the condition holds. */
    public static void gps(double lat, double lng, BooleanSupplier until) throws InterruptedException {
        for (int i = 0; i < 300 && !until.getAsBoolean(); i++) { // the SDK may skip some fixes after a restart
            ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
            Location l = new Location(LocationManager.GPS_PROVIDER);
            l.setLatitude(lat);
            l.setLongitude(lng);
            l.setAccuracy(5);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locationManager()).simulateLocation(l);
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
    }

    /** A double field of a screen (its last position), read as the screen keeps it. */
    public static double field(Object target, String name) {
        try {
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.getDouble(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The punch location set as the address screen sets it. */
    public static void setPunchLocation(String address, double lat, double lng) throws Exception {
        HashMap<String, Object> map = new HashMap<>();
        map.put("address", address);
        map.put("areaId", "420106");
        map.put("cityId", "027");
        map.put("provinceId", "420000");
        map.put("xcoordinate", lng);
        map.put("ycoordinate", lat);
        if (ApiUtil.setPunchLocation(map).execute().body().getcode() != 200) throw new AssertionError("setLocation");
    }

    /** Waits until the punch screen has stored the backend's punch location (it asks for it on start). */
    public static void waitForStoredLocation() throws InterruptedException {
        waitFor(() -> RuntimeEnvironment.getApplication().getSharedPreferences("punch_location", 0).getAll().size() > 0);
    }

    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        return toast.getView() != null ? allText(toast.getView()) : ShadowToast.getTextOfLatestToast();
    }

    public static String allText(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** A tap on the view; the looper then runs what the tap posted (a click handler is ready again). */
    public static void tap(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the view showing exactly this text in the given tree. */
    public static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + allText(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Turns a picker wheel to the item showing this text, as a swipe would (its listener hears it). */
    public static void pick(com.contrarywind.view.WheelView wheel, String item) {
        for (int i = 0; i < wheel.getItemsCount(); i++) {
            if (item.equals(String.valueOf(wheel.getAdapter().getItem(i)))) {
                wheel.setCurrentItem(i);
                try {
                    java.lang.reflect.Field f = wheel.getClass().getDeclaredField("onItemSelectedListener");
                    f.setAccessible(true);
                    Object l = f.get(wheel);
                    if (l != null) ((com.contrarywind.listener.OnItemSelectedListener) l).onItemSelected(i);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
                return;
            }
        }
        throw new AssertionError("no " + item + " on the wheel");
    }

    /** The shown wheels of a picker, in order. */
    public static java.util.List<com.contrarywind.view.WheelView> wheels(View v) {
        java.util.List<com.contrarywind.view.WheelView> out = new java.util.ArrayList<>();
        wheels(v, out);
        return out;
    }

    private static void wheels(View v, java.util.List<com.contrarywind.view.WheelView> out) {
        if (v instanceof com.contrarywind.view.WheelView && v.getVisibility() == View.VISIBLE) out.add((com.contrarywind.view.WheelView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }
}
