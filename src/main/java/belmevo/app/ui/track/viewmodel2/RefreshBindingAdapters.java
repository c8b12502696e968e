/*
 * Data-binding adapters for CustomRefreshLayout. The refreshing attribute starts or stops the
 * refresh animation, and pull_down_enable switches whether pulling down can start a refresh.
 */
package belmevo.app.ui.track.viewmodel2;

import android.databinding.BindingAdapter;

import belmevo.app.uikit.widget.refreshview.CustomRefreshLayout;

public class RefreshBindingAdapters {
    @BindingAdapter("refreshing")
    public static void bindRefreshing(CustomRefreshLayout view, boolean refrshing) {
        if (refrshing) {
            view.startRefreshing();
        } else {
            view.stopRefreshing();
        }
    }

    @BindingAdapter("pull_down_enable")
    public static void bindPullDownEnable(CustomRefreshLayout view, boolean enable) {
        view.setPullDownRefreshEnable(enable);
    }
}
