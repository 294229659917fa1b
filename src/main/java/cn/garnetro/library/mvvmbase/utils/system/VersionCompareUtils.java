/*
 * Compares dotted version strings part by part as integers. Also reads the app's own versionName
 * from the PackageManager, giving an empty string when the package lookup fails.
 */
package cn.garnetro.library.mvvmbase.utils.system;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionCompareUtils {

    /**
     * 1 when version1 is newer than version2, -1 when older, 0 when equal; dotted parts compare
     * as numbers, so "1.10.0" is newer than "1.3.3".
     */
    public static int compareVersion(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        // A missing part counts as 0, so "1.0" equals "1".
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int part1 = i < parts1.length ? parse(parts1[i]) : 0;
            int part2 = i < parts2.length ? parse(parts2[i]) : 0;
            if (part1 != part2) {
                return part1 > part2 ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * A part that isn't a plain integer, such as "2-beta", counts as 0, and so does an empty one.
     */
    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
