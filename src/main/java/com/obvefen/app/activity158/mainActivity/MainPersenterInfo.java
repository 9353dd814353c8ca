/*
 * Operations MainActivity needs from its presenter: activation checks, remote device and version
 * queries, log compression and upload, and the location lifecycle from init to destroy.
 */
package com.obvefen.app.activity158.mainActivity;

import com.amap.api.location.AMapLocation;

import java.io.File;

public interface MainPersenterInfo {
    boolean checkLocalActive();

    void updateRemoteDeviceInfo();

    void checkRemoteDeviceUpdate();

    void compressFolder();

    void initLocation();

    void startLocation();

    void stopLocation();

    void destroyLocation();

    void reqDeviceInfoUpdate(AMapLocation location, String ip);

    void uploadFile(File file);
}
