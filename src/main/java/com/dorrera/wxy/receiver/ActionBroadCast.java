/*
 * Broadcast receiver that acts as a watchdog for ActionService: on any broadcast it scans the
 * running services for that class name and starts the service when no entry matches.
 */
package com.dorrera.wxy.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.service.ActionService;
import com.dorrera.wxy.util.LogUtil;

import java.util.List;

public class ActionBroadCast extends BroadcastReceiver {
    private static final String className = ActionBroadCast.class.getSimpleName();
    /**
     * Shared across receiver instances; the log at the end prints the value before incrementing,
     * so the first broadcast prints 0.
     */
    private static int receiveCount = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.log(className, "onReceive");
        if (intent != null && intent.getAction() != null)
        Log.d("tag+++", intent.getAction());
        boolean hasSerive = false;
        ActivityManager myActivityManager = (ActivityManager) MyApp.getInstance().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, so no count limit can cut the list
        // short before the match.
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = myActivityManager.getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < runningServiceInfos.size(); i++) {
            if ("com.dorrera.wxy.service.ActionService".equals(runningServiceInfos.get(i).service.getClassName())) {
                hasSerive = true;
            }
        }
        // 服务未运行时重新启动
        if (!hasSerive) {
            context.startService(new Intent(context, ActionService.class));
        }
        Log.d("tag+++", "我是第" + (receiveCount++) + "个广播");
    }
}
