/*
 * Builds UserDependencies containers from twenty-nine injected javax.inject.Provider instances,
 * one per UserDependencies constructor parameter. createFactory or the public constructor captures
 * the providers. Each later get() or newDependencies() call then pulls one value from every
 * provider and passes them positionally to the UserDependencies constructor. Nothing is cached
 * here, so every call yields a new container; whether its members are shared between containers
 * depends on the providers passed in. The providers must arrive in the same order as the
 * UserDependencies constructor parameters, and that order also runs through the assertions,
 * assignments and forwarding calls.
 */
package belmevo.app.ui.user.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import belmevo.app.backend.account.UserInfoManager;
import belmevo.app.backend.account.UserManager;
import belmevo.app.backend.account.UserModule;
import belmevo.app.backend.account.AccountRequests;
import belmevo.app.backend.account.UserPreferences;
import belmevo.app.backend.buyer.request.OrderRequests;
import belmevo.app.backend.buyer.request.BuyerRequest;
import belmevo.app.backend.sync.TrackSyncController;
import belmevo.app.backend.msg.MessageManager;
import belmevo.app.resource.AppService;
import belmevo.app.resource.MessageResolver;
import belmevo.app.resource.CityIndex;
import belmevo.app.fundamental.Tools.DialogHelper;
import belmevo.app.fundamental.Tools.tree.TreeManager;
import belmevo.app.fundamental.settings.AppSettings;
import belmevo.app.pay.network.PayHttpClient;
import belmevo.app.pay.network.PayRequestFactory;
import belmevo.app.payment.PaymentManager;
import belmevo.app.purchase.service.PurchaseService;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.base.routing.LocaleRefresher;
import belmevo.app.ui.base.routing.VersionChecker;
import belmevo.app.ui.user.data.UserData;
import belmevo.app.commonbusinesslayer.VersionControl.VersionController;
import belmevo.app.commonbusinesslayer.Translate.task.TranslateManager;
import belmevo.app.commonbusinesslayer.Translate.TranslateLanguage;
import belmevo.app.oauth.OAuthManager;
import belmevo.app.oauth.OAuthConfig;

/**
 * Implements Dagger's Factory without a type argument, so the inherited get() is declared to
 * return Object. Callers wanting a typed result use newDependencies() or the
 * Factory<UserDependencies> returned by createFactory.
 */
public final class UserDependenciesFactory implements Factory {
    /**
     * Providers are stored unresolved, and none is asked for a value until newDependencies runs,
     * so creating this factory never constructs the dependencies themselves.
     */
    private final Provider<Context> contextProvider;

    /**
     * Comes second because timer is the second UserDependencies constructor parameter, even though
     * UserDependencies declares and assigns its timer field near the end.
     */
    private final Provider<MessageResolver> timerProvider;

    /**
     * The remaining providers follow the constructor order the same way. Java gives field order no
     * meaning, but keeping it aligned makes the positional lists below easy to check against each
     * other.
     */
    private final Provider<AppService> settingsProvider;

    private final Provider<VersionController> versionControlProvider;

    private final Provider<UserModule> backendLoaderProvider;

    private final Provider<UserManager> backendDispatcherProvider;

    private final Provider<LocaleRefresher> baseControllerProvider;

    private final Provider<AccountRequests> backendNotifierProvider;

    private final Provider<OrderRequests> cacheStoreProvider;

    private final Provider<BuyerRequest> cacheManagerProvider;

    private final Provider<AppSettings> loggerProvider;

    private final Provider<UserPreferences> backendProviderProvider;

    private final Provider<TranslateManager> translateCacheProvider;

    private final Provider<VersionChecker> uiHelperProvider;

    private final Provider<OAuthManager> analyticsProvider;

    private final Provider<TranslateLanguage> translatorProvider;

    private final Provider<CityIndex> networkMonitorProvider;

    private final Provider<DialogHelper> toolboxProvider;

    private final Provider<MessageManager> messageBusProvider;

    private final Provider<OAuthConfig> eventTrackerProvider;

    private final Provider<PaymentManager> contactsStoreProvider;

    private final Provider<PurchaseService> trackStoreProvider;

    private final Provider<TrackRecordDALManager> trackRecordDaoProvider;

    private final Provider<PayRequestFactory> dataAccessProvider;

    private final Provider<PayHttpClient> dataHelperProvider;

    private final Provider<UserInfoManager> backendClientProvider;

    private final Provider<TrackSyncController> accountStoreProvider;

    private final Provider<UserData> userStoreProvider;

    /**
     * Last provider, matching the last constructor parameter. Adding a dependency means adding a
     * field, a constructor parameter, an assertion with its assignment, an argument in
     * newDependencies and one in createFactory, all at the same position.
     */
    private final Provider<TreeManager> resourceHelperProvider;

    /**
     * Returns a fresh UserDependencies on every call by delegating to newDependencies. Its return
     * type is Object because the class implements the raw Factory type.
     */
    @Override
    public Object get() {
        return newDependencies();
    }

    /**
     * Parameter order must stay aligned with newDependencies and createFactory. Each parameter is
     * a Provider of a different type, so swapping two arguments at a typed call site fails to
     * compile instead of silently mixing values.
     */
    public UserDependenciesFactory(Provider<Context> contextProvider, Provider<MessageResolver> timerProvider, Provider<AppService> settingsProvider, Provider<VersionController> versionControlProvider, Provider<UserModule> backendLoaderProvider, Provider<UserManager> backendDispatcherProvider, Provider<LocaleRefresher> baseControllerProvider, Provider<AccountRequests> backendNotifierProvider, Provider<OrderRequests> cacheStoreProvider, Provider<BuyerRequest> cacheManagerProvider, Provider<AppSettings> loggerProvider, Provider<UserPreferences> backendProviderProvider, Provider<TranslateManager> translateCacheProvider, Provider<VersionChecker> uiHelperProvider, Provider<OAuthManager> analyticsProvider, Provider<TranslateLanguage> translatorProvider, Provider<CityIndex> networkMonitorProvider, Provider<DialogHelper> toolboxProvider, Provider<MessageManager> messageBusProvider, Provider<OAuthConfig> eventTrackerProvider, Provider<PaymentManager> contactsStoreProvider, Provider<PurchaseService> trackStoreProvider, Provider<TrackRecordDALManager> trackRecordDaoProvider, Provider<PayRequestFactory> dataAccessProvider, Provider<PayHttpClient> dataHelperProvider, Provider<UserInfoManager> backendClientProvider, Provider<TrackSyncController> accountStoreProvider, Provider<UserData> userStoreProvider, Provider<TreeManager> resourceHelperProvider) {
        // Java assert statements run only when assertions are enabled. With them off, a null
        // provider is stored without complaint, and the failure shows up later as a
        // NullPointerException inside newDependencies.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert timerProvider != null;
        this.timerProvider = timerProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert versionControlProvider != null;
        this.versionControlProvider = versionControlProvider;
        assert backendLoaderProvider != null;
        this.backendLoaderProvider = backendLoaderProvider;
        assert backendDispatcherProvider != null;
        this.backendDispatcherProvider = backendDispatcherProvider;
        assert baseControllerProvider != null;
        this.baseControllerProvider = baseControllerProvider;
        assert backendNotifierProvider != null;
        this.backendNotifierProvider = backendNotifierProvider;
        assert cacheStoreProvider != null;
        this.cacheStoreProvider = cacheStoreProvider;
        assert cacheManagerProvider != null;
        this.cacheManagerProvider = cacheManagerProvider;
        assert loggerProvider != null;
        this.loggerProvider = loggerProvider;
        assert backendProviderProvider != null;
        this.backendProviderProvider = backendProviderProvider;
        assert translateCacheProvider != null;
        this.translateCacheProvider = translateCacheProvider;
        assert uiHelperProvider != null;
        this.uiHelperProvider = uiHelperProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert translatorProvider != null;
        this.translatorProvider = translatorProvider;
        assert networkMonitorProvider != null;
        this.networkMonitorProvider = networkMonitorProvider;
        assert toolboxProvider != null;
        this.toolboxProvider = toolboxProvider;
        assert messageBusProvider != null;
        this.messageBusProvider = messageBusProvider;
        assert eventTrackerProvider != null;
        this.eventTrackerProvider = eventTrackerProvider;
        assert contactsStoreProvider != null;
        this.contactsStoreProvider = contactsStoreProvider;
        assert trackStoreProvider != null;
        this.trackStoreProvider = trackStoreProvider;
        assert trackRecordDaoProvider != null;
        this.trackRecordDaoProvider = trackRecordDaoProvider;
        assert dataAccessProvider != null;
        this.dataAccessProvider = dataAccessProvider;
        assert dataHelperProvider != null;
        this.dataHelperProvider = dataHelperProvider;
        assert backendClientProvider != null;
        this.backendClientProvider = backendClientProvider;
        assert accountStoreProvider != null;
        this.accountStoreProvider = accountStoreProvider;
        assert userStoreProvider != null;
        this.userStoreProvider = userStoreProvider;
        assert resourceHelperProvider != null;
        this.resourceHelperProvider = resourceHelperProvider;
    }

    /**
     * Calls get() on each provider exactly once per invocation, in Java's left-to-right argument
     * order: context first, then timer, then settings, and so on down to resourceHelper. If one
     * provider throws, no container is built and the providers after it are not called.
     */
    public UserDependencies newDependencies() {
        // Example: the value from timerProvider.get() is the second argument. It binds to the
        // constructor's timer parameter, is assigned to the timer field, and is what getTimer()
        // later returns.
        return new UserDependencies(
                this.contextProvider.get(),
                this.timerProvider.get(),
                this.settingsProvider.get(),
                this.versionControlProvider.get(),
                this.backendLoaderProvider.get(),
                this.backendDispatcherProvider.get(),
                this.baseControllerProvider.get(),
                this.backendNotifierProvider.get(),
                this.cacheStoreProvider.get(),
                this.cacheManagerProvider.get(),
                this.loggerProvider.get(),
                this.backendProviderProvider.get(),
                this.translateCacheProvider.get(),
                this.uiHelperProvider.get(),
                this.analyticsProvider.get(),
                this.translatorProvider.get(),
                this.networkMonitorProvider.get(),
                this.toolboxProvider.get(),
                this.messageBusProvider.get(),
                this.eventTrackerProvider.get(),
                this.contactsStoreProvider.get(),
                this.trackStoreProvider.get(),
                this.trackRecordDaoProvider.get(),
                this.dataAccessProvider.get(),
                this.dataHelperProvider.get(),
                this.backendClientProvider.get(),
                this.accountStoreProvider.get(),
                this.userStoreProvider.get(),
                this.resourceHelperProvider.get());
    }

    /**
     * Static entry point that wraps the constructor. The raw-typed class is returned as
     * Factory<UserDependencies> through an unchecked conversion, so get() on the result is typed
     * but runs the same newDependencies path.
     */
    public static Factory<UserDependencies> createFactory(Provider<Context> contextProvider, Provider<MessageResolver> timerProvider, Provider<AppService> settingsProvider, Provider<VersionController> versionControlProvider, Provider<UserModule> backendLoaderProvider, Provider<UserManager> backendDispatcherProvider, Provider<LocaleRefresher> baseControllerProvider, Provider<AccountRequests> backendNotifierProvider, Provider<OrderRequests> cacheStoreProvider, Provider<BuyerRequest> cacheManagerProvider, Provider<AppSettings> loggerProvider, Provider<UserPreferences> backendProviderProvider, Provider<TranslateManager> translateCacheProvider, Provider<VersionChecker> uiHelperProvider, Provider<OAuthManager> analyticsProvider, Provider<TranslateLanguage> translatorProvider, Provider<CityIndex> networkMonitorProvider, Provider<DialogHelper> toolboxProvider, Provider<MessageManager> messageBusProvider, Provider<OAuthConfig> eventTrackerProvider, Provider<PaymentManager> contactsStoreProvider, Provider<PurchaseService> trackStoreProvider, Provider<TrackRecordDALManager> trackRecordDaoProvider, Provider<PayRequestFactory> dataAccessProvider, Provider<PayHttpClient> dataHelperProvider, Provider<UserInfoManager> backendClientProvider, Provider<TrackSyncController> accountStoreProvider, Provider<UserData> userStoreProvider, Provider<TreeManager> resourceHelperProvider) {
        // Forwards the providers in the order received. The constructor's assertions apply here
        // too, so a null provider is caught at creation only when assertions are enabled.
        return new UserDependenciesFactory(
                contextProvider,
                timerProvider,
                settingsProvider,
                versionControlProvider,
                backendLoaderProvider,
                backendDispatcherProvider,
                baseControllerProvider,
                backendNotifierProvider,
                cacheStoreProvider,
                cacheManagerProvider,
                loggerProvider,
                backendProviderProvider,
                translateCacheProvider,
                uiHelperProvider,
                analyticsProvider,
                translatorProvider,
                networkMonitorProvider,
                toolboxProvider,
                messageBusProvider,
                eventTrackerProvider,
                contactsStoreProvider,
                trackStoreProvider,
                trackRecordDaoProvider,
                dataAccessProvider,
                dataHelperProvider,
                backendClientProvider,
                accountStoreProvider,
                userStoreProvider,
                resourceHelperProvider
                );
    }

}
