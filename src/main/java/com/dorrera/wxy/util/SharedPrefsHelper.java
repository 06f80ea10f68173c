package com.dorrera.wxy.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference store.
 */
public class SharedPrefsHelper {
    private static final String PREFS_NAME = "wxy";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key was never written.
     */
    public static String getString2(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static int getInt2(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }
}
