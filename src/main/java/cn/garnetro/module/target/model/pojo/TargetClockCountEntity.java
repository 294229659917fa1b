/*
 * Read-only holder filled by Gson. count stays a string for callers to parse, and both getters
 * return null when a key is missing.
 */
package cn.garnetro.module.target.model.pojo;

/**
 * Reply of getclockcount: result and count (the user's number of habits, as a string) under
 * their own names.
 */
public class TargetClockCountEntity {
    private String result;
    private String count;

    public String getCount() {
        return count;
    }

    public String getResult() {
        return result;
    }
}
