/*
 * Runs the kiosk's real start-up under Robolectric against a seeded server. It prints each visible
 * text of the main screen and of the newest dialog, then saves both as one PNG with the dialog
 * centred over a dimmed screen. It is checked by eye and asserts nothing.
 */
package com.calvafen.attendancev2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import attendance_server.AttendanceServer;

import com.calvafen.attendancev2.activity.CActivityMain;
import com.calvafen.attendancev2.object.CDBUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the kiosk under Robolectric the way a device does (CActivityMain created, started and
 * resumed) with the stand-in server, prints the texts on the screen and writes a screenshot to
 * target/kiosk-start.png. Run by hand: mvn -q test -Dtest=KioskStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w600dp-h960dp-mdpi")
public class KioskStart {

    @Test
    public void start() throws Exception {
        AttendanceServer server = new AttendanceServer(0, new File("stubs/attendance_server/seed.txt"));
        CDBUtil.setDBServerUrl(server.getLink());
        // setup() creates, starts and resumes the activity, so unlike KioskTestBase this goes
        // through the resume's own checks.
        ActivityController<CActivityMain> main = Robolectric.buildActivity(CActivityMain.class).setup();
        // Idling runs what start-up posted, so the dialog it opens is showing before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        View screen = main.get().getWindow().getDecorView();
        View popup = prompt.getWindow().getDecorView();

        System.out.println("Attendance server stand-in: " + server.getLink());
        System.out.println("Screen:");
        printTexts(screen);
        System.out.println("Popup:");
        printTexts(popup);

        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        screen.draw(canvas);
        // The alpha 0x99 gives black at about 60% opacity, which dims the screen as a dialog
        // backdrop would.
        canvas.drawColor(0x99000000);
        // Centres the popup: for example, a 600-pixel-wide screen and a 400-pixel popup put it 100
        // pixels in.
        canvas.translate((screen.getWidth() - popup.getWidth()) / 2, (screen.getHeight() - popup.getHeight()) / 2);
        popup.draw(canvas);
        File file = new File("target/kiosk-start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
        main.pause();
        server.stop();
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped along with its children. Buttons are TextViews, so
        // their labels print too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
