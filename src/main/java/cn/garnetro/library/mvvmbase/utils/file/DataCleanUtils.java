/*
 * Measures and empties the app's cache folders by walking them recursively with File.listFiles.
 * getTotalCacheSize adds up the internal and external cache trees through sizeOf, then divides the
 * byte count by 1024 until it fits a unit. clearExternalCacheDir uses delete to remove everything
 * inside the external cache and leaves the folder itself in place.
 */
package cn.garnetro.library.mvvmbase.utils.file;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class DataCleanUtils {

    /**
     * Size of the app's internal and external cache folders, as "0.0KB", "1.2MB", ...
     */
    public static String getTotalCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        double kb = size / 1024.0;
        // 1,572,864 bytes give 1536.0 KB, which is not under 1024, so the result is 1.5MB;
        // Locale.US keeps the decimal point a dot.
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", mb / 1024);
    }

    public static void clearExternalCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles gives null for a plain file, and also when a folder cannot be listed, so that
        // file's length is counted instead.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void delete(File file) {
        // Children are deleted first because File.delete leaves a non-empty folder in place; any
        // failure is ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
