/*
 * Screen-side callbacks the base presenter uses to show connection and battery icons, battery
 * details, connect and Bluetooth dialogs, and a refreshed VCI.
 */
package com.obvefen.app.activity.base;

import com.obvefen.app.entity.Battery;

public interface BaseViewInfo {
    void setConnectionStatus(Integer connectImage);

    void showCaptureDia();

    void setBatteryImage(Integer batteryImage);

    void setBatteryObject(Battery battery);

    void bluetoothSettingPageHide();

    void dialogConnectShow();

    void dialogConnectHide();

    void reflashVci();
}
