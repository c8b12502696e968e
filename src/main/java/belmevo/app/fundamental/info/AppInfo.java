package belmevo.app.fundamental.info;

import belmevo.app.fundamental.settings.AppSettings;

/**
 * The application's identity as the graph hands it out: built over the app settings.
 */
public class AppInfo {
    private final AppSettings settings;

    public AppInfo(AppSettings settings) {
        this.settings = settings;
    }
}
