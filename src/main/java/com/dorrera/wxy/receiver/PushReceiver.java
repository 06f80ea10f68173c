/*
 * Handles push broadcasts by reading an integer action from the extras. Pass-through data becomes
 * a notification while a user is logged in. A new client id replaces the cached one and is flagged
 * for upload in shared preferences, and it triggers a re-login if a user is logged in. Broadcasts
 * with no intent or no extras are ignored.
 */
package com.dorrera.wxy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dorrera.wxy.activity.LoginActivityW;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.util.LogUtil;
import com.dorrera.wxy.util.NotificationUtil;
import com.dorrera.wxy.util.SharedPrefsHelper;
import com.dorrera.wxy.util.StorefrontUtils;

public class PushReceiver extends BroadcastReceiver {
    /**
     * Static, so the count spans every receiver instance in the process.
     */
    private static int receiveCount = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.log("PushReceiver", "我是第" + (receiveCount++) + "个广播");
        if (intent == null) {
            return;
        }
        Log.d("PushReceiver", intent.getAction());
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        LogUtil.log("PushReceiver", bundle.toString());
        // A missing action key reads as 0 and falls to the default branch.
        switch (bundle.getInt("action")) {
            case 10001: // 透传数据
                LogUtil.log("PushReceiver", bundle.toString());
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                byte[] payload = bundle.getByteArray("payload");

                if (payload != null) {
                    // Decoded with the platform default charset; the same text is passed as both
                    // the first and third arguments of the notification.
                    String data = new String(payload);

                    LogUtil.log("PushReceiver", taskid + "+++" + messageid + "+++" + data);
                    if (StorefrontUtils.isLoggedIn()) {
                        NotificationUtil.show(data, "您有新消息", data);
                    }
                }
                break;
            case 10002: // ClientID(CID)
                String cid = bundle.getString("clientid");
                // Only a non-null id that differs from the cached one goes on, so repeated
                // deliveries of the same id do nothing.
                if (cid != null && MyApp.getInstance() != null && !cid.equals(MyApp.getInstance().getGetuiCid())) {
                    // 当前个推cid和本地缓存不同，标记为需要上传
                    MyApp.getInstance().setGetuiCid(cid);
                    SharedPrefsHelper.putString(MyApp.getInstance().getApplicationContext(), "SHARE_GETUI_APP_CLIENT_ID_NEED_UPLOAD", "1");
                    if ("1".equals(SharedPrefsHelper.getString(MyApp.getInstance(), "SHARE_GETUI_APP_CLIENT_ID_NEED_UPLOAD"))) {
                        // 可能已经登录
                        if (StorefrontUtils.isLoggedIn()) {
                            LoginActivityW.reLogin();
                        }
                    }
                    LogUtil.log("PushReceiver", cid);
                }
                break;

            default:
                break;
        }
    }
}
