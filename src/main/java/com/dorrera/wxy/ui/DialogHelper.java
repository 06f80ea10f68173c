package com.dorrera.wxy.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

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
}
