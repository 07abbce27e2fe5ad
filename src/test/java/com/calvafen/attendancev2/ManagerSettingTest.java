/*
 * Exercises the manager settings activity: adding and deleting e-mail rows, the purge and
 * auto-report switches, and saving them. The settings are saved and then read back by building a
 * second activity from the same intent. A later save with an invalid address is checked to leave
 * the stored values as they were.
 */
package com.calvafen.attendancev2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calvafen.attendancev2.activity.CActivityMain;
import com.calvafen.attendancev2.activity.CActivityManagerSetting;
import com.calvafen.attendancev2.object.CDBUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Manager settings: e-mail rows, purge and auto report. */
public class ManagerSettingTest extends KioskTestBase {

    /**
     * Assumes the add button appends its row as the last child of the list, so the new row is the
     * one at index count minus one.
     */
    private static EditText addRow(CActivityManagerSetting setting, int addButton, int rows, String address) {
        click(setting.findViewById(addButton));
        LinearLayout list = setting.findViewById(rows);
        EditText row = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.View_Email_EditText);
        row.setText(address);
        return row;
    }

    private static String rowText(CActivityManagerSetting setting, int rows, int index) {
        LinearLayout list = setting.findViewById(rows);
        return ((EditText) list.getChildAt(index).findViewById(R.id.View_Email_EditText)).getText().toString();
    }

    @Test
    public void rowsAreSavedAndShownAgainButAnInvalidAddressSavesNothing() throws Exception {
        CActivityMain main = startMain();
        login(main, "1001", "1111");
        Intent intent = openFromMain(main, R.id.Main_Linear_ManagerSetting);
        CActivityManagerSetting setting = Robolectric.buildActivity(CActivityManagerSetting.class, intent).setup().get();
        addRow(setting, R.id.ManagerSetting_Button_AddToEmail, R.id.ManagerSetting_Linear_ToEmail, "boss@example.com");
        addRow(setting, R.id.ManagerSetting_Button_AddToEmail, R.id.ManagerSetting_Linear_ToEmail, "gone@example.com");
        LinearLayout to = setting.findViewById(R.id.ManagerSetting_Linear_ToEmail);
        // Deletes the second To row again, so only the first address should be stored.
        click(to.getChildAt(1).findViewById(R.id.View_Email_Button_Delete));
        addRow(setting, R.id.ManagerSetting_Button_AddBccEmail, R.id.ManagerSetting_Linear_BccEmail, "audit@example.com");
        click(setting.findViewById(R.id.ManagerSetting_CheckBox_EnablePurge));
        ((EditText) setting.findViewById(R.id.ManagerSetting_EditText_PurgeDataPeriod)).setText("3");
        click(setting.findViewById(R.id.ManagerSetting_Button_Save));
        assertEquals("Data Saved!", messageText());

        // A fresh activity built from the same intent loads its fields from the database, so what
        // shows here is what the save stored.
        setting = Robolectric.buildActivity(CActivityManagerSetting.class, intent).setup().get();
        assertEquals(1, ((LinearLayout) setting.findViewById(R.id.ManagerSetting_Linear_ToEmail)).getChildCount());
        assertEquals("boss@example.com", rowText(setting, R.id.ManagerSetting_Linear_ToEmail, 0));
        assertEquals("audit@example.com", rowText(setting, R.id.ManagerSetting_Linear_BccEmail, 0));
        assertTrue(((CheckBox) setting.findViewById(R.id.ManagerSetting_CheckBox_EnablePurge)).isChecked());
        assertEquals("3", ((EditText) setting.findViewById(R.id.ManagerSetting_EditText_PurgeDataPeriod)).getText().toString());

        // The save with an invalid row must fail as a whole. The valid To address keeps its stored
        // value, and auto report stays off even though its switch was turned on before saving.
        addRow(setting, R.id.ManagerSetting_Button_AddToEmail, R.id.ManagerSetting_Linear_ToEmail, "not an address");
        click(setting.findViewById(R.id.ManagerSetting_CheckBox_EnableAutoReport));
        click(setting.findViewById(R.id.ManagerSetting_Button_Save));
        assertEquals("Email (not an address) is not valid", messageText());
        assertEquals("boss@example.com", CDBUtil.getDBAutoEmailTo());
        assertTrue(!CDBUtil.getDBEnableAutoReport());
    }
}
