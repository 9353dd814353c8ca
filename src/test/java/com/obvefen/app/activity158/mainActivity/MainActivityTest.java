/*
 * Robolectric tests that start MainActivity, click its menu buttons and read the title of the
 * DialogActive dialog shown after each click. The first test changes one ActiveObject field before
 * each click and expects the matching activation message in turn. The second calls
 * TestApp.denyStorage first and expects the not-activated message from all five buttons. Both
 * check that no button starts an activity, and the second also checks that closing the screen
 * unbinds no service.
 */
package com.obvefen.app.activity158.mainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.obvefen.app.LinyingConfig;
import com.obvefen.app.R;
import com.obvefen.app.TestApp;
import com.obvefen.app.entity.ActiveObject;
import com.obvefen.app.weight.DialogActive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void device() {
        TestApp.grantPermissions();
        TestApp.serveDiagService();
    }

    @Test
    public void eachActivationRuleHoldsTheButtonsWithItsOwnDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idle();
        String prompt = main.getString(R.string.active_prompt);
        assertEquals("当前设备没有激活，" + prompt, shownPrompt());

        ActiveObject licence = new ActiveObject();
        licence.setActiveCode("EPS-158");
        // A licence with only a code set still expects the not-activated message.
        assertEquals("当前设备没有激活，" + prompt, click(main, R.id.scr));
        licence.setType(1);
        // Type 1 with the use count at ALLUSECOUNT expects the count-used-up message.
        licence.setUseCount(LinyingConfig.ALLUSECOUNT);
        assertEquals("当前设备使用次数已经用完，" + prompt, click(main, R.id.nox));
        licence.setType(2);
        // A last-use date one hour (3,600,000 ms) ahead of the clock expects the message asking to
        // reset the system time.
        licence.setLastUseDate(System.currentTimeMillis() + 3600_000L);
        assertEquals("当前时间显示异常，请重新设置系统时间，" + prompt, click(main, R.id.setting));
        // Clearing the last-use date means the clock message is no longer expected. The end date
        // is given in seconds (millis / 1000), 60 s in the past, so the time-used-up message
        // follows.
        licence.setLastUseDate(0L);
        licence.setEndUseDate(System.currentTimeMillis() / 1000 - 60);
        assertEquals("当前设备使用时间已经用完，" + prompt, click(main, R.id.update));
        licence.setStatus("-1");
        licence.setRemark("序列号已停用");
        // With status "-1", the dialog title is the remark alone, without the prompt appended as
        // in every earlier case.
        assertEquals("序列号已停用", click(main, R.id.support));
        assertEquals("a stopped serial leaves only the exit button", View.GONE,
                TestApp.shown(DialogActive.class).findViewById(R.id.prompt_cal).getVisibility());
        assertNull("every button stayed held", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void storageDeniedStillHoldsTheButtons() {
        TestApp.denyStorage();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        TestApp.idle();
        // getNextStartedActivity removes each intent it returns, so this loop empties the queue
        // left by setup and the checks below see only what the clicks start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the storage request itself
        }
        for (int button : new int[] {R.id.scr, R.id.nox, R.id.setting, R.id.support, R.id.update}) {
            assertEquals("当前设备没有激活，" + main.getString(R.string.active_prompt), click(main, button));
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        screen.pause().stop().destroy();
        assertTrue("Android throws on unbinding a service never bound",
                shadowOf(TestApp.app()).getUnboundServiceConnections().isEmpty());
    }

    /**
     * Clicks one view of the activity and returns the title of the DialogActive shown afterwards,
     * or null when none is shown.
     */
    private static String click(MainActivity main, int button) {
        TestApp.click(main.findViewById(button));
        return shownPrompt();
    }

    private static String shownPrompt() {
        Dialog dialog = TestApp.shown(DialogActive.class);
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.input_title)).getText().toString();
    }
}
