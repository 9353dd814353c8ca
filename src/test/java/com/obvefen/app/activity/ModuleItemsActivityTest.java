/*
 * Walks ModuleItemsActivity's menu tree, read from a version folder. Tapping a group opens the
 * next grade, and back returns one grade or finishes at the top. A leaf either offers its
 * documents in a dialog or starts DataesShowActivity directly. The setup opens Weichai's V0.90
 * folder and waits for its two top-grade systems, and the helpers tap, back and rows drive the
 * RecyclerView by the names it shows. The third test writes its own menu.txt to check that a grade
 * of ten rows is split into pages of eight.
 */
package com.obvefen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obvefen.app.LinyingConfig;
import com.obvefen.app.R;
import com.obvefen.app.TestApp;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModuleItemsActivityTest {
    String version;
    ModuleItemsActivity menu;

    @Before
    public void device() throws Exception {
        TestApp.grantPermissions();
        // Full path of the version folder, which DataesShowActivity must get back unchanged as
        // filePath.
        version = new File(TestApp.storage(), "Diagnosis/Natural/Weichai/V0.90").getPath();
        menu = Robolectric.buildActivity(ModuleItemsActivity.class, new Intent().putExtra("path", version)).setup().get();
        TestApp.waitFor(() -> rows().equals(Arrays.asList("发动机系统", "后处理系统")));
    }

    @Test
    public void downTwoGradesAndBackLeafWithDocumentsOffersThemLeafWithoutOpensData() throws Exception {
        tap("后处理系统");
        tap("特殊功能");
        // Under 后处理系统 and then 特殊功能 sits the single leaf DPF再生, and two backs climb to the top
        // grade again.
        assertEquals(Arrays.asList("DPF再生"), rows());
        back();
        assertEquals(Arrays.asList("读故障码", "特殊功能"), rows());
        back();
        tap("发动机系统");

        tap("读故障码");
        // 读故障码 has documents, so tapping it opens a dialog instead of starting an activity.
        Dialog documents = ShadowDialog.getLatestDialog();
        assertTrue(documents.findViewById(R.id.one).isEnabled());
        documents.findViewById(R.id.one).performClick();
        Intent pdf = shadowOf(menu).getNextStartedActivity();
        assertEquals(PdfShowActivity.class.getName(), pdf.getComponent().getClassName());
        // The document path comes from the leaf's command 0x1A2B: its digits without 0x name a
        // folder under ecuReportPath that holds 01.pdf.
        assertEquals(LinyingConfig.ecuReportPath + "/1A2B/01.pdf", pdf.getStringExtra("name"));
        TestApp.idle();
        documents.findViewById(R.id.prompt_sub).performClick();
        // The dialog's prompt_sub still leads on to the data screen with the leaf's command and
        // name.
        assertData(shadowOf(menu).getNextStartedActivity(), "0x1A2B", "读故障码");

        TestApp.idle();
        tap("清故障码");
        // 清故障码 has no documents, so one tap starts the data screen directly with 0x1A2C.
        assertData(shadowOf(menu).getNextStartedActivity(), "0x1A2C", "清故障码");
        back();
        back();
        // From the second grade, the first back returns to the top and the second finishes the
        // activity.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void groupWithoutEntriesShowsAnEmptyPageAndTheBackKeyGoesUp() throws Exception {
        tap("发动机系统");
        // 备用功能 is a group with no entries; its page is empty but still titled with the group's
        // name.
        tap("备用功能");
        assertTrue(rows().isEmpty());
        assertEquals("备用功能", ((TextView) menu.findViewById(R.id.title_name)).getText().toString());
        // The hardware back key must act like the back button and go up a grade, not close the
        // screen.
        menu.onBackPressed();
        TestApp.waitFor(() -> !rows().isEmpty());
        assertFalse("the back key goes up a grade", menu.isFinishing());
        assertEquals(Arrays.asList("读故障码", "清故障码", "读数据流", "备用功能", "版本信息"), rows());
    }

    @Test
    public void aGradeOfTenShowsEightRowsAndTheOtherTwoOnTheNextPage() throws Exception {
        File ten = new File(new File(version).getParentFile(), "V0.91");
        StringBuilder menuFile = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            // Each line holds a level, a name and a command separated by tabs. For i = 1 it is 0,
            // 功能1, 0x1A11, and for i = 10 it is 0, 功能10, 0x1A20.
            menuFile.append("0\t功能").append(i).append("\t0x1A").append(i + 10).append('\n');
        }
        // Written in the app's own file encoding, so the Chinese names read back intact.
        FileUtils.writeStringToFile(new File(ten, "menu.txt"), menuFile.toString(), LinyingConfig.FILE_ECODING);
        menu = Robolectric.buildActivity(ModuleItemsActivity.class, new Intent().putExtra("path", ten.getPath()))
                .setup().get();
        RecyclerView list = menu.findViewById(R.id.rv_list);
        TestApp.waitFor(() -> rows().size() == 8);
        assertEquals("page 1 holds eight", 8, list.getAdapter().getItemCount());
        TestApp.click(menu.findViewById(R.id.next));
        // Ten rows at eight a page leave 功能9 and 功能10 on page two.
        assertEquals(Arrays.asList("功能9", "功能10"), rows());
    }

    /**
     * The data screen's arguments travel in a Bundle extra named ble.
     */
    private void assertData(Intent data, String command, String name) {
        assertEquals(DataesShowActivity.class.getName(), data.getComponent().getClassName());
        Bundle ble = data.getBundleExtra("ble");
        assertEquals(command, ble.getString("command"));
        assertEquals(name, ble.getString("selectName"));
        assertEquals(version, ble.getString("filePath"));
    }

    /**
     * Snapshots the rows and the latest dialog, then clicks the child at the name's row index, so
     * the name must be among the shown rows. It then waits for a change in rows, a new dialog or a
     * pending start. peekNextStartedActivity leaves that start in place for the test to consume.
     */
    private void tap(String name) throws Exception {
        List<String> shown = rows();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RecyclerView) menu.findViewById(R.id.rv_list)).getChildAt(shown.indexOf(name)).performClick();
        TestApp.waitFor(() -> !rows().equals(shown) || ShadowDialog.getLatestDialog() != dialog
                || shadowOf(menu).peekNextStartedActivity() != null);
    }

    private void back() throws Exception {
        List<String> shown = rows();
        menu.findViewById(R.id.back).performClick();
        // Finishing also ends the wait, since back at the top grade closes the screen instead of
        // changing the rows.
        TestApp.waitFor(() -> !rows().equals(shown) || menu.isFinishing());
    }

    private List<String> rows() {
        return TestApp.rows((RecyclerView) menu.findViewById(R.id.rv_list), R.id.item_name);
    }
}
