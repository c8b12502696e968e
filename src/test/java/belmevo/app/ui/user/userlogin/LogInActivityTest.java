/*
 * Logs in from LogInActivity with email, password and the image captcha, after signing up and then
 * logging out. The view model's fields are set directly and pushed into the views with
 * executePendingBindings. The captcha answer is read from the server that produced the image. The
 * test passes when the dispatcher reports a login, the current user's email matches, and an
 * ACTION_VIEW intent is started as the next screen.
 */
package belmevo.app.ui.user.userlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.backend.account.UserManager;
import belmevo.app.stubs.server.StandInServer;
import belmevo.app.ui.user.UserScreens;
import belmevo.app.ui.user.binding.LoginBindingBase;
import belmevo.app.ui.user.di.UserDependencies;

/** Log in with email, password and the image captcha. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class LogInActivityTest {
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
    public void logInWithEmailPasswordAndCaptcha() throws Exception {
        AppTestSupport.signUp("ada@example.com", "secret-1");
        UserManager users = UserDependencies.getInstance().getBackendDispatcher();
        // Logging out after sign-up makes the login below start without a session, which the
        // assertFalse confirms.
        users.logout();
        assertFalse(users.isLoggedIn());

        LogInActivity activity = Robolectric.buildActivity(LogInActivity.class).setup().get();
        LoginBindingBase binding = UserScreens.binding(activity);
        // The screen asks for the captcha image at once and shows the code field once it arrives.
        AppTestSupport.await("captcha image", () -> binding.verificationView.isShown());
        // In this view model, account holds the email and code holds the password.
        LogInViewModel model = (LogInViewModel) activity.getViewModel();
        model.account.set("ada@example.com");
        model.code.set("secret-1");
        // The answer is the server's last captcha text, so it matches the image the screen has
        // just loaded.
        model.verification.set(server.lastCaptchaText());
        // executePendingBindings applies the model values to the views immediately, so the account
        // field and the submit button's enabled state can be checked before clicking.
        binding.executePendingBindings();
        assertEquals("ada@example.com", binding.accountEdit.getEditTextString());
        assertTrue(binding.submitButton.isEnabled());

        binding.submitButton.performClick();
        // Login completes asynchronously, hence the wait on isLoggedIn before the started intent
        // and the user are read.
        AppTestSupport.await("login", users::isLoggedIn);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, home.getAction());
        assertEquals("ada@example.com", users.getCurrentUser().getEmail());
    }
}
