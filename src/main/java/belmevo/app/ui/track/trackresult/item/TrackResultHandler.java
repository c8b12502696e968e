package belmevo.app.ui.track.trackresult.item;

/**
 * Receives the retry click of a result page.
 */
public interface TrackResultHandler {
    void retry();
}
