/*
 * Declares the getters through which app code obtains shared objects; YQApplication builds it from
 * AppModule and ServiceModule via ApplicationComponent.builder and stores it statically. It also
 * extends four other component interfaces, whose getters are reachable through the same instance.
 * Several getters are called only at start-up by AppLifecycleHandler, which discards their
 * results.
 */
package belmevo.app.application.dagger;

import android.content.Context;

import belmevo.app.api.preferences.AreaPreferences;
import belmevo.app.task.TaskQueue;
import belmevo.app.task.TaskScheduler;
import belmevo.app.backend.account.UserManager;
import belmevo.app.backend.account.UserPreferences;
import belmevo.app.backend.common.request.CookieStore2;
import belmevo.app.backend.sync.TrackSyncController;
import belmevo.app.businesslayer.DonationPrompt;
import belmevo.app.businesslayer.appindexing.AppIndexUpdater;
import belmevo.app.businesslayer.fcm.NotificationChannelHelper;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.query.TrackQueryService;
import belmevo.app.commonbusinesslayer.Translate.TranslateLanguage;
import belmevo.app.commonbusinesslayer.Translate.task.TranslateManager;
import belmevo.app.commonbusinesslayer.VersionControl.VersionController;
import belmevo.app.fundamental.NetworkCommunication.ApiReportListener;
import belmevo.app.fundamental.Tools.ActivityTracker;
import belmevo.app.fundamental.Tools.DialogHelper;
import belmevo.app.fundamental.Tools.tree.TreeManager;
import belmevo.app.fundamental.log.LoggerSettings;
import belmevo.app.fundamental.settings.AppSettings;
import belmevo.app.payment.PaymentManager;
import belmevo.app.resource.AppService;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.base.routing.ActivityHelper;
import belmevo.app.ui.base.routing.CarrierQuery;
import belmevo.app.ui.base.routing.DialogManager;
import belmevo.app.ui.base.routing.GuidePagePrefs;
import belmevo.app.ui.base.routing.InboxNotifier;
import belmevo.app.ui.base.routing.LocaleRefresher;
import belmevo.app.ui.base.routing.ResourceProvider;
import belmevo.app.ui.base.routing.VersionChecker;
import belmevo.app.ui.base.routing.ViewFactory;
import belmevo.app.ui.deal.common.di.DealComponent;
import belmevo.app.ui.deal.common.utils.DealCountRefresher;
import belmevo.app.ui.track.di.TrackComponentProvider;
import belmevo.app.ui.track.tracklog.TrackCountLogger;
import belmevo.app.ui.user.di.DependenciesProvider;
import belmevo.app.ui.widget.WidgetPauseRefresher;
import belmevo.app.uikit.di.UiKitConfigProvider;

/**
 * 在dagger2中表示我们有一个依赖关系图
 */
public interface AppComponent extends DealComponent, TrackComponentProvider, DependenciesProvider, UiKitConfigProvider {
    Context getContext();
    /**
     * AppLifecycleHandler reads isLoggedIn from this to set the login-state dimension.
     */
    UserManager getUserInfo();

    /**
     * 应用变量
     **/
    AppSettings getAppSettings();

    /**
     * getArea on this may return null; AppLifecycleHandler sends dimension 4 only when it does
     * not.
     */
    AreaPreferences getUnreadCounter();

    /**
     * Started in the AppLifecycleHandler constructor, before any activity exists.
     */
    TaskScheduler getTaskScheduler();

    /**
     * Fetched on the first activity creation, after the scheduler was started in the constructor.
     */
    TaskQueue getTaskQueue();

    /**
     * Must implement Application.ActivityLifecycleCallbacks, since AppLifecycleHandler registers
     * it as one.
     */
    DealCountRefresher getDealUtils();

    /**
     * AppLifecycleHandler loads R.xml.unread_trees into it on the first activity creation.
     */
    TreeManager getTreeConfigLoader();

    TrackCountLogger getTrackFeatureRegistry();

    InboxNotifier getNavigator();

    /**
     * 版本控制业务
     **/
    VersionController getVersionControl();

    /**
     * 翻译业务
     **/
    TranslateLanguage getTranslator();

    /**
     * 其它业务
     **/
    ViewFactory getViewFactory();

    ResourceProvider getResourceProvider();

    DialogManager getDialogManager();

    ActivityHelper getActivityHelper();

    LocaleRefresher getMessageBus();

    ActivityTracker getToolbox();

    NotificationChannelHelper getPushMessaging();

    DialogHelper getPreferenceStore();

    VersionChecker getAdapterFactory();

    WidgetPauseRefresher getWidgetManager();

    AppIndexUpdater getAppIndexing();

    DonationPrompt getBusinessLayer();

    /**
     * Its getLevel value becomes analytics dimension 6.
     */
    LoggerSettings getLogger();

    GuidePagePrefs getPageRouter();

    /**
     * LocaleSetup sets the chosen language on this and saves back what it reports.
     */
    AppService getLanguageManager();

    CarrierQuery getDialogFactory();

    /**
     * Network
     */
    ApiReportListener getNetworkClient();

    /**
     * Read once by AppLifecycleHandler, emptied, and its pairs moved to EventIdStore.
     */
    CookieStore2 getCookieStore();

    /**
     * db
     */
    TrackRecordDALManager getTrackRecordDao();

    /**
     * translate
     */
    TranslateManager getTranslationStore();

    TrackSyncController getSyncService();

    TrackQueryService getServiceProxyClient();

    UserPreferences getBackendSession();

    PaymentManager getAnalytics();
    
}
