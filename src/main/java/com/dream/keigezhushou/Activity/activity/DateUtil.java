package com.dream.keigezhushou.Activity.activity;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting for the booking and coupon screens.
 */
public class DateUtil {

    // Input forms tried in turn, longest first; a 10 or 13 digit number is a Unix time.
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy.MM.dd", "yyyy/MM/dd", "yyyy年MM月dd日", "yyyyMMdd"};

    /**
     * Reformats a date string (or Unix time) into outPattern; an unreadable date is returned as it came.
     */
    public static String getWantDate(String date, String outPattern) {
        Date d = parse(date);
        return d == null ? date : date2String(d, outPattern);
    }

    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        String s = date.trim();
        if (s.matches("\\d{10}|\\d{13}")) {
            long time = Long.parseLong(s);
            return new Date(s.length() == 10 ? time * 1000 : time);
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            try {
                return format.parse(s);
            } catch (ParseException e) {
                // try the next form
            }
        }
        return null;
    }
}
