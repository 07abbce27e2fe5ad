/*
 * Covers the user selection list and fingerprint registration. The selection list comes from the
 * server's user list, is rebuilt on each opening and can be filtered by name. Registering a user
 * takes two captures from the serial fingerprint reader, and the images end up both in the local
 * database as Base64 and on the reader as templates. A finger already stored for one user is
 * refused for another, and clearing a user's data removes the registered status from that user's
 * row.
 */
package com.calvafen.attendancev2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android_serialport_api.SerialPortManager;

import com.calvafen.attendancev2.activity.CActivityMain;
import com.calvafen.attendancev2.activity.CActivityRegister;
import com.calvafen.attendancev2.activity.CActivitySelectUser;
import com.calvafen.attendancev2.object.CDBManager;
import com.calvafen.attendancev2.xml.CBase64;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

/** Select user and register fingerprints. */
public class RegisterTest extends KioskTestBase {

    /** Logs admin 1001 in and opens Select user from the main screen's Register button. */
    private Intent selectUserIntent() throws Exception {
        CActivityMain main = startMain();
        login(main, "1001", "1111");
        return openFromMain(main, R.id.Main_Linear_Register);
    }

    /**
     * Returns only once the adapter holds the given number of users, so callers can read rows
     * straight away.
     */
    private static CActivitySelectUser openSelectUser(Intent intent, int users) throws Exception {
        CActivitySelectUser select = Robolectric.buildActivity(CActivitySelectUser.class, intent).setup().get();
        ListView list = select.findViewById(R.id.SelectUser_ListView_StaffList);
        waitFor(() -> list.getAdapter().getCount() == users);
        return select;
    }

    /** The row of the list's user at the position, as the list would draw it. */
    private static View row(CActivitySelectUser select, int position) {
        // getView with no recycled view inflates a fresh row, so the checks see what the adapter
        // would draw at that position without a layout pass.
        ListView list = select.findViewById(R.id.SelectUser_ListView_StaffList);
        return list.getAdapter().getView(position, null, list);
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.Adapter_User_List_TextView_UserName)).getText().toString();
    }

    private static CActivityRegister register(CActivitySelectUser select, int position) throws Exception {
        click(row(select, position).findViewById(R.id.Adapter_User_List_Linear));
        // Clicking a row starts the register activity; its intent is taken from the list activity
        // and used to build it.
        return Robolectric.buildActivity(CActivityRegister.class, shadowOf(select).getNextStartedActivity()).setup().get();
    }

    private static void capture(CActivityRegister register, byte[] finger) throws Exception {
        // The reader hands out each laid finger once, so one call is one capture; the buttons
        // showing means the capture was read.
        SerialPortManager.getInstance().layFinger(finger);
        waitFor(() -> register.findViewById(R.id.Register_Linear_Buttons).getVisibility() == View.VISIBLE);
        click(register.findViewById(R.id.Register_Button_Complete));
    }

    @Test
    public void selectUserFollowsTheServerAndFiltersByName() throws Exception {
        Intent intent = selectUserIntent();
        CActivitySelectUser select = openSelectUser(intent, 3);
        assertEquals("Ann Lee", name(row(select, 0)));
        // Looking the user up by the typed PIN still finds 1001, yet the stored password differs
        // from that PIN, so the PIN is matched in a transformed form rather than kept as typed.
        HashMap<String, String> ann = CDBManager.getInstance().retrieveUser(null, null, null, "1111", null, null, null).get(0);
        assertEquals("1001", ann.get("UserNo"));
        assertNotEquals("1111", ann.get("UserPassword"));

        server.addUser("1005;Eve;Ng;5555;OFFICE;0");
        server.removeUser("1002");
        // With one user added and one removed on the server, reopening still shows three rows, but
        // the second and third are now the remaining seeded user and the new one.
        select = openSelectUser(intent, 3);
        assertEquals("Cara Wong", name(row(select, 1)));
        assertEquals("Eve Ng", name(row(select, 2)));

        ((EditText) select.findViewById(R.id.SelectUser_EditText_FilterStaffName)).setText("NG");
        // Upper-case input must still match both names containing ng, so the filter ignores case
        // and leaves two rows.
        ListView list = select.findViewById(R.id.SelectUser_ListView_StaffList);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("Cara Wong", name(row(select, 0)));
    }

    @Test
    public void twoThumbsAreStoredAndAFingerOfAnotherUserIsRefused() throws Exception {
        CActivitySelectUser select = openSelectUser(selectUserIntent(), 3);
        CActivityRegister register = register(select, 0);
        assertEquals("Ann Lee", ((TextView) register.findViewById(R.id.Register_TextView_UserName)).getText().toString());
        capture(register, finger(1));
        // After the first capture the complete button changes its text, marking that the second
        // thumb is due.
        waitFor(() -> ((TextView) register.findViewById(R.id.Register_Button_Complete)).getText().equals("COMPLETE"));
        capture(register, finger(2));
        waitFor(register::isFinishing);
        // The second capture finishes the activity with the new-user request code as its result.
        assertEquals(CActivityMain.REQUEST_CODE_REGISTER_NEW_USER, shadowOf(register).getResultCode());

        HashMap<String, String> ann = CDBManager.getInstance().retrieveUser("1001", null, null, null, null, null, null).get(0);
        assertEquals(CBase64.encode(finger(1)), ann.get("Photo"));
        assertEquals(CBase64.encode(finger(2)), ann.get("Photo2"));
        assertTrue(server.getAdminLog().contains("1001: Registering Finger Print for User number-1001"));
        // The second image must also be found as a template on the reader, not only in the
        // database.
        waitFor(() -> SerialPortManager.getInstance().searchTemplate(finger(2)) >= 0);

        select = openSelectUser(select.getIntent(), 3);
        CActivityRegister other = register(select, 1);
        SerialPortManager.getInstance().layFinger(finger(1));
        // Laying the first user's finger for the second user is refused with a message naming the
        // owner, and the completion buttons stay hidden.
        waitForMessage("Failed to register! This fingerprint exist with Ann Lee");
        assertEquals(View.GONE, other.findViewById(R.id.Register_Linear_Buttons).getVisibility());

        View annRow = row(select, 0);
        assertEquals(View.VISIBLE, annRow.findViewById(R.id.Adapter_User_List_TextView_Status).getVisibility());
        click(annRow.findViewById(R.id.Adapter_User_List_Button_ClearData));
        // A second, effectively final name for select lets the lambda use it, since select was
        // reassigned above.
        CActivitySelectUser cleared = select;
        waitFor(() -> row(cleared, 0).findViewById(R.id.Adapter_User_List_TextView_Status).getVisibility() == View.GONE);
    }
}
