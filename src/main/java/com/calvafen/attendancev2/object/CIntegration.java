package com.calvafen.attendancev2.object;

import com.calvafen.attendancev2.activity.CActivityMain.SCAN_MODE;
import com.calvafen.attendancev2.xml.CXMLProcessor;
import com.calvafen.attendancev2.xml.CXmlAttendanceReq;
import com.calvafen.attendancev2.xml.CXmlAttendanceResp;
import com.calvafen.attendancev2.xml.CXmlGetNoScanOutListResp;
import com.calvafen.attendancev2.xml.CXmlGetUserGroupListReq;
import com.calvafen.attendancev2.xml.CXmlGetUserGroupListResp;
import com.calvafen.attendancev2.xml.CXmlGetUserListReq;
import com.calvafen.attendancev2.xml.CXmlGetUserListResp;
import com.calvafen.attendancev2.xml.CXmlUser;

import org.jdom.Element;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Vector;

/**
 * Calls to the attendance server: each request element is posted as XML to the server link and
 * the reply is read back as XML. A call that has no request class of its own is sent as an
 * AttendanceReq whose FunctionCode names it, with its argument in Reason, and is answered with an
 * AttendanceResp. Status 0 means success.
 */
public class CIntegration {

    /**
     * 10 s (10 * 1000 ms), applied to connecting and to each read separately.
     */
    private static final int TIMEOUT = 10 * 1000;

    /**
     * Null when the server cannot be reached or its reply is not XML.
     */
    private static Element post(String link, Element request) {
        // Every failure ends in null, including an HTTP error status, for which getInputStream
        // throws.
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(CXMLProcessor.transformXMLElmtoStr(request).getBytes("UTF-8"));
            out.close();

            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The loop reads until read returns -1; the whole reply is held in memory before it is
            // parsed.
            for (int length; (length = in.read(buffer)) > 0; ) {
                reply.write(buffer, 0, length);
            }
            in.close();
            // The reply is decoded as UTF-8, like the request; any charset the server declares is
            // not consulted.
            return CXMLProcessor.transformXMLStrtoElm(reply.toString("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Element postAttendanceReq(String functionCode, String userNo, String reason, Calendar logTime) {
        CXmlAttendanceReq req = new CXmlAttendanceReq();
        req.setFunctionCode(functionCode);
        req.setUserNo(userNo);
        req.setReason(reason);
        req.setLogTime(logTime);
        // The server URL is read from settings on each call, so a changed setting applies to the
        // next request.
        return post(CDBUtil.getDBServerUrl(), req.getElement());
    }

    /**
     * The reply to an AttendanceReq, or null when there is none.
     */
    private static CXmlAttendanceResp attendance(String functionCode, String userNo, String reason, Calendar logTime) {
        Element reply = postAttendanceReq(functionCode, userNo, reason, logTime);
        return reply == null ? null : new CXmlAttendanceResp(reply);
    }

    private static boolean isSuccess(CXmlAttendanceResp resp) {
        // No reply and a reply without a status both count as failure; the null check also guards
        // the unboxing.
        return resp != null && resp.getStatus() != null && resp.getStatus() == 0;
    }

    public static Vector<String> getUserGroupList(String link) {
        // This uses the link given, not the stored server URL.
        Element reply = post(link, new CXmlGetUserGroupListReq().getElement());
        if (reply == null) {
            return null;
        }
        CXmlGetUserGroupListResp resp = new CXmlGetUserGroupListResp(reply);
        // Null means failure, which differs from the empty list returned when the reply holds no
        // group list.
        if (resp.getStatus() == null || resp.getStatus() != 0) {
            return null;
        }
        // An empty result means the server answered with no group list.
        return resp.getUserGroupCodeList() == null ? new Vector<String>() : resp.getUserGroupCodeList().getList();
    }

    /**
     * The server's users that have a user number and whose group is one of those chosen in Settings.
     */
    public static Vector<CUser> getUserList() {
        Element reply = post(CDBUtil.getDBServerUrl(), new CXmlGetUserListReq().getElement());
        if (reply == null) {
            return null;
        }
        CXmlGetUserListResp resp = new CXmlGetUserListResp(reply);
        if (resp.getStatus() == null || resp.getStatus() != 0) {
            return null;
        }
        // The group filter is read from local settings on every call; an empty list drops every
        // user.
        Vector<String> userGroupList = CDBUtil.getDBUserGroupList();
        Vector<CUser> userList = new Vector<CUser>();
        if (resp.getUserList() != null) {
            for (CXmlUser xmlUser : resp.getUserList().getList()) {
                // A user without a user number is left out even when their group was chosen.
                if (xmlUser.getUserNo() != null && userGroupList.contains(xmlUser.getUserGroupCode())) {
                    userList.add(new CUser(xmlUser));
                }
            }
        }
        return userList;
    }

    /**
     * "0" when accepted, "1" when accepted but a new PIN must be chosen first, else the reason.
     */
    public static String loginUser(String staffId, String password) {
        // staffId travels as UserNo and the password as Reason.
        CXmlAttendanceResp resp = attendance("LoginUser", staffId, password, null);
        if (resp == null) {
            return "No Connection";
        }
        // Only statuses 0 and 1 come back as digits. Any other status, including none, gives the
        // server's message or "Login failed".
        if (resp.getStatus() != null && (resp.getStatus() == 0 || resp.getStatus() == 1)) {
            return resp.getStatus().toString();
        }
        return resp.getErrorMessage() == null ? "Login failed" : resp.getErrorMessage();
    }

    public static boolean updateLoginPIN(String userNo, String pin) {
        return isSuccess(attendance("UpdateLoginPIN", userNo, pin, null));
    }

    public static void logoutUser(CUser user) {
        // The reply is not checked, so a failed logout goes unreported.
        attendance("LogoutUser", user.getUserNo(), null, Calendar.getInstance());
    }

    public static CXmlAttendanceResp getAttendanceStatus(String userNo) {
        CXmlAttendanceResp resp = attendance("GetAttendanceStatus", userNo, null, null);
        // No reply and a failed status both give null.
        return isSuccess(resp) ? resp : null;
    }

    /**
     * Clocks the user in, or out when already in, as the server records it.
     */
    public static SCAN_MODE updateAttendanceLogClock(String userNo) {
        CXmlAttendanceResp resp = attendance("UpdateAttendanceLogClock", userNo, null, Calendar.getInstance());
        // No reply, a failed status or a missing IsClockIn all give NO_REPONSE, so callers cannot
        // tell them apart.
        if (!isSuccess(resp) || resp.getIsClockIn() == null) {
            return SCAN_MODE.NO_REPONSE;
        }
        // True means this call clocked the user in; false means it clocked them out.
        return resp.getIsClockIn() ? SCAN_MODE.SCAN_IN : SCAN_MODE.SCAN_OUT;
    }

    /**
     * Starts a break, or ends the one in progress, as the server records it.
     */
    public static SCAN_MODE updateAttendanceLogBreak(String userNo) {
        CXmlAttendanceResp resp = attendance("UpdateAttendanceLogBreak", userNo, null, Calendar.getInstance());
        // A break asked for before any clock-in also ends here as NO_REPONSE.
        if (!isSuccess(resp) || resp.getIsBreakIn() == null) {
            return SCAN_MODE.NO_REPONSE;
        }
        return resp.getIsBreakIn() ? SCAN_MODE.BREAK_IN : SCAN_MODE.BREAK_OUT;
    }

    /**
     * The clock-ins of the last days that have no clock-out.
     */
    public static CXmlGetNoScanOutListResp getNoScanoutList(Integer days) {
        // No userNo is sent. days travels as text in Reason, so 7 becomes "7", and a null days
        // throws. The status is not checked here.
        Element reply = postAttendanceReq("GetNoScanOutList", null, days.toString(), null);
        return reply == null ? null : new CXmlGetNoScanOutListResp(reply);
    }

    public static boolean updateScanoutDateTime(String staffTimeId, Calendar scanoutDateTime) {
        // staffTimeId travels in Reason and the new time in LogTime.
        return isSuccess(attendance("UpdateScanoutDateTime", null, staffTimeId, scanoutDateTime));
    }

    public static void updateAttendanceAdminLog(String adminUserNo, String text) {
        // The reply is not checked, so a failed log entry goes unreported.
        attendance("UpdateAttendanceAdminLog", adminUserNo, text, Calendar.getInstance());
    }
}
