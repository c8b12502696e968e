package belmevo.app.fundamental.log;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * 日志与统计入口: writes to the Android log at or above the current level, and hands events,
 * custom dimensions and the user id to the tracker set at start-up.
 */
public class Logger {
    private static final String TAG = "Logger";
    private static int level = Log.INFO;
    private static Tracker tracker = new NoopTracker();
    /**
     * When true, events are only written to the log and not given to the tracker.
     */
    private static boolean dryRun;

    /**
     * Receives what Logger reports; GoogleTracker and NoopTracker implement it.
     */
    public interface Tracker {
        void sendEvent(String category, String action, String label, long value);

        void setCustomDimension(int index, String value);

        void setUserId(String userId);
    }

    public static void setTracker(Tracker newTracker, boolean dryRun) {
        tracker = newTracker;
        Logger.dryRun = dryRun;
    }

    public static int getLevel() {
        return level;
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static boolean isDebug() {
        return level <= Log.DEBUG;
    }

    public static void debug(String tag, String format, Object... args) {
        print(Log.DEBUG, tag, format, args);
    }

    public static void d(String tag, String format, Object... args) {
        debug(tag, format, args);
    }

    public static void info(String tag, String format, Object... args) {
        print(Log.INFO, tag, format, args);
    }

    public static void log(String tag, String format, Object... args) {
        info(tag, format, args);
    }

    public static void logFormat(String tag, String format, Object... args) {
        info(tag, format, args);
    }

    public static void warn(String tag, String format, Object... args) {
        print(Log.WARN, tag, format, args);
    }

    public static void error(String tag, String format, Object... args) {
        print(Log.ERROR, tag, format, args);
    }

    public static void e(String tag, String format, Object... args) {
        error(tag, format, args);
    }

    /**
     * Logs the calling class and method at verbose level.
     */
    public static void trace() {
        print(Log.VERBOSE, tag(), String.valueOf(LogFormat.caller()));
    }

    /**
     * Same as trace(): logs where it was called from.
     */
    public static void init() {
        trace();
    }

    /**
     * The simple name of the calling class, for use as a log tag.
     */
    public static String tag() {
        StackTraceElement caller = LogFormat.caller();
        if (caller == null) {
            return TAG;
        }
        String name = caller.getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    public static void reportEvent(String category, String action, String label) {
        reportEvent(category, action, label, 0L);
    }

    public static void reportEvent(String category, String action, String label, long value) {
        debug(TAG, "事件 %s | %s | %s | %d", category, action, label, value);
        if (!dryRun) {
            tracker.sendEvent(category, action, label, value);
        }
    }

    public static void setCustomDimension(int index, Object value) {
        tracker.setCustomDimension(index, String.valueOf(value));
    }

    public static void setUserId(String userId) {
        tracker.setUserId(userId);
    }

    private static void print(int priority, String tag, String format, Object... args) {
        if (priority < level || format == null) {
            return;
        }
        String message = format;
        if (args != null && args.length > 0) {
            try {
                message = String.format(Locale.ENGLISH, format, args);
            } catch (IllegalFormatException e) {
                // More placeholders than arguments: the text is kept and the arguments follow it.
                StringBuilder builder = new StringBuilder(format);
                for (Object arg : args) {
                    builder.append(' ').append(arg);
                }
                message = builder.toString();
            }
        }
        Log.println(priority, tag, message);
    }
}
