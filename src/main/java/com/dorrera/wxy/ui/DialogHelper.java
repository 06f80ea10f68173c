/*
 * Builds alert dialogs in two ways. showConfirmDialog, and the call and navigation dialogs built
 * on it, hand a DialogInterface listener to the builder, whose button closes the dialog by itself.
 * The showDialog forms go through show, which gives the builder no listeners. Once the dialog is
 * shown, show replaces each button's click listener with one from dismissThen, which closes the
 * dialog and then runs the caller's View listener.
 */
package com.dorrera.wxy.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.util.NavigationUtil;

/**
 * The app's dialogs.
 */
public class DialogHelper {

    public static void showConfirmDialog(Context context, String title, String message,
                                         DialogInterface.OnClickListener onConfirm) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", onConfirm)
                .show();
    }

    /**
     * A message with an OK button only.
     */
    public static void showAlertDialog(Activity activity, String title, String message) {
        // No listener is passed, so OK only closes the dialog.
        showDialog(activity, title, message, null);
    }

    /**
     * A message with an OK button that runs onOk, if given.
     */
    public static void showDialog(Activity activity, String title, String message, View.OnClickListener onOk) {
        show(activity, title, message, onOk, false, null);
    }

    /**
     * A message with OK and cancel buttons, each running its listener, if given.
     */
    public static void showDialog(Activity activity, String title, String message, View.OnClickListener onOk,
                                  View.OnClickListener onCancel) {
        show(activity, title, message, onOk, true, onCancel);
    }

    private static void show(Activity activity, String title, String message, View.OnClickListener onOk,
                             boolean withCancel, View.OnClickListener onCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton("确定", null);
        if (withCancel) {
            builder.setNegativeButton("取消", null);
        }
        // getButton returns the buttons only after the dialog is shown, so the listeners are set
        // after show.
        AlertDialog dialog = builder.show();
        dismissThen(dialog, AlertDialog.BUTTON_POSITIVE, onOk);
        if (withCancel) {
            dismissThen(dialog, AlertDialog.BUTTON_NEGATIVE, onCancel);
        }
    }

    /**
     * The button closes the dialog, then runs the listener, if given.
     */
    private static void dismissThen(final AlertDialog dialog, int button, final View.OnClickListener listener) {
        // Setting the button's own listener replaces the dialog's built-in handling, so dismiss
        // must be called here; it runs before the caller's listener, which therefore finds the
        // dialog already closed.
        dialog.getButton(button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * Asks before opening the dialer with the number.
     */
    public static void showCallDialog(final Context context, final String phone) {
        showConfirmDialog(context, "拨打电话", phone, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });
    }

    /**
     * Shows the address and, on OK, plans the route there from the current location.
     */
    public static void showNavigationDialog(final Activity activity, final String address, final String latitude,
                                            final String longitude) {
        showConfirmDialog(activity, "导航到", address, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The start point is read when OK is pressed, so it is the latest location stored
                // in MyApp, such as the fixes BaiduLocation sets.
                NavigationUtil.navigateToAmap(activity, MyApp.getInstance().getCurrentLocation().getLatitude(),
                        MyApp.getInstance().getCurrentLocation().getLongitude(), address, latitude, longitude);
            }
        });
    }
}
