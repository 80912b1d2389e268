/*
 * Formats dates some days from now and turns a date into a weekday label, naming today, tomorrow
 * and the day after by comparing yyyy-MM-dd strings. Every format uses the default locale and time
 * zone.
 */
package com.dream.keigezhushou.Activity.Uiutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具：今天起第 n 天的日期和星期
 */
public class DataUtils {
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static Date dayAfter(int day) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls over month and year ends, and a negative day goes back in
        // time.
        calendar.add(Calendar.DAY_OF_YEAR, day);
        return calendar.getTime();
    }

    /**
     * 今天起第 day 天，如 "06-18"（日期栏和预订日期）
     */
    public static String getFetureDater(int day) {
        return new SimpleDateFormat("MM-dd").format(dayAfter(day));
    }

    /**
     * 今天起第 day 天，"yyyy-MM-dd"
     */
    public static String getFetureDate(int day) {
        return new SimpleDateFormat("yyyy-MM-dd").format(dayAfter(day));
    }

    /**
     * 今天起第 day 天，"yyyy-MM-dd HH:mm:ss"
     */
    public static String getDater(int day) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dayAfter(day));
    }

    /**
     * 按格式解析日期，失败返回 null
     */
    public static Date stringToDate(String date, String format) {
        if (date == null) {
            return null;
        }
        try {
            // parse reads a leading match and may ignore trailing text; only a ParseException
            // yields null.
            return new SimpleDateFormat(format).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 星期几，如 "周三"
     */
    public static String DateToWeek(Date date) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar numbers Sunday as 1, so subtracting 1 indexes WEEKS starting from 周日.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 日期栏文字：今天、明天、后天，其余为星期几
     */
    public static String MakeDateToWeek(Date date) {
        if (date == null) {
            return "";
        }
        // Only the calendar day is compared, so any time on today's date gives 今天; each comparison
        // reads the clock again.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(date);
        if (day.equals(getFetureDate(0))) {
            return "今天";
        } else if (day.equals(getFetureDate(1))) {
            return "明天";
        } else if (day.equals(getFetureDate(2))) {
            return "后天";
        }
        return DateToWeek(date);
    }
}
