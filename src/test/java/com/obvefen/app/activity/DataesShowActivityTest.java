/*
 * End-to-end tests of running a vehicle program. Before each test the storage copy is restored and
 * its ECU folder removed, permissions are granted, the bound diagnosis service is set on the
 * application, and a USB VCI is plugged in; the ECU identity comes from the vci.ecu property.
 * tapVersion creates a version folder under the brand, connects, opens it from the version list
 * and returns the function menu. leaf opens the data screen that a menu row starts, and answer and
 * input respond to the program's dialogs. Each wait runs the main looper until its condition
 * holds, for up to 20 s.
 */
package com.obvefen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannedString;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvefen.app.LinyingApplication;
import com.obvefen.app.LinyingConfig;
import com.obvefen.app.R;
import com.obvefen.app.TestApp;
import com.obvefen.app.entity.DeviceStatus;
import com.obvefen.app.weight.DialogInput;
import com.obvefen.gui.ComJni;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataesShowActivityTest {
    private static final File BRAND = new File(LinyingConfig.diagnosisPath, "Natural/Weichai");
    /**
     * These are the program menu's row titles in order; the test taps indexes 1, 2, 3 and 5.
     */
    private static final List<String> MENU = Arrays.asList("读取故障码", "读取数据流(选择)", "读取数据流(全部)", "动作测试",
            "ECU信息", "对话框演示");

    @Before
    public void device() throws Exception {
        FileUtils.deleteDirectory(new File(TestApp.storage(), "ECU"));
        TestApp.grantPermissions();
        // the diagnosis service as MainActivity binds it at start
        LinyingApplication.getInstance().setmService(TestApp.serveDiagService());
        TestApp.plugUsbVci();
        // The comma-separated identity the VCI answers with; the 版本信息 step later looks for its
        // first field, EDC17CV44.
        System.setProperty("vci.ecu", "EDC17CV44,P9876V01,LFV2A21K6E3000001,06H906036");
    }

    @After
    public void unplug() {
        // Cleared after each test so the property doesn't carry into later tests in the same JVM.
        System.clearProperty("vci.ecu");
    }

    @Test
    public void leafCommandsRunTheirFunctionAndOtherLeavesOpenTheProgramMenu() throws Exception {
        ModuleItemsActivity items = tapVersion("V1.00", true);
        RecyclerView functions = items.findViewById(R.id.rv_list);
        TestApp.waitFor(() -> TestApp.rows(functions, R.id.item_name).contains("发动机系统"));
        // The first row is expected to be 发动机系统; tapping it replaces the list with that system's
        // entries.
        TestApp.click(functions.getChildAt(0));
        TestApp.waitFor(() -> TestApp.rows(functions, R.id.item_name).contains("读故障码"));

        // 读故障码 (0x1A2B): the codes the VCI holds; back ends the task
        DataesShowActivity screen = leaf(items, "读故障码").get();
        RecyclerView codes = screen.findViewById(R.id.rv_list_one);
        // TestApp.rows reads attached children only, so this compares the rows laid out on screen.
        TestApp.waitFor(() -> TestApp.rows(codes, R.id.name1).equals(Arrays.asList("P0301", "P0420", "U0100")));
        assertEquals("1缸检测到失火", TestApp.rows(codes, R.id.name2).get(0));
        TestApp.click(screen.findViewById(R.id.back));
        TestApp.waitFor(screen::isFinishing);
        // The name of the log just written is expected to hold the brand, the version and the
        // command in lower-case hex, so 0x1A2B appears as 1a2b.
        File log = new File(LinyingConfig.LOGPATH, ComJni.dname);
        assertTrue(log.getName(), log.getName().contains("_Weichai_V1.00_1a2b_") && log.length() > 0);

        // 清故障码 (0x1A2C): the VCI clears them and the list read again is empty
        screen = leaf(items, "清故障码").get();
        RecyclerView cleared = screen.findViewById(R.id.rv_list_one);
        TestApp.waitFor(() -> TestApp.rows(cleared, R.id.name1).equals(Arrays.asList("无故障码")));
        TestApp.click(screen.findViewById(R.id.back));
        TestApp.waitFor(screen::isFinishing);

        // 版本信息 (0x1A40): the ECU's identification as the VCI answers it
        screen = leaf(items, "版本信息").get();
        RecyclerView ecu = screen.findViewById(R.id.rv_list_one);
        TestApp.waitFor(() -> TestApp.rows(ecu, R.id.name2).contains("EDC17CV44"));
        TestApp.click(screen.findViewById(R.id.back));
        // This screen asks for confirmation on back, and it finishes only after prompt_ok is
        // pressed.
        answer(R.id.prompt_ok);
        TestApp.waitFor(screen::isFinishing);

        // 喷油器测试 (0x1B01) names no function of the program: its own menu
        TestApp.click(functions.getChildAt(TestApp.rows(functions, R.id.item_name).indexOf("动作测试")));
        TestApp.waitFor(() -> TestApp.rows(functions, R.id.item_name).contains("喷油器测试"));
        // The controller is kept so that this screen's lifecycle can be driven later.
        ActivityController<DataesShowActivity> program = leaf(items, "喷油器测试");
        screen = program.get();
        RecyclerView rows = screen.findViewById(R.id.rv_list_one);
        TestApp.waitFor(() -> TestApp.rows(rows, R.id.name1).equals(MENU));

        // 数据流: none picked streams all ten, 8 a page; next asks the program for the second page's values
        TestApp.click(rows.getChildAt(1));
        // Ten values at eight per page leave two for page two, which are the two rows checked
        // after next.
        TestApp.waitFor(() -> TestApp.rows(rows, R.id.name1).size() == 8);
        TestApp.click(screen.findViewById(R.id.cdsSelect_bt));
        TestApp.waitFor(() -> TestApp.rows(rows, R.id.name1).get(0).equals("发动机转速")
                && !TestApp.rows(rows, R.id.name2).get(0).isEmpty());
        TestApp.click(screen.findViewById(R.id.next));
        TestApp.waitFor(() -> TestApp.rows(rows, R.id.name1).equals(Arrays.asList("增压压力", "机油压力"))
                && !TestApp.rows(rows, R.id.name2).get(1).isEmpty());
        // The current oil value is kept so the next wait can see it change, showing that values
        // keep updating.
        String oil = TestApp.rows(rows, R.id.name2).get(1);
        TestApp.waitFor(() -> !TestApp.rows(rows, R.id.name2).get(1).equals(oil));
        TestApp.click(screen.findViewById(R.id.back));
        // The first back returns to page one with empty values; the second back returns to the
        // menu.
        TestApp.waitFor(() -> TestApp.rows(rows, R.id.name1).size() == 8 && TestApp.rows(rows, R.id.name2).get(0).isEmpty());
        TestApp.click(screen.findViewById(R.id.back));
        TestApp.waitFor(() -> TestApp.rows(rows, R.id.name1).equals(MENU));

        // 数据流(全部): the ten rows come through CdsAdd2; the second page's values keep changing
        TestApp.click(rows.getChildAt(2));
        TestApp.waitFor(() -> TestApp.rows(rows, R.id.name1).size() == 8);
        TestApp.click(screen.findViewById(R.id.next));
        TestApp.waitFor(() -> TestApp.rows(rows, R.id.name1).equals(Arrays.asList("增压压力", "机油压力")));
        String boost = TestApp.rows(rows, R.id.name2).get(0);
        TestApp.waitFor(() -> !TestApp.rows(rows, R.id.name2).get(0).equals(boost));
        TestApp.click(screen.findViewById(R.id.back));
        TestApp.waitFor(() -> TestApp.rows(rows, R.id.name1).equals(MENU));

        // 动作测试: the relay's row, and again after the screen was paused (which clears the rows)
        TestApp.click(rows.getChildAt(3));
        TestApp.waitFor(() -> TestApp.rows(rows, R.id.name1).equals(Arrays.asList("冷却风扇继电器")));
        // Pausing through to resume clears the rows, and the relay row must come back afterwards.
        program.pause().stop().restart().resume();
        TestApp.waitFor(() -> TestApp.rows(rows, R.id.name1).equals(Arrays.asList("冷却风扇继电器")));
        TestApp.click(screen.findViewById(R.id.back));
        TestApp.waitFor(() -> TestApp.rows(rows, R.id.name1).equals(MENU));

        // 对话框: three messages, a wait, an image, the VIN and digits inputs, open (its chooser) and save, a summary
        TestApp.click(rows.getChildAt(5));
        // Each answer waits until the dialog and its button are visible, in the order the program
        // opens them.
        answer(R.id.prompt_sub);
        answer(R.id.prompt_sub);
        answer(R.id.prompt_cal);
        answer(R.id.prompt_sub);
        input("LSVAA4187E2123456");
        // The second input box accepts digits only.
        assertTrue(input("123456").getKeyListener() instanceof DigitsKeyListener);
        // answer(0) waits for the open dialog without pressing anything on it.
        Dialog open = answer(0);
        TestApp.click(open.findViewById(R.id.select_input_path));
        // The chooser is built from the intent started for a result, since Robolectric doesn't
        // launch it.
        FileChooseActivity chooser = Robolectric.buildActivity(FileChooseActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("starts in the program's folder", new File(LinyingConfig.BASE_PATH).getPath(),
                ((TextView) chooser.findViewById(R.id.file_path)).getText().toString());
        // The open dialog is cancelled once the chooser's start folder has been checked.
        TestApp.click(open.findViewById(R.id.prompt_cal));
        answer(R.id.prompt_cal);
        TextView summary = answer(0).findViewById(R.id.input_title);
        assertTrue(summary.getText().toString(),
                summary.getText().toString().startsWith("VIN: LSVAA4187E2123456\n里程: 123456\n"));
        ShadowDialog.getLatestDialog().onBackPressed();

        // one back on the menu quits, even while the program redraws it
        TestApp.click(screen.findViewById(R.id.back));
        TestApp.waitFor(screen::isFinishing);
    }

    @Test
    public void versionWithoutItsProgramStartsNothing() throws Exception {
        long running = TestApp.vehicleThreads();
        int crashes = crashLogs();
        // V1.10 gets the menu but no library: the menu still loads, while the counts of vehicle
        // threads and crash logs must stay the same.
        RecyclerView functions = tapVersion("V1.10", false).findViewById(R.id.rv_list);
        TestApp.waitFor(() -> TestApp.rows(functions, R.id.item_name).contains("发动机系统"));
        assertEquals(running, TestApp.vehicleThreads());
        assertEquals(crashes, crashLogs());
    }

    /** The program's input box in mode 2, as MsgInputBox opens it: hex digits only. */
    @Test
    public void aHexInputTakesHexDigitsOnly() {
        // A plain Activity hosts the dialog, so DialogInput is tested without running a program.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DialogInput hex = new DialogInput(host, (byte) 2, "请输入地址", "", "", "", null);
        hex.show();
        KeyListener keys = ((EditText) hex.findViewById(R.id.input_title)).getKeyListener();
        assertTrue(keys instanceof DigitsKeyListener);
        // Filtering 1AG over positions 0 to 3 keeps 1 and A and drops G, giving 1A.
        assertEquals("1A", ((DigitsKeyListener) keys).filter("1AG", 0, 3, new SpannedString(""), 0, 0).toString());
    }

    private static int crashLogs() {
        // list returns null when the folder is missing, which counts as zero logs.
        String[] logs = new File(LinyingConfig.LOGPATH).list((dir, name) -> name.startsWith("crash_"));
        return logs == null ? 0 : logs.length;
    }

    /** A version as the update centre unpacks it, tapped in the brand's version list with the VCI connected. */
    private static ModuleItemsActivity tapVersion(String name, boolean withProgram) throws Exception {
        File version = new File(BRAND, name);
        version.mkdirs();
        // menu.txt always comes from V1.00 in the folder named by standin.data, whatever version
        // name is passed.
        Files.copy(Paths.get(System.getProperty("standin.data"), "Diagnosis/Natural/Weichai/V1.00/menu.txt"),
                new File(version, "menu.txt").toPath(), StandardCopyOption.REPLACE_EXISTING);
        if (withProgram) {
            // Only a version given the library can start the program.
            Files.copy(Paths.get(System.getProperty("standin.diaglib")), new File(version, "libdiag-lib.so").toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        }
        UpdateModuleItemActivity versions = Robolectric.buildActivity(UpdateModuleItemActivity.class,
                new Intent().putExtra("path", BRAND.getPath())).setup().get();
        // im_status connects the VCI, and the wait holds until the application reports UsbConn.
        TestApp.click(versions.findViewById(R.id.im_status));
        TestApp.waitFor(() -> LinyingApplication.getInstance().getDeviceStatus() == DeviceStatus.UsbConn);
        RecyclerView list = versions.findViewById(R.id.tab_recyclerView);
        TestApp.waitFor(() -> TestApp.rows(list, R.id.item_name).contains(name));
        TestApp.click(list.getChildAt(TestApp.rows(list, R.id.item_name).indexOf(name)));
        // getNextStartedActivity consumes the intent, so each call opens the menu started by its
        // own tap.
        return Robolectric.buildActivity(ModuleItemsActivity.class, shadowOf(versions).getNextStartedActivity())
                .setup().get();
    }

    /** Taps the function menu's leaf and opens the data screen it starts. */
    private static ActivityController<DataesShowActivity> leaf(ModuleItemsActivity items, String name) throws Exception {
        RecyclerView functions = items.findViewById(R.id.rv_list);
        TestApp.click(functions.getChildAt(TestApp.rows(functions, R.id.item_name).indexOf(name)));
        // peekNextStartedActivity leaves the intent in place for the get that follows.
        TestApp.waitFor(() -> shadowOf(items).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(DataesShowActivity.class, shadowOf(items).getNextStartedActivity())
                .setup();
    }

    /** Answers the program's next input box with the text. */
    private static EditText input(String text) throws Exception {
        Dialog dialog = answer(0);
        EditText box = dialog.findViewById(R.id.input_title);
        box.setText(text);
        TestApp.click(dialog.findViewById(R.id.prompt_sub));
        return box;
    }

    /** Waits for the program's next dialog and clicks the button, if any. */
    private static Dialog answer(int button) throws Exception {
        // A button of 0 accepts any showing dialog; any other value also requires that button to
        // be visible.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && (button == 0 || ShadowDialog.getLatestDialog().findViewById(button).getVisibility() == View.VISIBLE));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (button != 0) {
            TestApp.click(dialog.findViewById(button));
        }
        return dialog;
    }
}
