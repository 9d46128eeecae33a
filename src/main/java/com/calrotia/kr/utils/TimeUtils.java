package com.calrotia.kr.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers.
 */
public class TimeUtils {

    private static final String DATE_STYLE = "yyyy-MM-dd HH:mm";

    /** a time in epoch seconds as "yyyy-MM-dd HH:mm" */
    public static String getDateStyle(long seconds) {
        return new SimpleDateFormat(DATE_STYLE, Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /** a time given as epoch seconds in text as "yyyy-MM-dd HH:mm"; other text comes back as it is */
    public static String getDateStyle(String time) {
        if (time != null && time.matches("\\d{1,12}")) {
            return getDateStyle(Long.parseLong(time));
        }
        return time;
    }

    /** now, in epoch seconds */
    public static long getTodayTimeLongValue() {
        return System.currentTimeMillis() / 1000;
    }
}
