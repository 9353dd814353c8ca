/*
 * Exercises ModuleActivity's brand grid over the Diagnosis/Natural folder of TestApp's storage.
 * The folders become paged tiles, a tile carries an update mark when the server knows a newer
 * version, and opening a brand first needs a connected VCI. The tests share the grid field, which
 * openAndWaitForMark fills, and tile() finds a brand by its name among the RecyclerView's rows.
 * The last two tests cover an empty brand folder and a plain file standing where the category
 * folder should be.
 */
package com.obvefen.app.activity;

import static com.obvefen.app.TestApp.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvefen.app.LinyingApplication;
import com.obvefen.app.R;
import com.obvefen.app.TestApp;
import com.obvefen.app.entity.DeviceStatus;
import com.obvefen.app.weight.DialogDeviceStatus;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ModuleActivityTest {
    /**
     * The category folder the grid lists; its child folders are the brands.
     */
    File natural;
    ModuleActivity grid;

    @Before
    public void device() throws Exception {
        TestApp.grantPermissions();
        natural = new File(TestApp.storage(), "Diagnosis/Natural");
    }

    @Test
    public void thirteenBrandsMakeTwoPagesServerMarksNewerTapAsksToConnectThenOpensVersions() throws Exception {
        // Adds A01 to A11 beside the fixture's own brands, Weichai and Yuchai among them, so the
        // list overflows its first page.
        for (int i = 1; i <= 11; i++) {
            new File(natural, String.format("A%02d", i)).mkdirs();
        }
        openAndWaitForMark("Weichai");
        TestApp.click(grid.findViewById(R.id.next));
        // Yuchai ends up alone on the second page, which is why its tile can still be looked up
        // after next.
        assertEquals(1, ((RecyclerView) grid.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        View yuchai = tile("Yuchai");
        // Yuchai shows no update mark; the assertion message notes that the server's V2.00 is
        // already held.
        assertFalse("server V2.00 is held", yuchai.findViewById(R.id.item_update).isShown());
        // On the last page the next button is no longer clickable.
        assertFalse(grid.findViewById(R.id.next).isClickable());

        TestApp.click(yuchai);
        // Without a connected device the tap starts nothing and shows DialogDeviceStatus instead.
        assertNull(shadowOf(grid).getNextStartedActivity());
        Dialog connect = ShadowDialog.getLatestDialog();
        assertTrue(connect instanceof DialogDeviceStatus && connect.isShowing());

        // The service and a plugged USB VCI are set up before OK, so the connect attempt can reach
        // UsbConn.
        LinyingApplication.getInstance().setmService(TestApp.serveDiagService());
        TestApp.plugUsbVci();
        TestApp.click(connect.findViewById(R.id.prompt_ok));
        TestApp.waitFor(() -> LinyingApplication.getInstance().getDeviceStatus() == DeviceStatus.UsbConn);
        // Once the connection is up, the status icon switches to the USB-connected drawable.
        assertEquals(R.drawable.status_usb_conn, shadowOf(grid.im_status.getDrawable()).getCreatedFromResId());
        TestApp.click(yuchai);
        Intent versions = shadowOf(grid).getNextStartedActivity();
        assertEquals(UpdateModuleItemActivity.class.getName(), versions.getComponent().getClassName());
        // The versions screen receives the brand's full folder path, not the relative path the
        // grid was opened with.
        assertEquals(new File(natural, "Yuchai").getPath(), versions.getStringExtra("path"));
    }

    @Test
    public void emptyBrandFolderIsNamedAndMarkedForTheServersVersion() throws Exception {
        // Emptying Weichai keeps the folder itself, so its tile must still be named and marked
        // against the server's version.
        FileUtils.cleanDirectory(new File(natural, "Weichai"));
        openAndWaitForMark("Weichai");
    }

    @Test
    public void aFileWhereTheCategoryFolderShouldBeShowsAnEmptyGrid() throws Exception {
        FileUtils.deleteDirectory(natural);
        // A regular file now stands at the folder's path, and the grid must come up with an
        // adapter that holds no items.
        FileUtils.touch(natural);
        grid = Robolectric.buildActivity(ModuleActivity.class,
                new Intent().putExtra("path", "obvefen/Diagnosis/Natural")).setup().get();
        RecyclerView list = grid.findViewById(R.id.rv_list);
        TestApp.waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    private void openAndWaitForMark(String brand) throws Exception {
        Intent start = new Intent().putExtra("path", "obvefen/Diagnosis/Natural");
        grid = Robolectric.buildActivity(ModuleActivity.class, start).setup().get();
        // Waiting for the mark, and not just the tile, holds the test until the version check has
        // reached the grid.
        TestApp.waitFor(() -> tile(brand) != null && tile(brand).findViewById(R.id.item_update).isShown());
    }

    /**
     * Returns the child at the brand's position among the shown names, or null when the brand is
     * not on the current page. This relies on the RecyclerView's children being in row order.
     */
    private View tile(String brand) {
        RecyclerView list = grid.findViewById(R.id.rv_list);
        int at = rows(list, R.id.item_name).indexOf(brand);
        return at < 0 ? null : list.getChildAt(at);
    }
}
