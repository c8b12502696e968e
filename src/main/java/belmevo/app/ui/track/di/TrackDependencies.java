package belmevo.app.ui.track.di;

import android.content.Context;
import belmevo.app.backend.account.UserManager;
import belmevo.app.backend.account.UserPreferences;
import belmevo.app.backend.buyer.request.BuyerRequest;
import belmevo.app.backend.buyer.request.OrderRequests;
import belmevo.app.backend.sync.SyncManager;
import belmevo.app.backend.sync.TrackSyncController;
import belmevo.app.businesslayer.DonationPrompt;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.query.TrackQueryService;
import belmevo.app.commonbusinesslayer.Translate.task.TranslateManager;
import belmevo.app.commonbusinesslayer.VersionControl.VersionController;
import belmevo.app.commonbusinesslayer.captcha.CaptchaConfig;
import belmevo.app.commonbusinesslayer.router.UrlRouter;
import belmevo.app.fundamental.NetworkCommunication.RequestManager2;
import belmevo.app.fundamental.Tools.DialogHelper;
import belmevo.app.fundamental.Tools.tree.TreeManager;
import belmevo.app.fundamental.settings.AppSettings;
import belmevo.app.resource.AppService;
import belmevo.app.resource.CarrierIndex;
import belmevo.app.resource.CountryIndex;
import belmevo.app.resource.MessageResolver;
import belmevo.app.resource.ResourceIndex;
import belmevo.app.resource.SearchIndex;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.base.routing.CarrierQuery;
import belmevo.app.ui.track.preferences.TrackPreferences;
import belmevo.app.fundamental.context.ComponentHolder;

/**
 * Holds the services the track screens use, reached through getInstance(): the one instance of the
 * current application component (a TrackComponentProvider) kept in ComponentHolder, which caches it.
 * AppSettings and TreeManager are passed by the factory but no track screen reads them here.
 */
public class TrackDependencies {
    private final Context context;
    private final DialogHelper toolbox;
    private final TrackQueryService backendService;
    private final RequestManager2 network;
    private final CaptchaConfig captchaConfig;
    private final TranslateManager translator;
    private final VersionController versionControl;
    private final UrlRouter settingsCache;
    private final AppService preferences;
    private final SearchIndex appSettings;
    private final CarrierIndex appInfo;
    private final MessageResolver textProvider;
    private final SyncManager backendClient;
    private final TrackSyncController backendConfig;
    private final UserManager cacheStore;
    private final UserPreferences syncScheduler;
    private final TrackRecordDALManager trackRecordManager;
    private final CountryIndex workspace;
    private final DonationPrompt businessLayer;
    private final TrackPreferences trackFormatter;
    private final OrderRequests orderService;
    private final BuyerRequest requestDispatcher;
    private final ResourceIndex resources;
    private final CarrierQuery navigator;

    /**
     * The parameter order is the one TrackDependenciesFactory passes its providers in.
     */
    public TrackDependencies(Context context, DialogHelper toolbox, AppSettings appSettingsStore, TreeManager treeManager, TrackQueryService backendService, RequestManager2 network, CaptchaConfig captchaConfig, TranslateManager translator, VersionController versionControl, UrlRouter settingsCache, AppService preferences, SearchIndex appSettings, CarrierIndex appInfo, MessageResolver textProvider, SyncManager backendClient, TrackSyncController backendConfig, UserManager cacheStore, UserPreferences syncScheduler, TrackRecordDALManager trackRecordManager, CountryIndex workspace, DonationPrompt businessLayer, TrackPreferences trackFormatter, OrderRequests orderService, BuyerRequest requestDispatcher, ResourceIndex resources, CarrierQuery navigator) {
        this.context = context;
        this.toolbox = toolbox;
        this.backendService = backendService;
        this.network = network;
        this.captchaConfig = captchaConfig;
        this.translator = translator;
        this.versionControl = versionControl;
        this.settingsCache = settingsCache;
        this.preferences = preferences;
        this.appSettings = appSettings;
        this.appInfo = appInfo;
        this.textProvider = textProvider;
        this.backendClient = backendClient;
        this.backendConfig = backendConfig;
        this.cacheStore = cacheStore;
        this.syncScheduler = syncScheduler;
        this.trackRecordManager = trackRecordManager;
        this.workspace = workspace;
        this.businessLayer = businessLayer;
        this.trackFormatter = trackFormatter;
        this.orderService = orderService;
        this.requestDispatcher = requestDispatcher;
        this.resources = resources;
        this.navigator = navigator;
    }

    public static TrackDependencies getInstance() {
        return ((TrackComponentProvider) ComponentHolder.getComponent()).trackDependencies();
    }

    public Context getContext() {
        return context;
    }

    public DialogHelper getToolbox() {
        return toolbox;
    }

    public TrackQueryService getBackendService() {
        return backendService;
    }

    public RequestManager2 getNetwork() {
        return network;
    }

    public CaptchaConfig getUserManager() {
        return captchaConfig;
    }

    public TranslateManager getTranslator() {
        return translator;
    }

    public VersionController getVersionControl() {
        return versionControl;
    }

    public UrlRouter getSettingsCache() {
        return settingsCache;
    }

    public AppService getPreferences() {
        return preferences;
    }

    public SearchIndex getAppSettings() {
        return appSettings;
    }

    public CarrierIndex getAppInfo() {
        return appInfo;
    }

    public MessageResolver getTextProvider() {
        return textProvider;
    }

    public SyncManager getBackendClient() {
        return backendClient;
    }

    public SyncManager getSyncManager() {
        return backendClient;
    }

    public TrackSyncController getBackendConfig() {
        return backendConfig;
    }

    public UserManager getCacheStore() {
        return cacheStore;
    }

    public UserManager getAccountManager() {
        return cacheStore;
    }

    public UserPreferences getSyncScheduler() {
        return syncScheduler;
    }

    public TrackRecordDALManager getTrackRecordManager() {
        return trackRecordManager;
    }

    public TrackRecordDALManager getTrackRecordDao() {
        return trackRecordManager;
    }

    public CountryIndex getWorkspace() {
        return workspace;
    }

    public DonationPrompt getBusinessLayer() {
        return businessLayer;
    }

    public TrackPreferences getTrackFormatter() {
        return trackFormatter;
    }

    public OrderRequests getOrderService() {
        return orderService;
    }

    public BuyerRequest getRequestDispatcher() {
        return requestDispatcher;
    }

    public ResourceIndex getResources() {
        return resources;
    }

    public CarrierQuery getNavigator() {
        return navigator;
    }
}
