/*
 * Immutable event that TrackQueryService posts on its EventBus when queries start, return results,
 * stop on a backend error or are cancelled. It carries an outcome code, the service status and the
 * affected records.
 */
package belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.query;

import java.util.List;

import belmevo.app.trackrecorddal.TrackRecord;

public class QueryResponse {

    /**
     * Outcome code as posted by TrackQueryService: 0 started, 1 partial results, 2 all finished,
     * -1 stopped by a backend error, -2 cancelled.
     */
    private final int code;
    /**
     * Service status at posting time, as in TrackQueryService.currentStatus, or the backend error
     * code after a stop.
     */
    private final int status;
    private final List<TrackRecord> trackRecords;
    private final Exception error;

    public QueryResponse(int code, int status, List<TrackRecord> trackRecords, Exception error) {

        this.code = code;
        this.status = status;
        this.error = error;
        this.trackRecords = trackRecords;
    }

    public List<TrackRecord> getTrackRecords() {
        return trackRecords;
    }

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }
}
