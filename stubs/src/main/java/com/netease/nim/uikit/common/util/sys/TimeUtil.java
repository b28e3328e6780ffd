// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtil {
    private TimeUtil() {
    }

    /** Seconds as "mm:ss", or "hh:mm:ss" from an hour on. */
    public static String secToTime(int time) {
        if (time <= 0) {
            return "00:00";
        }
        int hour = time / 3600;
        int minute = time / 60 % 60;
        int second = time % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }

    /** Time of a message: "HH:mm" today, "昨天 HH:mm", "M月d日 HH:mm" this year, else the full date. */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Calendar now = Calendar.getInstance();
        Calendar t = Calendar.getInstance();
        t.setTimeInMillis(milliseconds);
        Date date = new Date(milliseconds);
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        if (now.get(Calendar.YEAR) == t.get(Calendar.YEAR)) {
            int days = now.get(Calendar.DAY_OF_YEAR) - t.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return hm;
            }
            if (days == 1) {
                return abbreviate ? "昨天" : "昨天 " + hm;
            }
            String md = new SimpleDateFormat("M月d日", Locale.CHINA).format(date);
            return abbreviate ? md : md + " " + hm;
        }
        String ymd = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(date);
        return abbreviate ? ymd : ymd + " " + hm;
    }
}
