package com.obvefen.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.BatteryManager;
import android.os.IBinder;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvefen.ITaskBinder;
import com.obvefen.app.utils.ServiceRunnable;
import com.obvefen.gui.DiagService;

import org.robolectric.Robolectric;
import org.apache.commons.io.FileUtils;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * What a device gives the app: granted permissions, the diagnosis service to bind, a VCI on USB, the tablet's
 * battery; and a wait that runs the main looper while the app's background work finishes.
 */
public final class TestApp {
    private TestApp() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantPermissions() {
        shadowOf(app()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.READ_PHONE_STATE");
    }

    public static void denyStorage() {
        shadowOf(app()).denyPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** bindService of DiagService connects to a real DiagService, as Android would. */
    public static ITaskBinder serveDiagService() {
        IBinder binder = Robolectric.setupService(DiagService.class).onBind(new Intent());
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), DiagService.class), binder);
        return ITaskBinder.Stub.asInterface(binder);
    }

    /** An FTDI 0403:6001 cable on the USB port; the usb-serial stand-in puts the VCI device stand-in behind it. */
    public static void plugUsbVci() {
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0403, 0x6001, 0, 0, 0, "FTDI", "FT232R",
                "1.0", new UsbConfiguration[0], "A1", false, false, false, false, false)
                .build(new IUsbSerialReader.Default());
        shadowOf((UsbManager) app().getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
    }

    /**
     * The tablet's storage: the folder LinyingConfig read at start (one for the whole run), its folders of
     * stubs/storage/obvefen put back as the stand-in data holds them.
     */
    public static File storage() throws IOException {
        ShadowEnvironment.setExternalStorageDirectory(new File(LinyingConfig.STORAGE).toPath());
        for (File data : new File("stubs/storage/obvefen").listFiles()) {
            File to = new File(LinyingConfig.BASE_PATH, data.getName());
            FileUtils.deleteDirectory(to);
            FileUtils.copyDirectory(data, to);
        }
        return new File(LinyingConfig.BASE_PATH);
    }

    /** The texts a list shows in its rows' view textId. */
    public static List<String> rows(RecyclerView list, int textId) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return rows;
    }

    public static void battery(int level, int status) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
        intent.putExtra(BatteryManager.EXTRA_STATUS, status);
        app().sendStickyBroadcast(intent);
    }

    /**
     * A user's tap. ButterKnife's click listeners share one static "enabled" flag that a posted runnable sets
     * again, so every click is followed by running the main looper, or later clicks in the JVM are dropped.
     */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** The latest showing dialog of that class, if any (the app may open others meanwhile). */
    public static Dialog shown(Class<? extends Dialog> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** Threads in which a vehicle program runs (between tasks it waits there for the next). */
    public static long vehicleThreads() {
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().equals(ServiceRunnable.class.getName()))).count();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for up to 20 s of real time. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + 20_000_000_000L;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}
