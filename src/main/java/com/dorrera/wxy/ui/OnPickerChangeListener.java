/*
 * Declares one callback, onChanged, which hands a String to its implementer.
 */
package com.dorrera.wxy.ui;

public interface OnPickerChangeListener {
    /**
     * 改变监听
     */
    void onChanged(String text);
}
