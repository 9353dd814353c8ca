/*
 * Contract MainActivity uses to drive its presenter: activation check, remote device and version
 * refresh, the location lifecycle from init through destroy, location upload, and log compression
 * followed by upload.
 */
package com.obvefen.app.activity.mainActivity;

import com.amap.api.location.AMapLocation;

import java.io.File;

public interface MainPersenterInfo {
    //检查本地状态
    boolean checkLocalActive();
    //从联网获取最新设备状态信息
    void updateRemoteDeviceInfo();
    //从联网获取最新设备软件版本信息
    void checkRemoteDeviceUpdate();
    //定位
    //初始化定位参数
    void initLocation();
    //启动定位
    void startLocation();
    //停止定位
    void stopLocation();
    //销毁定位
    void destroyLocation();
    //上传设备位置信息
    void reqDeviceInfoUpdate(AMapLocation location, String ipAddress);
    //压缩log文件,带密码的压缩压缩文件夹
     void compressFolder();
    //上传文件
    void uploadFile(File outZipFile);


}
