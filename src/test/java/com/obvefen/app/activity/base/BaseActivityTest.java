/*
 * Tests the VCI connection, battery and home behaviour shared by the app's screens, using
 * MainActivity or a ModuleActivity opened over it. For USB, TestApp plugs in a VCI. For Bluetooth,
 * the shadow adapter bonds a device at ADDRESS, and a VciDevice thread answers on its RFCOMM
 * socket through a flushing pipe. Each connection test taps the status icon, polls the
 * application's device status, and then checks the icon's drawable resource, the connect dialog,
 * and the serial and hardware version stored. Before each test, permissions are granted and the
 * diagnosis service is served.
 */
package com.obvefen.app.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvefen.ITaskBinder;
import com.obvefen.app.LinyingApplication;
import com.obvefen.app.LinyingConfig;
import com.obvefen.app.R;
import com.obvefen.app.TestApp;
import com.obvefen.app.activity.ModuleActivity;
import com.obvefen.app.activity.mainActivity.MainActivity;
import com.obvefen.app.entity.ActiveObject;
import com.obvefen.app.entity.DeviceStatus;
import com.obvefen.app.weight.DialogBattery;
import com.obvefen.app.weight.DialogBluetooth;
import com.obvefen.app.weight.DialogOpenSettingPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Collections;
import java.util.UUID;

import standin.vci.VciDevice;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /**
     * Address of the bonded device; the Bluetooth dialog must list it, and choosing it stores it
     * in ActiveObject.
     */
    private static final String ADDRESS = "00:11:22:33:44:55";

    @Before
    public void device() {
        TestApp.grantPermissions();
        TestApp.serveDiagService();
    }

    @Test
    public void statusTapConnectsOverUsbAndStoresSerialAndVersion() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idle();
        // Before any connection, the status icon shows the no-connection drawable.
        assertEquals(R.drawable.status_no_conn, icon(main.im_status));
        TestApp.plugUsbVci();

        // The tap shows the connect dialog at once; it must close when the status reaches USB
        // connected.
        main.im_status.performClick();
        assertTrue(main.dialogConnect.isShowing());
        waitForStatus(DeviceStatus.UsbConn);
        assertEquals(R.drawable.status_usb_conn, icon(main.im_status));
        assertFalse(main.dialogConnect.isShowing());
        // The VCI's serial goes to ActiveObject, and its version goes to application preferences
        // under HARDWARE.
        assertEquals("OBV123456789", new ActiveObject().getVciTemp());
        assertEquals("V1.23", LinyingApplication.getInstance().applicationSP.getValue(LinyingConfig.HARDWARE));
    }

    /** A VCI whose version text has a 'V' in its last bytes: the version before it is read and the VCI connects. */
    @Test
    public void aVersionTextEndingInAVStillConnects() throws Exception {
        // Sets the vci.version property for this test only; finally clears it so it cannot leak
        // into later tests in the same JVM.
        System.setProperty("vci.version", "V1.23 build DEV");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestApp.plugUsbVci();
            main.im_status.performClick();
            waitForStatus(DeviceStatus.UsbConn);
            // Only the version before the trailing text, V1.23, is stored.
            assertEquals("V1.23", LinyingApplication.getInstance().applicationSP.getValue(LinyingConfig.HARDWARE));
        } finally {
            System.clearProperty("vci.version");
        }
    }

    /** On a screen above the main one: no USB, no stored address, so the user picks the VCI in DialogBluetooth. */
    @Test
    public void bluetoothDialogPicksABondedVciAndTheScreenConnects() throws Exception {
        // Bonding and serving happen before the screen opens, so the device is already in the
        // bonded list and its socket already answers.
        BluetoothDevice vci = bondedVci();
        serve(vci);
        ModuleActivity module = moduleOverMain();

        module.im_status.performClick();
        Dialog dialog = waitForDialog(DialogBluetooth.class);
        RecyclerView paired = dialog.findViewById(R.id.dia_bluetooth_rv_paired);
        // The bonded device is the first paired row, and its address text must match.
        assertEquals(ADDRESS, ((TextView) paired.getChildAt(0).findViewById(R.id.blue_addr)).getText().toString());
        // Choosing the row stores the address before the connection completes.
        paired.getChildAt(0).performClick();
        assertEquals(ADDRESS, new ActiveObject().getVciAddress());

        waitForStatus(DeviceStatus.BluetoothConn);
        assertEquals(R.drawable.status_bluetooth_conn, icon(module.im_status));
        assertFalse(module.dialogConnect.isShowing());
        assertEquals("OBV123456789", new ActiveObject().getVciTemp());
    }

    @Test
    public void bluetoothOffAsksForSettingsAndASilentOrAbsentVciEndsTheWait() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idle();
        BluetoothDevice vci = bondedVci();
        // With the adapter off, tapping the status asks to open settings instead of connecting.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        main.im_status.performClick();
        Dialog settings = waitForDialog(DialogOpenSettingPage.class);
        assertEquals("蓝牙未打开，请先打开蓝牙",
                ((TextView) settings.findViewById(R.id.input_title)).getText().toString());
        // Cancel only closes the settings prompt.
        TestApp.click(settings.findViewById(R.id.prompt_cal));
        // OK opens the Bluetooth settings by the action a device resolves (Android throws for an unresolved one)
        main.im_status.performClick();
        settings = waitForDialog(DialogOpenSettingPage.class);
        // An activity with a DEFAULT-category filter for the Bluetooth settings action is
        // registered, and checkActivities(true) makes unresolved starts throw, so the OK below
        // must use a resolvable action.
        ComponentName bluetoothSettings = new ComponentName("com.android.settings", "BluetoothSettingsActivity");
        IntentFilter action = new IntentFilter(Settings.ACTION_BLUETOOTH_SETTINGS);
        action.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(TestApp.app().getPackageManager()).addActivityIfNotPresent(bluetoothSettings);
        shadowOf(TestApp.app().getPackageManager()).addIntentFilterForActivity(bluetoothSettings, action);
        shadowOf(TestApp.app()).checkActivities(true);
        TestApp.click(settings.findViewById(R.id.prompt_ok));
        // The started intent carries the Bluetooth settings action.
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Bluetooth on and an address stored, but no serve() thread: the socket links, nothing
        // answers, and the connect dialog must still close.
        new ActiveObject().setVciAddress(ADDRESS);
        main.im_status.performClick();
        TestApp.waitFor(() -> !main.dialogConnect.isShowing());
        assertEquals("the device linked but never answered", "", new ActiveObject().getVciTemp());

        // Closing the shared socket makes the next attempt fail, so the status becomes BlueError
        // with the error icon and no device picker.
        socket(vci).close();
        main.im_status.performClick();
        waitForStatus(DeviceStatus.BlueError);
        assertEquals(R.drawable.status_error, icon(main.im_status));
        assertNull(TestApp.shown(DialogBluetooth.class));
    }

    @Test
    public void batteryIconAndDialogFollowTheTablet() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.click(main.findViewById(R.id.battery_status));
        assertNull("no battery state yet, no dialog", TestApp.shown(DialogBattery.class));
        // Android hands a new receiver the sticky state after onCreate; Robolectric before the views are bound
        TestApp.battery(15, BatteryManager.BATTERY_STATUS_DISCHARGING);
        TestApp.idle();
        ImageView battery = main.findViewById(R.id.battery_status);
        assertEquals(R.drawable.battery_low, icon(battery));
        TestApp.click(battery);
        Dialog dialog = TestApp.shown(DialogBattery.class);
        assertEquals("15%", ((TextView) dialog.findViewById(R.id.surplus)).getText().toString());
        assertEquals("未充电", ((TextView) dialog.findViewById(R.id.battery_status)).getText().toString());

        // An open dialog updates in place with the new level and the charging text when the next
        // broadcast arrives.
        TestApp.battery(80, BatteryManager.BATTERY_STATUS_CHARGING);
        TestApp.idle();
        assertEquals(R.drawable.battery_charging, icon(battery));
        assertEquals("80%", ((TextView) dialog.findViewById(R.id.surplus)).getText().toString());
        assertEquals("正在充电", ((TextView) dialog.findViewById(R.id.battery_status)).getText().toString());
    }

    @Test
    public void homeStopsTheTaskAndRebindsTheService() {
        ModuleActivity module = moduleOverMain();
        // A fresh binder is served before home; afterwards the application must hold this same
        // binder, which shows the service was rebound.
        ITaskBinder restarted = TestApp.serveDiagService();
        TestApp.click(module.findViewById(R.id.screen_home));
        // Home ends the task by killing the app's own process, as the shadow process records.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertSame(restarted, LinyingApplication.getInstance().getmService());
    }

    private static ModuleActivity moduleOverMain() {
        // MainActivity is set up and stopped first, so ModuleActivity opens above it with a module
        // path extra.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        TestApp.idle();
        Intent intent = new Intent(TestApp.app(), ModuleActivity.class).putExtra("path", "obvefen/Diagnosis/Vehicle");
        ModuleActivity module = Robolectric.buildActivity(ModuleActivity.class, intent).setup().get();
        TestApp.idle();
        return module;
    }

    private static BluetoothDevice bondedVci() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Gives the default adapter one bonded, enabled device named OBV-VCI at ADDRESS.
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName("OBV-VCI");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        shadowOf(adapter).setEnabled(true);
        return device;
    }

    /** The VCI stand-in answers on the RFCOMM socket the app will open to this device. */
    private static void serve(BluetoothDevice device) throws IOException {
        final BluetoothSocket socket = socket(device);
        final PipedInputStream fromApp = new PipedInputStream();
        // a socket sends at once; a pipe wakes its reader only on flush, else a second later
        shadowOf(socket).setOutputStream(new PipedOutputStream(fromApp) {
            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                super.write(b, off, len);
                flush();
            }
        });
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // VciDevice reads the app's bytes from the pipe and answers through the socket's
                // input stream feeder.
                new VciDevice().serve(fromApp, shadowOf(socket).getInputStreamFeeder());
            }
        });
        // A daemon thread, so a serve loop still blocked on the pipe cannot keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
    }

    /** Robolectric gives every RFCOMM socket of a device the same instance: the one the app will open. */
    private static BluetoothSocket socket(BluetoothDevice device) throws IOException {
        return device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
    }

    private static void waitForStatus(final DeviceStatus status) throws Exception {
        // Idling after the status change lets the UI reaction to it (icon, dialog) run before the
        // assertions.
        TestApp.waitFor(() -> LinyingApplication.getInstance().getDeviceStatus() == status);
        TestApp.idle();
    }

    private static Dialog waitForDialog(final Class<? extends Dialog> type) throws Exception {
        // Polls until a dialog of the type is shown, then returns it.
        TestApp.waitFor(() -> TestApp.shown(type) != null);
        return TestApp.shown(type);
    }

    private static int icon(ImageView view) {
        // Resource id the drawable was created from, so icons compare directly with R.drawable
        // constants.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
