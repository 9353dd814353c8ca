/*
 * Five connection states covering USB, Bluetooth and a Bluetooth error.
 */
package com.obvefen.app.entity;

public enum DeviceStatus {
    UsbConn,BluetoothConn,UsbNoConn,BlueNoConn,BlueError
}
