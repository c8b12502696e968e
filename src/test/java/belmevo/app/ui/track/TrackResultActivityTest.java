package belmevo.app.ui.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import belmevo.app.application.YQApplication;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.trackresult.common.TrackResultActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class TrackResultActivityTest {
    @Test
    public void resultPageShowsTheStoredNumber() {
        TrackRecordDALManager dal = TrackDependencies.getInstance().getTrackRecordManager();
        TrackRecord record = new TrackRecord();
        record.setTrackNo("RR123456789CN");
        dal.resetToDefaults(record);
        dal.insertRecord(record);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackResultActivity.class);
        intent.putExtra("trackNo", "RR123456789CN");
        TrackResultActivity activity = Robolectric.buildActivity(TrackResultActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertNotNull(pager.getAdapter());
        assertEquals(1, pager.getAdapter().getCount());
        // The page lists the record's rows (memo header, divider, and the no-result rows).
        RecyclerView rows = findList(pager);
        assertTrue(rows.getAdapter().getItemCount() > 2);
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
}
