/*
 * Callback for a login dialog: OK with dialog, username, password; or cancel.
 */
package com.calvafen.attendancev2.activity;

import android.app.Dialog;

public interface CIDialogLoginListener {
	abstract void actionPressedOk(Dialog dialog, String username, String password);
	abstract void actionCancel();
}
