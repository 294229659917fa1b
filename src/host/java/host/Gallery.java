/*
 * Writes a new solid-colour 640×480 JPEG into a DCIM folder under the app's external files
 * directory on each call. It numbers the files from a process-wide counter, so every pick yields a
 * distinct file, and it cycles through three colours.
 */
package host;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The phone's gallery, as far as the host needs it: each pick hands back a new photo file. */
public final class Gallery {
    private static final int[] COLOURS = {Color.rgb(70, 130, 180), Color.rgb(46, 139, 87), Color.rgb(205, 92, 92)};
    /**
     * Counts picks for the whole process and is never reset, so file names keep rising across
     * hosts in one JVM.
     */
    private static int count;

    private Gallery() {
    }

    public static File samplePhoto(Context context) {
        File dir = new File(context.getExternalFilesDir(null), "DCIM");
        dir.mkdirs();
        File file = new File(dir, "photo" + (++count) + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        // The counter is bumped before this line, so the first photo (count 1) gets the second
        // colour, since 1 % 3 = 1.
        new Canvas(bitmap).drawColor(COLOURS[count % COLOURS.length]);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }
}
