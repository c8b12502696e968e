package belmevo.app.backend.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.ServerTestSupport;

/** Issue 6: sign up with the mailed code, sign out, sign in; the uid cookie lets a signed-in call through. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountRequestsTest {
    private ServerTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new ServerTestSupport(1);
    }

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void signUpThenSignInKeepsASession() throws Exception {
        UserManager users = support.userManager();
        support.signUp("ada@example.com", "secret-1");
        assertTrue(users.isLoggedIn());

        users.logout();
        assertFalse(users.isLoggedIn());
        ServerTestSupport.Reply<UserInfo> signedOut = new ServerTestSupport.Reply<>();
        support.userModule().addRequest(support.accountRequests().getAccountInfo(signedOut, signedOut));
        assertEquals(-6, signedOut.get().getCode());

        ServerTestSupport.Reply<Object> login = new ServerTestSupport.Reply<>();
        support.userModule().addRequest(support.accountRequests().login("ada@example.com", "secret-1", null, login, login));
        assertEquals(0, login.get().getCode());
        ServerTestSupport.await("login noticed", users::isLoggedIn);

        ServerTestSupport.Reply<UserInfo> account = new ServerTestSupport.Reply<>();
        support.userModule().addRequest(support.accountRequests().getAccountInfo(account, account));
        assertEquals(0, account.get().getCode());
        assertEquals("ada@example.com", account.get().getData().getEmail());
    }
}
