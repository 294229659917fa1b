// Stand-in for LitePal 2.x's LitePal: initialisation and the static query and delete calls over the
// SQLite tables of the LitePalSupport classes.
package org.litepal;

import android.content.Context;

import org.litepal.crud.DataHandler;

import java.util.ArrayList;
import java.util.List;

public class LitePal {

    /** Points LitePal at the application of this context (an app whose Application is not a LitePalApplication calls it). */
    public static void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (LitePalApplication.sContext != app) DataHandler.reset();
        LitePalApplication.sContext = app;
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids.length == 0) return DataHandler.query(modelClass, null, null);
        List<T> result = new ArrayList<>();
        for (long id : ids) result.addAll(DataHandler.query(modelClass, new String[]{"id = ?", String.valueOf(id)}, null));
        return result;
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return where().findFirst(modelClass);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return DataHandler.delete(modelClass, conditions);
    }
}
