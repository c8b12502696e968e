package belmevo.app.ui.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.application.YQApplication;
import belmevo.app.ui.track.page.main.TrackMainFragment;
import belmevo.app.ui.track.adapters.TrackListAdapter;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.trackinput.viewmodel.TrackInputActivity;
import belmevo.app.ui.track.trackinput.viewmodel.TrackInputViewModel;
import belmevo.app.ui.track.trackresult.common.TrackResultActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class TrackInputActivityTest {
    @Test
    public void addedNumberIsStoredAndListed() {
        TrackInputActivity input = Robolectric.buildActivity(TrackInputActivity.class).setup().get();
        TrackInputViewModel model = (TrackInputViewModel) input.getViewModel();
        model.trackNoText.set("RR123456789CN");
        model.queryTrackNumbers();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(TrackDependencies.getInstance().getTrackRecordManager().findRecord("RR123456789CN"));
        // The page opens the number's result, then goes back (home, as it is the task's root).
        boolean resultOpened = false;
        for (Intent i = shadowOf(input).getNextStartedActivity(); i != null; i = shadowOf(input).getNextStartedActivity()) {
            resultOpened |= i.getComponent() != null && TrackResultActivity.class.getName().equals(i.getComponent().getClassName());
        }
        assertTrue(resultOpened);

        // The track tab's page, given the (empty) arguments its view model reads.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TrackMainFragment page = new TrackMainFragment();
        page.setArguments(new Bundle());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView active = findList(page.getView());
        assertEquals(1, active.getAdapter().getItemCount());
    }

    /** The first list in the page, the active numbers. */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof TrackListAdapter) {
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
