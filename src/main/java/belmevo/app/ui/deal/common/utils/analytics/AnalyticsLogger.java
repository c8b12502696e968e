/*
 * Sends deal exposure, click and search events to Firebase Analytics through one static instance
 * created at class load, so AppContext must hold a context before this class is first used.
 * logSearch remembers the last search term. logExposure and logClick attach that term only when
 * the module name is in SearchSource.sources, so events from search-result modules carry the most
 * recent term. Exposure and click events share one event name and differ by the value under the
 * event-type key.
 */
package belmevo.app.ui.deal.common.utils.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.fundamental.context.AppContext;

public class AnalyticsLogger {
    public static final String tag = Analytics2.class.getName();
    public static final FirebaseAnalytics firebaseAnalytics;
    private static String lastSearchTerm;

    static {
        firebaseAnalytics = FirebaseAnalytics.getInstance(AppContext.getContext());
    }

    /**
     * 曝光事件
     */
    public static void logExposure(@SearchSource String moduleName, String advertiserName, String type, String id) {
        // The remembered term stays until the next logSearch call and is null before the first
        // one.
        final String searchTxt = SearchSource.sources.contains(moduleName) ? AnalyticsLogger.lastSearchTerm : null;
        logExposureEvent(moduleName, advertiserName, type, id, searchTxt);
    }

    private static void logExposureEvent(@SearchSource String moduleName, String advertiserName,
                                         String type, String id, String searchTxt) {

        Bundle bundle = new Bundle();
        bundle.putString("事件类型", "曝光事件");
        bundle.putString("模块名称", moduleName);
        bundle.putString("广告商ID", advertiserName);
        bundle.putString("类型", type);
        bundle.putString("ID", id);
        // A null or empty term is left out of the bundle rather than sent as a blank value.
        if (!TextUtils.isEmpty(searchTxt)) {
            bundle.putString("搜索文本", searchTxt);
        }

        firebaseAnalytics.logEvent("Deals转换数据", bundle);
    }

    /**
     * 点击事件
     */
    public static void logClick(@SearchSource String moduleName, String advertiserName,
                                String type, String id) {
        final String searchTxt = SearchSource.sources.contains(moduleName) ? AnalyticsLogger.lastSearchTerm : null;
        logClickEvent(moduleName, advertiserName, type, id, searchTxt);
    }

    private static void logClickEvent(@SearchSource String moduleName, String advertiserName,
                                      String type, String id, String searchTxt) {
        Bundle bundle = new Bundle();
        bundle.putString("事件类型", "点击事件");
        bundle.putString("模块名称", moduleName);
        bundle.putString("广告商ID", advertiserName);
        bundle.putString("类型", type);
        bundle.putString("ID", id);
        if (!TextUtils.isEmpty(searchTxt)) {
            bundle.putString("搜索文本", searchTxt);
        }

        firebaseAnalytics.logEvent("Deals转换数据", bundle);
    }

    public static void logSearch(String search) {
        lastSearchTerm = search;
        Bundle bundle = new Bundle();
        bundle.putString("term", search);
        // Uses the standard Firebase search event with a term parameter, unlike the custom deal
        // events.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle);
    }
}
