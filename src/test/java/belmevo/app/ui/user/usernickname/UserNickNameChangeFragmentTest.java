/*
 * Changes the nickname through the profile screen. The test clicks the Nickname row, types into
 * the NICKNAMECHANGE dialog and confirms it. It then waits for the cached user to carry the new
 * name, and checks that the profile list shows it.
 */
package belmevo.app.ui.user.usernickname;

import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.view.View;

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
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.binding.UserInformationActivityBinding;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.ui.user.userinformation.UserInformationActivity;

/** Change the nickname from the profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class UserNickNameChangeFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    /**
     * Runs before each test because Robolectric creates a new application for every test, and
     * UserScreens must work against the current one.
     */
    @Before
    public void useTheCurrentApplication() throws Exception {
        UserScreens.useTheCurrentApplication();
    }

    @Test
    public void aNewNicknameIsSavedAndShown() throws Exception {
        AppTestSupport.signUp("judy@example.com", "secret-11");
        UserManager users = UserDependencies.getInstance().getBackendDispatcher();
        UserInformationActivity activity = Robolectric.buildActivity(UserInformationActivity.class).setup().get();
        UserInformationActivityBinding binding = UserScreens.binding(activity);
        ((View) UserScreens.withText(binding.recyclerView, "Nickname").getParent()).performClick();
        // The dialog is added by a fragment transaction, which must run before findFragmentByTag
        // can return it.
        activity.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NICKNAMECHANGE");
        ((TextInputLayout) dialog.getDialog().findViewById(R.id.text_input_layout)).getEditText().setText("Judy J");
        // The positive button is answered through the dialog's tag.
        UserScreens.answer(activity, "NICKNAMECHANGE", DialogInterface.BUTTON_POSITIVE);

        // Saving is asynchronous, so the test waits for the cached user's nickname to change
        // before it checks the list text.
        AppTestSupport.await("nickname saved", () -> "Judy J".equals(users.getCurrentUser().getNickname()));
        assertTrue(UserScreens.texts(binding.recyclerView).contains("Judy J"));
    }
}
