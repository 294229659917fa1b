/*
 * A singleton over LitePal's static query API. conditions packs a where clause and its arguments
 * into the single array LitePal takes, with the clause first.
 */
package cn.garnetro.library.mvvmbase.database;

import org.litepal.LitePal;

import java.util.List;

/**
 * The app's LitePal queries. where is a SQL condition with ? placeholders, args their values.
 */
public class LitePalManager {

    private static final LitePalManager INSTANCE = new LitePalManager();

    public static LitePalManager getInstance() {
        return INSTANCE;
    }

    public <T> List<T> findAll(Class<T> cls) {
        // LitePal returns an empty list when the table has no rows.
        return LitePal.findAll(cls);
    }

    public <T> T findFirst(Class<T> cls) {
        // Returns null when the table is empty.
        return LitePal.findFirst(cls);
    }

    public <T> T findFirst(Class<T> cls, String where, String... args) {
        return LitePal.where(conditions(where, args)).findFirst(cls);
    }

    public <T> List<T> findList(Class<T> cls, String where, String... args) {
        return LitePal.where(conditions(where, args)).find(cls);
    }

    public int deleteWhere(Class<?> cls, String where, String... args) {
        // Returns the number of rows deleted.
        return LitePal.deleteAll(cls, conditions(where, args));
    }

    private static String[] conditions(String where, String... args) {
        // E.g. where "age > ? and name = ?" with args "18", "a" gives {"age > ? and name = ?",
        // "18", "a"}; with no args the array holds only the clause.
        String[] conditions = new String[args.length + 1];
        conditions[0] = where;
        System.arraycopy(args, 0, conditions, 1, args.length);
        return conditions;
    }
}
