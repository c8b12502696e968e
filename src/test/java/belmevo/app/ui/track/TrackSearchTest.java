/*
 * Exercises YQSearchActivity over the stored records by setting its view model's keyword and
 * waiting for the matching rows. A part of the number or the alias finds the record and opens its
 * result page, an unknown number offers an Add button that opens the input page, and an empty
 * keyword lists recently picked categories that open YQSearchResultActivity. find and clickRow are
 * package-visible and are reused by TrackResultActivityTest to locate and tap rows on the main
 * screen.
 */
package belmevo.app.ui.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.trackinput.viewmodel.TrackInputActivity;
import belmevo.app.ui.track.trackresult.common.TrackResultActivity;
import belmevo.app.uikit.activityandfragment.search.YQSearchActivity;
import belmevo.app.uikit.activityandfragment.search.viewmodel.YQSearchViewModel;
import belmevo.app.uikit.activityandfragment.searchresult.YQSearchResultActivity;

/** The search page over my numbers, with TrackSearchConfiguration's entries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class TrackSearchTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void searchFindsNumbersByNumberAliasAndCategory() throws Exception {
        TrackRecordDALManager dal = TrackDependencies.getInstance().getTrackRecordManager();
        TrackRecord record = new TrackRecord();
        dal.resetToDefaults(record);
        record.setTrackNo("RR123456789CN");
        record.setTrackNoAlias("Winter boots");
        record.setTagType(1);
        dal.insertRecord(record);
        // Category 01 was picked before, so the empty search lists it by name.
        TrackDependencies.getInstance().getTrackFormatter().addLatestCategory("01");

        YQSearchActivity search = Robolectric.buildActivity(YQSearchActivity.class, new Intent()).setup().get();
        YQSearchViewModel model = (YQSearchViewModel) search.getViewModel();
        View page = search.getWindow().getDecorView();

        // "456789" lies in the middle of the number, so a hit shows that matching is not by prefix
        // alone.
        model.keyword.set("456789");
        // Results appear asynchronously, so each keyword change is followed by a wait; the hit row
        // shows the alias rather than the number.
        AppTestSupport.await("hit by number", () -> find(page, "Winter boots") != null);
        model.keyword.set("boots");
        AppTestSupport.await("hit by alias", () -> find(page, "Winter boots") != null);
        clickRow(find(page, "Winter boots"));
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(TrackResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("RR123456789CN", opened.getStringExtra("trackNo"));

        // A number not stored: the search offers to add it, on a labelled button.
        model.keyword.set("LX987654321DE");
        // The add row counts as shown only when both the "Track <number>" label and the "Add"
        // button are visible.
        AppTestSupport.await("add row", () -> find(page, "Track LX987654321DE") != null && find(page, "Add") != null);
        find(page, "Add").performClick();
        Intent adding = shadowOf(search).getNextStartedActivity();
        assertEquals(TrackInputActivity.class.getName(), adding.getComponent().getClassName());
        assertEquals("LX987654321DE", adding.getStringExtra("trackNo"));

        // Clearing the keyword switches the page to recent categories, which come from the
        // addLatestCategory call above.
        model.keyword.set("");
        AppTestSupport.await("recent categories", () -> find(page, "Clothing & Shoes") != null);
        clickRow(find(page, "Clothing & Shoes"));
        Intent category = shadowOf(search).getNextStartedActivity();
        assertEquals(YQSearchResultActivity.class.getName(), category.getComponent().getClassName());

        // setClass sets the component again with the application's package before the recorded
        // intent is used to build the result activity.
        category.setClass(RuntimeEnvironment.getApplication(), YQSearchResultActivity.class);
        YQSearchResultActivity result = Robolectric.buildActivity(YQSearchResultActivity.class, category).setup().get();
        View list = result.getWindow().getDecorView();
        // Either the number or the alias is accepted, because a row may show either one.
        AppTestSupport.await("numbers of the category", () -> find(list, "RR123456789CN") != null || find(list, "Winter boots") != null);
    }

    /**
     * Depth-first search for a shown TextView whose text equals the given string exactly;
     * contentEquals compares any CharSequence, including styled text, and isShown skips views that
     * are hidden themselves or under a hidden parent. A null return is what the awaits above treat
     * as not found yet.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row where the view shows, as a finger would. */
    static void clickRow(View view) {
        // A missing view fails here with an assertion instead of inside tap.
        assertNotNull(view);
        AppTestSupport.tap(view);
    }
}
