/*
 * Reads one field by reflection: getDeclaredField finds only fields declared on the named class
 * itself, not inherited ones, and setAccessible opens private ones.
 */
package cn.garnetro.library.mvvmbase.utils;

import java.lang.reflect.Field;

public class ReflectUtils {

    /**
     * The value of a field, private ones included, declared by className on target; null when the
     * class or field is not there.
     */
    public static Object getFieldValue(String className, Object target, String fieldName) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            // target may be null for a static field. For an instance field it must be of the named
            // class, otherwise IllegalArgumentException is thrown, and that is not caught here.
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            LogUtils.error("getFieldValue " + className + "." + fieldName + ": " + e);
            return null;
        }
    }
}
