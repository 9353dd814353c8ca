/*
 * Does the shared work behind each screen. It binds DiagService and stores the binder in the
 * application, handles battery, reconnect and rebind broadcasts, connects to the VCI off the UI
 * thread, and pushes icons and dialogs back through BaseViewInfo. One receiver object handles all
 * three broadcasts; registerViewRrflash and registerBroadcastReceiver add it with different
 * filters. connectDevices runs link on a worker thread, then records the status in the application
 * and updates the view on the UI thread.
 */
package com.obvefen.app.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.obvefen.ITaskBinder;
import com.obvefen.app.LinyingApplication;
import com.obvefen.app.LinyingConfig;
import com.obvefen.app.R;
import com.obvefen.app.entity.ActiveObject;
import com.obvefen.app.entity.Battery;
import com.obvefen.app.entity.DeviceStatus;
import com.obvefen.app.weight.DialogBluetooth;
import com.obvefen.app.weight.DialogOpenSettingPage;
import com.obvefen.gui.DiagService;

/**
 * Presenter shared by every screen: diagnosis service binding, VCI connection, battery and
 * connection icons, immersive mode.
 */
public class BasePersenterImpl implements BasePersenterInfo {
    private Activity activity;
    private BaseViewInfo view;

    /**
     * This is true only while the last bindService call succeeded. unBindService checks it so it
     * never unbinds a connection that is not bound.
     */
    private boolean bound;
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The binder is stored application-wide, so link and the other screens read the last
            // connected service from there.
            LinyingApplication.getInstance().setmService(ITaskBinder.Stub.asInterface(binder));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // When the service process goes away, the binder is cleared; connectDevices then finds
            // null and link returns UsbNoConn.
            LinyingApplication.getInstance().setmService(null);
        }
    };

    private BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A rebind first stops any running task, then unbinds and binds again. A
            // RemoteException is only printed, so the rebind still goes ahead.
            if (LinyingApplication.REBINDSERVICE.equals(action)) {
                ITaskBinder service = LinyingApplication.getInstance().getmService();
                if (service != null) {
                    try {
                        service.stopRunningTask();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                unBindService();
                bindService();
            } else if (LinyingApplication.REFLASH_CONNEC.equals(action)) {
                // 每个界面都注册了，只由最前面的界面连接
                if (LinyingApplication.getInstance().getCurrentActivity() == activity) {
                    connectDevices();
                }
            } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // Battery broadcasts are handled on every screen where the receiver is registered,
                // not only the front one.
                showBattery(intent);
            }
        }
    };

    public BasePersenterImpl(Activity activity, BaseViewInfo view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 电池广播（粘性广播，注册后立即收到当前电量）和连接VCI
     */
    public void registerViewRrflash() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(LinyingApplication.REFLASH_CONNEC);
        activity.registerReceiver(dataReceiver, filter);
    }

    /**
     * 同一个接收器再加上重绑服务，电池和连接VCI已由 registerViewRrflash 注册
     */
    @Override
    public void registerBroadcastReceiver() {
        activity.registerReceiver(dataReceiver, new IntentFilter(LinyingApplication.REBINDSERVICE));
    }

    @Override
    public BroadcastReceiver getDataReceiver() {
        // Returns the one receiver both register methods use, so the same object is the one that
        // gets unregistered.
        return dataReceiver;
    }

    @Override
    public void bindService() {
        // BIND_AUTO_CREATE starts the service if it is not running. A false return leaves bound
        // false, so a later unbind is skipped.
        bound = activity.bindService(new Intent(activity, DiagService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void unBindService() {
        // Unbinding a connection that was never bound throws, as before storage is granted.
        if (bound)
            activity.unbindService(connection);
        // The flag is reset even when nothing was bound, so repeated calls stay harmless.
        bound = false;
    }

    public void initBaseView() {
        // Shows the icon for the last status stored in the application, without trying to connect.
        view.setConnectionStatus(statusImage(LinyingApplication.getInstance().getDeviceStatus()));
    }

    public void connectDevices() {
        // The dialog is shown before the thread starts and hidden at the end of the UI runnable.
        // Because the catch below takes every exception, it is always hidden.
        view.dialogConnectShow();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both values are read on the worker thread and kept final so the UI runnable can
                // reuse them when it chooses the next step.
                final ITaskBinder service = LinyingApplication.getInstance().getmService();
                final String address = new ActiveObject().getVciAddress();
                DeviceStatus status;
                try {
                    status = link(service, address);
                } catch (Exception e) {//RemoteException, 或接头不应答时服务里的异常
                    e.printStackTrace();
                    // Any failure counts as not connected over USB, so the no-connection icon
                    // appears.
                    status = DeviceStatus.UsbNoConn;
                }
                final DeviceStatus result = status;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LinyingApplication.getInstance().setDeviceStatus(result);
                        view.setConnectionStatus(statusImage(result));
                        // On a connection the VCI is refreshed. Otherwise the Bluetooth picker
                        // opens only when a service exists and no address is saved. A failed saved
                        // address (BlueError) only shows the error icon, and a null service does
                        // nothing more.
                        if (result == DeviceStatus.UsbConn || result == DeviceStatus.BluetoothConn) {
                            view.reflashVci();
                        } else if (service != null && TextUtils.isEmpty(address)) {
                            chooseBluetooth();
                        }
                        view.dialogConnectHide();
                    }
                });
            }
        }).start();
    }

    /**
     * 先USB，再已保存的蓝牙地址；连上后保存序列号和硬件版本
     */
    private DeviceStatus link(ITaskBinder service, String address) throws RemoteException {
        // USB is tried first, then the saved Bluetooth address. For example, USB fails with an
        // empty address gives UsbNoConn with no Bluetooth try, and USB fails then Bluetooth fails
        // gives BlueError.
        if (service == null) {
            return DeviceStatus.UsbNoConn;
        }
        DeviceStatus status;
        if (service.setCommType(true, "")) {
            status = DeviceStatus.UsbConn;
        } else if (TextUtils.isEmpty(address)) {
            return DeviceStatus.UsbNoConn;
        } else if (service.setCommType(false, address)) {
            status = DeviceStatus.BluetoothConn;
        } else {
            return DeviceStatus.BlueError;
        }
        // This is reached only after a connection succeeds. An empty serial number is not saved,
        // but the version string is always written.
        String sn = service.getSN();
        if (!TextUtils.isEmpty(sn)) {
            new ActiveObject().setVciTemp(sn);
        }
        LinyingApplication.getInstance().applicationSP.putValue(LinyingConfig.HARDWARE, service.getVersions());
        return status;
    }

    private void chooseBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A null adapter means the device has no Bluetooth; that case and a disabled adapter both
        // get the settings prompt.
        if (adapter == null || !adapter.isEnabled()) {
            showDia(new DialogOpenSettingPage(activity, "蓝牙未打开，请先打开蓝牙"));
        } else {
            // The view hides its Bluetooth settings page before the device picker is shown.
            view.bluetoothSettingPageHide();
            showDia(new DialogBluetooth(activity));
        }
    }

    /**
     * UsbNoConn and any status not listed fall through to the no-connection icon.
     */
    private Integer statusImage(DeviceStatus status) {
        switch (status) {
            case UsbConn:
                return R.drawable.status_usb_conn;
            case BluetoothConn:
                return R.drawable.status_bluetooth_conn;
            case BlueError:
                return R.drawable.status_error;
            default:
                return R.drawable.status_no_conn;
        }
    }

    private void showBattery(Intent intent) {
        // Multiplying before dividing keeps integer precision: level 45 with scale 50 gives 4500 /
        // 50 = 90. A missing level reads as 0 and a missing scale as 100.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING;
        Battery battery = new Battery();
        // A plugged value of 0 means on battery, so the default case covers it.
        switch (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                battery.setPowerStatus("交流电源");
                break;
            case BatteryManager.BATTERY_PLUGGED_USB:
                battery.setPowerStatus("USB电源");
                break;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                battery.setPowerStatus("无线充电");
                break;
            default:
                battery.setPowerStatus("电池");
        }
        if (charging) {
            battery.setBatteryStatus("正在充电");
        } else if (status == BatteryManager.BATTERY_STATUS_FULL) {
            battery.setBatteryStatus("已充满");
        } else {
            battery.setBatteryStatus("未充电");
        }
        battery.setSurplus(level + "%");
        long remain = -1;
        // computeChargeTimeRemaining exists only from API 28 and returns milliseconds, or -1 when
        // unknown. For example, 5400000 ms shows as 90 minutes, and -1 shows "未知".
        if (charging && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            remain = ((BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE)).computeChargeTimeRemaining();
        }
        battery.setSurplusTime(remain > 0 ? "充满还需" + remain / 60000 + "分钟" : "未知");
        view.setBatteryObject(battery);
        // The charging icon overrides the level. Otherwise 20 or below shows low, 21 to 60 half,
        // and 61 or above full.
        if (charging) {
            view.setBatteryImage(R.drawable.battery_charging);
        } else if (level <= 20) {
            view.setBatteryImage(R.drawable.battery_low);
        } else if (level <= 60) {
            view.setBatteryImage(R.drawable.battery_half);
        } else {
            view.setBatteryImage(R.drawable.battery_full);
        }
    }

    public void enableImmersiveMode() {
        // The bars stay hidden and reappear only briefly on a swipe. The layout flags keep the
        // content laid out as if the bars were absent, so it does not jump.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 不可获焦时显示，导航栏不会弹出；再沿用界面的全屏标志
     */
    public void showDia(Dialog dialog) {
        // The flag is set before show so the window is added unfocusable. The UI flags are copied
        // once the decor exists, then the flag is cleared so the dialog takes touch and key input
        // again.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.show();
        dialog.getWindow().getDecorView().setSystemUiVisibility(
                activity.getWindow().getDecorView().getSystemUiVisibility());
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
