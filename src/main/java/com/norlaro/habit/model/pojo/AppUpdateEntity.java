/*
 * Holds the parsed update description. The outer object only wraps the Android section, and that
 * section's four strings are read through getters.
 */
package com.norlaro.habit.model.pojo;

/**
 * The update page's JSON: {"android": {"version", "title", "content", "url"}}, keys as the
 * field names.
 */
public class AppUpdateEntity {
    /**
     * No setter or constructor assigns these fields, so they stay null unless reflection fills
     * them, as a JSON parser does.
     */
    private AndroidBean android;

    public AndroidBean getAndroid() {
        return android;
    }

    public static class AndroidBean {
        private String version;
        private String title;
        private String content;
        private String url;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
        }
    }
}
