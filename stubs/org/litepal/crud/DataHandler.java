// Stand-in for LitePal 2.x's storage core: the database "litepal.db", one table per LitePalSupport
// class (lower-case simple name) with an autoincrement id and a column per stored field, made on
// first use and given the columns it lacks.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;
import org.litepal.annotation.Column;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class DataHandler {
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> ready = new HashSet<>();

    private DataHandler() {
    }

    public static synchronized void reset() {
        if (helper != null) helper.close();
        helper = null;
        ready.clear();
    }

    private static synchronized SQLiteDatabase db(Class<?> modelClass) {
        if (helper == null) {
            Context context = LitePalApplication.getContext();
            if (context == null) throw new IllegalStateException("LitePal is not initialized");
            // The file name "litepal.db" and version 1 are fixed here, unlike LitePal, which takes
            // the database name and version from litepal.xml; onUpgrade is empty because
            // createTable adds the missing columns instead.
            helper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        // Each class's table is made, or widened with its missing columns, on that class's first
        // use after a reset, not from the list of mapped classes that LitePal reads from
        // litepal.xml.
        if (ready.add(modelClass)) createTable(db, modelClass);
        return db;
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.US);
    }

    private static String column(Field field) {
        return field.getName().toLowerCase(Locale.US);
    }

    private static boolean isIdField(Field field) {
        Class<?> t = field.getType();
        // Only a field named id counts here, unlike LitePal, which also takes a field named _id as
        // the id.
        return field.getName().equalsIgnoreCase("id") && (t == int.class || t == long.class || t == Integer.class || t == Long.class);
    }

    /** The stored fields: non-static, non-transient fields of a supported type up to LitePalSupport, the id field aside. */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> result = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                Column col = f.getAnnotation(Column.class);
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || isIdField(f)
                        || sqlType(f.getType()) == null || (col != null && col.ignore())) continue;
                f.setAccessible(true);
                result.add(f);
            }
        }
        return result;
    }

    private static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && isIdField(f)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "text";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class || t == Short.class
                || t == boolean.class || t == Boolean.class) return "integer";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "real";
        // Any other field type, java.util.Date among them, gets null here, so fields() leaves it
        // out and it is never stored, unlike LitePal, which maps Date fields.
        return null;
    }

    private static String columnDefinition(Field f) {
        StringBuilder sb = new StringBuilder(column(f)).append(' ').append(sqlType(f.getType()));
        Column col = f.getAnnotation(Column.class);
        if (col != null) {
            if (!col.nullable()) sb.append(" not null");
            if (col.unique()) sb.append(" unique");
            if (!col.defaultValue().isEmpty()) sb.append(" default '").append(col.defaultValue().replace("'", "''")).append('\'');
        }
        return sb.toString();
    }

    private static void createTable(SQLiteDatabase db, Class<?> modelClass) {
        String table = table(modelClass);
        StringBuilder sql = new StringBuilder("create table if not exists ").append(table).append(" (id integer primary key autoincrement");
        for (Field f : fields(modelClass)) sql.append(", ").append(columnDefinition(f));
        db.execSQL(sql.append(')').toString());
        Set<String> have = new HashSet<>();
        try (Cursor c = db.rawQuery("pragma table_info(" + table + ")", null)) {
            while (c.moveToNext()) have.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase(Locale.US));
        }
        for (Field f : fields(modelClass)) {
            // sqlite can't add a unique column to a table
            if (!have.contains(column(f))) db.execSQL("alter table " + table + " add column " + columnDefinition(f).replace(" unique", ""));
        }
    }

    private static ContentValues values(Object model, boolean skipNull, boolean skipDefault) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : fields(model.getClass())) {
                Object v = f.get(model);
                String name = column(f);
                if (v == null) {
                    if (!skipNull && !skipDefault) cv.putNull(name);
                } else if (v instanceof Boolean) {
                    if (!skipDefault || (Boolean) v) cv.put(name, (Boolean) v ? 1 : 0);
                } else if (v instanceof Number) {
                    if (!skipDefault || ((Number) v).doubleValue() != 0) {
                        if (v instanceof Double || v instanceof Float) cv.put(name, ((Number) v).doubleValue());
                        else cv.put(name, ((Number) v).longValue());
                    }
                } else {
                    cv.put(name, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return cv;
    }

    static void save(LitePalSupport model) {
        SQLiteDatabase db = db(model.getClass());
        if (model.isSaved()) {
            db.update(table(model.getClass()), values(model, false, false), "id = ?", new String[]{String.valueOf(model.baseObjId)});
        } else {
            ContentValues cv = values(model, true, false);
            String table = table(model.getClass());
            long id;
            if (cv.size() == 0) {
                db.execSQL("insert into " + table + " default values");
                id = DatabaseUtils.longForQuery(db, "select last_insert_rowid()", null);
            } else {
                id = db.insertOrThrow(table, null, cv);
            }
            model.baseObjId = id;
            setId(model, id);
        }
    }

    static int update(LitePalSupport model, long id) {
        ContentValues cv = values(model, true, true);
        if (cv.size() == 0) return 0;
        return db(model.getClass()).update(table(model.getClass()), cv, "id = ?", new String[]{String.valueOf(id)});
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    public static int delete(Class<?> modelClass, String[] conditions) {
        return db(modelClass).delete(table(modelClass), where(conditions), args(conditions));
    }

    static long[] ids(Class<?> modelClass, String[] conditions) {
        try (Cursor c = db(modelClass).query(table(modelClass), new String[]{"id"}, where(conditions), args(conditions), null, null, "id")) {
            long[] ids = new long[c.getCount()];
            for (int i = 0; c.moveToNext(); i++) ids[i] = c.getLong(0);
            return ids;
        }
    }

    public static <T> List<T> query(Class<T> modelClass, String[] conditions, String limit) {
        List<T> result = new ArrayList<>();
        List<Field> fields = fields(modelClass);
        try (Cursor c = db(modelClass).query(table(modelClass), null, where(conditions), args(conditions), null, null, "id", limit)) {
            while (c.moveToNext()) {
                T model = newInstance(modelClass);
                for (Field f : fields) {
                    int i = c.getColumnIndex(column(f));
                    if (i >= 0 && !c.isNull(i)) f.set(model, read(c, i, f.getType()));
                }
                long id = c.getLong(c.getColumnIndexOrThrow("id"));
                if (model instanceof LitePalSupport) ((LitePalSupport) model).baseObjId = id;
                setId(model, id);
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == double.class || t == Double.class) return c.getDouble(i);
        return c.getFloat(i);
    }

    private static void setId(Object model, long id) {
        Field f = idField(model.getClass());
        if (f == null) return;
        try {
            if (f.getType() == int.class || f.getType() == Integer.class) f.set(model, (int) id);
            else f.set(model, id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Builds a model through its shortest constructor, given default arguments. */
    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> modelClass) throws ReflectiveOperationException {
        Constructor<?> best = null;
        for (Constructor<?> ctor : modelClass.getDeclaredConstructors()) {
            if (best == null || ctor.getParameterTypes().length < best.getParameterTypes().length) best = ctor;
        }
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (types[i].isPrimitive()) args[i] = Array.get(Array.newInstance(types[i], 1), 0);
        }
        best.setAccessible(true);
        return (T) best.newInstance(args);
    }
}
