/*
 * Changes the account's country from UserCountryActivity in two ways: by tapping a row of the
 * country list, and by searching from the toolbar. Both tests sign up first, treat the activity
 * finishing as the sign that the country was saved, and read the result from the current user held
 * by the backend dispatcher. The search test also covers the hand-off. It builds the search
 * activity from the intent the country screen started, then feeds the search's result intent back.
 */
package belmevo.app.ui.user.usercountry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import android.widget.ListAdapter;
import android.widget.SectionIndexer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.globals.keys.CountryCodes;
import belmevo.app.resource.ResourceUtils;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.UserScreens;
import belmevo.app.ui.user.binding.AbstractCountrySearchBinding;
import belmevo.app.ui.user.usercountrysearch.UserCountrySearchActivity;
import belmevo.app.backend.account.UserManager;
import belmevo.app.ui.user.binding.CountrySelectBindingBase;
import belmevo.app.ui.user.di.UserDependencies;

/** Change the country from the profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class UserCountryActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Before
    public void useTheCurrentApplication() throws Exception {
        UserScreens.useTheCurrentApplication();
    }

    @Test
    public void aTappedCountryBecomesTheAccountsCountry() throws Exception {
        AppTestSupport.signUp("ken@example.com", "secret-11");
        UserManager users = UserDependencies.getInstance().getBackendDispatcher();
        UserCountryActivity activity = Robolectric.buildActivity(UserCountryActivity.class).setup().get();
        CountrySelectBindingBase binding = UserScreens.binding(activity);
        CountryListViewModel model = (CountryListViewModel) activity.getViewModel();
        // The fast-scroll index: each letter leads to a country with that initial.
        SectionIndexer index = (SectionIndexer) binding.countryList.getAdapter();
        // For each section, the position the indexer returns must hold a CountryListItem whose
        // initial matches the section; the cast fails the test if another kind of item sits there.
        // Sections are compared with a boxed char, so the indexer must return Character objects.
        for (int i = 0; i < index.getSections().length; i++) {
            CountryListItem first = (CountryListItem) model.items.get(index.getPositionForSection(i));
            assertEquals(index.getSections()[i], first.getInitial().charAt(0));
        }
        // A tap on the third country of the list.
        CountryItemViewModel country = (CountryItemViewModel) model.items.get(2);
        ListAdapter adapter = binding.countryList.getAdapter();
        // getView with a null convert view creates a fresh row, parented to the list that
        // getWrappedList returns, and the click goes to that row.
        adapter.getView(2, null, binding.countryList.getWrappedList()).performClick();

        AppTestSupport.await("country saved", activity::isFinishing);
        // The saved country is compared by id with the current user's country.
        assertEquals(country.countryId, users.getCurrentUser().getCountry());
    }

    @Test
    public void theSearchFromTheToolbarReturnsACountry() throws Exception {
        AppTestSupport.signUp("kim@example.com", "secret-12");
        UserCountryActivity activity = Robolectric.buildActivity(UserCountryActivity.class).setup().get();
        // Idling lets the toolbar menu inflate so that menu_search can be found.
        shadowOf(activity.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(R.id.menu_search).getActionView().performClick();
        // The search screen is started for a result. Its intent is reused both to build the search
        // activity and to deliver the result back.
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;

        UserCountrySearchActivity search = Robolectric.buildActivity(UserCountrySearchActivity.class, open).setup().get();
        AbstractCountrySearchBinding binding = UserScreens.binding(search);
        binding.searchInput.setText("Jap");
        // Idling lets the filtering run, so Japan appears in the result list before it is tapped.
        shadowOf(search.getMainLooper()).idle();
        ((View) UserScreens.withText(binding.resultList, "Japan").getParent()).performClick();
        assertTrue(search.isFinishing());

        // The search's result intent is handed to the country screen as if the search had
        // returned, which saves the country and finishes the screen.
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        AppTestSupport.await("country saved", activity::isFinishing);
        // The stored country is an id; formatFourDigits turns it into the key that
        // CountryCodes.name looks up, giving the display name.
        assertEquals("Japan", CountryCodes.name.lookup(ResourceUtils.formatFourDigits(
                UserDependencies.getInstance().getBackendDispatcher().getCurrentUser().getCountry())));
    }
}
