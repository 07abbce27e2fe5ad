package com.calvafen.attendancev2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android_serialport_api.SerialPortManager;
import attendance_server.AttendanceServer;

import com.calvafen.attendancev2.activity.CActivityMain;
import com.calvafen.attendancev2.activity.CDialogMessage;
import com.calvafen.attendancev2.object.CDBManager;
import com.calvafen.attendancev2.object.CDBUtil;
import com.calvafen.attendancev2.object.CUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/**
 * Each test starts as a fresh kiosk would: a new database, the main screen's state cleared, an
 * empty reader and a stand-in server seeded from stubs/, with STAFF and OFFICE chosen in Settings.
 * The main screen starts behind the licence check: created and started, then carried on from
 * where a valid key would let it (processOnResume).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class KioskTestBase {

    protected AttendanceServer server;
    protected ActivityController<CActivityMain> mainController;

    @Before
    public void startKiosk() throws Exception {
        // Static fields outlive a test in the same JVM, so each one is reset to the value a
        // freshly started process would have.
        setStatic(CDBManager.class, "m_DBManager", null);
        setStatic(CActivityMain.class, "m_LoginUser", null);
        setStatic(CActivityMain.class, "m_IsScanIn", false);
        setStatic(CActivityMain.class, "m_IsBreakIn", false);
        setStatic(CActivityMain.class, "m_IsReloadFingerToMemory", true);
        CUtil.setDemoMode(false);
        SerialPortManager.getInstance().emptyTemplates();
        SerialPortManager.getInstance().getImage();
        server = new AttendanceServer(0, new File("stubs/attendance_server/seed.txt"));
        CDBUtil.setDBServerUrl(server.getLink());
        // Only STAFF and OFFICE are chosen, so a user in any other group, such as CONTRACT, is
        // filtered out.
        CDBUtil.setDBUserGroupList(new java.util.Vector<String>(Arrays.asList("STAFF", "OFFICE")));
    }

    @After
    public void stopKiosk() {
        if (mainController != null) {
            // The screen is paused before the server stops, so it does not keep calling a closed
            // server.
            mainController.pause();
        }
        server.stop();
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The main screen, started behind the licence check. */
    protected CActivityMain startMain() throws Exception {
        // The screen is only created and started, so the licence check in onResume never runs;
        // processOnResume is called by reflection in its place.
        mainController = Robolectric.buildActivity(CActivityMain.class).create().start();
        Method processOnResume = CActivityMain.class.getDeclaredMethod("processOnResume");
        processOnResume.setAccessible(true);
        processOnResume.invoke(mainController.get());
        // Waits until no progress dialog is showing, so the tests begin after the start-up load.
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()));
        return mainController.get();
    }

    /** Logs an admin in on the main screen's keypad and returns the keypad. */
    protected static Dialog login(CActivityMain main, String staffId, String pin) throws Exception {
        click(main.findViewById(R.id.Main_Linear_Login));
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, staffId);
        // Tapping the PIN field sends the next keypad digits to the PIN instead of the staff id.
        click(dialog.findViewById(R.id.Popup_Login_TextView_StaffPasswordValue));
        type(dialog, pin);
        click(dialog.findViewById(R.id.Popup_Login_Button_Ok));
        return dialog;
    }

    /**
     * Taps a main-screen button that opens another screen, pauses the main screen as the device
     * would on leaving it, and returns the intent of the screen opened.
     */
    protected Intent openFromMain(CActivityMain main, int buttonId) throws Exception {
        waitFor(() -> main.findViewById(buttonId).getVisibility() == View.VISIBLE);
        click(main.findViewById(buttonId));
        mainController.pause();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Lets time pass, in steps of 50 ms on both the real and the emulated clock, until the condition
     * holds, for up to ten seconds; the main looper runs at each step.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // 200 steps of 50 ms give 10 s. idleFor advances the emulated clock, so postDelayed work
        // runs, and sleep gives the fingerprint thread real time.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        // A last check catches a condition met during the final sleep and otherwise fails with
        // "timed out".
        assertTrue("timed out", condition.call());
    }

    /** Waits for a message popup with the given text and returns its dialog. */
    protected static Dialog waitForMessage(String text) throws Exception {
        waitFor(() -> messageText().contains(text));
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the newest message popup that is showing, its lines joined by spaces, or "". */
    protected static String messageText() {
        // The list is searched newest first, so a message shown over an older one is the one read.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (dialog instanceof CDialogMessage && dialog.isShowing()) {
                // Runs of whitespace are collapsed, so a message split over lines still matches
                // text like "Scan In Ann Lee".
                return ((TextView) dialog.findViewById(R.id.Popup_Message_TextView_Tittle)).getText().toString().replaceAll("\\s+", " ").trim();
            }
        }
        return "";
    }

    /** Types digits on a keypad dialog, such as CDialogLogin. */
    protected static void type(Dialog dialog, String digits) {
        int[] keys = {R.id.Login_Button_Zero, R.id.Login_Button_One, R.id.Login_Button_Two, R.id.Login_Button_Three,
                R.id.Login_Button_Four, R.id.Login_Button_Five, R.id.Login_Button_Six, R.id.Login_Button_Seven,
                R.id.Login_Button_Eight, R.id.Login_Button_Nine};
        for (char digit : digits.toCharArray()) {
            // Only the digits 0-9 are allowed: '3' - '0' = 3 picks Login_Button_Three, and any
            // other character indexes outside the array.
            dialog.findViewById(keys[digit - '0']).performClick();
        }
    }

    protected static void click(View view) {
        view.performClick();
        // Idling runs the work the click posted before this method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small PNG image of a finger; each shade is a different finger. */
    protected static byte[] finger(int shade) throws Exception {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        // Only the top-left pixel is set, so different shades such as 1 and 2 give different PNG
        // bytes.
        image.setRGB(0, 0, shade);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
