/*
 * Follows a screenshot from SupportActivity into PhotoActivity's grid. It must appear as one cell,
 * open in an outside viewer through the app's file provider, and be deleted after a long press and
 * a confirmation. A gallery activity is registered with the package manager so that the view
 * intent has somewhere to resolve.
 */
package com.obvefen.app.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.obvefen.app.LinyingConfig;
import com.obvefen.app.R;
import com.obvefen.app.TestApp;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    @Test
    public void screenshotShowsInTheGridOpensInAViewerAndLongPressDeletesIt() throws Exception {
        TestApp.storage();
        // Clearing PHOTOPATH first makes the new screenshot the only file there, so listFiles()[0]
        // is that screenshot.
        FileUtils.deleteDirectory(new File(LinyingConfig.PHOTOPATH));
        ComponentName viewer = new ComponentName("org.example.gallery", "org.example.gallery.View");
        shadowOf(TestApp.app().getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter images = new IntentFilter(Intent.ACTION_VIEW);
        images.addCategory(Intent.CATEGORY_DEFAULT);
        images.addDataType("image/*");
        // The filter matches ACTION_VIEW on any image type in the default category, which the view
        // intent needs in order to resolve.
        shadowOf(TestApp.app().getPackageManager()).addIntentFilterForActivity(viewer, images);

        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        support.findViewById(R.id.screen_shot).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Confirming the prompt takes the screenshot into PHOTOPATH.
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_ok).performClick();
        File shot = new File(LinyingConfig.PHOTOPATH).listFiles()[0];
        support.findViewById(R.id.captureview).performClick();
        PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class,
                shadowOf(support).getNextStartedActivity()).setup().get();
        TestApp.waitFor(() -> photos.gridPhotoAdapter != null);
        TestApp.idle();
        RecyclerView grid = photos.findViewById(R.id.rv_list);
        // One file gives exactly one cell.
        assertEquals(1, grid.getChildCount());

        grid.getChildAt(0).performClick();
        Intent view = shadowOf(photos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The image is shared as a content URI from the app's file provider, not as a file path.
        assertEquals("com.obvefen.app.fileProvider", view.getData().getAuthority());
        assertArrayEquals(FileUtils.readFileToByteArray(shot),
                IOUtils.toByteArray(photos.getContentResolver().openInputStream(view.getData())));

        View cell = grid.getChildAt(0);
        // Down at time 0, then one second of main-looper time, then up at 1000 ms holds the press
        // past the platform's long-press timeout.
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        TestApp.idle();
        // A long press must not also count as a click that opens the viewer.
        assertNull("a long press only asks", shadowOf(photos).getNextStartedActivity());
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.prompt_ok));
        assertFalse(shot.exists());
        // After the delete, the grid is empty as well as the file being gone.
        assertEquals(0, grid.getChildCount());
    }
}
