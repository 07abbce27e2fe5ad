/*
 * Calls CIntegration directly against the seeded server. It checks the group filter, the order
 * that a break needs, and the failure value each call returns when no reply comes.
 */
package com.calvafen.attendancev2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.calvafen.attendancev2.activity.CActivityMain.SCAN_MODE;
import com.calvafen.attendancev2.object.CDBUtil;
import com.calvafen.attendancev2.object.CIntegration;
import com.calvafen.attendancev2.object.CUser;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Vector;

/** The server calls' rules and the answers the screens test for when the server fails. */
public class IntegrationTest extends KioskTestBase {

    @Test
    public void onlyUsersOfTheChosenGroupsAreServed() {
        Vector<String> served = new Vector<String>();
        for (CUser user : CIntegration.getUserList()) {
            served.add(user.getUserNo());
        }
        // Only users with a user number whose group is STAFF or OFFICE, as the base setup chooses,
        // come back, in the server's order.
        assertEquals(Arrays.asList("1001", "1002", "1003"), served);
        CDBUtil.setDBUserGroupList(new Vector<String>());
        // With no groups chosen the server still answers, so the result is an empty list, not
        // null.
        assertEquals(0, CIntegration.getUserList().size());
    }

    @Test
    public void aBreakNeedsAClockInAndEndsWithTheClockOut() {
        // Before a clock-in the server refuses a break, which comes back as NO_REPONSE.
        assertEquals(SCAN_MODE.NO_REPONSE, CIntegration.updateAttendanceLogBreak("1001"));
        assertEquals(SCAN_MODE.SCAN_IN, CIntegration.updateAttendanceLogClock("1001"));
        assertEquals(SCAN_MODE.BREAK_IN, CIntegration.updateAttendanceLogBreak("1001"));
        assertEquals(SCAN_MODE.SCAN_OUT, CIntegration.updateAttendanceLogClock("1001"));
        // Clocking out while on a break ends the break too.
        assertFalse(CIntegration.getAttendanceStatus("1001").getIsBreakIn());
        assertEquals("Unknown user 9999", CIntegration.loginUser("9999", "1"));
    }

    @Test
    public void aServerThatIsDownChangesNothing() {
        // Port 1 on the loopback address gives no reply, so every post returns null, and each call
        // shows the value it returns for no reply.
        CDBUtil.setDBServerUrl("http://127.0.0.1:1/attendance");
        assertNull(CIntegration.getUserGroupList(CDBUtil.getDBServerUrl()));
        assertNull(CIntegration.getUserList());
        assertEquals("No Connection", CIntegration.loginUser("1001", "1111"));
        assertNull(CIntegration.getAttendanceStatus("1001"));
        assertEquals(SCAN_MODE.NO_REPONSE, CIntegration.updateAttendanceLogClock("1001"));
        assertNull(CIntegration.getNoScanoutList(1));
        assertFalse(CIntegration.updateScanoutDateTime("1", Calendar.getInstance()));
        assertFalse(CIntegration.updateLoginPIN("1001", "1234"));

        CDBUtil.setDBServerUrl(server.getLink());
        assertFalse(CIntegration.getAttendanceStatus("1001").getIsClockIn());
        // The ftp: link gets no HTTP reply, and post catches the failure, so the group list is
        // null.
        assertNull(CIntegration.getUserGroupList(server.getLink().replace("http:", "ftp:")));
    }
}
