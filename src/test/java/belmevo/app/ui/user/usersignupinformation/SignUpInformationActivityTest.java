/*
 * Finishes a sign-up by setting a password on SignUpInformationActivity. The test logs out,
 * registers the address directly through the backend notifier, and reads the mailed code from the
 * test server. It then opens the activity with the address and code and submits the same password
 * in both fields. It waits for the user manager to report a sign-in with that email, and for the
 * next screen to be started with an ACTION_VIEW intent.
 */
package belmevo.app.ui.user.usersignupinformation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.backend.account.UserManager;
import belmevo.app.stubs.server.StandInServer;
import belmevo.app.ui.user.UserScreens;
import belmevo.app.ui.user.binding.UserSignupInformationBinding;
import belmevo.app.ui.user.di.UserDependencies;

/** Finish the sign-up by setting a password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class SignUpInformationActivityTest {
    /**
     * Kept from the class setup so that the test can read the code mailed at registration.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void useTheCurrentApplication() throws Exception {
        UserScreens.useTheCurrentApplication();
    }

    @Test
    public void aPasswordCreatesTheAccountAndSignsIn() throws Exception {
        UserDependencies deps = UserDependencies.getInstance();
        UserManager users = deps.getBackendDispatcher();
        // Logging out first means the later isLoggedIn wait can only pass through this screen's
        // sign-in.
        users.logout();
        AppTestSupport.Reply<Map> sent = new AppTestSupport.Reply<>();
        // The registration request is queued on the backend loader, and a reply code of 0 is the
        // success check before the mailed code is read.
        deps.getBackendLoader().addRequest(deps.getBackendNotifier().register("erin@example.com", "", false, false, sent, sent));
        assertEquals(0, sent.get().getCode());
        String code = server.lastMailTo("erin@example.com").code;

        SignUpInformationActivity activity = Robolectric.buildActivity(SignUpInformationActivity.class,
                SignUpInformationActivity.createIntent(RuntimeEnvironment.application, "erin@example.com", code)).setup().get();
        UserSignupInformationBinding binding = UserScreens.binding(activity);
        // The same password goes into both phoneEdit and codeEdit before nextButton is clicked.
        binding.phoneEdit.getEditText().setText("secret-6");
        binding.codeEdit.getEditText().setText("secret-6");
        binding.nextButton.performClick();

        // Sign-in and the next screen both come asynchronously, so each is awaited in turn.
        AppTestSupport.await("sign-in", users::isLoggedIn);
        assertEquals("erin@example.com", users.getCurrentUser().getEmail());
        // The following screen is started with an ACTION_VIEW intent, so the test checks the
        // action rather than a class name.
        AppTestSupport.await("home", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
