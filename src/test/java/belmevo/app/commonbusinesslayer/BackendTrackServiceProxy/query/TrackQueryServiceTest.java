package belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.commonbusinesslayer.Translate.task.TranslateListener;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.track.di.TrackDependencies;

/**
 * A signed tracking query, polled with the continue token, updates the stored record.
 * Its events are then translated (translation token, then the translation call).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class TrackQueryServiceTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void queryResultIsMergedIntoTheRecord() throws Exception {
        TrackRecordDALManager records = TrackDependencies.getInstance().getTrackRecordDao();
        TrackRecord record = new TrackRecord();
        record.setTrackNo("RR123456789CN");
        records.insertRecord(records.resetToDefaults(record));
        final TrackQueryService service = TrackDependencies.getInstance().getBackendService();

        service.queryTrack(new TrackQuery("RR123456789CN", record.getFirstCarrierId(), record.getSecondCarrierId()));
        // the stand-in answers the first request "ask again" and the poll with the token with the result
        AppTestSupport.await("query finished", () -> service.getStatus() != 1);

        assertEquals(999, service.getStatus());
        TrackRecord updated = records.findRecord("RR123456789CN");
        assertEquals(Integer.valueOf(1), updated.getTrackRet());
        assertEquals(Integer.valueOf(10), updated.getPackageState());
        assertEquals(3011, updated.getFirstCarrierId());
        assertEquals("2024-03-08 08:10:00", updated.getLatestEventTime());

        // as TranslatePresenter: the Chinese events of the origin carrier into English
        final AtomicReference<Map<String, String>> translated = new AtomicReference<>();
        assertEquals(0, TrackDependencies.getInstance().getTranslator().translate(updated, "en", new TranslateListener() {
            @Override
            public void onSuccess(String trackNo, Map<String, String> translations) {
                translated.set(translations);
            }

            @Override
            public void onError(String trackNo, String errorMessage) {
                throw new AssertionError(errorMessage);
            }
        }));
        AppTestSupport.await("translation", () -> translated.get() != null);
        assertTrue(translated.get().toString(), translated.get().containsValue("[en] Shenzhen, Accepted"));

        // asked again at another carrier (one picked by hand), the number is not found there
        service.queryTrack(new TrackQuery("RR123456789CN", 1011, 0));
        AppTestSupport.await("other carrier", () -> records.findRecord("RR123456789CN").getFirstCarrierId() == 1011);
        assertEquals(Integer.valueOf(0), records.findRecord("RR123456789CN").getPackageState());
    }
}
