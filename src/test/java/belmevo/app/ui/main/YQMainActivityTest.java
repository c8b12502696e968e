/*
 * Checks that the main screen's view model holds three titled tabs, that the pager and the bottom
 * bar adapters agree with that count, and that the pager starts on the track page. Selecting the
 * deal page through the view model then moves the pager.
 */
package belmevo.app.ui.main;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.R;
import belmevo.app.application.YQApplication;
import belmevo.app.ui.main.viewmodel.YQMainViewModel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class YQMainActivityTest {
    @Test
    public void mainScreenShowsTheThreeTabs() {
        YQMainActivity activity = Robolectric.buildActivity(YQMainActivity.class).setup().get();
        // Idling runs the posted setup before the tabs and adapters are read.
        shadowOf(activity.getMainLooper()).idle();

        YQMainViewModel model = (YQMainViewModel) activity.getViewModel();
        assertEquals(3, model.tabs.size());
        assertEquals("Track", model.tabs.get(0).title);
        assertEquals("Deals", model.tabs.get(1).title);
        assertEquals("Me", model.tabs.get(2).title);

        ViewPager pager = activity.findViewById(R.id.view_pager);
        RecyclerView tabs = activity.findViewById(R.id.bottom_view);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, tabs.getAdapter().getItemCount());
        assertEquals(YQMainViewModel.PAGE_TRACK, pager.getCurrentItem());

        model.selectPage(YQMainViewModel.PAGE_DEAL);
        // No idle comes before this check, so selectPage moves the pager without posting.
        assertEquals(YQMainViewModel.PAGE_DEAL, pager.getCurrentItem());
    }
}
