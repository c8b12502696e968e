/*
 * Drives the app's account requests against the local server and checks that UserManager's
 * signed-in state follows what the replies carry. The server is started once for the class, and
 * each request goes through the app's loader. accountInfo is the shared probe: it sends an
 * account-info request and returns the reply's code. The single test runs in order: sign up, then
 * rename and read back, then replace the uid cookie so that the next reply ends the session.
 */
package belmevo.app.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.CookieHandler;
import java.net.CookieManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.backend.account.UserInfo;
import belmevo.app.backend.account.UserManager;
import belmevo.app.fundamental.NetworkCommunication.cookie.EventIdStore;
import belmevo.app.ui.user.di.UserDependencies;

/** The session is kept from the replies: sign-in detected, refreshed, and ended on -6. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class SessionTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // The returned server is not kept, because nothing here reads the mail it records.
        AppTestSupport.server();
    }

    private static int accountInfo() throws Exception {
        UserDependencies deps = UserDependencies.getInstance();
        AppTestSupport.Reply<UserInfo> account = new AppTestSupport.Reply<>();
        // The same Reply is passed as both listeners, so its code can be read whether the request
        // succeeds or fails.
        deps.getBackendLoader().addRequest(deps.getBackendNotifier().getAccountInfo(account, account));
        return account.get().getCode();
    }

    @Test
    public void replyKeepsAndEndsTheSession() throws Exception {
        UserDependencies deps = UserDependencies.getInstance();
        UserManager users = deps.getBackendDispatcher();
        AppTestSupport.signUp("u25@example.com", "secret-25");   // the sign-up reply signs in
        assertTrue(users.isLoggedIn());

        // refresh: a renamed account comes back through any reply that carries the user
        AppTestSupport.ObjectReply renamed = new AppTestSupport.ObjectReply();
        deps.getBackendLoader().addRequest(deps.getBackendNotifier().changeNickname("Grace", 0, renamed, renamed));
        assertEquals(0, renamed.get().getCode());
        // The rename and this account-info request are separate calls, so the new nickname must
        // reach the current user through a reply.
        assertEquals(0, accountInfo());
        assertEquals("Grace", users.getCurrentUser().getNickname());

        // the session expires on the server: its next -6 signs the app out
        EventIdStore.remove(((CookieManager) CookieHandler.getDefault()).getCookieStore(), "uid");
        EventIdStore.put("uid", "expired-session");
        assertEquals(-6, accountInfo());
        // No logout call is made, so only the -6 reply can have signed the app out.
        assertFalse(users.isLoggedIn());
    }
}
