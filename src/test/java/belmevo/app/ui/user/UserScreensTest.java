/*
 * Boots YQApplication under Robolectric against the local server and checks the inbox, the back
 * arrow of the account pages and the sign-in gate of the message screen. The signUp helper chains
 * register, verifyEmail and completeProfile, and passes the mailed code from the server into the
 * last two. It then polls until the dispatcher reports a sign-in. State outlives a single test in
 * the static server, the UserDependencies singleton and the uid cookie. For that reason one test
 * rebinds the dependencies and another logs out before it starts.
 */
package belmevo.app.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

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
import belmevo.app.backend.account.AccountRequests;
import belmevo.app.backend.account.UserInfo;
import belmevo.app.backend.msg.MessageManager;
import belmevo.app.backend.msg.database.MessageEntity;
import belmevo.app.stubs.server.StandInServer;
import belmevo.app.ui.user.binding.MessageListBinding;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.ui.user.applanguage.AppLanguageActivity;
import belmevo.app.ui.user.msg.main.common.MessageMainActivity;
import belmevo.app.ui.user.setting.SettingActivity;
import belmevo.app.ui.user.translatelanguage.TranslateLanguageActivity;
import belmevo.app.ui.user.userchangepassword.UserChangePasswordActivity;
import belmevo.app.ui.user.usercheckverification.CheckVerificationActivity;
import belmevo.app.ui.user.userentrance.UserEntranceActivity;
import belmevo.app.ui.user.userforgetpassword.ForgetPasswordActivity;
import belmevo.app.ui.user.userlogin.LogInActivity;
import belmevo.app.ui.user.usermodifyemail.CheckModifyEmailCodeActivity;
import belmevo.app.ui.user.usermodifyemail.CheckNewEmailActivity;
import belmevo.app.ui.user.userresetpassword.ResetPasswordActivity;
import belmevo.app.ui.user.usersignup.SignUpActivity;
import belmevo.app.ui.user.usersignupinformation.SignUpInformationActivity;
import belmevo.app.ui.user.usersocialbinding.UserSocialBindingActivity;

/** The inbox from the app's start: YQApplication against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class UserScreensTest {
    /**
     * Kept in a static field so that signUp can read the verification mail the server recorded.
     */
    private static StandInServer server;

    /** Runs before each test's YQApplication is built, so its configurations point at the stand-in. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    /** Registers through the app's AccountRequests with the mailed code; the reply signs the user in. */
    private static void signUp(String email, String password) throws InterruptedException {
        UserDependencies deps = UserDependencies.getInstance();
        AccountRequests requests = deps.getBackendNotifier();
        AppTestSupport.Reply<Map> registered = new AppTestSupport.Reply<>();
        deps.getBackendLoader().addRequest(requests.register(email, "", false, false, registered, registered));
        // Each step asserts code 0 before the next one runs, because a later step has nothing to
        // act on if an earlier one failed.
        assertEquals(0, registered.get().getCode());
        // The code exists only after register succeeds, because it is taken from the last mail
        // sent to this address.
        String code = server.lastMailTo(email).code;
        AppTestSupport.ObjectReply verified = new AppTestSupport.ObjectReply();
        deps.getBackendLoader().addRequest(requests.verifyEmail(email, code, 1, verified, verified));
        assertEquals(0, verified.get().getCode());
        AppTestSupport.Reply<UserInfo> created = new AppTestSupport.Reply<>();
        // The same mailed code is sent again here, and the password fills both of its password
        // arguments.
        deps.getBackendLoader().addRequest(requests.completeProfile(email, code, password, password, created, created));
        assertEquals(0, created.get().getCode());
        // The sign-in may be set after the reply is delivered, so this polls instead of asserting
        // once.
        AppTestSupport.await("sign-in after sign-up", () -> deps.getBackendDispatcher().isLoggedIn());
    }

    @Test
    public void messageListShowsTheAccountsMessages() throws Exception {
        signUp("bob@example.com", "secret-2");

        // setup() runs the activity through create, start and resume, so the list has begun to
        // load.
        MessageMainActivity activity = Robolectric.buildActivity(MessageMainActivity.class).setup().get();
        // The binding sits on the first child of the content frame, which is the inflated layout.
        MessageListBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        MessageManager messages = UserDependencies.getInstance().getMessageBus();
        // The rows arrive asynchronously; waiting for any row avoids asserting on an empty
        // adapter.
        AppTestSupport.await("message list", () -> binding.recyclerView.getAdapter().getItemCount() > 0);
        // The stand-in greets every new account; the list shows what the manager loaded.
        MessageEntity welcome = messages.getMessages().get(0);
        assertEquals("Welcome", welcome.getTitle());
        // The welcome is still at read state 0, because nothing has opened it; the message tests
        // expect 1 after an open.
        assertEquals(0, welcome.getReadState());
        // Equal counts show that the adapter holds exactly what the manager loaded, no more and no
        // fewer.
        assertEquals(messages.getMessages().size(), binding.recyclerView.getAdapter().getItemCount());
    }

    /** On each account page the toolbar shows a back arrow, and tapping it closes the page. */
    @Test
    public void backArrowClosesEachAccountPage() throws Exception {
        // Without this call, UserDependencies would serve the graph of an earlier test's
        // application.
        UserScreens.useTheCurrentApplication();
        AppTestSupport.signUp("arrow@example.com", "secret-24");
        Context app = RuntimeEnvironment.application;
        // Pages that need extras are built through their createIntent methods, and the rest use a
        // plain Intent to the class.
        Intent[] pages = {new Intent(app, LogInActivity.class), SignUpActivity.createIntent(app, false),
                CheckVerificationActivity.createIntent(app, "arrow@example.com", 0, false, false),
                ResetPasswordActivity.createIntent(app, "arrow@example.com", "000000"),
                new Intent(app, SettingActivity.class), new Intent(app, AppLanguageActivity.class),
                new Intent(app, ForgetPasswordActivity.class),
                SignUpInformationActivity.createIntent(app, "arrow@example.com", "000000"),
                new Intent(app, UserChangePasswordActivity.class), new Intent(app, TranslateLanguageActivity.class),
                new Intent(app, UserSocialBindingActivity.class), new Intent(app, CheckNewEmailActivity.class),
                new Intent(app, CheckModifyEmailCodeActivity.class)};
        for (Intent page : pages) {
            // The short name only labels the failure messages, so a failure identifies the page.
            String name = page.getComponent().getShortClassName();
            // The class is loaded from the intent's component so that one loop can build every
            // page with its own intent.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(page.getComponent().getClassName()).asSubclass(Activity.class), page).setup().get();
            // The predicate accepts any Toolbar, so the first Toolbar under the content frame is
            // taken.
            View up = UserScreens.up(AppTestSupport.find(activity.findViewById(android.R.id.content), Toolbar.class, v -> true));
            assertNotNull(name + " shows no back arrow", up);
            AppTestSupport.tap(up);
            // A page counts as closed once tapping the arrow has put it into finishing.
            assertTrue(name + " stays open", activity.isFinishing());
        }
    }

    @Test
    public void messagesNeedASignIn() {
        // The uid cookie outlives one test's application, so a sign-in from another test is undone.
        UserDependencies.getInstance().getBackendDispatcher().logout();
        // Only create() is run; the redirect must already have happened by the end of creation.
        MessageMainActivity activity = Robolectric.buildActivity(MessageMainActivity.class).create().get();
        assertTrue(activity.isFinishing());
        // The activity started next must be the entrance screen.
        assertEquals(UserEntranceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
