/*
 * Declares one callback, onSelected, which hands a String to its implementer.
 */
package com.dorrera.wxy.ui;

public interface OnPickerSelectListener {
    /**
     * 选择监听
     */
    void onSelected(String text);
}
