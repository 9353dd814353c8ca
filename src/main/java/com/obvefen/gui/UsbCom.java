/*
 * Finds an attached USB serial adapter whose first port has a fixed vendor and product ID, opens
 * it at 115200 baud with 8 data bits, 1 stop bit and no parity, and starts a background reader.
 * All state is static and shared: the reader pushes each received byte into a bounded queue,
 * recvData drains that queue, and sendData writes to the port directly. init must succeed before
 * sending or receiving, because it sets the context, the USB manager and the port that the other
 * methods rely on.
 */
package com.obvefen.gui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.hoho.android.usbserial.driver.UsbSerialProber;
import com.hoho.android.usbserial.util.SerialInputOutputManager;
import com.briravo.utils.MGLog;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class UsbCom {

    private final static String TAG = "UsbCom";

    /**
     * Null means no usable device, so recvData and sendData return right away.
     */
    static UsbSerialPort sPort = null;
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    static UsbDeviceConnection connection;
    static Context         context;
    static UsbManager mUsbManager;
    static long startTime;

    /**
     * Uses the context and mUsbManager that init stores before it calls this.
     */
    static void requestUserPermission(UsbDevice device) {
        PendingIntent mPermissionIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(ACTION_USB_PERMISSION),0);
        mUsbManager.requestPermission(device,mPermissionIntent);
    }

    /**
     * One worker thread, so a manager submitted after a restart runs only once the stopped one has
     * returned.
     */
    static final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Holds boxed Byte values and keeps at most 4096 unread bytes.
     */
    static BlockingQueue queue = new LinkedBlockingQueue(4096);

    static SerialInputOutputManager mSerialIoManager;

    static final SerialInputOutputManager.Listener mListener =
            new SerialInputOutputManager.Listener() {

                @Override
                public void onRunError(Exception e) {
                    Log.d(TAG, "Runner stopped.");
                }

                @Override
                public void onNewData(final byte[] data) {
                    // offer does not block, so bytes that arrive while 4096 are still unread are
                    // dropped and the reader thread keeps running.
                    for(int i=0;i<data.length;i++)
                    {
                        queue.offer(data[i]);
                    }
                }
            };


    static void stopIoManager() {
        if (mSerialIoManager != null) {
            Log.i("UsbCom", "Stopping io manager ..");
            mSerialIoManager.stop();
            // Cleared so that the next start creates a fresh manager.
            mSerialIoManager = null;
        }
    }

    static void startIoManager() {
        if (sPort != null) {
            Log.i("UsbCom", "Starting io manager ..");
            mSerialIoManager = new SerialInputOutputManager(sPort, mListener);
            mExecutor.submit(mSerialIoManager);
        }
    }

    static void onDeviceStateChange() {
        // Stopping first keeps two readers from taking data from the same port at once.
        stopIoManager();
        startIoManager();
    }

    static boolean open(String dev) {
        // dev is only checked for being non-empty; its value is otherwise unused.
        if (dev.equals(""))
            return false;

        if (sPort == null) {
            return false;
        } else {
            try {
                // Closing first lets a port that is already open be opened again, and any error
                // from close is ignored.
                sPort.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                sPort.open(connection);

                sPort.setParameters(115200,
                        UsbSerialPort.DATABITS_8,
                        UsbSerialPort.STOPBITS_1,
                        UsbSerialPort.PARITY_NONE);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    public static boolean init(Context context, String dev) {
        UsbCom.context = context;

        // Find all available drivers from attached devices.
        mUsbManager = (UsbManager)UsbCom.context.getSystemService(context.USB_SERVICE);
        List<UsbSerialDriver> drivers =
                UsbSerialProber.getDefaultProber().findAllDrivers(mUsbManager);

        UsbSerialPort port = null;
        for (final UsbSerialDriver driver : drivers) {
            final List<UsbSerialPort> ports = driver.getPorts();
            Log.d("UsbCom", String.format("+ %s: %s port%s",
                    driver, Integer.valueOf(ports.size()), ports.size() == 1 ? "" : "s"));

            // Only the first port of each driver is compared against the IDs, and the first
            // matching driver wins.
            if ((ports.get(0).getDriver().getDevice().getVendorId() == 0x0403)
                    && (ports.get(0).getDriver().getDevice().getProductId() == 0x6001)){

                port = ports.get(0);
                break;
            }
        }

        if(port == null)
            return false;

        requestUserPermission(port.getDriver().getDevice());

        sPort = port;
        // A null connection clears sPort, so later calls return early instead of using a half-set
        // port.
        connection = mUsbManager.openDevice(sPort.getDriver().getDevice());
        if(connection == null) {
            sPort = null;
            return false;
        } else {
            // Any non-empty string passes the check in open.
            if (open("1") == false)
                return false;
            onDeviceStateChange();
            return true;
        }
    }

    public static byte[] recvData(int length)
    {
        if (sPort == null)
            return null;

        if (queue.isEmpty())
            return null;

        // For example, with 10 queued bytes and length 4, this returns 4 bytes and leaves 6
        // queued.
        int size = queue.size();
        byte[] rxBuf = new byte[size <= length ? size : length];
        for (int i=0;i<rxBuf.length;i++)
        {
            rxBuf[i] = (Byte)queue.poll();
        }
        return rxBuf;
    }

    public static int sendData(byte[] data, int length)
    {
        startTime = System.currentTimeMillis();

        if (sPort == null)
            return 0;

        byte[] buf = new byte[length];
        // Copies only the first length bytes; a length larger than data throws here.
        System.arraycopy(data,0, buf, 0, buf.length);
        int lenw = 0;

        try {
            // Waits up to 2000 ms, and the count stays 0 when the write throws.
            lenw = sPort.write(buf, 2000);
        } catch (Exception e){
            e.printStackTrace();
        }

        MGLog.d("USB cost times:" + (System.currentTimeMillis() - startTime));
        return lenw;
    }
    public static void Purge()
    {
        // Drops unread bytes, so the next recvData returns only data that arrives after this call.
        queue.clear();
    }

}
