/*
 * Reads the current hour and minute, offsets today by a number of days, and converts between text
 * and Date or Calendar using fresh SimpleDateFormat instances with Locale.CHINA.
 */
package com.garrinex.commonlib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具，文本格式为 yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd
 */
public class DateUtil {

    public static int getCurHours() {
        // HOUR_OF_DAY gives 0–23 in the device's time zone.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getCurMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * 今天之后第days天的日期，yyyy-MM-dd
     */
    public static String getOldDate(int days) {
        Calendar calendar = Calendar.getInstance();
        // add rolls over month and year ends, and a negative days moves back; for example, -1
        // gives yesterday.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return date2Str(calendar, "yyyy-MM-dd");
    }

    /**
     * 解析失败返回null
     */
    public static Date str2Date(String str) {
        if (str == null) {
            return null;
        }
        try {
            // A date-only text fails the first pattern and falls back to the second, which gives
            // midnight. parse stops at the end of a match, so trailing text is ignored.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(str);
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(str);
            } catch (ParseException e1) {
                return null;
            }
        }
    }

    public static Calendar str2Calendar(String str) {
        Date date = str2Date(str);
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static String date2Str(Date date, String format) {
        return date == null ? "" : new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    public static String date2Str(Calendar calendar, String format) {
        return calendar == null ? "" : date2Str(calendar.getTime(), format);
    }
}
