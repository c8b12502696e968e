/*
 * Keeps one cookie string in SharedPreferences through AppSettings under a fixed key; getCookies
 * returns null until setCookies stores a value.
 */
package belmevo.app.backend.common.request;

import android.content.SharedPreferences;

import belmevo.app.fundamental.settings.AppSettings;

public class CookieStore2 extends AppSettings {
    public CookieStore2(SharedPreferences settings) {
        super(settings);
    }

    public String getCookies() {
        return getString("SHARE_PREFERENCES_COOKIES", (String) null);
    }

    public void setCookies(String value) {
        putString("SHARE_PREFERENCES_COOKIES", value);
    }
}
