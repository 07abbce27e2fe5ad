package com.calvafen.attendancev2.object;

import android.os.Environment;

import java.io.File;

public class CStorageUtil {

    /**
     * The folder on external storage that holds Attendance.db; it is made when missing.
     */
    public static String getStoragePath() {
        File folder = new File(Environment.getExternalStorageDirectory(), "Attendance");
        // The mkdirs result is ignored, so the path is returned whether or not the folder exists.
        folder.mkdirs();
        return folder.getAbsolutePath();
    }
}
