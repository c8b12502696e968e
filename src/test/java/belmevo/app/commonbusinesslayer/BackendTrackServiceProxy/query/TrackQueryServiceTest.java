package belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.query;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.ServerTestSupport;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.BackendTrackConfiguration;
import belmevo.app.fundamental.NetworkCommunication.RequestManager2;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;

/** Issue 7: a signed tracking query, polled with the continue token, updates the stored record. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TrackQueryServiceTest {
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
    public void queryResultIsMergedIntoTheRecord() throws Exception {
        TrackRecordDALManager records = new TrackRecordDALManager(support.app);
        TrackRecord record = new TrackRecord();
        record.setTrackNo("RR123456789CN");
        records.insertRecord(records.resetToDefaults(record));
        final TrackQueryService service = TrackQueryServiceFactory.create(
                ServerTestSupport.provider(new RequestManager2(support.hub)),
                ServerTestSupport.provider(records),
                ServerTestSupport.provider(support.config.get(BackendTrackConfiguration.class))).get();

        service.queryTrack(new TrackQuery("RR123456789CN", record.getFirstCarrierId(), record.getSecondCarrierId()));
        // the stand-in answers the first request "ask again" and the poll with the token with the result
        ServerTestSupport.await("query finished", () -> service.getStatus() != 1);

        assertEquals(999, service.getStatus());
        TrackRecord updated = records.findRecord("RR123456789CN");
        assertEquals(Integer.valueOf(1), updated.getTrackRet());
        assertEquals(Integer.valueOf(10), updated.getPackageState());
        assertEquals(3011, updated.getFirstCarrierId());
        assertEquals("2024-03-08 08:10:00", updated.getLatestEventTime());
    }
}
