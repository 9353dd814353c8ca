/*
 * Drives the help pages through SupportActivity and checks both what the pages' server answers and
 * how HelpActivity's WebView download listener saves a file. The first test follows a link found
 * in the served help page. It hands the listener the same response headers a WebView would pass,
 * then compares the saved file byte for byte with the served body. The second test gives the
 * listener a URL whose derived file name climbs out of the download folder, and expects a failure
 * toast and no file.
 */
package com.obvefen.app.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.DownloadListener;

import com.obvefen.app.LinyingConfig;
import com.obvefen.app.R;
import com.obvefen.app.TestApp;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    /** 修测无忧 and help open pages the service answers; the help page's manual (an attachment) is downloaded. */
    @Test
    public void helpPageLoadsFromTheServiceAndItsManualDownloads() throws Exception {
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        support.findViewById(R.id.act_support_xiucewuyou).performClick();
        // The first started intent is consumed here, so the help button's intent below is the next
        // one that start() sees.
        assertEquals(200, open(shadowOf(start(support).webView).getLastLoadedUrl()).getResponseCode());
        support.findViewById(R.id.help).performClick();
        HelpActivity help = start(support);

        String page = shadowOf(help.webView).getLastLoadedUrl();
        // Takes the first href in the page's HTML, so the help page must contain at least one
        // link.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"")
                .matcher(IOUtils.toString(open(page).getInputStream(), StandardCharsets.UTF_8));
        assertTrue(link.find());
        // Resolving against the page URL lets the href be relative, such as a bare manual.pdf
        // beside the help page.
        HttpURLConnection manual = open(new URL(new URL(page), link.group(1)).toString());
        byte[] served = IOUtils.toByteArray(manual.getInputStream());
        assertTrue(manual.getHeaderField("Content-Disposition").startsWith("attachment"));
        // Passes an empty user agent and the body length as content length, with the server's own
        // disposition and MIME type.
        shadowOf(help.webView).getDownloadListener().onDownloadStart(manual.getURL().toString(), "",
                manual.getHeaderField("Content-Disposition"), manual.getContentType(), served.length);

        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("下载manual.pdf成功", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(served, FileUtils.readFileToByteArray(new File(LinyingConfig.DOWNLOADFOLDER, "manual.pdf")));
        NotificationManager nm = (NotificationManager) help.getSystemService(Context.NOTIFICATION_SERVICE);
        // String.valueOf turns a null channel id into the text "null", so the channel lookup is
        // never handed null.
        String channel = shadowOf(nm).getAllNotifications().get(0).getChannelId();
        assertNotNull("notified on a channel", nm.getNotificationChannel(String.valueOf(channel)));
    }

    @Test
    public void aNameThatLeavesTheDownloadFolderIsRefused() throws Exception {
        // The download folder exists beforehand, so a refusal cannot be put down to a missing
        // folder.
        new File(LinyingConfig.DOWNLOADFOLDER).mkdirs();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        DownloadListener downloads = shadowOf(help.webView).getDownloadListener();
        // The query decodes to ../escaped.pdf, the name the failure toast then echoes.
        downloads.onDownloadStart(LinyingConfig.BASEURL + "/help/manual.pdf?/..%2Fescaped.pdf", "", "", "", 0);
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("下载../escaped.pdf失败", ShadowToast.getTextOfLatestToast());
        // No file named escaped.pdf may appear under BASE_PATH/Download.
        assertFalse(new File(LinyingConfig.BASE_PATH, "Download/escaped.pdf").exists());
    }

    /**
     * Builds a HelpActivity from the next intent the given activity started. Each call consumes
     * that intent, so calls must follow the clicks in order.
     */
    private static HelpActivity start(SupportActivity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
    }

    /**
     * The cast requires an http or https URL.
     */
    private static HttpURLConnection open(String url) throws Exception {
        return (HttpURLConnection) new URL(url).openConnection();
    }
}
