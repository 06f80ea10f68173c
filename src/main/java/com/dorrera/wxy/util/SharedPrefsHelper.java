package com.dorrera.wxy.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one preference store.
 */
public class SharedPrefsHelper {
    private static final String PREFS_NAME = "wxy";
    private static final Gson gson = new Gson();

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key was never written.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    /**
     * Keeps an object, or a list of objects of one class, as JSON after a line naming its class.
     */
    public static void putObject(Context context, String key, Object value) {
        String type = value == null ? "" : value.getClass().getName();
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            type = "List:" + (list.isEmpty() ? "" : list.get(0).getClass().getName());
        }
        putString(context, key, type + "\n" + gson.toJson(value));
    }

    /**
     * What putObject kept under the key, as the class it had; null when nothing was kept.
     */
    public static Object getObject(Context context, String key) {
        String stored = getString(context, key);
        if (stored == null || stored.startsWith("\n")) {
            return null;
        }
        String type = stored.substring(0, stored.indexOf('\n'));
        String json = stored.substring(type.length() + 1);
        try {
            if (type.equals("List:")) {
                return new ArrayList<Object>();
            }
            if (type.startsWith("List:")) {
                return gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, Class.forName(type.substring(5))).getType());
            }
            return gson.fromJson(json, Class.forName(type));
        } catch (ClassNotFoundException e) {
            LogUtil.logError("SharedPrefsHelper", e.toString());
            return null;
        }
    }
}
