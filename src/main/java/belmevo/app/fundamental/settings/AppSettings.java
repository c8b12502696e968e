/*
 * Wraps one SharedPreferences instance with named accessors for device id, sampling rate, launch
 * count and two language choices, plus typed get/put methods for any key. Every write opens its
 * own editor and calls apply(), so later reads see the change at once while the disk write happens
 * in the background. Reads return the given default when a key is absent; the named getters use
 * null, 0 or DEFAULT_SAMPLE_RATE.
 */
package belmevo.app.fundamental.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Set;

/**
 * 应用变量: the app-wide values kept in the default SharedPreferences, and the typed accessors
 * that the preference classes built on it use.
 */
public class AppSettings {
    /**
     * These key strings are what is stored in the preference file; changing one leaves values
     * saved under the old key unread.
     */
    private static final String DEVICE_ID = "SHARE_PREFERENCES_DEVICE_ID";
    private static final String SAMPLE_RATE = "SHARE_PREFERENCES_SAMPLE_RATE";
    private static final String LAUNCH_COUNT = "SHARE_PREFERENCES_LAUNCH_COUNT";
    private static final String USER_LANGUAGE = "SHARE_PREFERENCES_USER_LANGUAGE";
    private static final String TRANSLATE_LANGUAGE = "SHARE_PREFERENCES_TRANSLATE_LANGUAGE";
    /**
     * Percentage of devices whose statistics are tracked until the server sends its own rate.
     */
    private static final int DEFAULT_SAMPLE_RATE = 5;

    /**
     * Every read and write goes through this instance; it is fixed at construction.
     */
    private final SharedPreferences preferences;

    public AppSettings(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Reads the same default SharedPreferences that the app module provides.
     */
    public AppSettings(Context context) {
        this(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public String getDeviceId() {
        // Null until setDeviceId stores a value.
        return getString(DEVICE_ID, null);
    }

    public void setDeviceId(String deviceId) {
        putString(DEVICE_ID, deviceId);
    }

    public int getSampleRate() {
        // Returns 5 (DEFAULT_SAMPLE_RATE) until setSampleRate stores a rate; a stored 0 comes back
        // as 0, not as the default.
        return getInt(SAMPLE_RATE, DEFAULT_SAMPLE_RATE);
    }

    public void setSampleRate(int sampleRate) {
        putInt(SAMPLE_RATE, sampleRate);
    }

    public int getLaunchCount() {
        // 0 before any setLaunchCount; counting a launch is a read then a write, e.g.
        // setLaunchCount(getLaunchCount() + 1) turns 3 into 4.
        return getInt(LAUNCH_COUNT, 0);
    }

    public void setLaunchCount(int count) {
        putInt(LAUNCH_COUNT, count);
    }

    /**
     * The interface language chosen by or detected for the user; null until first set.
     */
    public String getUserLanguage() {
        return getString(USER_LANGUAGE, null);
    }

    public void setUserLanguage(String language) {
        putString(USER_LANGUAGE, language);
    }

    public String getLanguageCode() {
        // Alias of getUserLanguage; getAppLanguage and saveLanguage use the same key too.
        return getUserLanguage();
    }

    public String getAppLanguage() {
        return getUserLanguage();
    }

    public void saveLanguage(String language) {
        setUserLanguage(language);
    }

    public String getTranslateLanguage() {
        return getString(TRANSLATE_LANGUAGE, null);
    }

    public void setTranslateLanguage(String language) {
        putString(TRANSLATE_LANGUAGE, language);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void remove(String key) {
        // apply() writes asynchronously, but the in-memory map is updated first, so contains(key)
        // right after returns false.
        preferences.edit().remove(key).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public Set<String> getStringSet(String key, Set<String> defValue) {
        return preferences.getStringSet(key, defValue);
    }

    public void putStringSet(String key, Set<String> value) {
        preferences.edit().putStringSet(key, value).apply();
    }

    /**
     * The overload is chosen by the type of defValue: getValue(key, 0) reads an int and
     * getValue(key, 0L) a long; reading a key stored with another type throws ClassCastException.
     */
    public String getValue(String key, String defValue) {
        return getString(key, defValue);
    }

    public boolean getValue(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public int getValue(String key, int defValue) {
        return getInt(key, defValue);
    }

    public long getValue(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putValue(String key, String value) {
        putString(key, value);
    }

    public void putValue(String key, boolean value) {
        putBoolean(key, value);
    }

    public void putValue(String key, int value) {
        putInt(key, value);
    }

    /**
     * Longs have no named put helper, so this writes through its own editor.
     */
    public void putValue(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
