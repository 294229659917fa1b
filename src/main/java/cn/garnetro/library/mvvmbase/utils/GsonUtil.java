/*
 * Shares one Gson for all JSON conversion; Gson is thread-safe, so concurrent callers can use the
 * same instance.
 */
package cn.garnetro.library.mvvmbase.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> T fromJsonToken(String json, TypeToken<T> token) {
        // A TypeToken keeps generic arguments, e.g. BaseEntity<String>, that a plain Class cannot
        // express.
        return GSON.fromJson(json, token.getType());
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
