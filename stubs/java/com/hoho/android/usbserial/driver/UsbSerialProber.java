// Stand-in for usb-serial-for-android (com.hoho.android.usbserial.driver.UsbSerialProber), which is not served
// here: finds the attached FTDI 0403:6001 devices and gives each a driver with one port.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;

public class UsbSerialProber {

    public static UsbSerialProber getDefaultProber() {
        return new UsbSerialProber();
    }

    public List<UsbSerialDriver> findAllDrivers(UsbManager usbManager) {
        List<UsbSerialDriver> drivers = new ArrayList<>();
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (device.getVendorId() == 0x0403 && device.getProductId() == 0x6001) {
                drivers.add(new UsbSerialDriver(device));
            }
        }
        return drivers;
    }
}
