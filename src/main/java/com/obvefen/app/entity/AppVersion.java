/*
 * Holds the app release details returned by reqAppVersion, which Gson fills from the response
 * fields of the same names; there are getters only.
 */
package com.obvefen.app.entity;

/**
 * 服务器上的app版本信息
 */
public class AppVersion {
    private String versions; //版本号 versionCode
    private String vname;
    private String notes;
    private String apk_url;

    public String getVersions() {
        return versions;
    }

    public String getVname() {
        return vname;
    }

    public String getNotes() {
        return notes;
    }

    public String getApk_url() {
        return apk_url;
    }
}
