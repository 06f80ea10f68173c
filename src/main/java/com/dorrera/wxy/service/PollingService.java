/*
 * Each start command spawns a PollingThread and returns START_NOT_STICKY, so the system does not
 * restart the service after killing it. poll sends the same newmessage request as the home screen.
 * It shows a notification listing the three counts when the status is "1" and any count is not
 * "0".
 */
package com.dorrera.wxy.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.volley.toolbox.RequestFuture;
import com.dorrera.wxy.domain.NewMessages;
import com.dorrera.wxy.network.GsonRequest;
import com.dorrera.wxy.network.RequestManager;
import com.dorrera.wxy.util.LogUtil;
import com.dorrera.wxy.util.NotificationUtil;
import com.dorrera.wxy.util.StorefrontUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Polls the server for new messages on a PollingThread each time it is started, and shows a
 * notification when there are some.
 */
public class PollingService extends Service {
    private static final String TAG = "PollingService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new PollingThread(this).start();
        return START_NOT_STICKY;
    }

    /**
     * Asks for the order counts the home screen shows; blocks the calling thread until they come.
     */
    void poll() {
        RequestFuture<NewMessages> future = RequestFuture.newFuture();
        // The future serves as both listener and error listener. Volley delivers to it on the main
        // thread by default, so poll must run on another thread, or get can only end by timing
        // out.
        RequestManager.getInstance(this).addToRequestQueue(new GsonRequest<NewMessages>(NewMessages.class, future, future) {
            @Override
            protected HashMap<String, String> getParams() {
                HashMap<String, String> params = StorefrontUtils.buildCommonParams();
                params.put("method", "newmessage");
                return params;
            }
        });
        try {
            // A timeout, an interruption or a request error lands in the catch below and is only
            // logged. Example: counts "2", "0", "0" show a notification; "0", "0", "0" do not.
            NewMessages messages = future.get(30, TimeUnit.SECONDS);
            if ("1".equals(messages.getStatus()) && !("0".equals(messages.getWx_dj())
                    && "0".equals(messages.getWx_jx()) && "0".equals(messages.getWx_ww()))) {
                NotificationUtil.show("您有新消息", "您有新消息", "待接受 " + messages.getWx_dj() + "，维修中 "
                        + messages.getWx_jx() + "，未完待修 " + messages.getWx_ww());
            }
        } catch (Exception e) {
            LogUtil.logError(TAG, e.toString());
        }
    }
}
