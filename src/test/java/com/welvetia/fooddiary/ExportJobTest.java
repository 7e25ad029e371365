/*
 * Runs the Calendar tab's export on the main screen under Robolectric and checks the bytes that
 * reach the chosen document. Before each test, setUp stores four records (three in the current
 * month and one a month back), starts the app and selects the calendar tab. pick taps export,
 * chooses a format row and returns the create-document request. save answers that request with a
 * content URI backed by an in-memory stream and waits for the success toast. The PDF test installs
 * ShadowPdfDocument, so the written file is plain text listing one page entry per finished page.
 */
package com.welvetia.fooddiary;

import static com.welvetia.fooddiary.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.data.model.vm.RecordViewModel;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.impl.CategoryRepositoryImpl;
import com.welvetia.fooddiary.data.repository.impl.RecordRepositoryImpl;
import com.welvetia.fooddiary.ui.main.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.util.Calendar;
import java.util.UUID;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Main screen, Calendar tab, export button: PDF of the month image or CSV of the month's records. */
@RunWith(RobolectricTestRunner.class)
public class ExportJobTest {

    /**
     * YearMonth.toString gives the yyyy-MM form, which is both the file-title suffix and the date
     * prefix of each CSV row.
     */
    private final String month = YearMonth.now().toString();
    /**
     * Kept so tearDown can destroy the activity that setUp started.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** Robolectric has no PDF writer: writes a minimal PDF with one page object per finished page, sized as started. */
    @Implements(PdfDocument.class)
    public static class ShadowPdfDocument {
        /**
         * Static because the shadowed nativeStartPage is static and can reach no instance. It
         * holds the "width height" of the most recently started page, which the next finished page
         * reads.
         */
        private static String pageSize;
        /**
         * A page handle counter that this class never resets. Each start returns the next value,
         * so the first handle is 1.
         */
        private static long canvases;
        /**
         * Per-document page entries, one line appended for each finished page and emitted in
         * nativeWriteTo.
         */
        private final StringBuilder pages = new StringBuilder();

        @Implementation
        protected long nativeCreateDocument() {
            // Any fixed handle will do, because this shadow keeps its per-document state in
            // instance fields.
            return 1;
        }

        @Implementation
        protected static long nativeStartPage(long document, int width, int height, int left, int top, int right, int bottom) {
            // For example, a 720×1280 page stores "720 1280", which goes straight into the
            // MediaBox.
            pageSize = width + " " + height;
            return ++canvases;
        }

        @Implementation
        protected void nativeFinishPage(long document) {
            // Uses the size of the last started page, so pages are expected to be started and
            // finished in pairs.
            pages.append("<< /Type /Page /MediaBox [0 0 ").append(pageSize).append("] >>\n");
        }

        @Implementation
        protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
            // ISO-8859-1 maps each char to one byte, which matches how the PDF test decodes the
            // output.
            out.write(("%PDF-1.4\n" + pages + "%%EOF\n").getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    /**
     * Stores one record in category `category`, `monthsBack` months before now, on day `day` at
     * hour:15. The seconds and milliseconds are left as they were at call time.
     */
    private static void record(String category, String description, int monthsBack, int day, int hour) {
        CategoryRepositoryImpl c = new CategoryRepositoryImpl();
        // Searches the food and drink category lists by name. get() throws if no category has that
        // name.
        CategoryViewModel vm = Stream.of(c.getFoodCategories(), c.getDrinkCategories()).flatMap(s -> s.blockingGet().stream())
                .filter(cat -> cat.getName().equals(category)).findFirst().get();
        Calendar at = Calendar.getInstance();
        // The month is shifted before the day is set. For example, monthsBack 1 with day 2 and
        // hour 9 gives day 2 of the previous month at 09:15.
        at.add(Calendar.MONTH, -monthsBack);
        at.set(Calendar.DAY_OF_MONTH, day);
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, 15);
        // A random UUID is the id, so several records in one run never share an id.
        new RecordRepositoryImpl(new PreferenceHelper(RuntimeEnvironment.getApplication())).createOrUpdateRecord(RecordViewModel.builder()
                .id(UUID.randomUUID().toString()).category(vm).description(description).dateOfMonth(day)
                .month(at.get(Calendar.MONTH)).year(at.get(Calendar.YEAR)).dateTime(at.getTime()).build()).blockingAwait();
    }

    @Before
    public void setUp() throws Exception {
        // Only Breakfast (day 3, 08:15) and Dinner (day 1, 19:15) are food records in this month.
        // Tea is a drink, and Lunch falls in the previous month.
        record("Breakfast", "toast, butter", 0, 3, 8);
        record("Tea", "green tea", 0, 5, 17);
        record("Dinner", "soup", 0, 1, 19);
        record("Lunch", "last month", 1, 2, 9);
        // The records are written before the app starts, so its first load already sees them.
        controller = StartTest.startApp(RuntimeEnvironment.getApplication());
        main = controller.get();
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(4).select();
        // Runs the main-looper tasks queued by the tab switch so the calendar view and export
        // button are ready.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /** Taps export, picks the format in the dialog and returns the create-document request. */
    private Intent pick(int format, String extension) {
        // Opens the format dialog. Row 0 is PDF and row 1 is CSV, as the tests use them.
        main.findViewById(R.id.export_calendar).performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Builds the row view from the adapter itself so the click carries a real view for that
        // position.
        list.performItemClick(list.getAdapter().getView(format, null, list), format, format);
        // Export asks for a document through a for-result request, which is returned so the test
        // can answer it.
        Intent create = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        // The title joins "food-diary_", the month and a suffix naming the category type and
        // extension: "_All.pdf" with no type picked, "_Food.csv" after choosing Food.
        assertEquals("food-diary_" + month + extension, create.getStringExtra(Intent.EXTRA_TITLE));
        return create;
    }

    /** Answers the picker with a document and returns what was written to it once the user is told. */
    private byte[] save(Intent create) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Uri document = Uri.parse("content://documents/export");
        // Writes to this URI reach `out`, so the test can read exactly what the export produced.
        shadowOf(main.getContentResolver()).registerOutputStream(document, out);
        shadowOf(main).receiveResult(create, Activity.RESULT_OK, new Intent().setData(document));
        // The export finishes off the main thread, so the test polls until a toast appears.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast names the document's URI path, here "/export".
        assertEquals("Exported to /export", ShadowToast.getTextOfLatestToast());
        return out.toByteArray();
    }

    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void pdfHoldsTheMonthImageOnOnePage() {
        // Cancelling the picker must write nothing and show no toast.
        shadowOf(main).receiveResult(pick(0, "_All.pdf"), Activity.RESULT_CANCELED, null);
        assertNull(ShadowToast.getTextOfLatestToast());
        Uri full = Uri.parse("content://documents/full");
        // Every write throws, standing in for a full disk.
        shadowOf(main.getContentResolver()).registerOutputStream(full, new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("No space left");
            }
        });
        shadowOf(main).receiveResult(pick(0, "_All.pdf"), Activity.RESULT_OK, new Intent().setData(full));
        // The failure surfaces as a dialog whose message is the exception text.
        assertEquals("No space left", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        View image = main.findViewById(R.id.calendar_layout);
        // A single page sized exactly to calendar_layout's measured width and height.
        assertEquals("%PDF-1.4\n<< /Type /Page /MediaBox [0 0 " + image.getWidth() + " " + image.getHeight() + "] >>\n%%EOF\n",
                new String(save(pick(0, "_All.pdf")), StandardCharsets.ISO_8859_1));
    }

    @Test
    public void csvHoldsTheRecordsOfTheMonthAndType() {
        // Narrows the list to food through the category popup, which also changes the file-name
        // suffix to "_Food".
        main.findViewById(R.id.categoryLabel).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_food));
        // Each row is date, HH:mm time, category and description, newest first, so day 03 comes
        // before day 01. A description containing a comma is quoted.
        assertEquals(month + "-03,08:15,Breakfast,\"toast, butter\"\n" + month + "-01,19:15,Dinner,soup\n",
                new String(save(pick(1, "_Food.csv")), StandardCharsets.UTF_8));
    }
}
