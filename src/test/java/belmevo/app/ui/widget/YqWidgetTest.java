/*
 * Checks the home-screen widget against track records inserted through TrackRecordDALManager. The
 * first test builds YqWidgetService's RemoteViews factory and checks the rows' count, order and
 * unread mark. It also sends the provider's list-click and input-icon broadcasts and checks the
 * activities they start. The second test sends the refresh broadcast and checks that the
 * refreshing icon shows. It then waits until the queried record's result is stored and the icon
 * goes back to refresh. Both tests register a widget of the appwidget_main layout with the shadow
 * AppWidgetManager, and then read its views.
 */
package belmevo.app.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.R;
import belmevo.app.application.YQApplication;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.trackresult.common.TrackResultActivity;

/** The home-screen widget's list and clicks, and its refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class YqWidgetTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void widgetListsNumbersUnreadFirstAndOpensTheTappedOne() {
        // One record is marked read and one unread, with different aliases, so the row order and
        // the unread mark can be told apart.
        add("RR123456789CN", "Books", true);
        add("LX123456785CN", "Lamp", false);
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        shadowOf(manager).createWidget(YqWidgetProvider.class, R.layout.appwidget_main);

        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(YqWidgetService.class)
                .onGetViewFactory(new Intent());
        // The factory reports three rows after the two inserts, so its count is not the record
        // count alone.
        assertEquals(3, rows.getCount());
        // Each row is a RemoteViews, so it is inflated with apply into a throwaway parent before
        // its views are read. The unread Lamp record comes first with its circle visible, ahead of
        // the read Books record that was inserted before it.
        View first = rows.getViewAt(0).apply(app, new FrameLayout(app));
        assertEquals("Lamp", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.view_circle).getVisibility());
        assertEquals("Books", ((TextView) rows.getViewAt(1).apply(app, new FrameLayout(app)).findViewById(R.id.title)).getText().toString());

        // A row's click: the list's broadcast template filled in with the row's number.
        new YqWidgetProvider().onReceive(app, new Intent("belmevo.app.appwidget.CLICK_LIST_ITEM").putExtra("trackNo", "LX123456785CN"));
        // The provider starts an activity for the click, and the intent is given an explicit class
        // so that Robolectric can build TrackResultActivity from it.
        Intent link = shadowOf(app).getNextStartedActivity();
        link.setClass(app, TrackResultActivity.class);
        TrackResultActivity result = Robolectric.buildActivity(TrackResultActivity.class, link).setup().get();
        // Idling the main looper lets the result page's queued startup work run before the test
        // checks that it stays open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(result.isFinishing());

        new YqWidgetProvider().onReceive(app, new Intent("belmevo.app.appwidget.CLICK_INPUT_ICON"));
        // The input icon's broadcast starts an intent whose data string must be the input deep
        // link.
        assertEquals("belmevo://m.parcels.example/input", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void refreshShowsTheSpinnerWhileTheNumbersAreQueried() throws Exception {
        // A single record with no alias is enough for refresh to have a number to query.
        add("RR123456789CN", null, true);
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(YqWidgetProvider.class, R.layout.appwidget_main);

        new YqWidgetProvider().onReceive(app, new Intent("belmevo.app.appwidget.CLICK_REFRESH_ICON"));
        // The refreshing icon must be visible right after the broadcast, before any query result
        // has come back.
        assertEquals(View.VISIBLE, shadowOf(manager).getViewFor(id).findViewById(R.id.iv_refreshing).getVisibility());

        TrackRecordDALManager dal = TrackDependencies.getInstance().getTrackRecordManager();
        // The test waits until the stored record's trackRet is 1, then waits for the spinner to
        // hide and checks that the plain refresh icon shows again.
        AppTestSupport.await("query result", () -> {
            Integer ret = dal.findRecord("RR123456789CN").getTrackRet();
            return ret != null && ret == 1;
        });
        AppTestSupport.await("spinner gone", () ->
                shadowOf(manager).getViewFor(id).findViewById(R.id.iv_refreshing).getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, shadowOf(manager).getViewFor(id).findViewById(R.id.iv_refresh).getVisibility());
    }

    /**
     * The record starts from resetToDefaults, so columns the test does not set get the DAL's
     * defaults. Only the number, alias and read flag are set before the insert.
     */
    private static void add(String trackNo, String alias, boolean read) {
        TrackRecordDALManager dal = TrackDependencies.getInstance().getTrackRecordManager();
        TrackRecord record = new TrackRecord();
        dal.resetToDefaults(record);
        record.setTrackNo(trackNo);
        record.setTrackNoAlias(alias);
        record.setHasRead(read);
        dal.insertRecord(record);
    }
}
