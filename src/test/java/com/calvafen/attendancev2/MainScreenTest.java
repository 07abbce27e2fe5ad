/*
 * Drives the kiosk's main activity under Robolectric through three flows: the start-up key prompt,
 * admin login with a wrong PIN followed by logout and a first-time PIN change, and the idle screen
 * saver. Each test reaches the logged-out main screen through startMain and signs in through
 * login. It then checks view visibility and messages, while the server's admin log records what
 * was posted. Results that arrive later, such as the clock text or the screen after login, are
 * checked through waitFor rather than at once.
 */
package com.calvafen.attendancev2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calvafen.attendancev2.activity.CActivityMain;
import com.calvafen.attendancev2.activity.CActivityScreenSaver;
import com.calvafen.attendancev2.activity.CDialogLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Start, admin login and idle. */
public class MainScreenTest extends KioskTestBase {

    @Test
    public void startAsksForTheKeyAndShowsTheMainScreenBehindIt() throws Exception {
        // Building the activity here rather than through startMain leaves the key prompt it raises
        // on start unanswered, so the prompt can be checked and fed a wrong key first.
        mainController = Robolectric.buildActivity(CActivityMain.class).create().start().resume();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof CDialogLogin);
        assertTrue(((TextView) prompt.findViewById(R.id.Popup_Login_TextView_Tittle)).getText().toString().contains("Your Key : 020000000000"));
        // A wrong key must leave the prompt open with a message, so the main screen stays
        // unreachable until the right key is given.
        type(prompt, "1234");
        click(prompt.findViewById(R.id.Popup_Login_Button_Ok));
        assertEquals("Wrong Key", messageText());
        assertTrue(prompt.isShowing());

        // Logged out, only the login area shows; the logout button and every admin panel in the
        // loop must be gone.
        CActivityMain main = startMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.Main_Linear_Login).getVisibility());
        for (int id : new int[] {R.id.Main_Button_Logout, R.id.Main_Linear_Register, R.id.Main_Linear_Register_Refresh,
                R.id.Main_Linear_ManagerSetting, R.id.Main_Linear_Manual_Scan}) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
        assertEquals("ATTENDANCE", ((TextView) main.findViewById(R.id.Main_TextView_Attendance)).getText().toString());
        assertEquals("Version  2.0", ((TextView) main.findViewById(R.id.Main_TextView_Version)).getText().toString());
        // The clock text starts empty and is filled later, so the test only waits for it to be
        // non-empty rather than checking a value.
        waitFor(() -> ((TextView) main.findViewById(R.id.Main_TextView_Time)).getText().length() > 0);
    }

    @Test
    public void adminLoginFirstTimePinWrongPinAndLogout() throws Exception {
        CActivityMain main = startMain();
        View login = main.findViewById(R.id.Main_Linear_Login);

        // A failed login keeps the same dialog open, which is why the correct PIN is typed into it
        // again below instead of calling login a second time.
        Dialog dialog = login(main, "1001", "9999");
        waitForMessage("Wrong Staff ID or PIN");
        assertEquals(View.GONE, main.findViewById(R.id.Main_Button_Logout).getVisibility());

        type(dialog, "1111");
        click(dialog.findViewById(R.id.Popup_Login_Button_Ok));
        waitFor(() -> main.findViewById(R.id.Main_Button_Logout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.Main_Linear_Register).getVisibility());
        assertEquals(View.GONE, login.getVisibility());
        click(main.findViewById(R.id.Main_Button_Logout));
        waitFor(() -> login.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.Main_Linear_Register).getVisibility());
        // Logout posts a LogoutUser request, which the server files in its admin log as the user
        // number followed by Logout.
        assertTrue(server.getAdminLog().contains("1001: Logout"));

        login(main, "1003", "3333");
        // Staff 1003 carries the must-change-PIN flag, so login answers with status 1 and a
        // first-time dialog follows. The null check is needed because the latest dialog may be one
        // without the title view.
        waitFor(() -> ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.Popup_Login_TextView_Tittle)) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.Popup_Login_TextView_Tittle)).getText().toString().startsWith("First Time Login"));
        Dialog newPin = ShadowDialog.getLatestDialog();
        type(newPin, "5555");
        click(newPin.findViewById(R.id.Popup_Login_Button_Ok));
        waitForMessage("Update successful");

        // Changing the PIN clears that flag on the server, so the new PIN now logs in without the
        // first-time dialog.
        login(main, "1003", "5555");
        waitFor(() -> main.findViewById(R.id.Main_Button_Logout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void idleMainScreenShowsTheScreenSaverUntilTouched() throws Exception {
        int timer = CActivityMain.GLOBAL_SCREEN_SAVER_TIMER;
        // The timer is a static field shared by every test, so it is shortened here and restored
        // in finally even when an assertion fails.
        CActivityMain.GLOBAL_SCREEN_SAVER_TIMER = 500;
        try {
            CActivityMain main = startMain();
            // A one-element array lets the lambda hand back the started intent, since a captured
            // local must stay effectively final.
            Intent[] intent = new Intent[1];
            waitFor(() -> {
                intent[0] = shadowOf(main).getNextStartedActivity();
                return intent[0] != null && intent[0].getComponent() != null
                        && intent[0].getComponent().getClassName().equals(CActivityScreenSaver.class.getName());
            });
            ActivityController<CActivityScreenSaver> saver = Robolectric.buildActivity(CActivityScreenSaver.class, intent[0]).setup();
            long now = SystemClock.uptimeMillis();
            // A single ACTION_DOWN is enough for the screen saver to finish itself.
            saver.get().onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            assertTrue(saver.get().isFinishing());
            saver.pause();
        } finally {
            CActivityMain.GLOBAL_SCREEN_SAVER_TIMER = timer;
        }
    }
}
