/*
 * Opens the profile hub of a freshly signed-up account and checks its rows. The labels and the
 * nickname must appear among the list's texts, the text just before Email must be Change, and
 * tapping the Password row must open UserChangePasswordActivity. The texts come from
 * UserScreens.texts, whose order the Email check relies on.
 */
package belmevo.app.ui.user.userinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import java.util.List;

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
import belmevo.app.backend.account.UserInfo;
import belmevo.app.ui.user.binding.UserInformationActivityBinding;
import belmevo.app.ui.user.userchangepassword.UserChangePasswordActivity;

/** The profile hub of the signed-in account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class UserInformationActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Before
    public void useTheCurrentApplication() throws Exception {
        UserScreens.useTheCurrentApplication();
    }

    @Test
    public void profileRowsShowTheAccountAndOpenTheirScreens() throws Exception {
        UserInfo user = AppTestSupport.signUp("ivan@example.com", "secret-10");
        UserInformationActivity activity = Robolectric.buildActivity(UserInformationActivity.class).setup().get();
        UserInformationActivityBinding binding = UserScreens.binding(activity);
        List<String> texts = UserScreens.texts(binding.recyclerView);
        // Printing all texts as the failure message shows which label is missing.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Nickname", user.getNickname(), "Country", "Password")));
        // The entry just before Email must be Change. If Email is absent, indexOf returns -1, and
        // get(-2) throws instead of passing.
        assertEquals("Change", texts.get(texts.indexOf("Email") - 1));   // the Email row opens the email change

        ((View) UserScreens.withText(binding.recyclerView, "Password").getParent()).performClick();
        // The tap goes to the parent of the Password label, the row container, and must start the
        // change-password screen.
        assertEquals(UserChangePasswordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
