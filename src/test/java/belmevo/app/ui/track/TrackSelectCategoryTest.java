/*
 * Checks that navigation events from TrackEditMemoActivity's view model start a picker in
 * YQFragmentActivity for a result, and that the picked value comes back to the memo page. pick
 * takes the page's last start-for-result, builds that picker, finds the RecyclerView in the latest
 * dialog, binds and clicks the given rows one after another, then hands the picker's result intent
 * back to the page through receiveResult. This class starts no server.
 */
package belmevo.app.ui.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import belmevo.app.application.YQApplication;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.editmemo.TrackEditMemoActivity;
import belmevo.app.ui.track.editmemo.viewmodel.TrackEditMemoViewModel;
import belmevo.app.uikit.activityandfragment.YQFragmentActivity;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

/** The memo page picks a category (nav 10004) and a platform type (nav 20001) in YQFragmentActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class TrackSelectCategoryTest {

    /** Runs the picker the page started, clicks rows of its list in turn, and hands the result back. */
    private static void pick(TrackEditMemoActivity page, int... rows) {
        // Reading the next started activity for result consumes it, so each pick call must follow
        // the navigation event that started its picker.
        Intent started = shadowOf(page).getNextStartedActivityForResult().intent;
        YQFragmentActivity picker = Robolectric.buildActivity(YQFragmentActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker shows its list in a dialog, so the search starts from that dialog window's
        // decor view.
        RecyclerView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int row : rows) {
            // Each row is created and bound by the adapter itself, using that row's view type, so
            // it can be clicked whether or not the list has laid it out.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(row));
            list.getAdapter().bindViewHolder(holder, row);
            // Idling after binding and after each click runs posted work before the next row; in
            // the category picker, row 0 opens a group and row 1 is then that group's first
            // category.
            shadowOf(Looper.getMainLooper()).idle();
            holder.itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The picker must finish with RESULT_OK before its result intent is delivered to the page
        // as the answer to the original request.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(page).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void categoryAndPlatformTypeComeBackToTheMemoPage() {
        TrackRecordDALManager dal = TrackDependencies.getInstance().getTrackRecordDao();
        TrackRecord record = new TrackRecord();
        record.setTrackNo("RR123456789CN");
        // insertRecord stores the record that resetToDefaults returns, after the number is set.
        dal.insertRecord(dal.resetToDefaults(record));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackEditMemoActivity.class);
        intent.putExtra("trackNo", "RR123456789CN");
        TrackEditMemoActivity page = Robolectric.buildActivity(TrackEditMemoActivity.class, intent).setup().get();
        TrackEditMemoViewModel model = (TrackEditMemoViewModel) page.getViewModel();

        // The category row of the note editor: open the first group, take its first category,
        // which the page then shows by name.
        model.navigationEvent.setValue(new NavigationTarget(10004, null));
        pick(page, 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(TrackViews.text(page.getWindow().getDecorView(), "Clothing & Shoes"));

        // The product type row of the order: take the first offered type.
        model.navigationEvent.setValue(new NavigationTarget(20001));
        // Peeking checks the request code without consuming the start, so pick can still read it.
        assertEquals(20001, shadowOf(page).peekNextStartedActivityForResult().requestCode);
        pick(page, 0);
        // A non-null product type shows that the page applied the picker's result.
        assertNotNull(model.productType.get());
    }
}
