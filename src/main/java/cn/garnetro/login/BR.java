/*
 * Integer ids naming binding variables; setVariable implementations compare against them, and _all
 * (0) means every property of an observable changed.
 */
package cn.garnetro.login;

/** Binding variable ids of the login module, the same ids as com.norlaro.habit.BR. */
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
