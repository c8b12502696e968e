package belmevo.app.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
import belmevo.app.ui.user.msg.main.common.MessageMainActivity;
import belmevo.app.ui.user.userentrance.UserEntranceActivity;

/** U20 from the app's start: YQApplication against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class UserScreensTest {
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
        assertEquals(0, registered.get().getCode());
        String code = server.lastMailTo(email).code;
        AppTestSupport.ObjectReply verified = new AppTestSupport.ObjectReply();
        deps.getBackendLoader().addRequest(requests.verifyEmail(email, code, 1, verified, verified));
        assertEquals(0, verified.get().getCode());
        AppTestSupport.Reply<UserInfo> created = new AppTestSupport.Reply<>();
        deps.getBackendLoader().addRequest(requests.completeProfile(email, code, password, password, created, created));
        assertEquals(0, created.get().getCode());
        AppTestSupport.await("sign-in after sign-up", () -> deps.getBackendDispatcher().isLoggedIn());
    }

    @Test
    public void messageListShowsTheAccountsMessages() throws Exception {
        signUp("bob@example.com", "secret-2");

        MessageMainActivity activity = Robolectric.buildActivity(MessageMainActivity.class).setup().get();
        MessageListBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        MessageManager messages = UserDependencies.getInstance().getMessageBus();
        AppTestSupport.await("message list", () -> binding.recyclerView.getAdapter().getItemCount() > 0);
        // The stand-in greets every new account; the list shows what the manager loaded.
        MessageEntity welcome = messages.getMessages().get(0);
        assertEquals("Welcome", welcome.getTitle());
        assertEquals(0, welcome.getReadState());
        assertEquals(messages.getMessages().size(), binding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void messagesNeedASignIn() {
        // The uid cookie outlives one test's application, so a sign-in from another test is undone.
        UserDependencies.getInstance().getBackendDispatcher().logout();
        MessageMainActivity activity = Robolectric.buildActivity(MessageMainActivity.class).create().get();
        assertTrue(activity.isFinishing());
        assertEquals(UserEntranceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
