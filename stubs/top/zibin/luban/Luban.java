// Stand-in for Luban 1.1's Luban: compresses images into smaller JPEG files in the cache folder.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        /** One compressed file per loaded image, in order: sides scaled down by powers of two to at most 1280 px, JPEG quality 60. */
        public List<File> get() throws IOException {
            File dir = new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Can't make " + dir);
            List<File> result = new ArrayList<>();
            for (String path : paths) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                decode(path, options);
                if (options.outWidth <= 0 || options.outHeight <= 0) throw new IOException("Not an image: " + path);
                // Real Luban picks the sample size from the image's aspect ratio and side lengths
                // instead of this fixed 1280 px cap, and it turns JPEGs upright by their EXIF
                // orientation, which this stub never does.
                options.inSampleSize = 1;
                while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
                options.inJustDecodeBounds = false;
                Bitmap bitmap = decode(path, options);
                if (bitmap == null) throw new IOException("Can't decode " + path);
                File out = new File(dir, System.currentTimeMillis() + "_" + result.size() + ".jpg");
                try (OutputStream stream = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
                } finally {
                    bitmap.recycle();
                }
                result.add(out);
            }
            return result;
        }

        private static Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
            try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        }
    }
}
