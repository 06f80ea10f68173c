/*
 * Posts an auto-cancelling notification with a ticker, title and text through the app's
 * NotificationManager.
 */
package com.dorrera.wxy.util;

import android.app.Notification;

import com.dorrera.wxy.base.MyApp;

/**
 * Shows the app's notifications.
 */
public class NotificationUtil {
    private static int notificationId = 0;

    public static void show(String ticker, String title, String text) {
        Notification notification = new Notification.Builder(MyApp.getInstance())
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .build();
        // Pre-increment gives ids 1, 2, 3 and so on, so each call adds a notification instead of
        // replacing the last; the counter restarts with the process.
        MyApp.getInstance().getNotificationManager().notify(++notificationId, notification);
    }
}
