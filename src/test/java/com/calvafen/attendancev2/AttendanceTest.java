/*
 * Drives the main screen end to end. Fingers laid on the reader, or demo taps, take a user through
 * clock-in, break start, break end and clock-out, and the message popup's text checks each step.
 */
package com.calvafen.attendancev2;

import android.view.View;

import android_serialport_api.SerialPortManager;

import com.calvafen.attendancev2.activity.CActivityMain;
import com.calvafen.attendancev2.activity.CDialogSelectClockOutBreakIn;
import com.calvafen.attendancev2.object.CDBManager;
import com.calvafen.attendancev2.object.CUtil;
import com.calvafen.attendancev2.xml.CBase64;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Attendance by fingerprint, demo mode (with its admin login) and refresh. */
public class AttendanceTest extends KioskTestBase {

    private CActivityMain startWithFingers() throws Exception {
        // Ann's group STAFF is one of the groups the base setup chooses, and Dan's CONTRACT is
        // not. Both users go into the database before the main screen starts.
        CDBManager.getInstance().insertUser("1001", "Ann", "Lee", "1111", "STAFF", CBase64.encode(finger(1)), CBase64.encode(finger(2)));
        CDBManager.getInstance().insertUser("1004", "Dan", "Lim", "4444", "CONTRACT", CBase64.encode(finger(3)), CBase64.encode(finger(4)));
        return startMain();
    }

    /** Lays a finger on the reader, waits for the popup and closes it as its timer would. */
    private static void scan(byte[] finger, String expected) throws Exception {
        SerialPortManager.getInstance().layFinger(finger);
        waitForMessage(expected).dismiss();
    }

    /** Picks Clock out or Start break on the choice popup. */
    private static void choose(int choice) throws Exception {
        // In these tests the popup comes when a clocked-in user scans while not on a break.
        // Waiting until it is showing keeps the click from landing before it opens.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CDialogSelectClockOutBreakIn && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(choice));
    }

    @Test
    public void fingerClocksInTakesABreakAndClocksOut() throws Exception {
        startWithFingers();
        scan(finger(1), "Scan In Ann Lee");
        // Finger 2 is Ann's second finger, so it finds the same user. Because she is clocked in,
        // she gets the choice popup instead of a message.
        SerialPortManager.getInstance().layFinger(finger(2));
        choose(R.id.Popup_Select_BreakIn);
        waitForMessage("Start Break Ann Lee").dismiss();
        scan(finger(1), "End Break Ann Lee");
        SerialPortManager.getInstance().layFinger(finger(1));
        choose(R.id.Popup_Select_ClockOut);
        waitForMessage("Scan Out Ann Lee").dismiss();
        scan(finger(9), "Not Found");
        // Finger 9 was never stored, so no page matches it. Dan is stored but his group is not
        // chosen, and the screen reports him as deactivated.
        scan(finger(3), "User deactivated Dan Lim");
    }

    @Test
    public void demoModeRunsTheSameCycleWithoutAServer() throws Exception {
        CActivityMain main = startMain();
        server.stop();
        CUtil.setDemoMode(true);
        login(main, "", "");
        waitFor(() -> main.findViewById(R.id.Main_Linear_Register).getVisibility() == View.VISIBLE);
        // Each onClickTST call acts as a scan of the demo user, Sample Employee, with no reader or
        // server.
        main.onClickTST(null);
        waitForMessage("Scan In Sample Employee").dismiss();
        main.onClickTST(null);
        choose(R.id.Popup_Select_BreakIn);
        waitForMessage("Start Break Sample Employee").dismiss();
        main.onClickTST(null);
        waitForMessage("End Break Sample Employee").dismiss();
        main.onClickTST(null);
        choose(R.id.Popup_Select_ClockOut);
        waitForMessage("Scan Out Sample Employee");
    }

    @Test
    public void refreshLoadsTheStoredFingersIntoAnEmptiedReader() throws Exception {
        CActivityMain main = startWithFingers();
        SerialPortManager.getInstance().emptyTemplates();
        scan(finger(1), "Not Found");
        login(main, "1001", "1111");
        waitFor(() -> main.findViewById(R.id.Main_Linear_Register_Refresh).getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.Main_Linear_Register_Refresh));
        // searchTemplate gives a negative page when no finger matches, so this waits until the
        // refresh has put Ann's second finger back.
        waitFor(() -> SerialPortManager.getInstance().searchTemplate(finger(2)) >= 0);
        scan(finger(2), "Scan In Ann Lee");
    }
}
