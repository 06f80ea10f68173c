package com.dorrera.wxy.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.dorrera.wxy.base.MyApp;

public class ViewUtils {

    /**
     * Keeps a touch in the view it starts in, so that a list or text field inside a scrolling
     * screen scrolls itself.
     */
    public static final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            v.getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP
                    && action != MotionEvent.ACTION_CANCEL);
            return false;
        }
    };

    /**
     * No title and no status bar; called before setContentView.
     */
    public static void setFullScreen(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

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
