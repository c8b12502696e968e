package belmevo.app.businesslayer.appindexing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.google.firebase.appindexing.FirebaseAppIndex;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.main.YQMainActivity;

/** Tracking numbers go into the on-device index as they change, and leave it when deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class AppIndexUpdaterTest {
    private static final String URL = "belmevo://m.shipment-status.example/result?nums=RR123456789CN";

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    /** What the index stand-in holds, by URL. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> index() throws Exception {
        Field entries = FirebaseAppIndex.class.getDeclaredField("entries");
        entries.setAccessible(true);
        return (Map<String, Object>) entries.get(FirebaseAppIndex.getInstance());
    }

    @Test
    public void changedNumbersAreIndexedAndDeletedOnesRemoved() throws Exception {
        // The first activity builds the updater, which listens to the record store.
        Robolectric.buildActivity(YQMainActivity.class).setup();
        TrackRecordDALManager dal = YQApplication.getComponent().getTrackRecordDao();
        TrackRecord record = new TrackRecord();
        record.setTrackNo("RR123456789CN");
        dal.resetToDefaults(record);
        dal.insertRecord(record);
        record.setLatestEventDetail("Delivered");
        dal.updateRecord(record);
        assertEquals("NoteDigitalDocument{name=RR123456789CN, text=Delivered, url=" + URL + "}", String.valueOf(index().get(URL)));

        dal.deleteRecords(Collections.singletonList(record));
        assertFalse(index().containsKey(URL));

        // The indexing service puts every pending number back.
        dal.insertRecord(record);
        new AppIndexingService().onHandleIntent(new Intent());
        assertEquals("NoteDigitalDocument{name=RR123456789CN, text=Delivered, url=" + URL + "}", String.valueOf(index().get(URL)));

        // A named number is indexed under its name and number, by the updater and the service alike.
        record.setTrackNoAlias("Camera");
        dal.updateRecord(record);
        String named = "NoteDigitalDocument{name=Camera RR123456789CN, text=Delivered, url=" + URL + "}";
        assertEquals(named, String.valueOf(index().get(URL)));
        index().remove(URL);
        new AppIndexingService().onHandleIntent(new Intent());
        assertEquals(named, String.valueOf(index().get(URL)));
    }
}
