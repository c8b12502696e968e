/*
 * Sets a new password with a mailed reset code. The reset is requested directly through the
 * backend notifier, and the code is read from the server's mail. The test opens
 * ResetPasswordActivity with the address and code, enters a matching password twice and submits.
 * Success means the activity finishes with RESULT_OK and a sign-in with the new password returns
 * code 0.
 */
package belmevo.app.ui.user.userresetpassword;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.stubs.server.StandInServer;
import belmevo.app.ui.user.UserScreens;
import java.util.Map;

import belmevo.app.ui.user.binding.ResetPasswordBinding;
import belmevo.app.ui.user.di.UserDependencies;

/** Set a new password with the reset code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class ResetPasswordActivityTest {
    /**
     * Kept from the class setup so that the test can read the mails the server records.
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
    public void theNewPasswordReplacesTheOldOne() throws Exception {
        AppTestSupport.signUp("grace@example.com", "secret-8");
        UserDependencies deps = UserDependencies.getInstance();
        AppTestSupport.Reply<Map> sent = new AppTestSupport.Reply<>();
        // The request is queued on the backend loader with an empty second argument. A reply code
        // of 0 is the success check, and the code then comes from the server's last mail to the
        // address.
        deps.getBackendLoader().addRequest(deps.getBackendNotifier().requestPasswordReset("grace@example.com", "", sent, sent));
        assertEquals(0, sent.get().getCode());
        String code = server.lastMailTo("grace@example.com").code;

        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class,
                ResetPasswordActivity.createIntent(RuntimeEnvironment.application, "grace@example.com", code)).setup().get();
        ResetPasswordBinding binding = UserScreens.binding(activity);
        binding.passwordInput.getEditText().setText("renewed-8");
        binding.confirmInput.getEditText().setText("renewed-8");
        assertEquals("Reset password", binding.submitButton.getText().toString());
        binding.submitButton.performClick();

        // The activity finishing is the signal that the reset ended, and only then are its result
        // code and a fresh sign-in checked.
        AppTestSupport.await("reset", activity::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(0, UserScreens.logInCode("grace@example.com", "renewed-8"));
    }
}
