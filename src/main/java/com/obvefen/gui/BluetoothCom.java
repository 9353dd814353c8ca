/*
 * Holds one static Bluetooth RFCOMM socket shared by all callers and wraps it in byte-level send,
 * receive and flush helpers. init closes any earlier socket and opens a new connection to the
 * device address held in mBtAddr, so that address must be set first. The I/O helpers check
 * isConnected first and return null, 0 or nothing while no socket is connected. breakOffConnect
 * closes and forgets the socket.
 */
package com.obvefen.gui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.briravo.utils.MGLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class BluetoothCom {
    static final String TAG = "BT";
    public static BluetoothSocket mBtSocket;

    static BluetoothAdapter mBtAdapter;
    public static String mBtAddr="";
    /**
     * The remote device must offer a service record with this UUID for
     * createRfcommSocketToServiceRecord and connect to succeed.
     */
    static final UUID MY_UUID = UUID .fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static boolean isConnected() {
        // A null socket counts as disconnected; every I/O helper below relies on this check before
        // touching the streams.
        if (mBtSocket ==null) return false;
        return mBtSocket.isConnected();
    }

    public static void setBluetoothAddr(String addr) {
        mBtAddr = addr;
        return;
    }

    public static String getmBtAddr() {
        return mBtAddr;
    }

    public static boolean init(String addr)
    {
        // An existing socket is closed before a new one is made, and close errors are only logged
        // so reconnecting still goes ahead.
        if (mBtSocket!=null) {
            MGLog.i(String.format("%b",mBtSocket.isConnected()));
            try {
                mBtSocket.close();
            }
            catch (Exception e) {
                e.printStackTrace();
            };
        }
        else {
            mBtSocket = null;
        }

        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = mBtAdapter.getRemoteDevice(mBtAddr);
        try {
            mBtSocket = device.createRfcommSocketToServiceRecord(MY_UUID);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        try {
            // connect blocks until the link is up or fails; on failure the unconnected socket
            // stays in mBtSocket, so isConnected keeps returning false.
            mBtSocket.connect();
            Log.e(TAG, "ON RESUME: BT connection established, data Transfer link open.");
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns only bytes already buffered: it reads min(available, length) bytes one at a time,
     * never waits for more, and gives null when nothing is waiting. Example: 30 bytes waiting and
     * length 22 gives a 22-byte array and leaves 8 for the next call.
     */
    public static byte[] recvData(int length) {
        if (!isConnected()) return null;
        try {
            InputStream is = mBtSocket.getInputStream();
            int rlen = is.available();
            if (rlen <= 0) return null;
            if (rlen > length) rlen = length;
            byte[] bytes = new byte[rlen];
            for (int i=0;i<rlen;i++) bytes[i] = (byte) is.read();
            return bytes;
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the first dlength bytes in one call and reports dlength as sent; a write error or a
     * missing connection gives 0.
     */
    public static int sendData(byte rbytes[], int dlength) {
        if (!isConnected()) return 0;
        try {
            mBtSocket.getOutputStream().write(rbytes,0, dlength);
            return dlength;
        }
        catch (Exception e) {
            e.printStackTrace();

            return 0;
        }
    }

    /**
     * Drops whatever is already buffered so the next reply read is not mixed with stale bytes.
     */
    public static void Purge() {
        if (!isConnected()) return;
        try {
            InputStream is = mBtSocket.getInputStream();
            while (is.available()>0) {
                if (is.read()==-1) break;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    };

    public static void breakOffConnect()
    {
        MGLog.i("蓝牙断开连接");
        if (mBtSocket != null) {
            try {
                mBtSocket.close();
            }
            catch (Exception e) {
                e.printStackTrace();
            };
            // Nulling the socket after closing makes isConnected false and lets init start fresh
            // without closing it again.
            mBtSocket=null;
        }
    }
}
