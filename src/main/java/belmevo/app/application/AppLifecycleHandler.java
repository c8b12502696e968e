/*
 * Runs start-up work in two stages around the AppComponent read from YQApplication.getComponent(),
 * which must already be set. The constructor, called from YQApplication.onCreate, starts the task
 * scheduler, fetches the toolbox and push objects, moves stored cookie pairs into EventIdStore and
 * registers for activity callbacks. The first onActivityCreated fetches the remaining objects,
 * records analytics dimensions and unregisters, so later activities skip this work.
 */
package belmevo.app.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import belmevo.app.R;
import belmevo.app.application.dagger.AppComponent;
import belmevo.app.backend.common.request.CookieStore2;
import belmevo.app.fundamental.NetworkCommunication.cookie.EventIdStore;
import belmevo.app.fundamental.Tools.ThreadUtils;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.fundamental.lifecycle.ActivityLifecycleAdapter;
import belmevo.app.fundamental.context.AppContext;
import belmevo.app.fundamental.settings.AppSettings;
import belmevo.app.trackrecorddal.TrackRecordDALManager;

/**
 * Handle application initialization
 */
public class AppLifecycleHandler extends ActivityLifecycleAdapter {
    private final AppComponent appComponent;

    /**
     * The getToolbox and getPushMessaging results are unused; only the fetch matters. Registration
     * comes after appComponent is set, because the callback reads it.
     */
    AppLifecycleHandler(Application application) {
        appComponent = YQApplication.getComponent();
        appComponent.getTaskScheduler().start();
        appComponent.getToolbox();
        appComponent.getPushMessaging();
        restoreCookies(appComponent);
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        initManagers(appComponent);
        reportStatistics(appComponent);

        // no longer needed to perform initialization
        ((Application) AppContext.getContext())
                .unregisterActivityLifecycleCallbacks(this);
    }

    /**
     * Text like "sid=abc;lang=en" becomes the entries sid→abc and lang→en; null or empty text does
     * nothing. EventIdStore.init must run before any put.
     */
    private void restoreCookies(AppComponent appComponent) {
        EventIdStore.init(AppContext.getContext());
        // migrating session cookie to new event id store
        CookieStore2 cookieStore = appComponent.getCookieStore();
        String cookies = cookieStore.getCookies();
        if (!TextUtils.isEmpty(cookies)) {
            // Clearing first means later launches find no cookies and skip the migration.
            cookieStore.setCookies(null);
            String[] strings = cookies.split(";");
            for (String s : strings) {
                String[] keyValue = s.split("=");
                // Pieces without exactly one '=' are dropped: "t=a=b" splits into three parts, and
                // "k=" into one because split discards trailing empty strings. Spaces stay, so "
                // x=1" stores the key " x".
                if (keyValue.length == 2) {
                    EventIdStore.put(keyValue[0], keyValue[1]);
                }
            }
        }
    }

    /**
     * The getDealUtils object is registered as activity callbacks on AppContext.getContext(),
     * whose cast to Application throws ClassCastException if it is any other kind of context.
     */
    private void initManagers(AppComponent component) {
        component.getBusinessLayer();
        component.getMessageBus();
        component.getViewFactory();
        component.getDialogManager();
        component.getNetworkClient();
        component.getAppIndexing();
        component.getAdapterFactory();
        component.getWidgetManager();
        component.getActivityHelper();
        component.getPreferenceStore();
        component.getResourceProvider();
        component.getTaskQueue();
        component.getAnalytics();
        ((Application) AppContext.getContext()).registerActivityLifecycleCallbacks(component.getDealUtils());

        component.getSyncService();
        // 全应用界面未读数统计
        component.getTreeConfigLoader().load(R.xml.unread_trees);
        component.getTrackFeatureRegistry();

        component.getNavigator();
    }

    private void reportStatistics(AppComponent component) {
        // A phone without Google services gets "手机_无谷歌"; a tablet with them gets "平板".
        String prefix = AppContext.isTablet() ? "平板" : "手机";
        String suffix = AppContext.isGoogleAvailable() ? "" : "_无谷歌";
        prefix += suffix;
        // 用户客户端类型统计
        Logger.setCustomDimension(1, prefix);
        // 用户登录状态统计
        boolean logged = component.getUserInfo().isLoggedIn();
        Logger.setCustomDimension(2, logged ? "买家" : "匿名");
        // 用户的订单和运单数量
        TrackRecordDALManager recordManager = component.getTrackRecordDao();
        int trackCount = recordManager.queryPendingRecords().size();
        int orderCount = recordManager.queryPendingRecords().size();
        Logger.setCustomDimension(2, trackCount);
        Logger.setCustomDimension(3, orderCount);
        // Dimension 5 is the sum, so counts of 3 and 4 send 7.
        Logger.setCustomDimension(5, trackCount + orderCount);
        Logger.setCustomDimension(6, component.getLogger().getLevel());
        AppSettings appSettings = component.getAppSettings();
        // The launch count grows only when ThreadUtils.isFirstRun() returns true.
        if(ThreadUtils.isFirstRun()) {
            appSettings.setLaunchCount(appSettings.getLaunchCount() + 1);
        }
        Integer area = component.getUnreadCounter().getArea();
        // A null area leaves dimension 4 unset; an area of 86 is sent as "86".
        if(area != null) {
            Logger.setCustomDimension(4, String.valueOf(area));
        }
    }
}
