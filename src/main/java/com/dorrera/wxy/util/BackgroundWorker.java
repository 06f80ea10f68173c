package com.dorrera.wxy.util;

import android.os.HandlerThread;

/**
 * A background thread that runs until it is released.
 */
public class BackgroundWorker {
    private final HandlerThread thread = new HandlerThread("BackgroundWorker");

    public BackgroundWorker() {
        thread.start();
    }

    public void release() {
        thread.quit();
    }
}
