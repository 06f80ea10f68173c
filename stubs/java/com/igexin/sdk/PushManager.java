package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the push SDK's PushManager, which is not served: it gives this install a client
 * id, delivers it to the app's push receiver as a broadcast (action 10002, "clientid"), as the
 * SDK does, and keeps the push on/off state. It connects to no push service.
 */
public class PushManager {
    /** The broadcast action the app's push receiver listens for. */
    public static final String ACTION = "com.igexin.sdk.action.PUSH";
    private static final String PREFS = "push_sdk";
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Makes this install's client id on the first call, and hands it to the app.
     */
    public void initialize(Context context) {
        String cid = getClientid(context);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs(context).edit().putString("clientid", cid).putBoolean("on", true).commit();
        }
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", 10002);
        intent.putExtra("clientid", cid);
        context.sendBroadcast(intent);
    }

    /**
     * Null until initialize has run.
     */
    public String getClientid(Context context) {
        return prefs(context).getString("clientid", null);
    }

    public boolean isPushTurnedOn(Context context) {
        return prefs(context).getBoolean("on", false);
    }

    public void turnOnPush(Context context) {
        prefs(context).edit().putBoolean("on", true).commit();
    }

    public void turnOffPush(Context context) {
        prefs(context).edit().putBoolean("on", false).commit();
    }
}
