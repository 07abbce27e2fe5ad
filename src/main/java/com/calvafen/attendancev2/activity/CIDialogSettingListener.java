/*
 * Callback CDialogSetting fires after saving its settings or on cancel.
 */
package com.calvafen.attendancev2.activity;

public interface CIDialogSettingListener {
	abstract void actionSave();
	abstract void actionCancel();
}
