/*
 * Lists and unbinds a social sign-in binding. After sign-up, the account is linked to Facebook
 * directly through the backend notifier. The test opens UserSocialBindingActivity, waits for the
 * Facebook switch to show as on, clicks it and confirms the yes/no question. Once the view model's
 * request clears, both the server's binding list and the switch must be empty and off.
 */
package belmevo.app.ui.user.usersocialbinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.backend.account.SocialBindingInfo;
import belmevo.app.backend.account.UserInfo;
import belmevo.app.ui.user.UserScreens;
import belmevo.app.ui.user.binding.UserSocialBinding;
import belmevo.app.ui.user.binding.UserSocialBindingItemBinding;
import belmevo.app.ui.user.di.UserDependencies;

/** The account's social sign-in bindings, listed and unbound. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class UserSocialBindingActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Before
    public void useTheCurrentApplication() throws Exception {
        UserScreens.useTheCurrentApplication();
    }

    @Test
    public void aLinkedFacebookAccountIsListedAndUnbound() throws Exception {
        AppTestSupport.signUp("lena@example.com", "secret-12");
        UserDependencies deps = UserDependencies.getInstance();
        // Linked earlier (the stand-in Facebook SDK gives no real token to bind with here).
        AppTestSupport.Reply<UserInfo> bound = new AppTestSupport.Reply<>();
        // The link is made over the backend loader, and a reply code of 0 is the check that it
        // succeeded before the screen is opened.
        deps.getBackendLoader().addRequest(deps.getBackendNotifier().thirdPartyTokenLogin(0, "fb-token-lena", 1, "2002", bound, bound));
        assertEquals(0, bound.get().getCode());

        UserSocialBindingActivity activity = Robolectric.buildActivity(UserSocialBindingActivity.class).setup().get();
        UserSocialBinding binding = UserScreens.binding(activity);
        // The Facebook row is found as the parent of its label, and the row's data binding gives
        // its switch.
        View facebookRow = (View) UserScreens.withText(binding.recyclerView, "Facebook").getParent();
        SwitchCompat facebook = DataBindingUtil.<UserSocialBindingItemBinding>getBinding(facebookRow).switchView;
        // The switch turns on only after the bindings have loaded, so its checked state is what
        // the test waits for.
        AppTestSupport.await("bindings", facebook::isChecked);

        facebook.performClick();
        // Clicking the switch brings up the dialog tagged yesno, and the positive answer goes
        // ahead with the unbind.
        UserScreens.answer(activity, "yesno", DialogInterface.BUTTON_POSITIVE);
        UserSocialBindingViewModel model = (UserSocialBindingViewModel) activity.getViewModel();
        // The view model's request field going back to null marks the end of the unbind request,
        // after which the server and the switch are checked.
        AppTestSupport.await("unbind", () -> model.request.get() == null);
        AppTestSupport.Reply<List<SocialBindingInfo>> left = new AppTestSupport.Reply<>();
        // The bindings are fetched fresh from the server, so the check does not rely on the
        // screen's own state.
        deps.getBackendLoader().addRequest(deps.getBackendNotifier().getSocialBindings(left, left));
        assertTrue(left.get().getData().isEmpty());
        assertFalse(facebook.isChecked());
    }
}
