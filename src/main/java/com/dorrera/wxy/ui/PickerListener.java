/*
 * Declares an empty interface with no methods, so implementing it adds no behaviour.
 */
package com.dorrera.wxy.ui;

public interface PickerListener
{
}
