/*
 * Reads this app's version from the package manager, the device identifier from the telephony
 * service, and the public IP address by asking the server to echo it back. Each method catches its
 * own failure and returns 0 or an empty string instead of throwing, so callers must treat those
 * values as unknown. getOutNetIP does blocking network I/O on whatever thread calls it.
 */
package com.briravo.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.obvefen.app.LinyingConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 设备和应用信息
 */
public class DeviceInfo {

    public static int getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * Looks up this app's own package with flags 0, which is enough for versionCode and
     * versionName; both public getters turn a null result into 0 or "".
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 没有 READ_PHONE_STATE 权限或系统不允许读取时返回 ""
     */
    public static String getIMEI(Context context) {
        // The permission is checked before touching the telephony service, and the
        // SecurityException catch below still covers a refusal raised after the check passes.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            // getDeviceId can return null, for example on a device without telephony, so null is
            // mapped to "".
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * 公网ip,由服务器回显;阻塞调用,失败返回 ""
     */
    public static String getOutNetIP(Context context, int index) {
        HttpURLConnection conn = null;
        try {
            // On the main thread Android throws NetworkOnMainThreadException here, which the catch
            // below turns into "", so this must be called from a background thread.
            conn = (HttpURLConnection) new URL(LinyingConfig.BASEURL + "/index.php/Index/ip").openConnection();
            // HTTPTIMEOUT is multiplied by 1000 because both timeouts take milliseconds, so a
            // value of 10 gives 10000 ms for connecting and again for reading.
            conn.setConnectTimeout(LinyingConfig.HTTPTIMEOUT * 1000);
            conn.setReadTimeout(LinyingConfig.HTTPTIMEOUT * 1000);
            // Any status other than 200 yields "" without reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return "";
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies the body in 256-byte chunks until read returns -1 at end of stream, so a
            // reply of any length is collected.
            byte[] buf = new byte[256];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            // Trimming removes surrounding whitespace such as a trailing newline in the echoed
            // text.
            return out.toString("UTF-8").trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // disconnect runs on every path, including the early non-200 return and the exception
            // path.
            if (conn != null) conn.disconnect();
        }
    }
}
