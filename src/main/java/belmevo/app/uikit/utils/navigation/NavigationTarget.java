/*
 * Mutable value that pairs an integer navigation code, which BaseNavigationHandler routes by
 * range, with an optional payload such as the String URI read by built-in code 2.
 */
package belmevo.app.uikit.utils.navigation;

import android.support.annotation.Nullable;

/**
 * 用于表示导航的具体数据
 */

public class NavigationTarget {

    /**
     * 导航路径数据
     */
    public int code;

    /**
     * 导航需要的相关数据
     */
    public Object payload;

    public NavigationTarget(int code) {
        this.code = code;
    }

    public NavigationTarget(int code, @Nullable Object payload) {
        this.code = code;
        this.payload = payload;
    }

    @Override
    public String toString() {
        return "navigation:" + code
                + "object:" + (payload == null ? "null" : payload.toString());
    }
}
