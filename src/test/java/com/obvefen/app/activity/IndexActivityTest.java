package com.obvefen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.obvefen.app.LinyingApplication;
import com.obvefen.app.R;
import com.obvefen.app.TestApp;
import com.obvefen.app.activity.mainActivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    @Test
    public void noticeOnceThenStraightToTheMainScreen() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        TestApp.click(notice.findViewById(R.id.prompt_ok));
        TestApp.grantPermissions();
        // MainActivity is built from the very intent IndexActivity started, and the looper is
        // idled before the flag is read.
        Robolectric.buildActivity(MainActivity.class, assertStartsMain(index)).setup();
        TestApp.idle();
        assertTrue(LinyingApplication.getInstance().applicationSP.getBoolean("copyRight"));

        // A second launch in the same test reads the flag stored by the first and must start
        // MainActivity without a notice.
        IndexActivity second = Robolectric.buildActivity(IndexActivity.class).setup().get();
        assertStartsMain(second);
    }

    @Test
    public void refusingTheNoticeAsksToExit() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Dialog notice = ShadowDialog.getLatestDialog();
        TestApp.click(notice.findViewById(R.id.prompt_cal));
        Dialog exit = ShadowDialog.getLatestDialog();
        // A different dialog proves the cancel replaced the notice with the exit prompt instead of
        // reusing it.
        assertNotSame(notice, exit);
        assertEquals(index.getString(R.string.act_main_msg_exit),
                ((TextView) exit.findViewById(R.id.input_title)).getText().toString());
        // Refusing only asks, so IndexActivity must not be finishing at this point.
        assertFalse(index.isFinishing());
    }

    @Test
    public void aNewerAppVersionClearsTheStoredSettings() {
        LinyingApplication.getInstance().applicationSP.putValue("copyRight", true);
        LinyingApplication.getInstance().applicationSP.putValue("appVersion", 212);
        Robolectric.buildActivity(IndexActivity.class).setup();
        assertFalse(LinyingApplication.getInstance().applicationSP.getBoolean("copyRight"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Consumes the next started intent and requires it to target MainActivity while the index
     * screen is finishing. It returns the intent so the caller can build MainActivity from it.
     */
    private static Intent assertStartsMain(IndexActivity index) {
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(index.isFinishing());
        return next;
    }
}
