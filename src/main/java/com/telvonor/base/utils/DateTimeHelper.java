package com.telvonor.base.utils;

import android.text.TextUtils;

import org.joda.time.DateTimeConstants;
import org.joda.time.Days;
import org.joda.time.LocalDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日期时间的格式化与换算。
 */
public class DateTimeHelper {

    /** 年、月、日（日可省略），分隔符可为 - . / 或 年月日 */
    private static final Pattern DATE = Pattern.compile("(\\d{4})\\s*[-./年]\\s*(\\d{1,2})(?:\\s*[-./月]\\s*(\\d{1,2}))?");
    /** 时、分、秒（秒可省略） */
    private static final Pattern TIME = Pattern.compile("(\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?");

    /** 当前时间的来源：系统时钟；测试可换成固定的时钟。 */
    private static java.time.Clock sClock = java.time.Clock.systemDefaultZone();

    private DateTimeHelper() {
    }

    public static void setClock(java.time.Clock clock) {
        sClock = clock == null ? java.time.Clock.systemDefaultZone() : clock;
    }

    /**
     * 现在（取自当前时间的来源）。
     */
    public static Calendar now() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(sClock.millis());
        return calendar;
    }

    /**
     * 今天的日期和星期，如“2019年10月12日 星期六”。
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy年MM月dd日 EEEE", Locale.CHINA).format(new Date(sClock.millis()));
    }

    /**
     * 当前年月，如“2019年10月”。
     */
    public static String getCurrentMonth() {
        return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(new Date(sClock.millis()));
    }

    /**
     * type 0：当前月“yyyy-MM”；其他：今天“yyyy-MM-dd”。
     */
    public static String getCurrentDay(int type) {
        String pattern = type == 0 ? "yyyy-MM" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(sClock.millis()));
    }

    /**
     * 把日期文字（“2019-10-01”、“2019.10.01”、“2019年10月01日”、“2019-10”，可带时间或“上午/下午”，
     * 下午为 12:00）换成 Calendar；无法识别时返回当前时间。
     */
    public static Calendar strToCalendar(String str) {
        Calendar calendar = now();
        Date date = parse(str);
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    /**
     * 把选择器给出的日期文字换成接口用的“yyyy-MM-dd”；无法识别时原样返回。
     */
    public static String toDate(String str) {
        Matcher m = str == null ? null : DATE.matcher(str);
        if (m == null || !m.find()) {
            return str;
        }
        int day = m.group(3) == null ? 1 : Integer.parseInt(m.group(3));
        return String.format(Locale.CHINA, "%04d-%02d-%02d",
                Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), day);
    }

    /**
     * 毫秒时间戳（字符串）按 pattern 格式化；空值返回 ""，已是日期文字的按其日期时间重新格式化。
     */
    public static String parseLongToStr(String millis, String pattern) {
        if (TextUtils.isEmpty(millis) || "null".equals(millis)) {
            return "";
        }
        Date date;
        try {
            date = new Date(Long.parseLong(millis.trim()));
        } catch (NumberFormatException e) {
            date = parse(millis);
            if (date == null) {
                return millis;
            }
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 毫秒时间戳（字符串）转“yyyy-MM-dd HH:mm:ss”。
     */
    public static String stampToDate(String millis) {
        return parseLongToStr(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 日期时间文字（如“2019-10-01 12:30:00”）转毫秒时间戳；纯数字视为时间戳；无法识别返回 0。
     */
    public static long parseStrToLong(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException ignored) {
            // 不是时间戳，按日期文字解析
        }
        Date date = parse(str);
        return date == null ? 0 : date.getTime();
    }

    /**
     * 开始到结束（含两端）的天数，如“（30天）”；日期无法识别时返回 ""。
     */
    public static String countDay(String end, String begin) {
        Date endDate = parse(end);
        Date beginDate = parse(begin);
        if (endDate == null || beginDate == null) {
            return "";
        }
        int days = Days.daysBetween(new LocalDate(beginDate), new LocalDate(endDate)).getDays() + 1;
        return "（" + days + "天）";
    }

    /**
     * 从 startDate 起（含当天）数 workDays 个工作日（周一至周五），返回最后一个工作日。
     */
    public static LocalDate calculateEndDate(LocalDate startDate, int workDays) {
        LocalDate date = startDate;
        while (isWeekend(date)) {
            date = date.plusDays(1);
        }
        int counted = 1;
        while (counted < workDays) {
            date = date.plusDays(1);
            if (!isWeekend(date)) {
                counted++;
            }
        }
        return date;
    }

    private static boolean isWeekend(LocalDate date) {
        int day = date.getDayOfWeek();
        return day == DateTimeConstants.SATURDAY || day == DateTimeConstants.SUNDAY;
    }

    /**
     * 识别日期（必需）及其后的时间（可选）；识别不了返回 null。
     */
    private static Date parse(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        Matcher d = DATE.matcher(str);
        if (!d.find()) {
            return null;
        }
        int year = Integer.parseInt(d.group(1));
        int month = Integer.parseInt(d.group(2));
        int day = d.group(3) == null ? 1 : Integer.parseInt(d.group(3));
        int hour = 0, minute = 0, second = 0;
        Matcher t = TIME.matcher(str);
        if (t.find(d.end())) {
            hour = Integer.parseInt(t.group(1));
            minute = Integer.parseInt(t.group(2));
            second = t.group(3) == null ? 0 : Integer.parseInt(t.group(3));
        } else if (str.contains("下午")) {
            // 半天选择器的“yyyy-MM-dd 下午”按中午 12 点算
            hour = 12;
        }
        String text = String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
