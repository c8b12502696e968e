package belmevo.app.ui.user.usercountry;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.ui.user.UserScreens;
import belmevo.app.backend.account.UserManager;
import belmevo.app.ui.user.binding.CountrySelectBindingBase;
import belmevo.app.ui.user.di.UserDependencies;

/** U11: change the country from the profile. */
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
        // A tap on the third country of the list.
        CountryItemViewModel country = (CountryItemViewModel) model.items.get(2);
        ListAdapter adapter = binding.countryList.getAdapter();
        adapter.getView(2, null, binding.countryList.getWrappedList()).performClick();

        AppTestSupport.await("country saved", activity::isFinishing);
        assertEquals(country.countryId, users.getCurrentUser().getCountry());
    }
}
