/*
 * Tests MainActivity's startup against the served diagnosis service and the server data folder. It
 * covers the activation check holding the feature buttons, storage denial, an app update
 * downloaded and handed to the package installer, logs uploaded as a password-protected 7z
 * archive, and location reporting. Tests open the screen, wait for dialogs via TestApp.shown or
 * for files written under folders named by system properties, and read started intents from the
 * activity shadow.
 */
package com.obvefen.app.activity.mainActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.obvefen.app.LinyingConfig;
import com.obvefen.app.R;
import com.obvefen.app.TestApp;
import com.obvefen.app.entity.ActiveObject;
import com.obvefen.app.utils.CharUitls;
import com.obvefen.app.utils.FileUtils;
import com.obvefen.app.weight.DialogActive;
import com.obvefen.app.weight.DialogExit;
import com.obvefen.app.weight.DialogReflash;
import com.obvefen.app.weight.DialogAppUpdate;

import org.apache.commons.io.IOUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void device() {
        TestApp.grantPermissions();
        TestApp.serveDiagService();
    }

    @Test
    public void buttonsAreHeldByTheActivationCheckAndBackAsksToExit() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idle();
        assertNotNull("presenter made after the permission grant", main.mainPersenter);

        // With no licence, the brand-screen button starts nothing and shows the activation dialog,
        // whose prompt begins with the time-used-up text.
        TestApp.click(main.findViewById(R.id.scr));
        assertNull("no licence: the brand screen stays closed", shadowOf(main).getNextStartedActivity());
        Dialog active = TestApp.shown(DialogActive.class);
        assertTrue(active.isShowing());
        String prompt = ((TextView) active.findViewById(R.id.input_title)).getText().toString();
        assertTrue(prompt, prompt.startsWith(main.getString(R.string.act_main_time_use_up)));

        // Back is not held by the activation check; it asks to exit.
        TestApp.click(main.findViewById(R.id.back));
        Dialog exit = TestApp.shown(DialogExit.class);
        assertEquals(main.getString(R.string.act_main_msg_exit),
                ((TextView) exit.findViewById(R.id.input_title)).getText().toString());
    }

    @Test
    public void storageDeniedStillHoldsEveryButtonButBack() {
        // Storage is denied before the screen opens.
        TestApp.denyStorage();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        TestApp.idle();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the storage request itself
        }
        // Each listed button must start nothing, and reflash must not open its dialog either; the
        // activation dialog shows instead.
        for (int button : new int[] {R.id.scr, R.id.diesel, R.id.setting, R.id.update, R.id.support, R.id.reflash}) {
            TestApp.click(main.findViewById(button));
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        assertNull(TestApp.shown(DialogReflash.class));
        assertNotNull(TestApp.shown(DialogActive.class));
        TestApp.click(main.findViewById(R.id.back));
        assertNotNull(TestApp.shown(DialogExit.class));
        // Tearing the screen down after the denial must record no unbind.
        screen.pause().stop().destroy();
        assertTrue("Android throws on unbinding a service never bound",
                shadowOf(TestApp.app()).getUnboundServiceConnections().isEmpty());
    }

    @Test
    public void newerServerVersionIsDownloadedAndHandedToTheInstallerWhileTheLicenceStaysRefused() throws Exception {
        TestApp.storage();
        // Registers an installer activity for VIEW of the apk MIME type, so the install intent
        // started below can resolve.
        IntentFilter apk = new IntentFilter(Intent.ACTION_VIEW);
        apk.addDataType("application/vnd.android.package-archive");
        apk.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallStart");
        shadowOf(TestApp.app().getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(TestApp.app().getPackageManager()).addIntentFilterForActivity(installer, apk);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The update dialog appears once the server reports V2.1.4.
        TestApp.waitFor(() -> TestApp.shown(DialogAppUpdate.class) != null);
        Dialog update = TestApp.shown(DialogAppUpdate.class);
        assertEquals("V2.1.4", ((TextView) update.findViewById(R.id.versions)).getText().toString());

        // OK downloads the apk; the wait ends when an activity start has been queued.
        update.findViewById(R.id.prompt_ok).performClick();
        TestApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        // The install intent points through the app's file provider at the apk saved in the
        // external obvefen folder.
        assertEquals("content://com.obvefen.app.fileProvider/external/obvefen/obvefen-2.1.4.apk",
                install.getData().toString());
        // The saved apk must be byte-equal to the served file in the data folder.
        assertArrayEquals(Files.readAllBytes(new File(DATA, "app/obvefen-2.1.4.apk").toPath()),
                Files.readAllBytes(new File(LinyingConfig.BASE_PATH + "obvefen-2.1.4.apk").toPath()));

        // The update download does not lift the hold: the server refused the licence, so the
        // buttons stay held.
        TestApp.click(main.findViewById(R.id.update));
        assertNull("the server refused the licence: buttons stay held", shadowOf(main).getNextStartedActivity());
        assertNotNull(TestApp.shown(DialogActive.class));
    }

    @Test
    public void logsArePackedWithTheVciPasswordUploadedAndDeletedButAnEmptyFolderSendsNothing() throws Exception {
        // The VCI name gives the archive's name prefix and, through its MD5, the archive password.
        new ActiveObject().setVci("OBV-J4");
        File logs = new File(LinyingConfig.LOGPATH);
        // With an empty log folder, opening the screen must upload nothing; the update dialog is
        // the sign that startup has run.
        FileUtils.deleteDir(logs);
        logs.mkdirs();
        Set<String> before = uploads();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.waitFor(() -> TestApp.shown(DialogAppUpdate.class) != null);
        assertEquals(before, uploads());

        // With one log file present, the folder is deleted after upload, so its absence ends the
        // wait.
        Files.write(new File(logs, "crash.log").toPath(), "fault at start".getBytes("UTF-8"));
        Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.waitFor(() -> !logs.exists());
        Set<String> sent = uploads();
        sent.removeAll(before);
        // Exactly one new archive appears, named after the VCI with an underscore prefix and a .7z
        // ending.
        assertEquals(1, sent.size());
        String name = sent.iterator().next();
        assertTrue(name, name.startsWith("OBV-J4_") && name.endsWith(".7z"));
        File archive = new File(System.getProperty("standin.uploads"), name);
        // The MD5 of the VCI name opens the archive and yields the log's text; the bare name does
        // not.
        assertEquals("fault at start", sevenZip(archive, CharUitls.toMD5("OBV-J4")));
        assertNull("no other password opens it", sevenZip(archive, "OBV-J4"));
    }

    @Test
    public void aFixAndThePublicAddressReachTheLocationStore() throws Exception {
        new ActiveObject().setVci("OBV-J5");
        Robolectric.buildActivity(MainActivity.class).setup();
        LocationManager manager = (LocationManager) TestApp.app().getSystemService(Context.LOCATION_SERVICE);
        // The fix is simulated only after the screen has registered a location listener.
        TestApp.waitFor(() -> !shadowOf(manager).getLocationUpdateListeners().isEmpty());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.5);
        shadowOf(manager).simulateLocation(fix);
        File store = new File(System.getProperty("standin.locations"));
        // Each store line is VCI, public address, latitude and longitude separated by tabs; the
        // address is loopback here.
        TestApp.waitFor(() -> store.isFile()
                && new String(Files.readAllBytes(store.toPath()), "UTF-8").contains("OBV-J5\t127.0.0.1\t30.25\t120.5\n"));
    }

    /**
     * Data folder of the served files, stubs/server/data when the property is unset.
     */
    private static final File DATA = new File(System.getProperty("standin.data", "stubs/server/data"));

    private static Set<String> uploads() {
        String[] names = new File(System.getProperty("standin.uploads")).list();
        // list() returns null for a missing folder, which is treated as no uploads.
        return names == null ? new HashSet<String>() : new HashSet<>(Arrays.asList(names));
    }

    /** The first file of the archive through Debian's 7z, or null when the password does not open it. */
    private static String sevenZip(File archive, String password) throws Exception {
        // "x -so" writes the extracted file to stdout, and stderr is discarded; a wrong password
        // gives a non-zero exit code.
        Process p = new ProcessBuilder("7z", "x", "-so", "-p" + password, archive.getPath())
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // All output is read before waitFor, so a full pipe cannot stall the process.
        String out = new String(IOUtils.toByteArray(p.getInputStream()), "UTF-8");
        return p.waitFor() == 0 ? out : null;
    }
}
