/*
 * Stores the newest version, the minimum version and the feature JSON in shared preferences
 * through the AppSettings helpers.
 */
package belmevo.app.commonbusinesslayer.VersionControl;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import belmevo.app.fundamental.settings.AppSettings;

public class VersionPreferences extends AppSettings {

    private static final String SHARE_PREFERENCES_NEW_VERSION = "SHARE_PREFERENCES_NEW_VERSION";
    private static final String SHARE_PREFERENCES_MIN_VERSION = "SHARE_PREFERENCES_MIN_VERSION";
    private static final String SHARE_PREFERENCES_FEATURE_JSON = "SHARE_PREFERENCES_FEATURE_JSON";

    protected VersionPreferences(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    /**
     * The accessors are package-private, so only code in this package can read or write these
     * values.
     */
    void setNewVersion(int version) {
        putInt(SHARE_PREFERENCES_NEW_VERSION, version);
    }

    /**
     * Returns -1 when nothing is stored; VersionController reads -1 as no known newest version,
     * which gives UNKNOWN.
     */
    int getNewVersion() {
        return getInt(SHARE_PREFERENCES_NEW_VERSION, -1);
    }

    void setMinVersion(int version) {
        putInt(SHARE_PREFERENCES_MIN_VERSION, version);
    }

    /**
     * Returns -1 when nothing is stored, and VersionController then skips the minimum check.
     */
    int getMinVersion() {
        return getInt(SHARE_PREFERENCES_MIN_VERSION, -1);
    }

    void setFeatureJson(String json) {
        putString(SHARE_PREFERENCES_FEATURE_JSON, json);
    }

    @Nullable
    String getFeatureJson() {
        return getString(SHARE_PREFERENCES_FEATURE_JSON, (String) null);
    }
}
