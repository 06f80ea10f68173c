/*
 * Null-safe helpers in which null and empty count alike for strings and lists, plus a conversion
 * of any CharSequence to a String that turns null into an empty one.
 */
package com.dorrera.wxy.util;

import java.util.List;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    public static String nullToEmpty(CharSequence s) {
        return s == null ? "" : s.toString();
    }
}
