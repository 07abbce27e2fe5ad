package com.calvafen.attendancev2.object;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.View;

import com.calvafen.attendancev2.activity.CActivityMain;

import java.security.MessageDigest;

public class CUtil {

    /**
     * Per process and off at start; nothing here keeps it across restarts.
     */
    private static boolean m_DemoMode = false;
    private static boolean m_IsSetTimePermissionAsked = false;

    public static boolean getDemoMode() {
        return m_DemoMode;
    }

    public static void setDemoMode(boolean demoMode) {
        m_DemoMode = demoMode;
    }

    /**
     * The Wi-Fi MAC address, which the licence key is bound to.
     */
    public static String getMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo().getMacAddress();
    }

    /**
     * A key is valid only when it equals the first 4 bytes of the SHA-256 digest of this device's
     * MAC address, written without colons, each byte as 3 decimal digits, so the keypad can type it.
     */
    public static boolean validateLicenseKey(Context context, String licenseKey) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // Colons are dropped and letters upper-cased before hashing, so "aa:bb:cc:dd:ee:ff" is
            // hashed as "AABBCCDDEEFF" in UTF-8.
            byte[] hash = digest.digest(getMacAddress(context).replace(":", "").toUpperCase().getBytes("UTF-8"));
            String key = "";
            for (int i = 0; i < 4; i++) {
                // & 0xFF turns the signed byte into 0..255: byte -1 gives "255" and byte 7 gives
                // "007". The key is always 12 digits.
                key += String.format("%03d", hash[i] & 0xFF);
            }
            return key.equalsIgnoreCase(licenseKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void hideSystemBar() {
        // Immersive sticky: a swipe shows the bars for a moment, then they hide again on their
        // own.
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void showSystemBar() {
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * This needs CActivityMain.m_This to hold the activity whose window is changed.
     */
    private static void setSystemUiVisibility(int visibility) {
        ((Activity) CActivityMain.m_This).getWindow().getDecorView().setSystemUiVisibility(visibility);
    }

    /**
     * Asks once a run: the answer comes back through a system screen, which pauses and resumes the
     * main screen, and so would ask again on every resume.
     */
    public static void requestAndroidSetTimePermission() {
        if (!m_IsSetTimePermissionAsked) {
            // The flag is set before asking, so a resume during the system screen does not ask
            // again.
            m_IsSetTimePermissionAsked = true;
            ((Activity) CActivityMain.m_This).requestPermissions(new String[] {Manifest.permission.SET_TIME}, 0);
        }
    }
}
