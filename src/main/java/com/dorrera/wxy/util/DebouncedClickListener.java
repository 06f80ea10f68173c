package com.dorrera.wxy.util;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops a click coming within half a second of the last one it took.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 500;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime == 0 || now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onClickEffective(v);
        }
    }

    public abstract void onClickEffective(View v);
}
