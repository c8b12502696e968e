package belmevo.app.fundamental.log;

import android.util.Log;

/**
 * Formats where a log line comes from.
 */
public class LogFormat {
    /**
     * The frame of the method that called the method calling into this class, skipping the log
     * classes themselves.
     */
    static StackTraceElement caller() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        for (StackTraceElement element : stack) {
            String name = element.getClassName();
            if (!name.equals(LogFormat.class.getName()) && !name.equals(Logger.class.getName())) {
                return element;
            }
        }
        return null;
    }

    /**
     * "Class.method(File:line)" of the code that called the method which asks for it.
     */
    public static String callerInfo() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        int own = 0;
        for (StackTraceElement element : stack) {
            String name = element.getClassName();
            if (name.equals(LogFormat.class.getName()) || name.equals(Logger.class.getName())) {
                continue;
            }
            // The first foreign frame is the one asking; its caller is the one reported.
            if (own++ == 1) {
                return element.toString();
            }
        }
        return "";
    }

    public static String getStackTrace() {
        return Log.getStackTraceString(new Throwable());
    }
}
