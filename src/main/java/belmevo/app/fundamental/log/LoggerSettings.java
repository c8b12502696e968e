package belmevo.app.fundamental.log;

/**
 * The log settings in force, as reported to statistics at start-up.
 */
public class LoggerSettings {
    /**
     * The current log level, one of the android.util.Log priorities.
     */
    public int getLevel() {
        return Logger.getLevel();
    }
}
