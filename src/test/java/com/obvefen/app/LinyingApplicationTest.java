/*
 * Robolectric tests of application-wide behaviour. Click sounds are checked through the shadow of
 * the SoundPool, reached by reflection via the application's soundTools field. One test runs
 * start-up with no running processes listed. Another checks the crash log that the default
 * uncaught-exception handler writes.
 */
package com.obvefen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.media.SoundPool;

import com.obvefen.app.activity.mainActivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LinyingApplicationTest {
    @Test
    public void clicksPlayTheirSoundButNotTwiceWithin500ms() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(
                ReflectionHelpers.getField(LinyingApplication.getInstance(), "soundTools"), "soundPool"));
        // The sleep puts 500 ms between activity setup and the home click, so that click is heard.
        Thread.sleep(500);
        TestApp.click(main.findViewById(R.id.screen_home));
        assertTrue(pool.wasResourcePlayed(R.raw.click_home));
        TestApp.click(main.findViewById(R.id.support));
        assertTrue("a second click within 500 ms is silent", pool.getResourcePlaybacks(R.raw.click_key).isEmpty());
        // After a further 500 ms since the home click, the same button plays its key sound.
        Thread.sleep(500);
        TestApp.click(main.findViewById(R.id.support));
        assertTrue(pool.wasResourcePlayed(R.raw.click_key));
    }

    @Test
    public void aProcessMissingFromTheRunningListSkipsTheMainSetup() {
        // With an empty process list, onCreate can't find this process; the test passes as long as
        // onCreate returns without throwing.
        shadowOf((ActivityManager) TestApp.app().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
        LinyingApplication.getInstance().onCreate();
    }

    @Test
    public void anUncaughtExceptionIsWrittenUnderRecordLog() throws Exception {
        // The log folder is deleted first, so exactly one file should exist afterwards.
        FileUtils.deleteDirectory(new File(LinyingConfig.LOGPATH));
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("crash for the log");
            }
        });
        // The thread is given the current default handler explicitly, so the crash goes through
        // whatever handler the application installed as default.
        thread.setUncaughtExceptionHandler(Thread.getDefaultUncaughtExceptionHandler());
        thread.start();
        // The handler runs on the dying thread before it terminates, so join returns only after
        // the log has been written.
        thread.join();
        File[] logs = new File(LinyingConfig.LOGPATH).listFiles();
        assertEquals(1, logs.length);
        assertTrue(new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8).contains("crash for the log"));
    }
}
