/*
 * Changes the password of a freshly signed-up account through UserChangePasswordActivity's form,
 * then confirms the change by logging in with the new password. Filling the old, new and confirm
 * fields and clicking submit sends the change, and the activity finishing marks it done.
 */
package belmevo.app.ui.user.userchangepassword;

import static org.junit.Assert.assertEquals;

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
import belmevo.app.ui.user.binding.ChangePasswordBindingBase;

/** Change the password of the signed-in account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class UserChangePasswordActivityTest {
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
    public void theOldPasswordIsExchangedForANewOne() throws Exception {
        AppTestSupport.signUp("heidi@example.com", "secret-9");
        UserChangePasswordActivity activity = Robolectric.buildActivity(UserChangePasswordActivity.class).setup().get();
        // UserScreens.binding returns the activity's data binding, whose fields expose the input
        // views used below.
        ChangePasswordBindingBase binding = UserScreens.binding(activity);
        binding.oldPasswordEdit.getEditText().setText("secret-9");
        binding.newPasswordEdit.getEditText().setText("changed-9");
        // The new password is typed into both the new and the confirm field with the same value,
        // so the two entries agree.
        binding.confirmPasswordEdit.getEditText().setText("changed-9");
        binding.submitButton.performClick();

        // The screen closes after the change succeeds, so isFinishing is the completion signal.
        AppTestSupport.await("change", activity::isFinishing);
        // A fresh login with the new password must return code 0, the same code the other tests in
        // this package expect after a successful request.
        assertEquals(0, UserScreens.logInCode("heidi@example.com", "changed-9"));
    }
}
