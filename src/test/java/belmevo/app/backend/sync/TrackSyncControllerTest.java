package belmevo.app.backend.sync;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.stubs.server.StandInServer;
import belmevo.app.ui.user.di.UserDependencies;

/** The account's quota of active numbers, from the server when logged in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class TrackSyncControllerTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Test
    public void quotaComesFromTheAccountsPlan() throws Exception {
        TrackSyncController quota = YQApplication.getComponent().getSyncService();
        assertEquals(40, quota.getSyncCount());
        AppTestSupport.signUp("quota@example.com", "secret-1");
        // A paid plan raises the server's limit; the app asks again (as after a purchase).
        server.setMemberLevel("quota@example.com", 1);
        quota.resync();
        AppTestSupport.await("the plan's quota", () -> quota.getSyncCount() == 200);

        UserDependencies.getInstance().getBackendDispatcher().logout();
        assertEquals(40, quota.getSyncCount());
    }
}
