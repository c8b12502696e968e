/*
 * Requests a password reset for a signed-up email on ForgetPasswordActivity and checks both the
 * screen that follows and the mail the server recorded. Confirming sends the request. Once an
 * activity has started, it must be CheckVerificationActivity with its state extra set to 1, and
 * the newest mail to the address must carry the reset subject.
 */
package belmevo.app.ui.user.userforgetpassword;

import static org.junit.Assert.assertEquals;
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
import belmevo.app.stubs.server.StandInServer;
import belmevo.app.ui.user.UserScreens;
import belmevo.app.ui.user.binding.ForgetPasswordActivityBinding;
import belmevo.app.ui.user.usercheckverification.CheckVerificationActivity;

/** Forgot password, ask for a reset code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class ForgetPasswordActivityTest {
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
    public void anAccountsEmailGetsAResetCode() throws Exception {
        AppTestSupport.signUp("frank@example.com", "secret-7");
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ForgetPasswordActivityBinding binding = UserScreens.binding(activity);
        // The email belongs to the account that signUp just created.
        binding.emailInput.getEditText().setText("frank@example.com");
        binding.confirmButton.performClick();

        // The request runs asynchronously; peekNextStartedActivity waits without consuming, so the
        // intent is still there for getNextStartedActivity.
        AppTestSupport.await("code screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent verify = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckVerificationActivity.class.getName(), verify.getComponent().getClassName());
        // With 0 as getIntExtra's default, a missing state extra fails the check instead of
        // throwing.
        assertEquals(1, verify.getIntExtra("state", 0));
        assertEquals("Reset your password", server.lastMailTo("frank@example.com").subject);
    }
}
