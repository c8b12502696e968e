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

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds TrackDependencies from one Provider per constructor argument. Each get() asks every
 * provider again and returns a new TrackDependencies; the component caches it.
 */
public final class TrackDependenciesFactory implements Factory<TrackDependencies> {
    private final Provider<Context> contextProvider;
    private final Provider<DialogHelper> toolboxProvider;
    private final Provider<AppSettings> appSettingsStoreProvider;
    private final Provider<TreeManager> treeManagerProvider;
    private final Provider<TrackQueryService> backendServiceProvider;
    private final Provider<RequestManager2> networkProvider;
    private final Provider<CaptchaConfig> captchaConfigProvider;
    private final Provider<TranslateManager> translatorProvider;
    private final Provider<VersionController> versionControlProvider;
    private final Provider<UrlRouter> settingsCacheProvider;
    private final Provider<AppService> preferencesProvider;
    private final Provider<SearchIndex> appSettingsProvider;
    private final Provider<CarrierIndex> appInfoProvider;
    private final Provider<MessageResolver> textProviderProvider;
    private final Provider<SyncManager> backendClientProvider;
    private final Provider<TrackSyncController> backendConfigProvider;
    private final Provider<UserManager> cacheStoreProvider;
    private final Provider<UserPreferences> syncSchedulerProvider;
    private final Provider<TrackRecordDALManager> trackRecordManagerProvider;
    private final Provider<CountryIndex> workspaceProvider;
    private final Provider<DonationPrompt> businessLayerProvider;
    private final Provider<TrackPreferences> trackFormatterProvider;
    private final Provider<OrderRequests> orderServiceProvider;
    private final Provider<BuyerRequest> requestDispatcherProvider;
    private final Provider<ResourceIndex> resourcesProvider;
    private final Provider<CarrierQuery> navigatorProvider;

    public TrackDependenciesFactory(Provider<Context> contextProvider, Provider<DialogHelper> toolboxProvider, Provider<AppSettings> appSettingsStoreProvider, Provider<TreeManager> treeManagerProvider, Provider<TrackQueryService> backendServiceProvider, Provider<RequestManager2> networkProvider, Provider<CaptchaConfig> captchaConfigProvider, Provider<TranslateManager> translatorProvider, Provider<VersionController> versionControlProvider, Provider<UrlRouter> settingsCacheProvider, Provider<AppService> preferencesProvider, Provider<SearchIndex> appSettingsProvider, Provider<CarrierIndex> appInfoProvider, Provider<MessageResolver> textProviderProvider, Provider<SyncManager> backendClientProvider, Provider<TrackSyncController> backendConfigProvider, Provider<UserManager> cacheStoreProvider, Provider<UserPreferences> syncSchedulerProvider, Provider<TrackRecordDALManager> trackRecordManagerProvider, Provider<CountryIndex> workspaceProvider, Provider<DonationPrompt> businessLayerProvider, Provider<TrackPreferences> trackFormatterProvider, Provider<OrderRequests> orderServiceProvider, Provider<BuyerRequest> requestDispatcherProvider, Provider<ResourceIndex> resourcesProvider, Provider<CarrierQuery> navigatorProvider) {
        this.contextProvider = contextProvider;
        this.toolboxProvider = toolboxProvider;
        this.appSettingsStoreProvider = appSettingsStoreProvider;
        this.treeManagerProvider = treeManagerProvider;
        this.backendServiceProvider = backendServiceProvider;
        this.networkProvider = networkProvider;
        this.captchaConfigProvider = captchaConfigProvider;
        this.translatorProvider = translatorProvider;
        this.versionControlProvider = versionControlProvider;
        this.settingsCacheProvider = settingsCacheProvider;
        this.preferencesProvider = preferencesProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.appInfoProvider = appInfoProvider;
        this.textProviderProvider = textProviderProvider;
        this.backendClientProvider = backendClientProvider;
        this.backendConfigProvider = backendConfigProvider;
        this.cacheStoreProvider = cacheStoreProvider;
        this.syncSchedulerProvider = syncSchedulerProvider;
        this.trackRecordManagerProvider = trackRecordManagerProvider;
        this.workspaceProvider = workspaceProvider;
        this.businessLayerProvider = businessLayerProvider;
        this.trackFormatterProvider = trackFormatterProvider;
        this.orderServiceProvider = orderServiceProvider;
        this.requestDispatcherProvider = requestDispatcherProvider;
        this.resourcesProvider = resourcesProvider;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public TrackDependencies get() {
        return new TrackDependencies(
                contextProvider.get(),
                toolboxProvider.get(),
                appSettingsStoreProvider.get(),
                treeManagerProvider.get(),
                backendServiceProvider.get(),
                networkProvider.get(),
                captchaConfigProvider.get(),
                translatorProvider.get(),
                versionControlProvider.get(),
                settingsCacheProvider.get(),
                preferencesProvider.get(),
                appSettingsProvider.get(),
                appInfoProvider.get(),
                textProviderProvider.get(),
                backendClientProvider.get(),
                backendConfigProvider.get(),
                cacheStoreProvider.get(),
                syncSchedulerProvider.get(),
                trackRecordManagerProvider.get(),
                workspaceProvider.get(),
                businessLayerProvider.get(),
                trackFormatterProvider.get(),
                orderServiceProvider.get(),
                requestDispatcherProvider.get(),
                resourcesProvider.get(),
                navigatorProvider.get());
    }

    public static Factory<TrackDependencies> create(Provider<Context> contextProvider, Provider<DialogHelper> toolboxProvider, Provider<AppSettings> appSettingsStoreProvider, Provider<TreeManager> treeManagerProvider, Provider<TrackQueryService> backendServiceProvider, Provider<RequestManager2> networkProvider, Provider<CaptchaConfig> captchaConfigProvider, Provider<TranslateManager> translatorProvider, Provider<VersionController> versionControlProvider, Provider<UrlRouter> settingsCacheProvider, Provider<AppService> preferencesProvider, Provider<SearchIndex> appSettingsProvider, Provider<CarrierIndex> appInfoProvider, Provider<MessageResolver> textProviderProvider, Provider<SyncManager> backendClientProvider, Provider<TrackSyncController> backendConfigProvider, Provider<UserManager> cacheStoreProvider, Provider<UserPreferences> syncSchedulerProvider, Provider<TrackRecordDALManager> trackRecordManagerProvider, Provider<CountryIndex> workspaceProvider, Provider<DonationPrompt> businessLayerProvider, Provider<TrackPreferences> trackFormatterProvider, Provider<OrderRequests> orderServiceProvider, Provider<BuyerRequest> requestDispatcherProvider, Provider<ResourceIndex> resourcesProvider, Provider<CarrierQuery> navigatorProvider) {
        return new TrackDependenciesFactory(contextProvider, toolboxProvider, appSettingsStoreProvider, treeManagerProvider, backendServiceProvider, networkProvider, captchaConfigProvider, translatorProvider, versionControlProvider, settingsCacheProvider, preferencesProvider, appSettingsProvider, appInfoProvider, textProviderProvider, backendClientProvider, backendConfigProvider, cacheStoreProvider, syncSchedulerProvider, trackRecordManagerProvider, workspaceProvider, businessLayerProvider, trackFormatterProvider, orderServiceProvider, requestDispatcherProvider, resourcesProvider, navigatorProvider);
    }
}
