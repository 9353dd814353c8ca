package com.obvefen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvefen.app.LinyingApplication;
import com.obvefen.app.R;
import com.obvefen.app.TestApp;
import com.obvefen.app.entity.DeviceStatus;
import com.obvefen.app.weight.DialogDeviceStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ModuleActivityTest {
    File natural;

    @Before
    public void device() throws Exception {
        TestApp.grantPermissions();
        natural = new File(TestApp.storage(), "Diagnosis/Natural");
    }

    @Test
    public void thirteenBrandsMakeTwoPagesServerMarksNewerAndTapOpensVersionsWhenConnected() throws Exception {
        for (int i = 1; i <= 11; i++) {
            new File(natural, String.format("A%02d", i)).mkdirs();
        }
        ModuleActivity grid = open();
        TestApp.waitFor(() -> tile(grid, "Weichai") != null
                && tile(grid, "Weichai").findViewById(R.id.item_update).getVisibility() == View.VISIBLE);

        grid.findViewById(R.id.next).performClick();
        TestApp.idle();
        RecyclerView list = grid.findViewById(R.id.rv_list);
        assertEquals(1, list.getAdapter().getItemCount());
        View yuchai = tile(grid, "Yuchai");
        assertFalse("server V2.00 is held", yuchai.findViewById(R.id.item_update).isShown());
        assertFalse(grid.findViewById(R.id.next).isClickable());

        yuchai.performClick();
        TestApp.idle();
        assertNull(shadowOf(grid).getNextStartedActivity());
        assertTrue("no VCI: the device status", ShadowDialog.getLatestDialog() instanceof DialogDeviceStatus);

        LinyingApplication.getInstance().setmService(TestApp.serveDiagService());
        TestApp.plugUsbVci();
        grid.findViewById(R.id.im_status).performClick();
        TestApp.waitFor(() -> LinyingApplication.getInstance().getDeviceStatus() == DeviceStatus.UsbConn);
        yuchai.performClick();
        Intent versions = shadowOf(grid).getNextStartedActivity();
        assertEquals(UpdateModuleItemActivity.class.getName(), versions.getComponent().getClassName());
        assertEquals(new File(natural, "Yuchai").getPath(), versions.getStringExtra("path"));
    }

    @Test
    public void emptyBrandFolderIsNamedAndMarkedForTheServersVersion() throws Exception {
        for (File version : new File(natural, "Weichai").listFiles()) {
            org.apache.commons.io.FileUtils.deleteDirectory(version);
        }
        ModuleActivity grid = open();
        TestApp.waitFor(() -> tile(grid, "Weichai") != null
                && tile(grid, "Weichai").findViewById(R.id.item_update).getVisibility() == View.VISIBLE);
    }

    private ModuleActivity open() {
        Intent start = new Intent().putExtra("path", "obvefen/Diagnosis/Natural");
        return Robolectric.buildActivity(ModuleActivity.class, start).setup().get();
    }

    private static View tile(ModuleActivity grid, String name) {
        RecyclerView list = grid.findViewById(R.id.rv_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View tile = list.getChildAt(i);
            if (name.equals(((TextView) tile.findViewById(R.id.item_name)).getText().toString())) {
                return tile;
            }
        }
        return null;
    }
}
