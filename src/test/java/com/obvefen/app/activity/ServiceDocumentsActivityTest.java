/*
 * Lists the repair documents that SupportActivity opens, pages them eight at a time, and opens the
 * last one in PdfShowActivity. Each generated file i.pdf has i pages. Whichever name lands ninth
 * therefore tells the page count the viewer should draw as 1 / N.
 */
package com.obvefen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obvefen.app.LinyingConfig;
import com.obvefen.app.R;
import com.obvefen.app.TestApp;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ServiceDocumentsActivityTest {

    @Test
    public void nineDocumentsPageToTheNinthWhichOpensWithItsPageCount() throws Exception {
        File folder = new File(LinyingConfig.repairPath);
        folder.mkdirs();
        for (int i = 1; i <= 9; i++) {
            // File i.pdf gets i pages, from one to nine.
            pdf(new File(folder, i + ".pdf"), i);
        }
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        support.findViewById(R.id.repairdata).performClick();
        Intent intent = shadowOf(support).getNextStartedActivity();
        ServiceDocumentsActivity list = Robolectric.buildActivity(ServiceDocumentsActivity.class, intent).setup().get();
        TestApp.waitFor(() -> list.dieselAdapterList != null);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        TestApp.idle();
        // Nine documents fill the first page with eight.
        assertEquals(8, rv.getAdapter().getItemCount());

        TestApp.click(list.next);
        assertEquals(1, rv.getChildCount());
        // The name is read rather than assumed, since the list's order decides which file lands
        // ninth.
        String ninth = ((TextView) rv.getChildAt(0).findViewById(R.id.item_name)).getText().toString();
        rv.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // The open intent carries the full path of the tapped file.
        assertEquals(new File(folder, ninth), new File(open.getStringExtra("name")));

        PdfShowActivity pdf = Robolectric.buildActivity(PdfShowActivity.class, open).setup().get();
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // Redraws the PDF view into a scratch 100 by 100 canvas until some text has been drawn.
        TestApp.waitFor(() -> {
            pdf.pdfView.draw(canvas);
            return shadowOf(canvas).getTextHistoryCount() > 0;
        });
        // The first drawn text is the page indicator; for 9.pdf it reads 1 / 9.
        assertEquals("1 / " + ninth.replace(".pdf", ""), shadowOf(canvas).getDrawnTextEvent(0).text);
    }

    /**
     * Writes a PDF of blank pages with the given page count using PdfBox-Android, closing the
     * document after saving.
     */
    private static void pdf(File file, int pages) throws Exception {
        PDDocument doc = new PDDocument();
        for (int i = 0; i < pages; i++) {
            doc.addPage(new PDPage());
        }
        doc.save(file);
        doc.close();
    }
}
