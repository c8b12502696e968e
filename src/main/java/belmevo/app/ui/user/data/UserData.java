package belmevo.app.ui.user.data;

import android.content.SharedPreferences;

import belmevo.app.fundamental.settings.AppSettings;

/**
 * User-screen flags kept in the shared preferences: whether the register hint and the
 * bind-tracking-email hint may still be shown. Both start allowed.
 */
public class UserData extends AppSettings {

    public UserData(SharedPreferences shared) {
        super(shared);
    }

    public boolean getShowRegisterHint() {
        return getBoolean("SHARE_PREFERENCES_SHOW_REGISTER_HINT", true);
    }

    public void setShowRegisterHint(boolean show) {
        putBoolean("SHARE_PREFERENCES_SHOW_REGISTER_HINT", show);
    }

    public boolean getShowBindHint() {
        return getBoolean("SHARE_PREFERENCES_SHOW_BIND_HINT", true);
    }

    public void setShowBindHint(boolean show) {
        putBoolean("SHARE_PREFERENCES_SHOW_BIND_HINT", show);
    }
}
