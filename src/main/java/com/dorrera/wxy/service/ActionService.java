/*
 * Sticky service that keeps one background thread alive. Each start command makes sure location is
 * set up, then starts the shared thread unless one is already running. The thread configures and
 * starts location, then idles in 25-second sleeps until onDestroy clears the running flag, after
 * which it calls BaiduLocation.start. onDestroy also releases the worker if one is set and
 * broadcasts a destroy action.
 */
package com.dorrera.wxy.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.dorrera.wxy.location.BaiduLocation;
import com.dorrera.wxy.util.BackgroundWorker;
import com.dorrera.wxy.util.LogUtil;

public class ActionService extends Service {
    static final String logTag = ActionService.class.getSimpleName();

    private static int startCount = 0;
    /**
     * Set true by the thread itself and false only in onDestroy; it keeps the loop going and also
     * blocks a second start in startThread.
     */
    static boolean running = false;

    private BackgroundWorker worker = null;

    /**
     * Static, so one worker thread is shared across service instances. A thread that has ended is
     * replaced by a new one, since a Thread cannot be started twice.
     */
    private static Thread workerThread;

    private void startThread() {
        LogUtil.log(logTag, "startThread");
        if (BaiduLocation.manager == null) {
            BaiduLocation.init();
        }
        if (workerThread == null || workerThread.getState() == Thread.State.TERMINATED) {
            workerThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    running = true;
                    BaiduLocation.configureAndStart();
                    while (running) {
                        LogUtil.log(logTag, "startThread.threadIsRun");
                        try {
                            Thread.sleep(25000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    BaiduLocation.start();
                }
            });
        }
        // The thread is started only if it is not alive and no loop has marked itself running, so
        // repeated start commands do not start it twice.
        if (workerThread != null && !workerThread.isAlive() && !running) {
            workerThread.start();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.log(logTag, "onCreate");
    }

    @Override
    public void onDestroy() {
        if (worker != null) {
            worker.release();
            worker = null;
        }
        running = false;
        super.onDestroy();

        Intent intent = new Intent();
        intent.setAction("com.dbjtech.waiqin.destroy");
        sendBroadcast(intent);
        Log.d("tag++", "onDestroy");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        LogUtil.log("tag+++", "调用服务第 " + (startCount++) + "次");
        LogUtil.log(logTag, "onStart");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.log(logTag, "onStartCommand");
        startThread();
        LogUtil.log("tag+++", "调用服务第 " + startCount + "次");
        // START_STICKY asks the system to recreate the service after it is killed, which leads
        // back to startThread.
        return Service.START_STICKY;
    }
}
