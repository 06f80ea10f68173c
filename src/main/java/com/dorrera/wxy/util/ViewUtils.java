package com.dorrera.wxy.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorrera.wxy.base.MyApp;

public class ViewUtils {

    /**
     * Reads the screen size of the activity's display into MyApp's metrics.
     */
    public static void loadScreenMetrics(Activity activity) {
        activity.getWindowManager().getDefaultDisplay().getMetrics(MyApp.getInstance().getDm());
    }

    /**
     * Keeps the device model and screen size in the preferences.
     */
    public static void saveDeviceInfo(Activity activity) {
        SharedPrefsHelper.putString(activity, "SHARE_DEVICE_MODEL", Build.MODEL);
        SharedPrefsHelper.putString(activity, "SHARE_DEVICE_SCREEN",
                MyApp.getInstance().getWidth() + "x" + MyApp.getInstance().getHeight());
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
