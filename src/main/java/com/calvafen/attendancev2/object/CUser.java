/*
 * Carries a user's number, names, password, group and up to two finger images. One constructor
 * copies the fields the server sends; the other reads a local database row and decodes its Base64
 * image columns. AsyncFingerprint puts a user's images on the reader only when both are present.
 */
package com.calvafen.attendancev2.object;

import com.calvafen.attendancev2.xml.CBase64;
import com.calvafen.attendancev2.xml.CXmlUser;

import java.util.HashMap;

/**
 * A staff user, either as the server sends it or as a SetUser row of the local database.
 */
public class CUser {

    private String m_UserNo;
    private String m_UserFirstName;
    private String m_UserLastName;
    private String m_UserPassword;
    private String m_UserGroupCode;
    /**
     * Raw image bytes. m_Photo2 is set only from a database row, so a user built from the server's
     * XML has none.
     */
    private byte[] m_Photo;
    private byte[] m_Photo2;

    public CUser(CXmlUser xmlUser) {
        m_UserNo = xmlUser.getUserNo();
        m_UserFirstName = xmlUser.getUserFirstName();
        m_UserLastName = xmlUser.getUserLastName();
        m_UserPassword = xmlUser.getPassword();
        m_UserGroupCode = xmlUser.getUserGroupCode();
        m_Photo = xmlUser.getPhoto();
    }

    /**
     * Takes a row from CDBManager.retrieveUser; an image column that is null or empty gives null.
     */
    public CUser(HashMap<String, String> row) {
        m_UserNo = row.get("UserNo");
        m_UserFirstName = row.get("UserFirstName");
        m_UserLastName = row.get("UserLastName");
        m_UserPassword = row.get("UserPassword");
        m_UserGroupCode = row.get("UserGroupCode");
        m_Photo = decodePhoto(row.get("Photo"));
        m_Photo2 = decodePhoto(row.get("Photo2"));
    }

    /**
     * A null column and an empty column both mean no image, and both give null without a decode.
     */
    private static byte[] decodePhoto(String photo) {
        return photo == null || photo.equals("") ? null : CBase64.decode(photo);
    }

    public String getUserNo() {
        return m_UserNo;
    }

    public String getUserFirstName() {
        return m_UserFirstName;
    }

    public String getUserLastName() {
        return m_UserLastName;
    }

    public String getUserPassword() {
        return m_UserPassword;
    }

    public String getUserGroupCode() {
        return m_UserGroupCode;
    }

    public byte[] getPhoto() {
        return m_Photo;
    }

    public byte[] getPhoto2() {
        return m_Photo2;
    }
}
