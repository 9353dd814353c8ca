// Stand-in for usb-serial-for-android (com.hoho.android.usbserial.driver.UsbSerialPort, pre-3.x write API),
// which is not served here: instead of the FTDI hardware it talks to a VCI device stand-in, a new one per open.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;

import standin.vci.VciDevice;

public class UsbSerialPort {

    public static final int DATABITS_8 = 8;
    public static final int STOPBITS_1 = 1;
    public static final int PARITY_NONE = 0;

    private final UsbSerialDriver mDriver;
    private volatile VciDevice mVci;

    UsbSerialPort(UsbSerialDriver driver) {
        mDriver = driver;
    }

    public UsbSerialDriver getDriver() {
        return mDriver;
    }

    public void open(UsbDeviceConnection connection) throws IOException {
        mVci = new VciDevice();
    }

    public void close() throws IOException {
        mVci = null;
    }

    // 仿真设备不需要串口参数
    public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
    }

    public int write(byte[] src, int timeoutMillis) throws IOException {
        vci().write(src, src.length);
        return src.length;
    }

    public byte[] read() throws IOException {
        return vci().read();
    }

    private VciDevice vci() throws IOException {
        VciDevice vci = mVci;
        if (vci == null) {
            throw new IOException("Port not open");
        }
        return vci;
    }
}
