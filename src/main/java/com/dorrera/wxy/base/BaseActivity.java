package com.dorrera.wxy.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dorrera.wxy.R;

/**
 * Parent of the app's screens: keeps each screen in {@link MyApp#stackActivity} so that
 * {@link MyApp#exitApp()} can finish it, and gives the screens their shared helpers.
 */
public class BaseActivity extends Activity {
    protected String TAG = getClass().getSimpleName();
    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        initStatusBar();
        MyApp.stackActivity.add(this);
        // Values saved in onPause are put back only when the screen is re-created.
        if (savedInstanceState != null) {
            restoreData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApp.lastActivity = this;
    }

    @Override
    protected void onDestroy() {
        MyApp.stackActivity.remove(this);
        super.onDestroy();
    }

    /**
     * The plain form of findViewById that the generated classes' HasViews declares.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Puts back what the screen saved in onPause, before init() reads it.
     */
    protected void restoreData() {
    }

    /**
     * Gives the status bar the title bar's colour; full-screen screens leave it out.
     */
    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.title_bar));
        }
    }

    /**
     * Debug hook, called last in each screen's init().
     */
    protected void fortest() {
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
