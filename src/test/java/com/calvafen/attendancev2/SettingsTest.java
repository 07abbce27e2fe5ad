/*
 * Tests the settings popup that a long press on the main title opens behind a password. Each wrong
 * password raises a message. One password leads to the system settings, and another opens the
 * settings dialog. There the server link is tested, and the group selection, link and title are
 * saved to the local database.
 */
package com.calvafen.attendancev2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calvafen.attendancev2.activity.CActivityMain;
import com.calvafen.attendancev2.activity.CDialogSetting;
import com.calvafen.attendancev2.object.CDBUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The settings popup behind a long press on the title. */
public class SettingsTest extends KioskTestBase {

    /**
     * Sends only ACTION_DOWN and no ACTION_UP, so the press stays held until the long press fires.
     * The dialog is recognized by its keypad button because another dialog may be the latest.
     */
    private static Dialog longPressTitle(CActivityMain main) throws Exception {
        View title = main.findViewById(R.id.Main_TextView_Attendance);
        long now = SystemClock.uptimeMillis();
        title.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.Login_Button_One) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The group buttons of the upper column that are showing, by their text. */
    private static String shownGroups(Dialog settings) {
        // The upper column keeps a button for every group and hides the selected ones, so only
        // visible children count.
        LinearLayout groups = settings.findViewById(R.id.Popup_Setting_Linear_UserGroupList);
        String shown = "";
        for (int i = 0; i < groups.getChildCount(); i++) {
            if (groups.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown += ((Button) groups.getChildAt(i).findViewById(R.id.View_User_Group_Button)).getText() + " ";
            }
        }
        return shown.trim();
    }

    @Test
    public void adminPasswordOpensSettingsThatTestTheLinkAndSaveGroups() throws Exception {
        CActivityMain main = startMain();
        Dialog password = longPressTitle(main);
        for (String wrong : new String[] {"1111", "8488", "84888488"}) {
            type(password, wrong);
            click(password.findViewById(R.id.Popup_Login_Button_Ok));
            // Each message is dismissed before the next try so that the next wait finds the new
            // one.
            waitForMessage("Wrong Password").dismiss();
        }
        type(password, "123456789123456789");
        click(password.findViewById(R.id.Popup_Login_Button_Ok));
        // This longer password opens the system settings instead of the popup and leaves the
        // password dialog in place for the next try.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        type(password, "123456789");
        click(password.findViewById(R.id.Popup_Login_Button_Ok));
        Dialog settings = ShadowDialog.getLatestDialog();
        // The latest dialog need not be the settings one, so the last shown CDialogSetting is
        // picked.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CDialogSetting) {
                settings = dialog;
            }
        }
        // shown is an effectively final copy that the lambda can capture, since settings was
        // reassigned.
        Dialog shown = settings;
        // At first the selected column holds the other groups, so only CONTRACT is offered above.
        waitFor(() -> shownGroups(shown).equals("CONTRACT"));

        EditText link = settings.findViewById(R.id.Popup_Setting_EditText_ServerLink);
        link.setText("http://127.0.0.1:1/attendance");
        // Nothing listens on port 1 of the loopback address, so this test reports no connection
        // before the server's own link succeeds.
        click(settings.findViewById(R.id.Popup_Setting_Button_TestLink));
        waitForMessage("No Connection").dismiss();
        link.setText(server.getLink());
        click(settings.findViewById(R.id.Popup_Setting_Button_TestLink));
        waitForMessage("It's working").dismiss();

        LinearLayout groups = settings.findViewById(R.id.Popup_Setting_Linear_UserGroupList);
        // Trace: the third upper button is CONTRACT, which moves to the selected column. Deleting
        // the selected row at index 1 then offers OFFICE again, so the save stores STAFF and
        // CONTRACT.
        click(groups.getChildAt(2).findViewById(R.id.View_User_Group_Button));
        LinearLayout selected = settings.findViewById(R.id.Popup_Setting_Linear_SelectedUserGroupList);
        click(selected.getChildAt(1).findViewById(R.id.View_Selected_User_Group_Button_Delete));
        assertEquals("OFFICE", shownGroups(settings));
        ((EditText) settings.findViewById(R.id.Popup_Setting_EditText_Title)).setText("FRONT DESK");
        click(settings.findViewById(R.id.Popup_Setting_Button_Save));

        assertEquals(Arrays.asList("STAFF", "CONTRACT"), CDBUtil.getDBUserGroupList());
        assertEquals(server.getLink(), CDBUtil.getDBServerUrl());
        assertEquals("FRONT DESK", CDBUtil.getDBTitle());
        // Saving also closes the popup.
        assertTrue(!settings.isShowing());
    }
}
