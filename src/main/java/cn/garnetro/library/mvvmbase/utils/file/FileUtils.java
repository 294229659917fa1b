/*
 * Reads a whole file into memory and turns bytes into Base64 text with Android's Base64. readFile
 * sizes the buffer from File.length and fills it in a loop. A missing or unreadable file is logged
 * through LogUtils.error and gives an empty array.
 */
package cn.garnetro.library.mvvmbase.utils.file;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import cn.garnetro.library.mvvmbase.utils.LogUtils;

public class FileUtils {

    /**
     * The bytes of the file; empty when it cannot be read.
     */
    public static byte[] readFile(String path) {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            // One read may return fewer bytes than asked for, so it repeats until the buffer is
            // full or the stream ends.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return bytes;
        } catch (IOException e) {
            LogUtils.error("readFile " + path + ": " + e);
            return new byte[0];
        }
    }

    /**
     * Standard Base64 without line breaks.
     */
    public static String encodeToString(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
