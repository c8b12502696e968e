/*
 * Checks the Me tab of the main screen. After signing up, the test opens YQMainActivity, switches
 * to the user page through the view model and finds the UserCenterFragment among the fragment
 * manager's fragments. It reads the texts shown in the fragment's RecyclerView through
 * UserScreens. Each tap goes to the parent of the view holding a text and is matched against the
 * activity started next. Before every test, the @Before step hands UserScreens the current test's
 * application.
 */
package belmevo.app.ui.user.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.backend.account.UserInfo;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.ui.main.YQMainActivity;
import belmevo.app.ui.main.viewmodel.YQMainViewModel;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.UserScreens;
import belmevo.app.ui.user.userinformation.UserInformationActivity;
import belmevo.app.ui.user.usermember.viewmodel.UserMemberActivity;

/** The "Me" tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class UserCenterFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Before
    public void useTheCurrentApplication() throws Exception {
        UserScreens.useTheCurrentApplication();
    }

    @Test
    public void meTabShowsTheAccountCardAndQuota() throws Exception {
        UserInfo user = AppTestSupport.signUp("center@example.com", "secret-1");
        YQMainActivity activity = Robolectric.buildActivity(YQMainActivity.class).setup().get();
        ((YQMainViewModel) activity.getViewModel()).selectPage(YQMainViewModel.PAGE_USER);
        // Idling the main looper lets the page switch and the fragment's first layout run before
        // the fragment is looked up.
        shadowOf(activity.getMainLooper()).idle();

        // If several fragments match, the last one wins. If none matches, fragment stays null and
        // getView() below throws a NullPointerException.
        UserCenterFragment fragment = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserCenterFragment) {
                fragment = (UserCenterFragment) f;
            }
        }
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        List<String> texts = UserScreens.texts(list);
        // The account card with the nickname, and the numbers in use against the account's quota.
        assertTrue(texts.toString(), texts.contains(user.getNickname()));
        assertTrue(texts.toString(), texts.contains("0/40"));
        // A free account (level 0) is offered the upgrade.
        assertTrue(texts.toString(), texts.contains("Upgrade >>"));

        // A tap on a text lands on the container holding it: the nickname opens the account, the
        // status with ">>" the membership.
        ((View) UserScreens.withText(list, user.getNickname()).getParent()).performClick();
        // The membership row is found by the inactive status string from AppStrings plus " >>",
        // matching the level 0 account just signed up.
        assertEquals(UserInformationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ((View) UserScreens.withText(list, AppStrings.messageStatusInactive.getValue() + " >>").getParent()).performClick();
        assertEquals(UserMemberActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Further down, the row named History opens the history of deals seen.
        list.scrollBy(0, 300);
        // After scrolling, idling the looper lets the RecyclerView bind the lower rows, so the
        // History label has a view to be found.
        shadowOf(activity.getMainLooper()).idle();
        ((View) UserScreens.withText(list, "History").getParent()).performClick();
        // History is opened by a data URI ending in /history, not by a component class.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("/history"));
    }
}
