/*
 * Feeds PdfShowActivity a file that is not a PDF and expects the open-failure toast.
 */
package com.obvefen.app.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.obvefen.app.LinyingConfig;
import com.obvefen.app.R;
import com.obvefen.app.TestApp;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PdfShowActivityTest {

    @Test
    public void aBrokenDocumentGivesTheErrorToast() throws Exception {
        File broken = new File(LinyingConfig.testReportPath, "broken.pdf");
        // Plain text under a .pdf name, so only the content makes the document unreadable.
        FileUtils.writeStringToFile(broken, "not a pdf", StandardCharsets.UTF_8);
        // PdfShowActivity takes the full file path in the name extra.
        Intent intent = new Intent().putExtra("name", broken.getPath());
        PdfShowActivity pdf = Robolectric.buildActivity(PdfShowActivity.class, intent).setup().get();
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(pdf.getString(R.string.act_pdf_open_document_faild), ShadowToast.getTextOfLatestToast());
    }
}
