/*
 * Drives one launch in a landscape 1280x800 dp configuration. Device conditions are set first
 * through TestApp, then the launcher activity is built. If a dialog is showing, its OK button is
 * pressed, and any activity the launcher started is built in its place. After the main looper is
 * run around a one-second real-time pause, collect gathers the texts and the window is drawn into
 * the PNG.
 */
package com.obvefen.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvefen.app.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): launches the app from its launcher activity as a user would on a tablet, with the
 * service, VCI and engine stand-ins, accepts the first-run notice, and prints the screen it reaches (its visible
 * texts) and saves it as target/start-screen.png. Run with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // Permissions, the service binding, the USB device and the battery broadcast are set
        // before any activity is built, so they are in place when setup runs.
        TestApp.grantPermissions();
        TestApp.serveDiagService();
        TestApp.plugUsbVci();
        TestApp.battery(80, BatteryManager.BATTERY_STATUS_DISCHARGING);
        Intent launcher = TestApp.app().getPackageManager().getLaunchIntentForPackage(TestApp.app().getPackageName());
        Activity screen = Robolectric.buildActivity(IndexActivity.class, launcher).setup().get();
        // The notice is accepted only if the latest dialog is still showing.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.prompt_ok));
        }
        // getNextStartedActivity consumes the recorded intent; if nothing was started, screen
        // stays as the launcher activity.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            // Robolectric doesn't launch started activities itself, so the next screen is built
            // from the intent's component class name, with that same intent.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        // The looper runs, then real time passes for background threads, then the looper runs
        // again to deliver what those threads posted.
        TestApp.idle();
        Thread.sleep(1000);
        TestApp.idle();
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        // Texts from a showing dialog come after a [dialog] marker, because the dialog's views
        // live in a separate window from the activity's.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            texts.append("\n[dialog]");
            collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must exist or
        // opening the stream throws.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + screen.getClass().getName() + texts + "\npicture: " + png.getAbsolutePath());
    }

    /**
     * A view that isn't shown is skipped along with its whole subtree, since isShown is false when
     * the view or any ancestor is not visible. Buttons and edit boxes are TextViews too, so their
     * texts are collected.
     */
    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
