/*
 * Callback for choosing clock-out or break-in, each given the dialog, or cancel.
 */
package com.calvafen.attendancev2.activity;

import android.app.Dialog;

public interface CIDialogSelectClockOutBreakInListener {
	abstract void actionPressedClockOut(Dialog dialog);
	abstract void actionPressedBreakIn(Dialog dialog);
	abstract void actionCancel();
}
