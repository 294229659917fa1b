// Stand-in for Matisse 0.5's Matisse: starts a pick of images for a result and reads the picked
// files' paths from that result. Picking is a device action, so the pick is the system's
// ACTION_GET_CONTENT picker.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zhihu.matisse.filter.Filter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    /** The result extra that carries the picked paths directly (a string array list). */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    static Context appContext;
    static int maxSelectable = 1;
    static final List<Filter> filters = new ArrayList<>();
    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        appContext = activity.getApplicationContext();
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        filters.clear();
        maxSelectable = 1;
        return new SelectionCreator(this, mimeTypes);
    }

    /** The picked files' paths: those the result names directly, else its Uris as files; at most maxSelectable, filters applied. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        List<String> given = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        if (given != null) {
            paths.addAll(given);
        } else if (data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) addPath(paths, clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            addPath(paths, data.getData());
        }
        List<String> result = new ArrayList<>();
        for (String path : paths) {
            // The count limit and the filters apply only here, after the pick: extra and refused
            // files are dropped without notice, where the library enforces both in its own gallery
            // and tells the user why.
            if (result.size() >= maxSelectable) break;
            boolean refused = false;
            for (Filter filter : filters) refused |= filter.filter(appContext, path) != null;
            if (!refused) result.add(path);
        }
        return result;
    }

    private static void addPath(List<String> paths, Uri uri) {
        if (uri == null) return;
        if ("file".equals(uri.getScheme())) {
            paths.add(uri.getPath());
            return;
        }
        if (appContext == null) return;
        try (Cursor c = appContext.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst() && !c.isNull(0) && new File(c.getString(0)).isFile()) {
                paths.add(c.getString(0));
                return;
            }
        } catch (RuntimeException ignored) {
            // not a media store Uri: copied below
        }
        File copy = new File(appContext.getCacheDir(), "matisse_" + System.nanoTime() + ".jpg");
        try (InputStream in = appContext.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) return;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            paths.add(copy.getPath());
        } catch (IOException | RuntimeException e) {
            copy.delete();
        }
    }
}
