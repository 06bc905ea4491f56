/*
 * Formats and parses dates and durations. Server times are read as Beijing time, then either
 * rewritten for the device's zone by changeTimeZone or turned into epoch milliseconds by
 * getTimeChangedZone. parseDate and format(Date, String) both use the device zone. Durations in
 * milliseconds are formatted against GMT so they count from 00:00:00, and the second-based helpers
 * build their text by integer division.
 */
package com.pelvilin.android.phoneapp.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期与时长的格式化。服务器给出的时间是北京时间（"yyyy-MM-dd HH:mm:ss"），显示前由 changeTimeZone
 * 换算到本机时区；parseDate 与 format 都按本机时区，文本经两者往返不变。
 * 时长（秒或毫秒）按 00:00:00 起算格式化，与时区无关。
 */
public class DateUtil {
    public static final String PATTERN_DATETIME = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_YMDHM = "yyyy-MM-dd HH:mm";
    public static final String PATTERN_HMS = "HH:mm:ss";
    public static final String PATTERN_S = "ss";

    /**
     * Beijing time has a fixed offset of eight hours ahead of GMT.
     */
    private static final TimeZone BEIJING = TimeZone.getTimeZone("Asia/Shanghai");
    private static final TimeZone GMT = TimeZone.getTimeZone("GMT");

    /**
     * A new SimpleDateFormat is made on every call, because that class is not thread-safe; no
     * instance is shared.
     */
    private static SimpleDateFormat formatter(String pattern, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(zone);
        return format;
    }

    /**
     * 按本机时区格式化；date 为 null 时返回空串。
     */
    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return formatter(pattern, TimeZone.getDefault()).format(date);
    }

    /**
     * 格式化一段毫秒数，例如倒计时 15000 用 PATTERN_S 得到 "15"。
     */
    public static String format(long millis, String pattern) {
        return formatter(pattern, GMT).format(new Date(millis));
    }

    /**
     * 格式化用时（毫秒）。本机在北京时区时直接格式化会多出 8 小时，这里按 00:00:00 起算，
     * 例如 65000 用 PATTERN_HMS 得到 "00:01:05"。
     */
    public static String formatBeijing(long millis, String pattern) {
        // Same computation as format(long, String).
        return formatter(pattern, GMT).format(new Date(millis));
    }

    /**
     * 按本机时区解析，依次尝试 PATTERN_DATETIME、PATTERN_YMDHM 和 "yyyy-MM-dd"，与 format 对应：
     * format(parseDate("2026-12-17 11:34"), PATTERN_YMDHM) 原样得到 "2026-12-17 11:34"；
     * 解析不了时返回 null。
     */
    public static Date parseDate(String date) {
        return parse(date, TimeZone.getDefault());
    }

    private static Date parse(String date, TimeZone zone) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        // Tries the longest pattern first, so a full timestamp keeps its seconds. "2026-12-17
        // 11:34" fails the first pattern with a ParseException and matches the second.
        // "2026-12-17" falls through to the date-only pattern and gives midnight.
        for (String pattern : new String[]{PATTERN_DATETIME, PATTERN_YMDHM, "yyyy-MM-dd"}) {
            try {
                return formatter(pattern, zone).parse(date);
            } catch (ParseException ignored) {
                // try the next, shorter pattern
            }
        }
        return null;
    }

    /**
     * 把按 pattern 写的北京时间换算成本机时区的同格式文本；解析不了时原样返回（null 返回空串）。
     */
    public static String changeTimeZone(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            Date parsed = formatter(pattern, BEIJING).parse(date);
            // Example: with the device at GMT, "2026-12-17 08:00" with PATTERN_YMDHM becomes
            // "2026-12-17 00:00".
            return formatter(pattern, TimeZone.getDefault()).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * 服务器时间（北京时间）对应的毫秒时间戳；解析不了时返回 0。
     */
    public static long getTimeChangedZone(String date) {
        Date parsed = parse(date, BEIJING);
        // "1970-01-01 08:00:00" also gives 0, so the epoch start and a parse failure look the
        // same.
        return parsed == null ? 0 : parsed.getTime();
    }

    /**
     * 秒数格式化为 "HH:mm:ss"，例如 95 得到 "00:01:35"。
     */
    public static String formatSecondToTimeStr(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Hours are not wrapped at 24: 90000 gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 秒数格式化为 "mm:ss"（录音时长、播放进度），例如 75 得到 "01:15"。
     */
    public static String formatSecondToMinuteStr(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Minutes are not capped: 3700 gives "61:40".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 学习时长（秒）格式化为小时和分钟，例如 4500 得到 "1小时15分钟"，900 得到 "15分钟"。
     */
    public static String formatHourToMinuteStr(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        }
        // Leftover seconds are dropped, so anything under 60 gives "0分钟".
        return minutes + "分钟";
    }

    /**
     * 把距今的时长（毫秒）写成“刚刚”“N分钟前”“N小时前”“N天前”。
     */
    public static String formatSecondToTimeStrCustom(long millis) {
        // Integer division truncates at each step. 5,400,000 ms is 90 minutes and gives "1小时前", 49
        // hours gives "2天前", and any negative value gives "刚刚".
        long minutes = millis / 60000;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours + "小时前";
        }
        return hours / 24 + "天前";
    }
}
