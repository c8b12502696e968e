/*
 * Stores one integer area in shared preferences through the AppSettings helpers, under a single
 * fixed key.
 */
package belmevo.app.api.preferences;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import belmevo.app.fundamental.settings.AppSettings;

/**
 * 配置
 */
public class AreaPreferences extends AppSettings {

    private static final String SHARE_PREFERENCES_AREA = "SHARE_PREFERENCES_AREA";

    /**
     * @param preferences 偏好设置
     */
    public AreaPreferences(SharedPreferences preferences) {
        super(preferences);
    }

    /**
     * 获取区域
     *
     * @return 区域
     */
    @Nullable
    public Integer getArea() {
        // Checking contains first lets callers tell an unset area, returned as null, from a stored
        // 0, which getInt with its default of 0 could not show.
        if (contains(SHARE_PREFERENCES_AREA)) {
            return getInt(SHARE_PREFERENCES_AREA, 0);
        }
        return null;
    }

    /**
     * 设置区域
     *
     * @param area 区域
     */
    public void setArea(int area) {
        putInt(SHARE_PREFERENCES_AREA, area);
    }
}
