package com.dorrera.wxy.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files the app keeps on the external storage.
 */
public class FileUtil {
    /** The app's image folder, under the external storage. */
    public static String imagesDir = "wxy" + File.separator + "images";
    public static String tempSignFileName = "tempSign.jpg";

    /**
     * The external storage's path, or null when none is mounted.
     */
    public static String getSdCardPath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Writes the bitmap as a JPEG into dir, which is made when missing.
     */
    public static boolean saveBitmap(String dir, String fileName, Bitmap bitmap, int quality) {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            LogUtil.logError("FileUtil", e.toString());
            return false;
        }
    }
}
