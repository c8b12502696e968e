package belmevo.app.backend.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.ui.user.di.UserDependencies;

/**
 * Sign up with the mailed code, sign out, sign in; the uid cookie lets a signed-in call through.
 * Social sign-in of an unknown account (OAuthCallback, then RegEmail, CheckCode and PostOAuthBindEmail),
 * the social bindings (GetOAuths, BindOAuth, UnbindOAuth) and the device report (UpdateDevice).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class AccountRequestsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void signUpThenSignInKeepsASession() throws Exception {
        UserDependencies deps = UserDependencies.getInstance();
        UserManager users = deps.getBackendDispatcher();
        AccountRequests requests = deps.getBackendNotifier();
        AppTestSupport.signUp("ada.session@example.com", "secret-1");
        assertTrue(users.isLoggedIn());

        users.logout();
        assertFalse(users.isLoggedIn());
        AppTestSupport.Reply<UserInfo> signedOut = new AppTestSupport.Reply<>();
        deps.getBackendLoader().addRequest(requests.getAccountInfo(signedOut, signedOut));
        assertEquals(-6, signedOut.get().getCode());

        AppTestSupport.Reply<Object> login = new AppTestSupport.Reply<>();
        deps.getBackendLoader().addRequest(requests.login("ada.session@example.com", "secret-1", null, login, login));
        assertEquals(0, login.get().getCode());
        AppTestSupport.await("login noticed", users::isLoggedIn);

        AppTestSupport.Reply<UserInfo> account = new AppTestSupport.Reply<>();
        deps.getBackendLoader().addRequest(requests.getAccountInfo(account, account));
        assertEquals(0, account.get().getCode());
        assertEquals("ada.session@example.com", account.get().getData().getEmail());
    }

    @Test
    public void socialSignInBindsAnEmailAndKeepsItsBindings() throws Exception {
        UserDependencies deps = UserDependencies.getInstance();
        UserManager users = deps.getBackendDispatcher();
        AccountRequests requests = deps.getBackendNotifier();
        users.logout();
        String email = "mary.social@example.com";

        // as EntranceViewModel: the provider's token of an account the server does not know yet
        AppTestSupport.Reply<UserInfo> unknown = new AppTestSupport.Reply<>();
        deps.getBackendLoader().addRequest(requests.thirdPartyLogin(1, "google-token-1", 1, null, unknown, unknown));
        assertEquals(-10010503, unknown.get().getCode());
        // then the sign-up screen with the OAuth flag, the mailed code (type 2) and the email binding
        AppTestSupport.Reply<Map> registered = new AppTestSupport.Reply<>();
        deps.getBackendLoader().addRequest(requests.register(email, "", true, false, registered, registered));
        assertEquals(0, registered.get().getCode());
        String code = AppTestSupport.server().lastMailTo(email).code;
        AppTestSupport.ObjectReply verified = new AppTestSupport.ObjectReply();
        deps.getBackendLoader().addRequest(requests.verifyEmail(email, code, 2, verified, verified));
        assertEquals(0, verified.get().getCode());
        // a mistyped code keeps the pending social sign-in for the right one
        AppTestSupport.Reply<UserInfo> mistyped = new AppTestSupport.Reply<>();
        deps.getBackendLoader().addRequest(requests.thirdPartyLoginByEmail(email, "x" + code, mistyped, mistyped));
        assertEquals(-10010402, mistyped.get().getCode());
        AppTestSupport.Reply<UserInfo> bound = new AppTestSupport.Reply<>();
        deps.getBackendLoader().addRequest(requests.thirdPartyLoginByEmail(email, code, bound, bound));
        assertEquals(0, bound.get().getCode());
        AppTestSupport.await("social sign-in", users::isLoggedIn);
        assertEquals(email, users.getCurrentUser().getEmail());

        // a second provider is linked while signed in, the first one is unlinked
        AppTestSupport.Reply<UserInfo> linked = new AppTestSupport.Reply<>();
        deps.getBackendLoader().addRequest(requests.thirdPartyTokenLogin(2, "facebook-token-1", 1, null, linked, linked));
        assertEquals(0, linked.get().getCode());
        AppTestSupport.ObjectReply unlinked = new AppTestSupport.ObjectReply();
        deps.getBackendLoader().addRequest(requests.deleteSocialBinding(1, unlinked, unlinked));
        assertEquals(0, unlinked.get().getCode());
        AppTestSupport.Reply<List<SocialBindingInfo>> bindings = new AppTestSupport.Reply<>();
        deps.getBackendLoader().addRequest(requests.getSocialBindings(bindings, bindings));
        assertEquals(1, bindings.get().getData().size());
        assertEquals(2, bindings.get().getData().get(0).getPlatformType());

        // the linked provider now signs the account in by itself
        users.logout();
        AppTestSupport.Reply<UserInfo> again = new AppTestSupport.Reply<>();
        deps.getBackendLoader().addRequest(requests.thirdPartyLogin(2, "facebook-token-1", 1, null, again, again));
        assertEquals(0, again.get().getCode());
        AppTestSupport.await("second social sign-in", users::isLoggedIn);

        // the device report carries the stored device id
        AppTestSupport.Reply<Map> device = new AppTestSupport.Reply<>();
        deps.getBackendLoader().addRequest(requests.submitUserInfo(device, device));
        assertEquals(0, device.get().getCode());
        assertEquals(deps.getBackendProvider().getDeviceId(), device.get().getData().get("FDeviceId"));
    }
}
