package com.dorrera.wxy.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Formats a timestamp given as text. The server sends seconds since the epoch; a value too
     * large for seconds (the app's own records) is taken as milliseconds. Empty or unreadable
     * text gives "".
     */
    public static String formatTimestamp(String timestamp, String pattern) {
        if (StringUtil.isEmpty(timestamp)) {
            return "";
        }
        try {
            long time = Long.parseLong(timestamp.trim());
            if (time < 100000000000L) {
                time *= 1000;
            }
            return formatDate(new Date(time), pattern);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
