/*
 * Stores and reads application settings as named string values through the CDBManager singleton,
 * each setting under a fixed key string. Every setter turns its argument into a string and passes
 * it to updateMiscByMiscNameMiscValue. Every getter fetches by the same key with
 * retrieveMiscByMiscName, then turns the string back into the caller's type. Booleans are stored
 * as "1" or "0", integers as decimal text and the user group list as an XML string. Getters differ
 * on a missing or blank value: some substitute a default, some an empty string, and the rest
 * return whatever the store gives, null included.
 */
package com.calvafen.attendancev2.object;

import com.calvafen.attendancev2.xml.CXMLProcessor;
import com.calvafen.attendancev2.xml.CXmlUserGroupCodeList;

import java.util.Vector;

/**
 * Holds only static methods and no fields, so each call goes through CDBManager.getInstance() and
 * nothing is cached here between calls.
 */
public class CDBUtil {

    public static void setDBTitle(String title) {
        CDBManager dbManager = CDBManager.getInstance();
        dbManager.updateMiscByMiscNameMiscValue("Title", title);
    }

    public static String getDBTitle() {
        String title = CDBManager.getInstance().retrieveMiscByMiscName("Title");
        // The null test runs first so trim() is never called on null; trim() makes a value of only
        // spaces count as empty, so "   " also yields ATTENDANCE.
        if (title == null || title.trim().equalsIgnoreCase(""))
            title = "ATTENDANCE";
        return title;
    }

    public static void setDBServerUrl(String serverUrl) {
        CDBManager dbManager = CDBManager.getInstance();
        dbManager.updateMiscByMiscNameMiscValue("ServerUrl", serverUrl);
    }

    public static String getDBServerUrl() {
        String serverUrl = CDBManager.getInstance().retrieveMiscByMiscName("ServerUrl");
        // Only null is replaced; unlike the title, a stored blank or space-only string is returned
        // unchanged.
        if (serverUrl ==null)
            serverUrl = "";
        return serverUrl;
    }

    public static void setDBUserGroupList(Vector<String> userGroupList) {
        CDBManager dbManager = CDBManager.getInstance();

        // The whole list is rebuilt as XML on every save, so the stored value replaces the
        // previous list rather than adding to it.
        CXmlUserGroupCodeList groupListXml = new CXmlUserGroupCodeList();
        // A null argument is not skipped: it stores the XML of a list to which nothing was added.
        if (userGroupList != null) {
            for(int i = 0; i < userGroupList.size(); i++)
                groupListXml.addToList(userGroupList.get(i));
        }
        dbManager.updateMiscByMiscNameMiscValue("UserGroupList", CXMLProcessor.transformXMLElmtoStr(groupListXml.getElement()));
    }

    public static Vector<String> getDBUserGroupList() {
        Vector<String> ret = new Vector<String>();

        String userGroupList = CDBManager.getInstance().retrieveMiscByMiscName("UserGroupList");
        // Any exception thrown while turning the stored string into an element or a list is
        // printed and swallowed, so the caller gets an empty Vector rather than an exception.
        try {
            CXmlUserGroupCodeList groupListXml = new CXmlUserGroupCodeList(CXMLProcessor.transformXMLStrtoElm(userGroupList));
            if (groupListXml != null && groupListXml.getList() != null) {
                // Entries are copied one by one into ret, a Vector created in this method, so the
                // order of the stored XML list is kept.
                for(int i = 0; i < groupListXml.getList().size(); i++)
                    ret.add(groupListXml.getList().get(i));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static void setDBLastAdminEmailDate(String lastAdminEmailDate) {
        CDBManager dbManager = CDBManager.getInstance();
        dbManager.updateMiscByMiscNameMiscValue("LastAdminEmailDate", lastAdminEmailDate);
    }

    public static String getDBLastAdminEmailDate() {
        // The result is not checked, so callers must handle null or an empty string themselves;
        // the same holds for the other date, time and recipient getters below.
        String lastAdminEmailDate = CDBManager.getInstance().retrieveMiscByMiscName("LastAdminEmailDate");
        return lastAdminEmailDate;
    }

    public static void setDBLastUploadDBDate(String lastUploadDBDate) {
        CDBManager dbManager = CDBManager.getInstance();
        dbManager.updateMiscByMiscNameMiscValue("LastUploadDBDate", lastUploadDBDate);
    }

    public static String getDBLastUploadDBDate() {
        String lastUploadDBDate = CDBManager.getInstance().retrieveMiscByMiscName("LastUploadDBDate");
        return lastUploadDBDate;
    }

    public static void setDBLastAutoEmailDate(String lastAutoEmailDate) {
        CDBManager dbManager = CDBManager.getInstance();
        dbManager.updateMiscByMiscNameMiscValue("LastAutoEmailDate", lastAutoEmailDate);
    }

    public static String getDBLastAutoEmailDate() {
        String lastAutoEmailDate = CDBManager.getInstance().retrieveMiscByMiscName("LastAutoEmailDate");
        return lastAutoEmailDate;
    }

    public static void setDBLastPurgeDataDate(String lastPurgeDataDate) {
        CDBManager dbManager = CDBManager.getInstance();
        // The key is LastPurgeDate, not LastPurgeDataDate; the getter reads the same key, and
        // renaming one without the other would make the saved date unreadable.
        dbManager.updateMiscByMiscNameMiscValue("LastPurgeDate", lastPurgeDataDate);
    }

    public static String getDBLastPurgeDataDate() {
        String lastPurgeDataDate = CDBManager.getInstance().retrieveMiscByMiscName("LastPurgeDate");
        return lastPurgeDataDate;
    }

    public static void setDBLastAutoUpdateDate(String lastAutoUpdateDate) {
        CDBManager dbManager = CDBManager.getInstance();
        dbManager.updateMiscByMiscNameMiscValue("LastAutoUpdateDate", lastAutoUpdateDate);
    }

    public static String getDBLastAutoUpdateDate() {
        String lastAutoUpdateDate = CDBManager.getInstance().retrieveMiscByMiscName("LastAutoUpdateDate");
        return lastAutoUpdateDate;
    }

    public static void setDBAutoEmailTime(String autoEmailTime) {
        CDBManager dbManager = CDBManager.getInstance();
        dbManager.updateMiscByMiscNameMiscValue("AutoEmailTime", autoEmailTime);
    }

    public static String getDBAutoEmailTime() {
        String autoEmailTime = CDBManager.getInstance().retrieveMiscByMiscName("AutoEmailTime");
        return autoEmailTime;
    }

    public static void setDBEnablePurgeData(boolean enablePurgeData) {
        CDBManager dbManager = CDBManager.getInstance();

        // Saved as "1" for true and "0" for false, the only form the matching getter recognises.
        String temp = "0";
        if (enablePurgeData)
            temp = "1";

        dbManager.updateMiscByMiscNameMiscValue("EnablePurgeData", temp);
    }

    public static boolean getDBEnablePurgeData() {
        boolean enablePurgeData = false;

        String temp = CDBManager.getInstance().retrieveMiscByMiscName("EnablePurgeData");
        // Only "1" reads as true; null, "0" or any other text such as "true" reads as false.
        if (temp != null && temp.equalsIgnoreCase("1"))
            enablePurgeData = true;

        return enablePurgeData;
    }

    public static void setDBEnableAutoReport(boolean enableAutoReport) {
        CDBManager dbManager = CDBManager.getInstance();

        String temp = "0";
        if (enableAutoReport)
            temp = "1";

        dbManager.updateMiscByMiscNameMiscValue("EnableAutoReport", temp);
    }

    public static boolean getDBEnableAutoReport() {
        boolean enableAutoReport = false;

        String temp = CDBManager.getInstance().retrieveMiscByMiscName("EnableAutoReport");
        // As with purging, anything other than "1", including null, leaves auto reporting off.
        if (temp != null && temp.equalsIgnoreCase("1"))
            enableAutoReport = true;

        return enableAutoReport;
    }

    public static void setDBPurgeDataPeriod(Integer purgeDataPeriod) {
        CDBManager dbManager = CDBManager.getInstance();
        // intValue() on a null Integer throws NullPointerException, so callers must pass a
        // non-null period.
        String temp = Integer.toString(purgeDataPeriod.intValue());
        dbManager.updateMiscByMiscNameMiscValue("PurgeDataPeriod", temp);
    }

    public static Integer getDBPurgeDataPeriod() {
        // Returned when the key yields null or text that parseInt rejects.
        Integer purgeDataPeriod = 1;

        String temp = CDBManager.getInstance().retrieveMiscByMiscName("PurgeDataPeriod");
        if (temp != null) {
            try {
                // parseInt does not trim, so a stored " 3" throws NumberFormatException, is
                // caught, and the default 1 is returned.
                purgeDataPeriod = Integer.parseInt(temp);
            }
            catch (Exception e) {

            }
        }

        return purgeDataPeriod;
    }

    public static void setDBAutoEmailTo(String autoEmailTo) {
        CDBManager dbManager = CDBManager.getInstance();
        // The recipient string is stored verbatim; no splitting or checking of addresses happens
        // here.
        dbManager.updateMiscByMiscNameMiscValue("AutoEmailTo", autoEmailTo);
    }

    public static String getDBAutoEmailTo() {
        String autoEmailTo = CDBManager.getInstance().retrieveMiscByMiscName("AutoEmailTo");
        return autoEmailTo;
    }

    public static void setDBAutoEmailBcc(String autoEmailBcc) {
        CDBManager dbManager = CDBManager.getInstance();
        dbManager.updateMiscByMiscNameMiscValue("AutoEmailBcc", autoEmailBcc);
    }

    public static String getDBAutoEmailBcc() {
        String autoEmailBcc = CDBManager.getInstance().retrieveMiscByMiscName("AutoEmailBcc");
        return autoEmailBcc;
    }

    public static void setDBAutoReportScheduleTime(Integer autoReportScheduleTime) {
        CDBManager dbManager = CDBManager.getInstance();
        // Same precondition as the purge period: a null argument throws NullPointerException
        // before anything is stored.
        String temp = Integer.toString(autoReportScheduleTime.intValue());
        dbManager.updateMiscByMiscNameMiscValue("AutoReportScheduleTime", temp);
    }

    public static Integer getDBAutoReportScheduleTime() {
        // Default used when nothing is stored or the text is not a whole number; for example
        // stored "10" returns 10, while stored "10.5" fails parseInt and returns 8.
        Integer autoReportScheduleTime = 8;

        String temp = CDBManager.getInstance().retrieveMiscByMiscName("AutoReportScheduleTime");
        if (temp != null) {
            try {
                autoReportScheduleTime = Integer.parseInt(temp);
            }
            catch (Exception e) {

            }
        }

        return autoReportScheduleTime;
    }


    //EmailSenderName
    public static void setDBEmailSenderName(String value) {
        CDBManager dbManager = CDBManager.getInstance();
        dbManager.updateMiscByMiscNameMiscValue("EmailSenderName", value);
    }

    public static String getDBEmailSenderName() {
        String value = CDBManager.getInstance().retrieveMiscByMiscName("EmailSenderName");
        // The same null-or-blank rule is used by the other e-mail getters and the admin password
        // getter, so a setting cleared to spaces reads back as its default rather than as blank.
        if (value == null  || value.trim().equalsIgnoreCase(""))
            value = "Attendance Mailer";
        return value;
    }

    //EmailAccount
    public static void setDBEmailAccount(String value) {
        CDBManager dbManager = CDBManager.getInstance();
        dbManager.updateMiscByMiscNameMiscValue("EmailAccount", value);
    }

    public static String getDBEmailAccount() {
        String value = CDBManager.getInstance().retrieveMiscByMiscName("EmailAccount");
        if (value == null  || value.trim().equalsIgnoreCase(""))
            value = "noreply@mailer.example";
        return value;
    }

    //EmailPassword
    public static void setDBEmailPassword(String value) {
        CDBManager dbManager = CDBManager.getInstance();
        dbManager.updateMiscByMiscNameMiscValue("EmailPassword", value);
    }

    public static String getDBEmailPassword() {
        String value = CDBManager.getInstance().retrieveMiscByMiscName("EmailPassword");
        // A stored value of only spaces returns the placeholder below, so this getter never
        // returns a blank string.
        if (value == null  || value.trim().equalsIgnoreCase(""))
            value = "YOUR_EMAIL_PASSWORD";
        return value;
    }

    //EmailHost
    public static void setDBEmailHost(String value) {
        CDBManager dbManager = CDBManager.getInstance();
        dbManager.updateMiscByMiscNameMiscValue("EmailHost", value);
    }

    public static String getDBEmailHost() {
        String value = CDBManager.getInstance().retrieveMiscByMiscName("EmailHost");
        if (value == null  || value.trim().equalsIgnoreCase(""))
            value = "mail.mailer.example";
        return value;
    }

    //EmailPort
    public static void setDBEmailPort(String value) {
        CDBManager dbManager = CDBManager.getInstance();
        dbManager.updateMiscByMiscNameMiscValue("EmailPort", value);
    }

    public static String getDBEmailPort() {
        String value = CDBManager.getInstance().retrieveMiscByMiscName("EmailPort");
        // The port is kept as a string; callers that need a number must parse it themselves, and
        // the fallback is the text "587".
        if (value == null  || value.trim().equalsIgnoreCase(""))
            value = "587";
        return value;
    }

    //AdminPassword
    public static void setDBAdminPassword(String value) {
        CDBManager dbManager = CDBManager.getInstance();
        dbManager.updateMiscByMiscNameMiscValue("AdminPassword", value);
    }

    public static String getDBAdminPassword() {
        String value = CDBManager.getInstance().retrieveMiscByMiscName("AdminPassword");
        // Because null and blanks map to the fallback below, the admin password can never read
        // back as empty.
        if (value == null  || value.trim().equalsIgnoreCase(""))
            value = "123456789";
        return value;
    }

    public static void setDBLicenseKey(String licenseKey) {
        CDBManager dbManager = CDBManager.getInstance();
        dbManager.updateMiscByMiscNameMiscValue("LicenseKey", licenseKey);
    }

    public static String getDBLicenseKey() {
        String licenseKey = CDBManager.getInstance().retrieveMiscByMiscName("LicenseKey");
        // As with the server URL, only null becomes an empty string; blanks are passed through
        // untouched.
        if (licenseKey ==null)
            licenseKey = "";
        return licenseKey;
    }



}
