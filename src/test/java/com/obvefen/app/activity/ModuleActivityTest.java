package com.obvefen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.obvefen.app.LinyingApplication;
import com.obvefen.app.R;
import com.obvefen.app.TestApp;
import com.obvefen.app.activity.mainActivity.MainActivity;
import com.obvefen.app.entity.DeviceStatus;
import com.obvefen.app.weight.DialogDeviceStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ModuleActivityTest {
    @Test
    public void brandTapWithoutVciAsksToConnectAndOkConnectsThisScreen() throws Exception {
        TestApp.grantPermissions();
        TestApp.serveDiagService();
        new File(Environment.getExternalStorageDirectory(), "obvefen/Diagnosis/Vehicle/Benz/V1.00").mkdirs();
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        TestApp.idle();
        Intent intent = new Intent(TestApp.app(), ModuleActivity.class).putExtra("path", "obvefen/Diagnosis/Vehicle");
        ModuleActivity module = Robolectric.buildActivity(ModuleActivity.class, intent).setup().get();
        final RecyclerView grid = module.findViewById(R.id.rv_list);
        TestApp.waitFor(() -> grid.getChildCount() > 0);

        grid.getChildAt(0).performClick();
        TestApp.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogDeviceStatus && dialog.isShowing());
        assertNull("no versions without a VCI", shadowOf(module).getNextStartedActivity());

        TestApp.plugUsbVci();
        dialog.findViewById(R.id.prompt_ok).performClick();
        TestApp.waitFor(() -> LinyingApplication.getInstance().getDeviceStatus() == DeviceStatus.UsbConn);
        TestApp.idle();
        assertEquals(R.drawable.status_usb_conn,
                shadowOf(module.im_status.getDrawable()).getCreatedFromResId());
    }
}
