/*
 * Drives the module update screen under Robolectric from a device folder that is reset before each
 * test. Each row is read back as one string of title, version text, progress text and checkbox
 * enabled flag. open() creates local version folders and waits for three rows. Each test then
 * clicks checkboxes, the download button or tabs, and waits on row text, Fetch's queue or files on
 * disk. The tests cover an outdated module being downloaded and unpacked, a module whose patch
 * path leaves its folder being refused, a tab switch during a download asking first, and the
 * system data tab's version files.
 */
package com.obvefen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obvefen.app.LinyingConfig;
import com.obvefen.app.R;
import com.obvefen.app.TestApp;
import com.tonyodev.fetch.Fetch;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class UpdateModuleActivityTest {
    /**
     * Brand folder whose version folders and picture the download tests check.
     */
    private final File bosch = new File(LinyingConfig.diagnosisPath + "Electronic/Bosch");
    private UpdateModuleActivity screen;
    /**
     * The module list; row(i) reads its i-th laid-out child, so only rows currently on screen can
     * be read.
     */
    private RecyclerView modules;

    /** The device holds Bosch V1.00 (the server has V1.10) and Delphi V1.00 (current); opens the first tab. */
    @Before
    public void open() throws Exception {
        // After the delete, only the version folders made below exist locally, so every test
        // starts from the same three rows.
        FileUtils.deleteDirectory(new File(LinyingConfig.BASE_PATH)); // same folder for the whole run
        // A local V1.00 folder marks the module as installed at that version, so the row can
        // compare it with the server's.
        new File(bosch, "V1.00").mkdirs();
        new File(LinyingConfig.diagnosisPath + "Electronic/Delphi/V1.00").mkdirs();
        screen = Robolectric.buildActivity(UpdateModuleActivity.class).setup().get();
        modules = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // Three rows: the two local brands plus a third module whose row reports a path error;
        // waitFor polls until they are laid out.
        TestApp.waitFor(() -> modules.getChildCount() == 3);
    }

    @Test
    public void outdatedModuleIsMarkedThenDownloadedAndUnpacked() throws Exception {
        // Row string order is title, version, progress and enabled; the outdated module shows the
        // newer V1.10, 0% and a checkbox the user may tick.
        assertEquals("博世 V1.10 0% true", row(0));
        // A module already at the newest version shows the last-version text and a disabled
        // checkbox.
        assertEquals("德尔福 V1.00 " + screen.getString(R.string.adapter_module_last_version) + " false", row(1));

        // Select-all and then download; the wait polls until the first row shows the
        // update-success text.
        TestApp.click(screen.findViewById(R.id.select_all));
        TestApp.click(screen.findViewById(R.id.download_bt));
        TestApp.waitFor(() -> row(0).contains(screen.getString(R.string.adapter_module_update_suss)));
        // After success the row's checkbox is disabled, so the finished module cannot be picked
        // again.
        assertFalse(modules.getChildAt(0).findViewById(R.id.checkbox_item).isEnabled());
        // The archive unpacks into a new V1.10 folder beside the old V1.00.
        assertTrue(new File(bosch, "V1.10/menu.txt").isFile());
        // The brand picture is written into the brand folder; decoding it and checking the pixel
        // at (8, 8) for rgb(200, 30, 30) shows it is a readable image with the served content.
        assertEquals(Color.rgb(200, 30, 30),
                BitmapFactory.decodeFile(new File(bosch, "car.png").getPath()).getPixel(8, 8));
    }

    @Test
    public void moduleWhosePatchUrlLeavesItsFolderIsRefused() throws Exception {
        // The third row shows the path-error text, yet its checkbox stays enabled, so the refusal
        // can only come at download time.
        assertEquals("电装 V1.00 " + screen.getString(R.string.adapter_module_path_error) + " true", row(2));
        TestApp.click(modules.getChildAt(2).findViewById(R.id.checkbox_item));
        TestApp.click(screen.findViewById(R.id.download_bt));
        // The toast is the module's title followed by the download-path-error text.
        assertEquals("电装" + screen.getString(R.string.act_update_module_download_path_error),
                ShadowToast.getTextOfLatestToast());
        // An empty Fetch queue shows that no download was queued for the refused module.
        assertTrue(Fetch.getInstance(screen).get().isEmpty());
    }

    @Test
    public void switchingTabWhileADownloadRunsAsksFirst() throws Exception {
        TestApp.click(modules.getChildAt(0).findViewById(R.id.checkbox_item));
        View download = screen.findViewById(R.id.download_bt);
        // A bare performClick starts the download, and the next line runs just one queued
        // main-thread task.
        download.performClick();
        shadowOf(Looper.getMainLooper()).runOneTask(); // re-enables clicks only; the download is still running
        TestApp.click(download);
        RecyclerView tabs = (RecyclerView) screen.findViewById(R.id.tab_recyclerView);
        // The sixth tab; once shown, its module list begins with a different brand.
        View natural = tabs.getChildAt(5);

        // Tapping another tab while a download runs shows the switch-confirm dialog instead of
        // switching.
        TestApp.click(natural);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.act_update_module_switch_item_msg),
                ((TextView) ask.findViewById(R.id.input_title)).getText().toString());
        // Cancel keeps the current tab, so row 0 still belongs to the first brand.
        TestApp.click(ask.findViewById(R.id.prompt_cal));
        assertTrue(row(0).startsWith("博世"));

        TestApp.click(natural);
        // Asking again and pressing OK performs the switch.
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.prompt_ok));
        // row() returns an empty string while the list reloads, so startsWith keeps polling until
        // the new tab's rows are laid out.
        TestApp.waitFor(() -> row(0).startsWith("潍柴"));
        // Selections do not carry over to the new tab.
        assertFalse(((CheckBox) modules.getChildAt(0).findViewById(R.id.checkbox_item)).isChecked());
        // The selected tab's text turns white and the first tab's turns black.
        assertEquals(Color.WHITE, ((TextView) tabs.getChildAt(5).findViewById(R.id.tab_text)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) tabs.getChildAt(0).findViewById(R.id.tab_text)).getCurrentTextColor());
        // Confirming the switch also empties the Fetch queue, so the running download is gone.
        assertTrue(Fetch.getInstance(screen).get().isEmpty());
    }

    @Test
    public void systemDataTabComparesAndWritesBrandVersionFiles() throws Exception {
        // Writes the ECU version file before opening the tab; its content is later expected in the
        // data version file.
        FileUtils.writeStringToFile(new File(LinyingConfig.ECUVERSION), "version=1.0", StandardCharsets.UTF_8);
        RecyclerView tabs = (RecyclerView) screen.findViewById(R.id.tab_recyclerView);
        // Tab 8 may lie outside the laid-out tabs, so it is scrolled into view and its holder is
        // found by adapter position instead of getChildAt.
        tabs.scrollToPosition(8);
        TestApp.idle();
        TestApp.click(tabs.findViewHolderForAdapterPosition(8).itemView);
        TestApp.waitFor(() -> row(0).startsWith("数据文件"));
        // The data-file row is offered at V1.00 with 0%, while the ECU data row already matches
        // and stays disabled.
        assertEquals("数据文件 V1.00 0% true", row(0));
        assertEquals("ECU资料 V1.00 " + screen.getString(R.string.adapter_module_last_version) + " false", row(1));

        TestApp.click(modules.getChildAt(0).findViewById(R.id.checkbox_item));
        TestApp.click(screen.findViewById(R.id.download_bt));
        TestApp.waitFor(() -> row(0).contains(screen.getString(R.string.adapter_module_update_suss)));
        // After the download, the data version file holds the same text as the ECU version file.
        assertEquals("version=1.0", FileUtils.readFileToString(new File(LinyingConfig.DATAVERSION), StandardCharsets.UTF_8));
        // The data archive unpacks units.txt under the base path's Data folder.
        assertTrue(new File(LinyingConfig.BASE_PATH + "Data/units.txt").isFile());
    }

    /**
     * Joins the i-th laid-out row's title, version text, progress text and checkbox enabled flag
     * with spaces, for example "<title> V1.10 0% true".
     */
    private String row(int i) {
        View row = modules.getChildAt(i);
        if (row == null) {
            return ""; // the list is being reloaded
        }
        return ((TextView) row.findViewById(R.id.titleTextView)).getText() + " "
                + ((TextView) row.findViewById(R.id.versions_tv)).getText() + " "
                + ((TextView) row.findViewById(R.id.progress_text)).getText() + " "
                + row.findViewById(R.id.checkbox_item).isEnabled();
    }
}
