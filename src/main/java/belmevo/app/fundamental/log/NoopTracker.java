package belmevo.app.fundamental.log;

/**
 * Tracker for devices outside the sample: nothing is recorded.
 */
public class NoopTracker implements Logger.Tracker {
    @Override
    public void sendEvent(String category, String action, String label, long value) {
    }

    @Override
    public void setCustomDimension(int index, String value) {
    }

    @Override
    public void setUserId(String userId) {
    }
}
