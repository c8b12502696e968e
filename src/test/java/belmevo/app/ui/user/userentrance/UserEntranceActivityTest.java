/*
 * Follows social sign-in from the entrance screen. Google is refused with a text dialog, a
 * cancelled Facebook login gives a toast, and a Facebook answer whose token has no account leads
 * to SignUpActivity marked fromAuth. After an account is signed up and logged out, the same answer
 * on a fresh entrance screen signs in to that account. Facebook's login is simulated by taking the
 * intent the activity starts and returning a result to it through the shadow.
 */
package belmevo.app.ui.user.userentrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.backend.account.UserManager;
import belmevo.app.ui.user.UserScreens;
import belmevo.app.ui.base.dialog.text.TextDialogFragment;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.ui.user.usersignup.SignUpActivity;

/** Choosing a sign-in method on the entrance screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class UserEntranceActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Before
    public void useTheCurrentApplication() throws Exception {
        UserScreens.useTheCurrentApplication();
    }

    @Test
    public void socialSignInOfAnUnlinkedAccountLeadsToSignUp() throws Exception {
        // Logs out first, so sign-in starts without a session whatever earlier tests left in the
        // shared dependencies.
        UserDependencies.getInstance().getBackendDispatcher().logout();
        UserEntranceActivity activity = Robolectric.buildActivity(UserEntranceActivity.class).setup().get();

        // The app configures no Google client id, so Google sign-in is unavailable.
        activity.findViewById(R.id.btn_google).performClick();
        // Running pending transactions makes the dialog fragment findable by its tag at once.
        activity.getSupportFragmentManager().executePendingTransactions();
        TextDialogFragment dialog = (TextDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("text");
        // Only the start of the dialog message is checked.
        assertTrue(dialog.getArguments().getString("message").startsWith("Google OAuth quick Login"));

        // Facebook opens its app's login; cancelled there, the app says so.
        activity.findViewById(R.id.btn_facebook).performClick();
        // The started login intent is answered with RESULT_CANCELED and no data.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("The social sign-in did not finish. Please try again.", ShadowToast.getTextOfLatestToast());

        // Again; the answer carries a token the server knows no account for.
        activity.findViewById(R.id.btn_facebook).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.facebook.platform.PLATFORM_ACTIVITY", login.getAction());
        // The answer is built by hand with access_token and user_id extras and is reused later for
        // the second sign-in.
        Intent answer = new Intent().putExtra("access_token", "fb-token-ada").putExtra("user_id", "1001");
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, answer);

        // The token is looked up on the server asynchronously, so the test waits until some
        // activity has been started.
        AppTestSupport.await("sign-up", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent signUp = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        assertTrue(signUp.getBooleanExtra("fromAuth", false));

        // Signed up with a new email (RegEmail, CheckCode, PostUser), signed out: the same social account signs in.
        AppTestSupport.signUp("ada.social@example.com", "secret-24");
        UserManager users = UserDependencies.getInstance().getBackendDispatcher();
        users.logout();
        UserEntranceActivity again = Robolectric.buildActivity(UserEntranceActivity.class).setup().get();
        AppTestSupport.tap(again.findViewById(R.id.btn_facebook));
        // The same answer intent is returned again, now after an account exists for it.
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivity(), Activity.RESULT_OK, answer);
        // Sign-in completes asynchronously; waiting on isLoggedIn comes before reading the current
        // user's email.
        AppTestSupport.await("social sign-in", users::isLoggedIn);
        assertEquals("ada.social@example.com", users.getCurrentUser().getEmail());
    }
}
