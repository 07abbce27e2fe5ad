/*
 * Callback receiving a picked integer value, or notice that picking was cancelled.
 */
package com.calvafen.attendancev2.activity;

public interface CIDialogNumberPickerListener {
	abstract void actionPicker(Integer inputValue);
	abstract void actionCancel();
}
