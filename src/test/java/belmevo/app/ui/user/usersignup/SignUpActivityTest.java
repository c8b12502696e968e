/*
 * Signs up with an email on SignUpActivity. Submitting mails a code and starts
 * CheckVerificationActivity with the address as an extra. A second submit shortly after brings up
 * a yes/no question, and answering yes sends another code anyway. The mails are counted on the
 * test server from before the first submit, so exactly two new ones must appear.
 */
package belmevo.app.ui.user.usersignup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;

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
import belmevo.app.ui.user.binding.SignUpBinding;
import belmevo.app.ui.user.usercheckverification.CheckVerificationActivity;

/** Sign up with an email, which gets a code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class SignUpActivityTest {
    /**
     * Kept from the class setup so that the test can count and read the server's mails.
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
    public void anEmailGetsACodeAndOpensItsVerification() throws Exception {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class,
                SignUpActivity.createIntent(RuntimeEnvironment.application, false)).setup().get();
        SignUpBinding binding = UserScreens.binding(activity);
        // Counting before the first send makes the final check count only this test's mails,
        // whatever else the server has recorded.
        int mailsBefore = server.mails().size();
        binding.accountInput.getEditText().setText("carol@example.com");
        binding.submitButton.performClick();

        // The verification screen is started after the server answers, so the test peeks until an
        // intent is recorded and only then takes it.
        AppTestSupport.await("verification screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent verify = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckVerificationActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("carol@example.com", verify.getStringExtra("email"));
        assertEquals("carol@example.com", server.lastMailTo("carol@example.com").to);

        // Again within a minute: the server asks first; "yes" sends another code anyway.
        binding.submitButton.performClick();
        // The question is a dialog fragment tagged yesno, and its text is passed in the message
        // argument.
        AppTestSupport.await("send-anyway question", () -> activity.getSupportFragmentManager().findFragmentByTag("yesno") != null);
        DialogFragment ask = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("yesno");
        assertEquals("A code was sent to this email less than a minute ago. Send another one anyway?", ask.getArguments().getString("message"));
        UserScreens.answer(activity, "yesno", DialogInterface.BUTTON_POSITIVE);
        // Answering yes sends again and starts the verification screen again. The second await
        // waits for that start, because the first one's intent was already taken.
        AppTestSupport.await("second code", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(2, server.mails().size() - mailsBefore);
    }
}
