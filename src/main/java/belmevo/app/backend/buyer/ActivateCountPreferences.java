/*
 * Persists a maximum activate count as one integer in shared preferences through the AppSettings
 * helpers.
 */
package belmevo.app.backend.buyer;

import android.content.SharedPreferences;

import belmevo.app.fundamental.settings.AppSettings;

public class ActivateCountPreferences extends AppSettings {

    private static final String SHARE_PREFERENCES_KEY_MAX_ACTIVATE_COUNT = "SHARE_PREFERENCES_KEY_MAX_ACTIVATE_COUNT";

    public ActivateCountPreferences(SharedPreferences preferences) {
        super(preferences);
    }

    public int getMaxActivateCount() {
        // Returns 0 both when nothing has been stored and when 0 was stored, so callers cannot
        // tell these two cases apart through this getter.
        return getInt(SHARE_PREFERENCES_KEY_MAX_ACTIVATE_COUNT, 0);
    }

    public void setMaxActivateCount(int maxActivateCount) {
        putInt(SHARE_PREFERENCES_KEY_MAX_ACTIVATE_COUNT, maxActivateCount);
    }
}
