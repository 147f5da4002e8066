/*
 * Maps a version check answer: data holds a numeric versionCode, a display versionName and a url;
 * data is null when the answer has none.
 */
package com.velreren.nephewcar.entity;

public class VersionBean extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int versionCode;
        private String versionName;
        private String url;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getUrl() {
            return url;
        }
    }
}
