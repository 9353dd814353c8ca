/*
 * Describes one Bluetooth device for display or selection by name and address, with the platform
 * BluetoothDevice attached optionally.
 */
package com.obvefen.app.entity;

import android.bluetooth.BluetoothDevice;

import java.io.Serializable;

public class BluetoothEntity implements Serializable {
    private String blueName;
    private String blueAddr;

    private BluetoothDevice device;

    public BluetoothEntity(String blueName, String blueAddr) {
        this.blueName = blueName;
        this.blueAddr = blueAddr;
    }

    /**
     * Only this constructor sets device; objects built with the two-argument one return null from
     * getDevice until setDevice is called.
     */
    public BluetoothEntity(String blueName, String blueAddr, BluetoothDevice device) {
        this.blueName = blueName;
        this.blueAddr = blueAddr;
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public String getBlueName() {
        return blueName;
    }

    public void setBlueName(String blueName) {
        this.blueName = blueName;
    }

    public String getBlueAddr() {
        return blueAddr;
    }

    public void setBlueAddr(String blueAddr) {
        this.blueAddr = blueAddr;
    }
}
