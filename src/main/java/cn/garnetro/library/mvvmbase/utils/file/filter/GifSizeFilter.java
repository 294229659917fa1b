/*
 * Plugs into Matisse's Filter. filter returns null to let a picture through; otherwise it returns
 * the reason as text, here one naming the minimum size or the size limit in MB.
 */
package cn.garnetro.library.mvvmbase.utils.file.filter;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.filter.Filter;

import java.io.File;

/**
 * Refuses a GIF smaller than minWidth x minHeight or larger than maxSize bytes; other pictures
 * pass.
 */
public class GifSizeFilter extends Filter {

    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSize) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSize;
    }

    @Override
    public String filter(Context context, String path) {
        if (path == null || !path.toLowerCase().endsWith(".gif")) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read to fill outWidth and outHeight; no pixels are decoded. If
        // decoding fails the sizes are -1, which fails the check for any minimum of zero or more.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth < minWidth || options.outHeight < minHeight) {
            return "动图的宽高不能小于 " + minWidth + "x" + minHeight;
        }
        if (new File(path).length() > maxSize) {
            // The limit is shown in whole megabytes by integer division: a maxSize of 5 * 1024 *
            // 1024 reads as 5M.
            return "动图不能大于 " + maxSize / (1024 * 1024) + "M";
        }
        return null;
    }
}
