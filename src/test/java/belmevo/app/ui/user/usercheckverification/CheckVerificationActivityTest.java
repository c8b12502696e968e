/*
 * Walks through the sign-up code screen. An email is registered directly through the backend
 * loader so that a first code is mailed, and CheckVerificationActivity is opened for that email. A
 * resend is requested and confirmed in a yes/no dialog, and the second mailed code is entered. The
 * server's mail log, held in the static server field, supplies both the count of mails and the
 * newest code. The test passes when SignUpInformationActivity starts with that code as an extra.
 */
package belmevo.app.ui.user.usercheckverification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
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
import belmevo.app.stubs.server.StandInServer;
import belmevo.app.ui.user.UserScreens;
import belmevo.app.ui.user.binding.AbstractVerificationBinding;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.ui.user.usersignupinformation.SignUpInformationActivity;

/** Enter the mailed sign-up code, after asking for a new one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class CheckVerificationActivityTest {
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
    public void resendThenTheNewCodeLeadsToSetAPassword() throws Exception {
        UserDependencies deps = UserDependencies.getInstance();
        // One Reply serves as both the success and the failure callback. Its code of 0 confirms
        // the first mail was sent before the screen opens.
        AppTestSupport.Reply<Map> sent = new AppTestSupport.Reply<>();
        deps.getBackendLoader().addRequest(deps.getBackendNotifier().register("dave@example.com", "", false, false, sent, sent));
        assertEquals(0, sent.get().getCode());

        // The email matches the register call above, and the two false flags match those passed to
        // register.
        CheckVerificationActivity activity = Robolectric.buildActivity(CheckVerificationActivity.class,
                CheckVerificationActivity.createIntent(RuntimeEnvironment.application, "dave@example.com", 0, false, false))
                .setup().get();
        AbstractVerificationBinding binding = UserScreens.binding(activity);
        // A resend within the minute asks whether to send another code anyway.
        binding.inputField.getYQCountDownTimeTextView().performClick();
        // The dialog is added asynchronously, so the test waits for the fragment tagged yesno
        // before answering it.
        AppTestSupport.await("resend question",
                () -> activity.getSupportFragmentManager().findFragmentByTag("yesno") != null);
        UserScreens.answer(activity, "yesno", DialogInterface.BUTTON_POSITIVE);
        // Two mails to the address show the resend went through: one came from register and one
        // from the resend.
        AppTestSupport.await("second code", () -> countTo("dave@example.com") == 2);
        // Only the newest code is entered; lastMailTo returns the latest mail to that address.
        String code = server.lastMailTo("dave@example.com").code;

        binding.inputField.getEditText().setText(code);
        binding.submitButton.performClick();
        // peekNextStartedActivity leaves the intent queued, so the following
        // getNextStartedActivity can still take it.
        AppTestSupport.await("password screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignUpInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(code, next.getStringExtra("code"));
    }

    /**
     * Counts every mail the server logged whose recipient equals the address exactly.
     */
    private static long countTo(String email) {
        return server.mails().stream().filter(m -> m.to.equals(email)).count();
    }
}
