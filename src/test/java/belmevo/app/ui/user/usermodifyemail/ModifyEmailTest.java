/*
 * Walks the two-step email change. First a code is mailed to the current address and entered on
 * CheckModifyEmailCodeActivity, which then starts CheckNewEmailActivity. There, a code is mailed
 * to the new address and entered, which saves the new address. Codes are read from the test
 * server's last mail to each address. Each send is awaited through its page's sendEnabled flag,
 * and each confirmation through the page finishing.
 */
package belmevo.app.ui.user.usermodifyemail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.ui.user.UserScreens;
import belmevo.app.ui.user.binding.ModifyEmailBinding2;
import belmevo.app.ui.user.binding.ModifyEmailBindingBase;
import belmevo.app.ui.user.di.UserDependencies;

/** Change the account email, the current address's code first, then the new address's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class ModifyEmailTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void changeEmailWithOldThenNewCode() throws Exception {
        AppTestSupport.signUp("old13@example.com", "secret-13");

        // The page's data binding is reached through the first child of the content view, which is
        // the bound layout root.
        CheckModifyEmailCodeActivity check = Robolectric.buildActivity(CheckModifyEmailCodeActivity.class).setup().get();
        ModifyEmailBindingBase checkBinding = DataBindingUtil.getBinding(
                ((ViewGroup) check.findViewById(android.R.id.content)).getChildAt(0));
        // Before any code is sent the page says what comes, not that a code is wrong.
        assertTrue(UserScreens.texts(checkBinding.getRoot()).contains("We will send a verification code to your current email."));
        checkBinding.submitButton.performClick();   // sends a code to the current address
        // The test waits for sendEnabled to turn false, and only then reads the mailed code from
        // the server.
        AppTestSupport.await("code to the old address", () -> !check.presenter.sendEnabled.get());
        // The code from the server's last mail to the current address is put into emailInput, and
        // the second click of the same button submits it.
        check.presenter.emailInput.set(AppTestSupport.server().lastMailTo("old13@example.com").code);
        checkBinding.submitButton.performClick();
        AppTestSupport.await("old address confirmed", check::isFinishing);
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(CheckNewEmailActivity.class.getName(), next.getComponent().getClassName());

        // The intent started by the first page is reused, so the second page gets whatever extras
        // the first step passed on.
        CheckNewEmailActivity change = Robolectric.buildActivity(CheckNewEmailActivity.class, next).setup().get();
        ModifyEmailBinding2 binding = DataBindingUtil.getBinding(
                ((ViewGroup) change.findViewById(android.R.id.content)).getChildAt(0));
        NewEmailViewModel model = (NewEmailViewModel) change.getViewModel();
        // Typed into the new address field, with a space after it as a keyboard may add.
        binding.codeEdit.getEditText().setText("new13@example.com ");
        binding.executePendingBindings();
        // Submit must already be enabled with the trailing space in place, and the final check
        // expects the address saved without that space.
        assertTrue(binding.submitButton.isEnabled());
        binding.submitButton.performClick();
        AppTestSupport.await("code to the new address", () -> !model.sendEnabled.get());
        // The mailed code goes into emailEdit, while the new address went into codeEdit.
        binding.emailEdit.getEditText().setText(AppTestSupport.server().lastMailTo("new13@example.com").code);
        binding.submitButton.performClick();
        AppTestSupport.await("new address confirmed", change::isFinishing);
        // Success is read from the cached current user, which the page must have updated before it
        // finished.
        assertEquals("new13@example.com",
                UserDependencies.getInstance().getBackendDispatcher().getCurrentUser().getEmail());
    }
}
