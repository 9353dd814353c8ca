/*
 * Wraps one private SharedPreferences file named by the caller, with getters that return fixed
 * defaults ("", 0, false) and setters that each commit a single key. It also records the app's
 * versionCode under the appVersion key, so a caller can compare getAppVersion() with
 * DeviceInfo.getAppVersion. Reading a key through a getter of a different type than it was stored
 * with throws ClassCastException.
 */
package com.briravo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 */
public class SharedPreferencesHelper {
    private static final String APP_VERSION = "appVersion";
    /**
     * Kept only so setAppVersion can ask DeviceInfo for the current versionCode.
     */
    private Context context;
    private SharedPreferences sp;

    public SharedPreferencesHelper(Context context, String fileName) {
        this.context = context;
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public String getValue(String key) {
        return sp.getString(key, "");
    }

    public void putValue(String key, String value) {
        // commit writes to disk synchronously before returning, so each setter blocks the calling
        // thread for the file write.
        sp.edit().putString(key, value).commit();
    }

    public void putValue(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    public void putValue(String key, Integer value) {
        // A null Integer or Long throws NullPointerException when unboxed for putInt or putLong.
        sp.edit().putInt(key, value).commit();
    }

    public void putValue(String key, Long value) {
        sp.edit().putLong(key, value).commit();
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public long getLong(String key) {
        return sp.getLong(key, 0);
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public int getAppVersion() {
        return sp.getInt(APP_VERSION, 0);
    }

    public void setAppVersion() {
        // Stores 0 if DeviceInfo's package lookup failed, which getAppVersion cannot tell apart
        // from a value that was never set.
        putValue(APP_VERSION, DeviceInfo.getAppVersion(context));
    }

    public void clear() {
        sp.edit().clear().commit();
    }
}
