/*
 * Forwards screen-action statistics to Logger.reportEvent with a null label; every overload ends
 * in logEvent(category, action, value), filling a missing action with null and a missing value
 * with 0. Logger writes the event to the debug log and passes it to its tracker unless dry-run is
 * set.
 */
package belmevo.app.fundamental.logging;

import belmevo.app.fundamental.log.Logger;

/**
 * 界面操作统计: category, action and an optional value, sent through Logger's tracker.
 */
public class Analytics2 {
    public static void logEvent(String category) {
        logEvent(category, null, 0L);
    }

    public static void logEvent(String category, String action) {
        logEvent(category, action, 0L);
    }

    /**
     * The label is null here, so these events differ from Analytics ones only by action and value.
     */
    public static void logEvent(String category, String action, long value) {
        Logger.reportEvent(category, action, null, value);
    }

    public static void trackEvent(String category, String action) {
        logEvent(category, action, 0L);
    }

    public static void trackEvent(String category, String action, long value) {
        logEvent(category, action, value);
    }

    public static void logAction(String category, String action) {
        logEvent(category, action, 0L);
    }

    public static void logEventValue(String category, String action, long value) {
        logEvent(category, action, value);
    }

    public static void logEventWithValue(String category, String action, long value) {
        logEvent(category, action, value);
    }
}
