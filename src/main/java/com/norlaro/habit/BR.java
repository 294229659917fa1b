/*
 * Ids that DataBinderMapperImpl turns back into names. A new id needs a matching entry in its
 * BR_NAMES table and the same value in the other BR class.
 */
package com.norlaro.habit;

/** Binding variable ids, normally generated; every BR of the app holds the same ids. */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
    public static final int entity = 2;
    public static final int item = 3;
    public static final int moodEntity = 4;
    public static final int punchEntity = 5;
    public static final int punchListEntity = 6;
    public static final int number = 7;
    public static final int text = 8;
    public static final int situation = 9;
}
