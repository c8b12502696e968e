/*
 * Checks TrackRecordDALManager against real database files under Robolectric, each test with its
 * own file name. record() fills defaults before setting alias and archive flag. The first test
 * writes two records and reopens the file with a second manager. The second test marks a record
 * with modified state 4, checks that it drops out of the active queries but stays in the full
 * list, and then removes it with deleteRecords.
 */
package belmevo.app.trackrecorddal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import belmevo.app.fundamental.context.AppContext;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackRecordDALManagerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app, "test", 1);
    }

    private static TrackRecord record(TrackRecordDALManager dal, String no, String alias, boolean archived) {
        TrackRecord r = new TrackRecord();
        r.setTrackNo(no);
        // resetToDefaults comes first, so the alias and archive flag set next are the values that
        // get stored.
        dal.resetToDefaults(r);
        r.setTrackNoAlias(alias);
        r.setIsArchived(archived);
        return r;
    }

    @Test
    public void recordsAreStoredAndReadBack() {
        TrackRecordDALManager dal = new TrackRecordDALManager(app, null, "records.db");
        dal.insertRecords(Arrays.asList(record(dal, "RR123456789CN", "shoes", false), record(dal, "LP00123456789012", null, true)));

        // A new manager over the same file sees what the first one wrote.
        TrackRecordDALManager reopened = new TrackRecordDALManager(app, null, "records.db");
        assertEquals("shoes", reopened.findRecord("RR123456789CN").getTrackNoAlias());
        // Of the two records only the unarchived one counts as pending; the archived one is the
        // single completed record read back next.
        assertEquals(1, reopened.queryPendingRecords().size());
        assertEquals("LP00123456789012", reopened.queryCompletedRecords().get(0).getTrackNo());
    }

    @Test
    public void deleteMarkedRecordsAreNotActive() {
        TrackRecordDALManager dal = new TrackRecordDALManager(app, null, "marks.db");
        TrackRecord r = dal.insertRecord(record(dal, "RR123456789CN", null, false));
        // State 4 is the mark the active lookups exclude, while queryAllRecords still counts the
        // row until it is deleted.
        r.setTrackNoModifiedState(4);
        dal.updateRecord(r);
        assertNull(dal.findActiveRecord("RR123456789CN"));
        assertTrue(dal.queryActiveRecords().isEmpty());
        assertEquals(1, dal.queryAllRecords().size());
        dal.deleteRecords(Collections.singletonList(r));
        assertNull(dal.findRecord("RR123456789CN"));
    }
}
