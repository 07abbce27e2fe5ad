/*
 * Callback CDialogUpdateScanout fires after a successful scan-out update or on cancel.
 */
package com.calvafen.attendancev2.activity;

public interface CIDialogUpdateScanoutListener {
	abstract void actionCancel();
	abstract void actionSuccessfulProcess();
}
