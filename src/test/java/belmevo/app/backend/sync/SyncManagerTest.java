/*
 * Checks that tracking numbers follow the account through cloud sync. A number stored before
 * sign-up and one added afterwards both reach the server under the account's email. Signing out
 * empties the local store, and logging in again brings both numbers back. Uploads and downloads
 * finish in the background, so each step waits with AppTestSupport.await instead of asserting at
 * once.
 */
package belmevo.app.backend.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.backend.account.AccountRequests;
import belmevo.app.stubs.server.StandInServer;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.user.di.UserDependencies;

/** The numbers synced with the account (cloud sync) while logged in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class SyncManagerTest {
    /**
     * This is kept from startServer so the test can ask which numbers the server holds for an
     * email.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Test
    public void numbersAreKeptWithTheAccount() throws Exception {
        // The sync manager is obtained before any number is added, so it is in place when the
        // record store changes and when the account signs in.
        TrackDependencies.getInstance().getSyncManager();
        TrackRecordDALManager dal = TrackDependencies.getInstance().getTrackRecordManager();
        add(dal, "RR123456789CN");
        AppTestSupport.signUp("cloud@example.com", "secret-1");
        AppTestSupport.await("upload at sign-in", () -> server.trackNosOf("cloud@example.com").contains("RR123456789CN"));
        add(dal, "LX123456785CN");
        AppTestSupport.await("upload of a later number", () -> server.trackNosOf("cloud@example.com").contains("LX123456785CN"));

        UserDependencies deps = UserDependencies.getInstance();
        deps.getBackendDispatcher().logout();
        // Right after logout, with no wait, the local store must already be empty.
        assertTrue(dal.getAllRecords().isEmpty());

        AccountRequests requests = deps.getBackendNotifier();
        AppTestSupport.ObjectReply login = new AppTestSupport.ObjectReply();
        deps.getBackendLoader().addRequest(requests.login("cloud@example.com", "secret-1", null, login, login));
        assertEquals(0, login.get().getCode());
        AppTestSupport.await("numbers back after log-in", () ->
                dal.findRecord("RR123456789CN") != null && dal.findRecord("LX123456785CN") != null);
    }

    /**
     * resetToDefaults runs before setTrackNo, so whatever defaults it sets, the given number is
     * the one stored.
     */
    private static void add(TrackRecordDALManager dal, String trackNo) {
        TrackRecord record = new TrackRecord();
        dal.resetToDefaults(record);
        record.setTrackNo(trackNo);
        dal.insertRecord(record);
    }
}
