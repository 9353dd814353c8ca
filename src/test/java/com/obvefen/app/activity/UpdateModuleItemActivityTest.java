/*
 * Tests the per-brand version screen, opened with a brand folder path in its intent. The local
 * list shows the version folders on the device. The update button fills a second list with newer
 * server versions, and download fetches and unpacks the ticked ones. Before each test, permissions
 * are granted and the application's service is set to the binder that TestApp serves. The tests
 * cover pausing downloads queued behind a held Fetch slot, resuming, deleting a version by long
 * press, starting a version's menu, a server with nothing newer or nothing at all, and tearing the
 * screen down before layout.
 */
package com.obvefen.app.activity;

import static com.obvefen.app.TestApp.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.obvefen.app.LinyingApplication;
import com.obvefen.app.R;
import com.obvefen.app.TestApp;
import com.tonyodev.fetch.Fetch;
import com.tonyodev.fetch.request.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UpdateModuleItemActivityTest {
    /**
     * Brand folder under test storage; tests create version folders here and check that downloads
     * land here.
     */
    File weichai;

    @Before
    public void device() throws Exception {
        TestApp.grantPermissions();
        weichai = new File(TestApp.storage(), "Diagnosis/Natural/Weichai");
        // The served binder must be set on the application before any screen opens, since the
        // screens talk to it.
        LinyingApplication.getInstance().setmService(TestApp.serveDiagService());
    }

    @Test
    public void serverVersionsDownloadAndUnpackLongPressDeletesTapRunsTheVersion() throws Exception {
        UpdateModuleItemActivity screen = open(weichai);
        RecyclerView local = screen.findViewById(R.id.tab_recyclerView);
        RecyclerView remote = screen.findViewById(R.id.recyclerView);
        // The device starts with a single local version, V0.90.
        TestApp.waitFor(() -> rows(local, R.id.item_name).equals(Arrays.asList("V0.90")));
        screen.findViewById(R.id.update).performClick();
        // The server offers V1.00 and V1.10, both newer than the local version.
        TestApp.waitFor(() -> rows(remote, R.id.titleTextView).equals(Arrays.asList("V1.00", "V1.10")));

        TestApp.click(screen.findViewById(R.id.select_all));
        // a slow network: a download that gets no answer holds Fetch's only slot, so the versions wait behind it
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Fetch fetch = Fetch.newInstance(screen);
            // The held request is enqueued before the screen's downloads, so they queue behind it.
            long held = fetch.enqueue(new Request("http://127.0.0.1:" + silent.getLocalPort() + "/",
                    new File(weichai, "held").getPath()));
            TestApp.click(screen.findViewById(R.id.download_bt));
            // Stop pressed right after download must pause the queued versions before they start.
            TestApp.click(screen.findViewById(R.id.stop_bt));
            // download_bt is a CheckBox, and stop clears its checked state.
            assertFalse("停止 unchecks 下载", ((CheckBox) screen.findViewById(R.id.download_bt)).isChecked());
            // Removing the held request frees the slot; the sleep and idle give any unpaused
            // download time to run, so a missing V1.00 folder means the pause held.
            fetch.remove(held);
            Thread.sleep(500);
            TestApp.idle();
            assertFalse("paused", new File(weichai, "V1.00").exists());
        }
        // Download again resumes the versions; both appear in the local list once unpacked.
        screen.findViewById(R.id.download_bt).performClick();
        TestApp.waitFor(() -> rows(local, R.id.item_name).equals(Arrays.asList("V0.90", "V1.00", "V1.10")));
        assertTrue(new File(weichai, "V1.10/menu.txt").isFile());
        // Each version also unpacks its bmp picture.
        assertTrue("the program's picture", new File(weichai, "V1.10/bmp/demo.png").isFile());

        // A long press on the first local row asks for confirmation; OK deletes the V0.90 folder
        // and the row.
        local.getChildAt(0).performLongClick();
        TestApp.idle();
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.prompt_ok));
        assertFalse(new File(weichai, "V0.90").exists());
        assertEquals(Arrays.asList("V1.00", "V1.10"), rows(local, R.id.item_name));

        // Counts vehicle threads before the tap, so the wait below can see a new one start.
        long waiting = TestApp.vehicleThreads();
        // After the delete, row 1 is V1.10; tapping it starts ModuleItemsActivity with that
        // folder's path and starts a vehicle thread.
        local.getChildAt(1).performClick();
        Intent menu = shadowOf(screen).getNextStartedActivity();
        assertEquals(ModuleItemsActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals(weichai + "/V1.10", menu.getStringExtra("path"));
        TestApp.waitFor(() -> TestApp.vehicleThreads() > waiting);
    }

    @Test
    public void nothingNewOnTheServerLeavesNothingToDownload() throws Exception {
        // With V1.00 and V1.10 already local, the server has nothing newer to offer.
        new File(weichai, "V1.00").mkdirs();
        new File(weichai, "V1.10").mkdirs();
        UpdateModuleItemActivity screen = open(weichai);
        RecyclerView local = screen.findViewById(R.id.tab_recyclerView);
        TestApp.waitFor(() -> rows(local, R.id.item_name).size() == 3);
        RecyclerView remote = screen.findViewById(R.id.recyclerView);
        // A one-element array lets the anonymous observer set a flag that the waitFor lambda
        // reads.
        boolean[] answered = {false};
        // onChanged marks that the server's answer reached the remote adapter; a row count alone
        // could not tell an empty answer from no answer.
        remote.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answered[0] = true;
            }
        });
        screen.findViewById(R.id.update).performClick();
        TestApp.waitFor(() -> answered[0]);
        // An empty answer leaves the remote list empty.
        assertEquals(0, remote.getAdapter().getItemCount());
        // Download with nothing selected only shows the select-item tip.
        screen.findViewById(R.id.download_bt).performClick();
        assertEquals(screen.getString(R.string.act_update_module_select_download_item_tips),
                ShadowToast.getTextOfLatestToast());

        // For a brand folder the server does not know, update ends in a "no data available" toast.
        open(new File(weichai.getParentFile(), "Unknown")).findViewById(R.id.update).performClick();
        TestApp.waitFor(() -> "暂无可用数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void leftBeforeItsFirstLayoutTheScreenClosesWithoutCrashing() {
        // Runs the lifecycle to destroy without visible(), so no layout pass ever happens; the
        // test passes if nothing throws.
        Robolectric.buildActivity(UpdateModuleItemActivity.class, new Intent().putExtra("path", weichai.getPath()))
                .create().start().resume().pause().stop().destroy();
    }

    /**
     * Opens the screen for a brand folder and idles the main looper so the first local load has
     * run.
     */
    private UpdateModuleItemActivity open(File brand) {
        Intent start = new Intent().putExtra("path", brand.getPath());
        UpdateModuleItemActivity screen = Robolectric.buildActivity(UpdateModuleItemActivity.class, start).setup().get();
        TestApp.idle();
        return screen;
    }
}
