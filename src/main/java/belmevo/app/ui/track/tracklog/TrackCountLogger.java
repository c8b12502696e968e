package belmevo.app.ui.track.tracklog;

import java.util.List;

import belmevo.app.fundamental.Tools.tree.TreeManager;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.trackrecorddal.TrackRecordEvent;

/**
 * Keeps the unread-number count of the tracking list in the unread tree: counted once at start
 * and again after every change the record store posts.
 */
public class TrackCountLogger {
    public static final String NODE = "单号未读提示";
    private final TreeManager treeManager;
    private final TrackRecordDALManager trackRecordDao;

    public TrackCountLogger(TreeManager treeManager, TrackRecordDALManager trackRecordDao) {
        this.treeManager = treeManager;
        this.trackRecordDao = trackRecordDao;
        trackRecordDao.registerSubscriber(this);
        refresh();
    }

    public void onEventMainThread(TrackRecordEvent event) {
        refresh();
    }

    /**
     * Counts the active (not archived) records that have not been read.
     */
    private void refresh() {
        int unread = 0;
        List<TrackRecord> records = trackRecordDao.queryActiveRecords();
        for (TrackRecord record : records) {
            if (!Boolean.TRUE.equals(record.getIsArchived()) && Boolean.FALSE.equals(record.getHasRead())) {
                unread++;
            }
        }
        treeManager.register(NODE, NODE, unread, null);
    }
}
