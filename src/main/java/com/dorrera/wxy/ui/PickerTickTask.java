/*
 * TimerTask that, on each timer run, sends an empty message obtained from the supplied Handler.
 * This moves the periodic work off the timer thread and onto the thread of that handler's looper.
 */
package com.dorrera.wxy.ui;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class PickerTickTask extends TimerTask {
    final PickerView pickerView;
    Handler handler;

    public PickerTickTask(PickerView pickerView, Handler handler) {
        this.pickerView = pickerView;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = handler.obtainMessage();
        handler.sendMessage(msg);
    }

}
