/*
 * Robolectric tests of the memo page for one tracking number. Each test puts a record straight
 * into the local store through the track dependencies and builds the page from an intent carrying
 * the number. It then sets fields on the view model or through the page's views and reads the
 * stored record back. The signed-in test also waits for the server's answers and reopens the page
 * to check the loaded order info and where each row's picker opens. The guest test drives the page
 * only through its views and saves without waiting.
 */
package belmevo.app.ui.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.editmemo.TrackEditMemoActivity;
import belmevo.app.ui.track.editmemo.viewmodel.TrackEditMemoViewModel;

/** Memo and tag of a number (signed out too), plus its order info on the server when signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class TrackEditMemoActivityTest {
    /**
     * One number is shared by both tests, and each test inserts its own record for it before
     * opening the page.
     */
    private static final String NO = "RR123456789CN";

    /**
     * This runs once for the class before any test, and both waits in these tests (order info and
     * saving) need requests to the server to be answered.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    /** Opens the memo page as the result page does and waits for the server's order info. */
    private static TrackEditMemoActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackEditMemoActivity.class);
        intent.putExtra("trackNo", NO);
        // The guest test leaves this extra out and still opens the page, so only the number is
        // needed for the page to load.
        intent.putExtra("from", "结果页-备注区域");
        final TrackEditMemoActivity activity = Robolectric.buildActivity(TrackEditMemoActivity.class, intent).setup().get();
        // setup() drives the activity through resume, but the order info arrives later, so the
        // helper blocks until trackInfo on the view model is non-null; the label names what is
        // awaited.
        AppTestSupport.await("order info", () -> ((TrackEditMemoViewModel) activity.getViewModel()).trackInfo.get() != null);
        return activity;
    }

    @Test
    public void memoTagAndOrderInfoAreSaved() throws Exception {
        // Signing up first puts this test on the signed-in path, and the guest test below never
        // signs up.
        AppTestSupport.signUp("memo@example.com", "secret-1");
        TrackRecordDALManager dal = TrackDependencies.getInstance().getTrackRecordDao();
        TrackRecord record = new TrackRecord();
        record.setTrackNo(NO);
        // The record returned by resetToDefaults is the one inserted, so every other field carries
        // its default value before the page reads it.
        dal.insertRecord(dal.resetToDefaults(record));

        // The number has no order id yet: the page syncs first, then loads the (empty) order.
        TrackEditMemoViewModel model = (TrackEditMemoViewModel) open().getViewModel();
        // Values are set on the observable fields rather than typed into views. After reopening,
        // productType 2 must show as the category text checked below, and the date string must
        // match what the date row displays.
        model.memo.set("gift for Ann");
        model.tagId.set(3);
        model.title.set("Order 42");
        model.remark.set("two boxes");
        model.productType.set(2);
        model.date.set("2024-03-01");
        model.saveMemo();
        final TrackEditMemoViewModel saving = model;
        // saveMemo keeps its pending request in saveRequest, and the await treats a null request
        // as finished. So the local record is read only after the server has answered.
        AppTestSupport.await("server save", () -> saving.saveRequest.get() == null);

        TrackRecord saved = dal.findRecord(NO);
        assertEquals("gift for Ann", saved.getTrackNoAlias());
        assertEquals(Integer.valueOf(3), saved.getTagType());
        // The record had no order id when inserted, so a non-null trackInfoId here can only come
        // from the save.
        assertTrue(saved.getTrackInfoId() != null);

        // Opened again, the page shows what the server stored, each under a title that says what it is.
        TrackEditMemoActivity page = open();
        // Idling the main looper runs posted binding and layout work, so the views hold the loaded
        // values before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = page.getWindow().getDecorView();
        assertEquals("Order 42", ((TrackEditMemoViewModel) page.getViewModel()).title.get());
        // The remark field is found by the text it holds rather than by an id, so the next
        // assertion checks that the field holding that text is the one labelled as the order
        // remark.
        TextInputLayout remark = TrackViews.find(screen, TextInputLayout.class,
                l -> l.getEditText() != null && "two boxes".contentEquals(l.getEditText().getText()));
        assertEquals("Order remark", String.valueOf(remark.getHint()));
        assertNotNull(TrackViews.text(screen, "Books & Media"));
        // Each row opens its picker where it shows: the chosen category in the category row's place, the shop types, the date.
        assertNull(TrackViews.find(screen, TextView.class, v -> v.isShown() && "Choose a category".equals(String.valueOf(v.getHint()))));
        TrackSearchTest.clickRow(TrackViews.text(screen, "Books & Media"));
        // Clicking the chosen category text must start a page for a result, not a plain activity.
        assertNotNull(shadowOf(page).getNextStartedActivityForResult());
        // row() narrows the search to one row's parent, so the same text elsewhere on screen
        // cannot be clicked; the shop-type page must be started with request code 20001.
        TrackSearchTest.clickRow(TrackViews.text(row(screen, "Where bought"), "Marketplace"));
        assertEquals(20001, shadowOf(page).getNextStartedActivityForResult().requestCode);
        TrackSearchTest.clickRow(TrackViews.text(row(screen, "Order date"), "2024-03-01"));
        // The date row opens a dialog instead of an activity, so the check is made on the latest
        // dialog shown.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
    }

    /** The shown row whose title is given. */
    private static ViewGroup row(View screen, String title) {
        // The title is the assertion message, so a hidden or missing row is named on failure. The
        // row is taken to be the title's direct parent, so the title must sit directly in its
        // row's layout.
        TextView titleView = TrackViews.text(screen, title);
        assertTrue(title, titleView.isShown());
        return (ViewGroup) titleView.getParent();
    }

    @Test
    public void guestSavesMemoAndTag() throws Exception {
        // No sign-up happens in this test, and the record is inserted exactly as in the signed-in
        // test.
        TrackRecordDALManager dal = TrackDependencies.getInstance().getTrackRecordDao();
        TrackRecord record = new TrackRecord();
        record.setTrackNo(NO);
        dal.insertRecord(dal.resetToDefaults(record));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackEditMemoActivity.class);
        intent.putExtra("trackNo", NO);
        // Unlike open(), this builds the page without waiting for any order info.
        TrackEditMemoActivity activity = Robolectric.buildActivity(TrackEditMemoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.getWindow().getDecorView();

        // The category row (its hint while none is chosen) opens the category page; it answers with tag 3.
        TrackSearchTest.clickRow(TrackViews.find(page, TextView.class, v -> v.isShown() && "Choose a category".equals(String.valueOf(v.getHint()))));
        // The category page that was started is answered with RESULT_OK and tagKey 3, the same tag
        // the signed-in test sets directly on the model.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("tagKey", 3));
        // The memo field is taken to be the first shown EditText on the page.
        TrackViews.find(page, EditText.class, View::isShown).setText("gift for Ann");
        // The record is read back right after the click with no wait, so on this path the save
        // must reach the store synchronously.
        TrackSearchTest.clickRow(TrackSearchTest.find(page, "Save"));

        assertEquals("gift for Ann", dal.findRecord(NO).getTrackNoAlias());
        assertEquals(Integer.valueOf(3), dal.findRecord(NO).getTagType());
    }
}
