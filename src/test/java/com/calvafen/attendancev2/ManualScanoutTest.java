/*
 * Walks one open clock-in through the manual scan-out screen. A period is picked on a number
 * picker, then the records with no scan-out within that many days are retrieved. An update is
 * refused for a time before the clock-in and accepted for one after it. The clock-in is made
 * directly through CIntegration, so the list starts with exactly one row.
 */
package com.calvafen.attendancev2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.calvafen.attendancev2.activity.CActivityMain;
import com.calvafen.attendancev2.activity.CActivityManualScanout;
import com.calvafen.attendancev2.object.CIntegration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Manual scan-out of clock-ins that have none. */
public class ManualScanoutTest extends KioskTestBase {

    /** Picks a scan-out date days away from today on the update popup, then presses OK. */
    private static void updateWithDate(Dialog update, int days) {
        click(update.findViewById(R.id.Popup_Update_Scanout_Button_ScanOut_Date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar date = Calendar.getInstance();
        // Calendar.add carries across month and year ends, so one day back from the first of a
        // month picks the last day of the month before.
        date.add(Calendar.DATE, days);
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        click(update.findViewById(R.id.Popup_Update_Scanout_Button_Ok));
    }

    @Test
    public void retrieveListsAnOpenClockInAndUpdateClosesIt() throws Exception {
        CActivityMain main = startMain();
        // Staff 1002 has no open record yet, so this clock creates one and reports SCAN_IN.
        assertEquals(CActivityMain.SCAN_MODE.SCAN_IN, CIntegration.updateAttendanceLogClock("1002"));
        login(main, "1001", "1111");
        CActivityManualScanout scanout = Robolectric.buildActivity(CActivityManualScanout.class,
                openFromMain(main, R.id.Main_Linear_Manual_Scan)).setup().get();

        Button period = scanout.findViewById(R.id.Manual_Scanout_Button_Period);
        click(period);
        // The picked value must show on the period button, and retrieval then uses it as the
        // number of days to look back.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.Popup_Number_Picker_Picker)).setValue(7);
        click(picker.findViewById(R.id.Popup_Number_Picker_Button_OK));
        assertEquals("7", period.getText().toString());

        ListView list = scanout.findViewById(R.id.Manual_Scanout_ListView);
        click(scanout.findViewById(R.id.Manual_Scanout_Button_Retrieve));
        waitFor(() -> list.getAdapter().getCount() == 1);
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.Adapter_Scanout_List_TextView_UserName);
        assertEquals("Ben Tan", name.getText().toString());

        click(list.getAdapter().getView(0, null, list).findViewById(R.id.Adapter_Scanout_List_Button_Update));
        Dialog update = ShadowDialog.getLatestDialog();
        // Yesterday is before the clock-in made today, so the update is refused with a toast, the
        // dialog stays open and the server still lists the record as open.
        updateWithDate(update, -1);
        assertEquals("Scan-out Time is earlier than scan-in time", ShadowToast.getTextOfLatestToast());
        assertTrue(update.isShowing());
        assertEquals(1, CIntegration.getNoScanoutList(7).getNoScanOutList().getList().size());

        // Tomorrow is after the clock-in, so the record closes, the list empties and the dialog is
        // dismissed.
        updateWithDate(update, 1);
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertTrue(!update.isShowing());
    }
}
