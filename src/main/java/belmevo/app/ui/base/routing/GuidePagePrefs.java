/*
 * Stores and reads the app version code for which the guide page was last shown, kept as one
 * integer in the injected shared preferences.
 */
package belmevo.app.ui.base.routing;

import android.content.SharedPreferences;

import belmevo.app.fundamental.settings.AppSettings;

/**
 * 引导页面相关的偏好，如版本
 */
public class GuidePagePrefs extends AppSettings {

    public GuidePagePrefs(SharedPreferences preferences) {
        super(preferences);
    }

    public void setGuidePageShowVersion(int versionCode) {
        putInt("SHARE_PREFERENCES_GUIDE_PAGE_SHOW_VERSION", versionCode);
    }

    public int getGuidePageShowVersion() {
        // Falls back to 0 when the key has never been written.
        return getInt("SHARE_PREFERENCES_GUIDE_PAGE_SHOW_VERSION", 0);
    }
}
