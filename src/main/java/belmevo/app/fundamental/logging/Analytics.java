package belmevo.app.fundamental.logging;

import belmevo.app.fundamental.log.Logger;

/**
 * 业务事件统计: category, action and an optional label, sent through Logger's tracker.
 */
public class Analytics {
    public static void sendEvent(String category, String action) {
        sendEvent(category, action, null);
    }

    public static void sendEvent(String category, String action, String label) {
        Logger.reportEvent(category, action, label);
    }

    public static void event(String category, String action) {
        sendEvent(category, action);
    }

    public static void event(String category, String action, String label) {
        sendEvent(category, action, label);
    }

    public static void logEvent(String category, String action) {
        sendEvent(category, action);
    }

    /**
     * Reports a measured value; the event is counted count times.
     */
    public static void sendValueEvent(String category, String action, String label, long value, int count) {
        for (int i = 0; i < count; i++) {
            Logger.reportEvent(category, action, label, value);
        }
    }

    /**
     * An outcome event: the action is "成功" or "失败".
     */
    public static void trackEvent(String category, boolean success, String label) {
        sendEvent(category, success ? "成功" : "失败", label);
    }
}
