/*
 * Runs a bound service whose binder lets a client load and start a native diagnostic library, pass
 * user-interface answers to it, and query the connected device. run copies the library from a
 * client-given directory into app-private storage, points DiagJni.libName at the copy and starts
 * it on a new thread through ServiceRunnable. The set* methods wrap each answer in a byte array
 * and pass it to the shared ComJni with a numeric slot. getVersions and getSN send fixed requests
 * through ComJni and parse the reply. The run path, callback and ComJni are static, so every
 * binding in the process shares them.
 */
package com.obvefen.gui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.briravo.utils.MGLog;
import com.obvefen.ITaskBinder;
import com.obvefen.ITaskCallback;
import com.obvefen.app.utils.ServiceRunnable;
import com.obvefen.diag.DiagJni;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DiagService extends Service {
    /**
     * Directory given to the last run call; setTaskID builds the log file name from it, so run
     * should come before setTaskID.
     */
    static String opath = "";
    static DiagJni diagJni;
    /**
     * Last non-empty serial read by getSN.
     */
    static String sSN="";
    /**
     * Only one callback is held; registering another one replaces it.
     */
    public static ITaskCallback mCallback;

    private ServiceRunnable serviceRunnable;
    public static ComJni comJni = new ComJni();

    private final ITaskBinder.Stub mBinder = new ITaskBinder.Stub() {

            /**
         * 停止任务
         */
        @Override
        public void stopRunningTask() {
                MGLog.i("stopRunningTask");
                // Kills this service's own process, so the native run thread and this binder end
                // with it.
                android.os.Process.killProcess(getProcessPid());//结束当前进程
        }

        /**
         * 任务是否正在运行
         */
        @Override
        public boolean isTaskRunning() throws RemoteException {
            return false;

        }

        private static final String LIB_NAME = "diag-lib";

        public static final String mCpuArch = "armeabi-v7a";



        @Override
        public void registerCallback(ITaskCallback cb) {
            MGLog.d("register!!!!!!!!!!!!!");
            // A null cb clears the callback, just as unregistering does.
            if (cb != null)
                mCallback = cb;
            else
                mCallback = null;

        }

        @Override
        public void unregisterCallback(ITaskCallback cb) {
            MGLog.d("unregister!!!!!!!!!!!!!");

            // Any non-null cb clears the held callback, whether or not it is the one that was
            // registered.
            if (cb != null)
                mCallback = null;
        }

        // Returns the absolute path of the private copy, or null when the source is missing or
        // copying fails. The copy's file name is the same on every call, so each call replaces the
        // previous library.
        private String copyToPrivateDir(String path) {
            File srcFile = new File(path);
            if (!srcFile.exists()) return null;
            File dataDir = getDir("jniLibs",MODE_PRIVATE);
            File dstFile = new File(dataDir.getAbsolutePath() +
                    File.separator + String.format("lib%s.so",LIB_NAME));
            if (dstFile.exists()) dstFile.delete();
            // 复制so库到应用私有目录方便调用

            try {
                copyFileUsingFileChannels(srcFile, dstFile);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return dstFile.getAbsolutePath();
        }

        @Override
        public void run(String path) {
            opath = path;

            MGLog.d(String.format("run threadRun:%s",path));

            MGLog.i("ComJni.dpath:" + ComJni.dpath);

            // Search order: for a run path P, the library is taken from P/libdiag-lib.so first,
            // then from P/diag/armeabi-v7a/libdiag-lib.so. If neither copies, run returns without
            // starting anything.
            String binPath = String.format("%s/lib%s.so", path,LIB_NAME);
            DiagJni.libName = copyToPrivateDir(binPath);
            if (DiagJni.libName == null) {
                String archPath = String.format("%s/diag/%s/lib%s.so", path,mCpuArch,LIB_NAME);
                DiagJni.libName = copyToPrivateDir(archPath);
                if (DiagJni.libName == null) {
                    MGLog.d(String.format("Can not find %s!",archPath));
                    return;
                }
            }
            // ComJni receives binPath, the top-level candidate, whichever of the two copies
            // succeeded.
            comJni.setExePath(binPath);

            // DiagJni's constructor loads the library named by libName, so libName must be set
            // before this line. The new thread lets this binder call return while the runnable
            // works.
            diagJni = new DiagJni();
            serviceRunnable = new ServiceRunnable(diagJni);
            new Thread(serviceRunnable).start();
        }

        @Override
        public void shutDownThread(boolean isRunning) throws RemoteException {
            // No thread runs before run() has started one.
            if (serviceRunnable != null)
                serviceRunnable.isRunning=isRunning;
        }


        @Override
        public void setMsgBox(byte buttonValue) {
            MGLog.d(String.format("setMsgBox:%d",buttonValue));
            // The one-byte setters below follow this pattern: wrap the value in a one-byte array
            // and hand it to setGUIBuf with a slot number.
            byte []bytes = new byte[1];
            bytes[0] = buttonValue;
            comJni.setGUIBuf(3,bytes,bytes.length);
        }

        @Override
        public void setInputBox(byte ret, String str) {
            MGLog.d(String.format("setInputBox:%d,%s",ret,str));
            // The appended NUL ends the string for the receiving side; for example, "abc" becomes
            // 4 bytes. getBytes uses the default charset, so non-ASCII text can give more bytes
            // than characters.
            str+= '\0';
            byte []bytes = str.getBytes();
            comJni.setGUIBuf(6,bytes,bytes.length);
            // The text goes to slot 6 before the status byte goes to slot 3, while setFileBox
            // sends the status first and the text afterwards.
            setMsgBox(ret);
        }

        @Override
        public void setFileBox(byte ret, String str) {
            MGLog.d(String.format("setFileBox:%d,%s",ret,str));
            str+= '\0';
            setMsgBox(ret);
            byte []bytes = str.getBytes();
            comJni.setGUIBuf(2000,bytes,bytes.length);
        }

        @Override
        public void setMenuValue(byte value) {
            MGLog.d(String.format("setMenuValue:%d",value));
            byte []bytes = new byte[1];
            bytes[0] = value;
            // setMenuValue, setDtcValue, setVerValue and setCdsSelectValue all use slot 6, the
            // same slot as setInputBox's text, so the receiver sees only the byte and not which
            // setter sent it.
            comJni.setGUIBuf(6,bytes,bytes.length);
        }

        @Override
        public void setDtcValue(byte value) {
            MGLog.d(String.format("setDtcValue:%d",value));
            byte []bytes = new byte[1];
            bytes[0] = value;
            comJni.setGUIBuf(6,bytes,bytes.length);
        }

        @Override
        public void setVerValue(byte value) {
            MGLog.d(String.format("setVerValue:%d",value));
            byte []bytes = new byte[1];
            bytes[0] = value;
            comJni.setGUIBuf(6,bytes,bytes.length);
        }

        @Override
        public void setCdsSelectValue(byte value) {

            MGLog.d(String.format("setCdsSelectValue:%d",value));
            byte []bytes = new byte[1];
            bytes[0] = value;
            comJni.setGUIBuf(6,bytes,bytes.length);

        }

        @Override
        public void setCdsValue(byte value) {
            MGLog.d(String.format("setCdsValue:%d",value));
            byte []bytes = new byte[1];
            bytes[0] = value;
            comJni.setGUIBuf(65534,bytes,bytes.length);

        }

        @Override
        public void setCdsUpdate(byte  value) {
            MGLog.d(String.format("setCdsUpdate:%d",value));
            byte []bytes = new byte[1];
            bytes[0] = (byte) 0xFC;
            comJni.setGUIBuf(65533,bytes,bytes.length);

        }

        @Override
        public void setActValue(byte value) {
            MGLog.d(String.format("setActValue:%d",value));
            byte []bytes = new byte[1];
            bytes[0] = value;
            comJni.setGUIBuf(65531,bytes,bytes.length);

        }

        @Override
        public void setTaskID(long taskID) {
            MGLog.d(String.format("setTaskID:%d",taskID));
            String dstrTime;
            SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMddHHmmssSSS");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            dstrTime = formatter.format(curDate);
            // The file name is built as the rest of opath (slashes turned to underscores), the
            // task id in at least four hex digits, a timestamp and the version, joined by
            // underscores. Example: taskID 26 gives "001a". indexOf plus 6 makes the name start at
            // the last letter of the matched word. If the word is absent, the name starts at
            // character 5 of opath; a shorter opath throws, which is only logged.
            int index = opath.indexOf("obvefen");
            MGLog.i("opath"+opath);
            try {

                index += 6;
                // getVersions talks to the device and sleeps 500 ms, so setTaskID blocks for at
                // least that long.
                String vname = getVersions();
                ComJni.dname = String.format("%s_%04x_%s_%s.log", opath.substring(index).replace("/","_"),taskID, dstrTime, vname);
                ComJni.createLogFile();
            }catch (Exception e) {
                e.printStackTrace();


            }

            // The task id reaches ComJni even when building the log name failed.
            comJni.setTaskID(taskID);
        }

        @Override
        public void setCurrentPath(String cpath) throws RemoteException {
            comJni.setCurrentPath(cpath);
        }

        @Override
        public int getProcessPid() {
            return android.os.Process.myPid();
        }

        // 读取软件版本
        @Override
        public String getVersions() throws RemoteException {

                // Sends a fixed request, waits 500 ms and reads up to 22 bytes. It returns the
                // five bytes starting at the last 'V' found, because later matches overwrite temp;
                // with no match the result is five NUL characters.
                byte request[] = new byte[]{(byte) 0xa5, (byte) 0xa5, (byte) 0x00, (byte) 0x02, (byte) 0xF0, (byte) 0x00, (byte) 0x55};
                comJni.sendData(request, request.length);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                byte respData[] = comJni.recvData(22);
                byte temp[] = new byte[5];
                // A 'V' counts only with its four bytes after it inside the answer.
                for (int i = 0; i + 4 < respData.length; i++) {
                    // Each byte is decoded on its own, so only the single ASCII 'V' byte matches.
                    String strTemp = new String(new byte[]{respData[i]}, StandardCharsets.UTF_8);
                    if (strTemp.equals("V")) {
                        temp[0] = respData[i];
                        temp[1] = respData[i + 1];
                        temp[2] = respData[i + 2];
                        temp[3] = respData[i + 3];
                        temp[4] = respData[i + 4];
                    }
                }


                return new String(temp, StandardCharsets.UTF_8);

        }

        //读取ecu序列号
        @Override
        public String getSN() {
            byte request[];
            if ("obvefen".equals("eps158"))
                request = new byte[]{(byte) 0xAA, (byte) 0xAF, 0x07, 0x0C, 0x00, (byte) 0xB2, (byte) 0xFF,
                        0x18, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
                        (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x5B};
            else
                request = new byte[]{(byte) 0xa5, (byte) 0xa5, (byte) 0x00, (byte) 0x01, (byte) 0xF2, (byte) 0x55};
            String sn = "";
            // The loop makes a single pass; break leaves it as soon as a serial has been decoded.
            for (int i = 0; i < 1; i++) {
                // Stale input is cleared first so the bytes read after the pause belong to this
                // request.
                comJni.PurgeComm();
                // The wait and read happen only when sendData reports the whole request as
                // written.
                if (request.length == comJni.sendData(request, request.length)) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    byte respData[] = comJni.recvData(22);
                    MGLog.d("getSN:" + byteArrayToHexStr(respData));
                    if (respData != null) {
                        // Only a reply of exactly 22 bytes is used, and its bytes 5 to 16 form the
                        // serial. Any other length leaves sn empty.
                        if (respData.length == 22) {
                            byte temp[] = new byte[12];
                            System.arraycopy(respData, 5, temp, 0, temp.length);
                            try {
                                sn = new String(temp, "UTF-8");
                                MGLog.d("getSN:" + sn);
                                break;
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                break;
                            }
                        }
                    }

                }
            }
            // An empty result keeps the previously stored sSN.
            if (!sn.equals(""))
                sSN = sn;

            return sn;

        }

        @Override
        public boolean setCommType(boolean bUSB, String addr) {
            MGLog.d(String.format("setCommType:%b,%s",bUSB,addr));
            ComJni.bUsb = bUSB;
            // For Bluetooth, addr is stored in BluetoothCom.mBtAddr before initCom, and that is
            // the field BluetoothCom.init reads the device address from.
            if (ComJni.bUsb) ComJni.bUsb = bUSB;
            else BluetoothCom.mBtAddr = addr;
            if (comJni.initCom(DiagService.this,"") == false)
                return false;
            return true;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {

        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        MGLog.i("====onUnbind=====");

        return super.onUnbind(intent);
    }

    /**
     * Reads the ro.serialno property through reflection because SystemProperties is not in the
     * public SDK; any failure is logged and returns null.
     */
    public static String getSerialNumber() {
        String serial = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serial = (String) get.invoke(c, "ro.serialno");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serial;
    }
    @Override
    public void onCreate() {
        MGLog.i("====onCreate=====");
        super.onCreate();
        MGLog.i("getSerialNumber:" + getSerialNumber());
    }

    @Override
    public void onStart(Intent intent, int startId) {
        MGLog.i("onStart");
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MGLog.i("====onStartCommand=====");
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        MGLog.i("====onDestroy=====");
        super.onDestroy();
        // Releases the Bluetooth link when the service is destroyed.
        comJni.breakOffBluetooth();


    }


    public static ComJni getComJni() {
        return comJni;
    }

    private static void copyFileUsingFileChannels(File source, File dest) throws IOException {
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            inputChannel = new FileInputStream(source).getChannel();
            outputChannel = new FileOutputStream(dest).getChannel();
            // Copies the source in one transferFrom call starting at offset 0 of dest; opening the
            // FileOutputStream has already emptied any existing dest.
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
            inputChannel.close();
            outputChannel.close();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes two uppercase hex digits per byte, high nibble first, so {0x0A, 0xFF} gives "0AFF".
     * Null input returns null, so a missing reply can be logged directly.
     */
    public static String byteArrayToHexStr(byte[] byteArray) {
        if (byteArray == null) {
            return null;
        }
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[byteArray.length * 2];
        for (int j = 0; j < byteArray.length; j++) {
            int v = byteArray[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }
}
