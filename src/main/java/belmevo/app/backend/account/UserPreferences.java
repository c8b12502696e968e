/*
 * Typed getters and setters over AppSettings storage, each pair sharing one string key: the push
 * token, the push-enabled flag, the user model string and the last user email.
 */
package belmevo.app.backend.account;

import android.content.SharedPreferences;

import belmevo.app.fundamental.settings.AppSettings;

public class UserPreferences extends AppSettings {

    public UserPreferences(SharedPreferences shared) {
        super(shared);
    }

    /**
     * Returns null when no token was stored; submitUserInfo checks for that before sending.
     */
    public String getPushToken() {
        return getString("SHARE_PREFERENCES_MESSAGE_PUSH_TOKEN", null);
    }

    public void setPushToken(String token) {
        putString("SHARE_PREFERENCES_MESSAGE_PUSH_TOKEN", token);
    }

    /**
     * Defaults to true, so push counts as active until it is turned off.
     */
    public boolean isPushActive() {
        return getBoolean("SHARE_PREFERENCES_MESSAGE_PUSH_IS_ACTIVE", true);
    }

    public void setPushActive(boolean active) {
        putBoolean("SHARE_PREFERENCES_MESSAGE_PUSH_IS_ACTIVE", active);
    }

    public String getUserModel() {
        return getString("SHARE_PREFERENCES_USER_MODEL", "");
    }

    public void setUserModel(String data) {
        putString("SHARE_PREFERENCES_USER_MODEL", data);
    }

    public String getLastUserEmail() {
        return getString("SHARE_PREFERENCES_LAST_USER_EMAIL", "");
    }

    public void setLastUserEmail(String email) {
        putString("SHARE_PREFERENCES_LAST_USER_EMAIL", email);
    }
}
