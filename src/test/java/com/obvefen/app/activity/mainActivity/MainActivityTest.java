package com.obvefen.app.activity.mainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.obvefen.app.R;
import com.obvefen.app.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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

        main.findViewById(R.id.scr).performClick();
        TestApp.idle();
        assertNull("no licence: the brand screen stays closed", shadowOf(main).getNextStartedActivity());
        Dialog active = ShadowDialog.getLatestDialog();
        assertTrue(active.isShowing());
        String prompt = ((TextView) active.findViewById(R.id.input_title)).getText().toString();
        assertTrue(prompt, prompt.startsWith(main.getString(R.string.act_main_time_use_up)));

        main.findViewById(R.id.back).performClick();
        TestApp.idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.act_main_msg_exit),
                ((TextView) exit.findViewById(R.id.input_title)).getText().toString());
    }
}
