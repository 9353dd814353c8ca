// Stand-in for usb-serial-for-android (com.hoho.android.usbserial.util.SerialInputOutputManager), which is not
// served here: polls the port for received bytes and hands them to the listener until stop() or the port closes.
package com.hoho.android.usbserial.util;

import com.hoho.android.usbserial.driver.UsbSerialPort;

public class SerialInputOutputManager implements Runnable {

    private final UsbSerialPort mPort;
    private final Listener mListener;
    private volatile boolean mRunning = true;

    public SerialInputOutputManager(UsbSerialPort port, Listener listener) {
        mPort = port;
        mListener = listener;
    }

    public void stop() {
        mRunning = false;
    }

    @Override
    public void run() {
        try {
            while (mRunning) {
                byte[] data = mPort.read();
                if (data.length > 0) {
                    mListener.onNewData(data);
                } else {
                    Thread.sleep(5);
                }
            }
        } catch (Exception e) {
            mListener.onRunError(e);
        }
    }

    public interface Listener {
        void onNewData(byte[] data);

        void onRunError(Exception e);
    }
}
