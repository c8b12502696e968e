/*
 * Wires the app's object graph. A Builder collects an AppModule and a ServiceModule, and build
 * checks that both are set before it constructs the component. The constructor runs initialize
 * once, which creates one Provider per dependency and hands each provider to the factories of the
 * objects that need it. Most providers are wrapped in DoubleCheck, so each object is created on
 * the first get and the same instance then goes to every consumer. Twelve providers are left
 * unwrapped, including all nine built from the service module. The public accessors implement
 * AppComponent by calling get on a provider, except the task scheduler, task queue and logger
 * settings, which are plain fields created with the component.
 */
package belmevo.app.application.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import belmevo.app.oauth.OAuthManager;
import belmevo.app.analytics.EventLogFactory;
import belmevo.app.oauth.OAuthConfig;
import belmevo.app.analytics.EventReporterFactory;
import belmevo.app.backend.account.AccountRequests;
import belmevo.app.backend.account.AccountRequestsFactory;
import belmevo.app.backend.account.DeviceUpdater;
import belmevo.app.backend.account.DeviceUpdaterFactory;
import belmevo.app.backend.account.UserConfiguration;
import belmevo.app.backend.account.UserInfoManager;
import belmevo.app.backend.account.UserInfoManagerFactory;
import belmevo.app.backend.account.UserManager;
import belmevo.app.backend.account.UserManagerFactory;
import belmevo.app.backend.account.UserModule;
import belmevo.app.backend.account.UserModuleFactory;
import belmevo.app.backend.account.UserPreferences;
import belmevo.app.backend.account.UserPreferencesFactory;
import belmevo.app.backend.buyer.ActivateCountPreferences;
import belmevo.app.backend.buyer.ActivateCountPreferencesFactory;
import belmevo.app.backend.buyer.BuyerConfiguration;
import belmevo.app.backend.buyer.request.BuyerRequest;
import belmevo.app.backend.buyer.request.BuyerRequestFactory;
import belmevo.app.backend.buyer.request.OrderRequests;
import belmevo.app.backend.buyer.request.OrderRequestsFactory;
import belmevo.app.backend.sync.SyncControllerFactory;
import belmevo.app.backend.sync.SyncManager;
import belmevo.app.backend.sync.SyncManagerFactory;
import belmevo.app.backend.sync.TrackSyncController;
import belmevo.app.backend.common.CommonConfiguration;
import belmevo.app.backend.common.CommonRequestManager;
import belmevo.app.backend.common.CommonRequestManagerFactory;
import belmevo.app.backend.common.DeliveryAreaRequestFactory;
import belmevo.app.backend.common.DeliveryAreaRequestFactoryFactory;
import belmevo.app.backend.common.request.CookieStore2;
import belmevo.app.backend.common.request.CookieStoreFactory;
import belmevo.app.backend.msg.MessageConfiguration;
import belmevo.app.backend.msg.MessageManager;
import belmevo.app.backend.msg.MessageManagerFactory;
import belmevo.app.backend.msg.MessageService;
import belmevo.app.backend.msg.MessageServiceFactory;
import belmevo.app.backend.msg.RequestQueue2;
import belmevo.app.backend.msg.RequestQueue2Factory;
import belmevo.app.businesslayer.DonationPrompt;
import belmevo.app.businesslayer.DonationPrompt_Factory;
import belmevo.app.businesslayer.appindexing.AppIndexUpdater;
import belmevo.app.businesslayer.appindexing.AppIndexUpdaterFactory;
import belmevo.app.businesslayer.fcm.NotificationChannelHelper;
import belmevo.app.businesslayer.fcm.NotificationChannelHelperFactory;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.BackendTrackConfiguration;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.query.TrackQueryService;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.query.TrackQueryServiceFactory;
import belmevo.app.commonbusinesslayer.Translate.TranslateLanguage;
import belmevo.app.commonbusinesslayer.Translate.TranslateLanguageFactory;
import belmevo.app.commonbusinesslayer.Translate.core.TranslateConfig;
import belmevo.app.commonbusinesslayer.Translate.task.TranslateManager;
import belmevo.app.commonbusinesslayer.Translate.task.TranslateManagerFactory;
import belmevo.app.commonbusinesslayer.VersionControl.VersionController;
import belmevo.app.commonbusinesslayer.VersionControl.VersionControllerFactory;
import belmevo.app.commonbusinesslayer.captcha.CaptchaConfig;
import belmevo.app.commonbusinesslayer.router.UrlRouter;
import belmevo.app.commonbusinesslayer.router.UrlRouterFactory;
import belmevo.app.api.ApiRequestBuilder;
import belmevo.app.api.ApiRequestBuilderFactory;
import belmevo.app.api.DealCommunication;
import belmevo.app.api.DealCommunicationFactory;
import belmevo.app.api.DealConfiguration;
import belmevo.app.api.preferences.AreaPreferences;
import belmevo.app.api.preferences.AreaPreferencesFactory;
import belmevo.app.fundamental.NetworkCommunication.ApiReportListener;
import belmevo.app.fundamental.NetworkCommunication.ApiReportListenerFactory;
import belmevo.app.fundamental.NetworkCommunication.RequestFinishedHub;
import belmevo.app.fundamental.NetworkCommunication.RequestFinishedHubFactory;
import belmevo.app.fundamental.NetworkCommunication.RequestManager2;
import belmevo.app.fundamental.NetworkCommunication.RequestManagerFactory;
import belmevo.app.fundamental.Tools.ActivityTracker;
import belmevo.app.fundamental.Tools.ActivityTrackerFactory;
import belmevo.app.fundamental.Tools.DialogHelper;
import belmevo.app.fundamental.Tools.DialogHelperFactory;
import belmevo.app.fundamental.Tools.tree.TreeManager;
import belmevo.app.fundamental.Tools.tree.TreeManagerFactory;
import belmevo.app.fundamental.info.AppInfo;
import belmevo.app.fundamental.info.AppInfoFactory;
import belmevo.app.fundamental.log.LoggerSettings;
import belmevo.app.fundamental.module.AppModule;
import belmevo.app.fundamental.module.AppModuleContext;
import belmevo.app.fundamental.module.AppModuleSharedPreferences;
import belmevo.app.fundamental.settings.AppSettings;
import belmevo.app.fundamental.settings.AppSettingsFactory;
import belmevo.app.pay.network.PayHttpClient;
import belmevo.app.pay.network.PayHttpClientFactory;
import belmevo.app.pay.network.PayRequestFactory;
import belmevo.app.pay.network.PayRequestFactoryFactory;
import belmevo.app.payment.PaymentManager;
import belmevo.app.payment.PaymentManagerFactory;
import belmevo.app.purchase.service.PurchaseService;
import belmevo.app.purchase.service.PurchaseServiceFactory;
import belmevo.app.resource.AppService;
import belmevo.app.resource.AppServiceModule;
import belmevo.app.resource.CarrierIndex;
import belmevo.app.resource.CarrierIndexFactory;
import belmevo.app.resource.CityIndex;
import belmevo.app.resource.CityIndexFactory;
import belmevo.app.resource.CodeIndex;
import belmevo.app.resource.CodeIndexFactory;
import belmevo.app.resource.CountryIndex;
import belmevo.app.resource.CountryIndexFactory;
import belmevo.app.resource.MessageResolver;
import belmevo.app.resource.MessageResolverFactory;
import belmevo.app.resource.ResourceIndex;
import belmevo.app.resource.ResourceIndexFactory;
import belmevo.app.resource.SearchIndex;
import belmevo.app.resource.SearchIndexFactory;
import belmevo.app.task.TaskQueue;
import belmevo.app.task.TaskScheduler;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.base.routing.ActivityHelper;
import belmevo.app.ui.base.routing.ActivityHelperFactory;
import belmevo.app.ui.base.routing.CarrierQuery;
import belmevo.app.ui.base.routing.CarrierQueryFactory;
import belmevo.app.ui.base.routing.DialogManager;
import belmevo.app.ui.base.routing.DialogManagerFactory;
import belmevo.app.ui.base.routing.GuidePagePrefs;
import belmevo.app.ui.base.routing.GuidePagePrefsFactory;
import belmevo.app.ui.base.routing.InboxNotifier;
import belmevo.app.ui.base.routing.InboxNotifierFactory;
import belmevo.app.ui.base.routing.LocaleRefresher;
import belmevo.app.ui.base.routing.LocaleRefresherFactory;
import belmevo.app.ui.base.routing.ResourceProvider;
import belmevo.app.ui.base.routing.ResourceProviderFactory;
import belmevo.app.ui.base.routing.VersionChecker;
import belmevo.app.ui.base.routing.VersionCheckerFactory;
import belmevo.app.ui.base.routing.ViewFactory;
import belmevo.app.ui.base.routing.ViewFactoryFactory;
import belmevo.app.ui.deal.common.di.DealContext;
import belmevo.app.ui.deal.common.di.DealContextFactory;
import belmevo.app.ui.deal.common.utils.DealCountRefresher;
import belmevo.app.ui.deal.common.utils.DealCountRefresherFactory;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.di.TrackDependenciesFactory;
import belmevo.app.ui.track.tracklog.TrackCountLogger;
import belmevo.app.ui.track.tracklog.TrackCountLoggerFactory;
import belmevo.app.ui.track.preferences.TrackPreferences;
import belmevo.app.ui.track.preferences.TrackPreferencesFactory;
import belmevo.app.ui.user.data.UserData;
import belmevo.app.ui.user.data.UserDataFactory;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.ui.user.di.UserDependenciesFactory;
import belmevo.app.ui.widget.WidgetLifecycleFactory;
import belmevo.app.ui.widget.WidgetPauseRefresher;
import belmevo.app.uikit.di.UiKitConfig;
import belmevo.app.uikit.di.UiKitConfigFactory;
import belmevo.app.uikit.history.SearchHistory;
import belmevo.app.uikit.history.SearchHistoryFactory;
import belmevo.app.uikit.utils.fragment.FragmentDialogHelper;
import belmevo.app.uikit.utils.fragment.FragmentDialogHelperFactory;

public final class ApplicationComponent implements AppComponent {
  /**
   * Root of the graph, built from the app module and cached. initialize hands it to many
   * factories, so it must stay the first assignment there.
   */
  private Provider<Context> contextProvider;

  /**
   * One cached ActivityTracker. The dialog helper, fragment dialog helper and view factory are all
   * built against this same instance.
   */
  private Provider<ActivityTracker> activityTrackerProvider;

  private Provider<DialogHelper> dialogHelperProvider;

  /**
   * Cached SharedPreferences from the app module. App settings, version controller, the
   * preference-style classes, cookie store and event providers all read through this one provider,
   * so they see the same SharedPreferences object.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<AppSettings> appSettingsProvider;

  private Provider<TreeManager> treeManagerProvider;

  /**
   * Created from no inputs and cached. Request manager, user module, user manager, buyer request,
   * sync controller, request queue, pay client, payment manager, deal and common request managers
   * and the API report listener all receive this provider, so they share one hub instance.
   */
  private Provider<RequestFinishedHub> requestFinishedHubProvider;

  private Provider<RequestManager2> requestManager2Provider;

  private Provider<TrackRecordDALManager> trackRecordDalManagerProvider;

  private Provider<BackendTrackConfiguration> backendTrackConfigurationProvider;

  private Provider<TrackQueryService> trackQueryServiceProvider;

  private Provider<CaptchaConfig> captchaConfigProvider;

  private Provider<TranslateConfig> translateConfigProvider;

  private Provider<TranslateManager> translateManagerProvider;

  private Provider<VersionController> versionControllerProvider;

  private Provider<UrlRouter> urlRouterProvider;

  private Provider<AppService> appServiceProvider;

  private Provider<CarrierIndex> carrierIndexProvider;

  private Provider<SearchIndex> searchIndexProvider;

  private Provider<MessageResolver> messageResolverProvider;

  private Provider<UserModule> userModuleProvider;

  /**
   * Supplies UserPreferences despite its name. Under this name it reaches account requests,
   * UserInfoManager, both dependency bundles and getBackendSession.
   */
  private Provider<UserPreferences> trackServiceProvider;

  private Provider<UserConfiguration> userConfigurationProvider;

  private Provider<AccountRequests> accountRequestsProvider;

  private Provider<DeviceUpdater> deviceUpdaterProvider;

  /**
   * Holds a UserInfoManager provider that is not wrapped in DoubleCheck, so this component caches
   * nothing for it. Whether each get yields a new object rests on UserInfoManagerFactory.
   */
  private Provider<UserInfoManager> loginStateProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<BuyerConfiguration> buyerConfigurationProvider;

  private Provider<OrderRequests> orderRequestsProvider;

  private Provider<BuyerRequest> buyerRequestProvider;

  private Provider<SyncManager> syncManagerProvider;

  private Provider<ActivateCountPreferences> activateCountPreferencesProvider;

  private Provider<TrackSyncController> trackSyncControllerProvider;

  private Provider<CountryIndex> countryIndexProvider;

  private Provider<TrackPreferences> trackPreferencesProvider;

  private Provider<DonationPrompt> businessLayerProvider;

  private Provider<ResourceIndex> resourceIndexProvider;

  private Provider<CarrierQuery> carrierQueryProvider;

  private Provider<TrackDependencies> trackDependenciesProvider;

  private Provider<LocaleRefresher> localeRefresherProvider;

  private Provider<VersionChecker> versionCheckerProvider;

  private Provider<OAuthManager> eventLogProvider;

  private Provider<TranslateLanguage> translateLanguageProvider;

  private Provider<CityIndex> cityIndexProvider;

  private Provider<MessageConfiguration> messageClientProvider;

  private Provider<MessageService> messageServiceProvider;

  private Provider<RequestQueue2> requestQueue2Provider;

  private Provider<MessageManager> messageManagerProvider;

  private Provider<OAuthConfig> eventReporterProvider;

  private Provider<PayHttpClient> payHttpClientProvider;

  /**
   * Fully qualified because its value comes from AnalyticsFactory with the service module, which
   * is not wrapped in DoubleCheck.
   */
  private Provider<belmevo.app.pay.PayConfiguration> payConfigurationProvider;

  private Provider<PayRequestFactory> payRequestFactoryProvider;

  private Provider<PaymentManager> paymentManagerProvider;

  private Provider<PurchaseService> purchaseServiceProvider;

  private Provider<UserData> userDataProvider;

  private Provider<UserDependencies> userDependenciesProvider;

  private Provider<AreaPreferences> areaPreferencesProvider;

  private Provider<CodeIndex> codeIndexProvider;

  private Provider<DealConfiguration> dealConfigurationProvider;

  private Provider<ApiRequestBuilder> apiRequestBuilderProvider;

  private Provider<DealCommunication> dealCommunicationProvider;

  private Provider<CommonConfiguration> commonConfigurationProvider;

  private Provider<DeliveryAreaRequestFactory> deliveryAreaRequestFactoryProvider;

  private Provider<CommonRequestManager> commonRequestManagerProvider;

  private Provider<DealCountRefresher> dealCountRefresherProvider;

  private Provider<SearchHistory> searchHistoryProvider;

  private Provider<DealContext> dealContextProvider;

  private Provider<FragmentDialogHelper> fragmentDialogHelperProvider;

  private Provider<UiKitConfig> uiKitConfigProvider;

  private Provider<ViewFactory> viewFactoryProvider;

  private Provider<ResourceProvider> resourceProviderProvider;

  private Provider<DialogManager> dialogManagerProvider;

  private Provider<ActivityHelper> activityHelperProvider;

  private Provider<NotificationChannelHelper> notificationChannelHelperProvider;

  private Provider<WidgetPauseRefresher> widgetPauseRefresherProvider;

  private Provider<AppIndexUpdater> appIndexUpdaterProvider;

  private Provider<AppInfo> appInfoProvider;

  private Provider<GuidePagePrefs> guidePagePrefsProvider;

  private Provider<CookieStore2> cookieStore2Provider;

  private Provider<ApiReportListener> apiReportListenerProvider;

  private Provider<TrackCountLogger> trackCountLoggerProvider;

  private Provider<InboxNotifier> inboxNotifierProvider;

  /**
   * Created eagerly with the component, not through a provider, so getTaskScheduler returns this
   * same object for the component's whole life.
   */
  private final TaskScheduler taskScheduler = new TaskScheduler();

  /**
   * Eager like the scheduler, and returned as is by getTaskQueue.
   */
  private final TaskQueue taskQueue = new TaskQueue();

  /**
   * Eager field returned by getLogger. No provider in initialize receives it.
   */
  private final LoggerSettings loggerSettings = new LoggerSettings();

  /**
   * Reached only through Builder.build, which has already rejected a missing module. The assert
   * runs only when assertions are enabled, so in other runs a null builder would fail inside
   * initialize instead.
   */
  private ApplicationComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a builder with neither module set. Both setters must be called before build.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Suppresses unchecked warnings raised by the factory calls in this method, such as those taking
   * MembersInjectors.noOp(). The order of assignments matters. Each create call captures the
   * current value of the provider fields it receives, so a field used before its own assignment
   * would be passed as null. For example, if the requestManager2Provider line moved below
   * trackQueryServiceProvider, TrackQueryServiceFactory.create would get null in its first
   * argument.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // DoubleCheck.provider calls nothing at this point. The wrapped factory runs on the first get,
    // and its result is stored and returned by every later get, under a lock so concurrent first
    // calls still share one instance.
    this.contextProvider = DoubleCheck.provider(AppModuleContext.create(builder.appModule));
    // MembersInjectors.noOp() supplies a members injector that does nothing, so no field injection
    // happens on the created object. The same argument recurs in many factories below.
    this.activityTrackerProvider =
        DoubleCheck.provider(ActivityTrackerFactory.create(MembersInjectors.noOp(), contextProvider));
    this.dialogHelperProvider =
        DoubleCheck.provider(DialogHelperFactory.create(activityTrackerProvider));
    // Must be assigned before appSettingsProvider and every later provider that takes
    // sharedPreferencesProvider.
    this.sharedPreferencesProvider =
        DoubleCheck.provider(AppModuleSharedPreferences.create(builder.appModule));
    this.appSettingsProvider =
        DoubleCheck.provider(AppSettingsFactory.create(MembersInjectors.noOp(), sharedPreferencesProvider));
    this.treeManagerProvider =
        DoubleCheck.provider(TreeManagerFactory.create(contextProvider));
    // Must precede requestManager2Provider, which captures it as its only input.
    this.requestFinishedHubProvider =
        DoubleCheck.provider(RequestFinishedHubFactory.create());
    this.requestManager2Provider =
        DoubleCheck.provider(RequestManagerFactory.create(requestFinishedHubProvider));
    // One cached TrackRecordDALManager. Track queries, translation, sync, app indexing, the track
    // count logger and both dependency bundles all receive this provider.
    this.trackRecordDalManagerProvider =
        DoubleCheck.provider(TrackRecordDALManagerFactory.create(contextProvider));
    // Built from the service module and not wrapped in DoubleCheck. It is read through
    // TrackQueryServiceFactory, so any caching of the configuration happens only inside the cached
    // TrackQueryService.
    this.backendTrackConfigurationProvider =
        TrackServiceProxyFactory.create(builder.serviceModule);
    // Needs request manager, DAL manager and track configuration, so all three assignments above
    // must come first.
    this.trackQueryServiceProvider =
        DoubleCheck.provider(
            TrackQueryServiceFactory.create(
                requestManager2Provider,
                trackRecordDalManagerProvider,
                backendTrackConfigurationProvider));
    // This line and the next read configuration from the service module and stay unwrapped, like
    // every provider built from builder.serviceModule in this method.
    this.captchaConfigProvider = CommonBusinessFactory.create(builder.serviceModule);
    this.translateConfigProvider = TranslateCoreFactory.create(builder.serviceModule);
    // Argument order here differs from TrackQueryServiceFactory: DAL manager first, then request
    // manager. The arguments are positional and must follow the factory's parameter list.
    this.translateManagerProvider =
        DoubleCheck.provider(
            TranslateManagerFactory.create(
                trackRecordDalManagerProvider, requestManager2Provider, translateConfigProvider));
    // Combines the shared request manager and SharedPreferences. The same cached VersionController
    // is later passed to VersionChecker and UserDependencies and returned by getVersionControl.
    this.versionControllerProvider =
        DoubleCheck.provider(VersionControllerFactory.create(requestManager2Provider, sharedPreferencesProvider));
    this.urlRouterProvider = DoubleCheck.provider(UrlRouterFactory.create());
    // AppServiceModule.create() takes no module instance. This cached AppService feeds the
    // carrier, search, message, country, resource, city and code indexes, among others.
    this.appServiceProvider = DoubleCheck.provider(AppServiceModule.create());
    this.carrierIndexProvider =
        DoubleCheck.provider(CarrierIndexFactory.create(MembersInjectors.noOp(), appServiceProvider));
    // Depends on carrierIndexProvider as well as appServiceProvider, so it must follow the carrier
    // index assignment.
    this.searchIndexProvider =
        DoubleCheck.provider(
            SearchIndexFactory.create(
                MembersInjectors.noOp(), appServiceProvider, carrierIndexProvider));
    this.messageResolverProvider =
        DoubleCheck.provider(MessageResolverFactory.create(MembersInjectors.noOp(), appServiceProvider));
    this.userModuleProvider =
        DoubleCheck.provider(
            UserModuleFactory.create(
                MembersInjectors.noOp(), contextProvider, requestFinishedHubProvider));
    // Stored under trackServiceProvider although it yields UserPreferences. Every later reference
    // to trackServiceProvider means this preferences provider.
    this.trackServiceProvider =
        DoubleCheck.provider(UserPreferencesFactory.create(MembersInjectors.noOp(), sharedPreferencesProvider));
    // Unwrapped configuration from the service module, consumed by AccountRequestsFactory on the
    // next line.
    this.userConfigurationProvider = BackendBFactory.create(builder.serviceModule);
    this.accountRequestsProvider =
        DoubleCheck.provider(
            AccountRequestsFactory.create(trackServiceProvider, userConfigurationProvider));
    this.deviceUpdaterProvider =
        DoubleCheck.provider(
            DeviceUpdaterFactory.create(userModuleProvider, accountRequestsProvider));
    // Deliberately read without DoubleCheck here. UserManagerFactory, LocaleRefresherFactory and
    // UserDependenciesFactory each receive this same uncached provider.
    this.loginStateProvider =
        UserInfoManagerFactory.create(
            userModuleProvider, accountRequestsProvider, trackServiceProvider);
    // Must follow both deviceUpdaterProvider and loginStateProvider. The cached UserManager it
    // yields is shared by sync, messages, payments, dialogs, deals and the inbox notifier.
    this.userManagerProvider =
        DoubleCheck.provider(
            UserManagerFactory.create(
                deviceUpdaterProvider, loginStateProvider, requestFinishedHubProvider));
    // Unwrapped buyer configuration, passed both to OrderRequestsFactory and directly to
    // SyncManagerFactory.
    this.buyerConfigurationProvider = BackendAFactory.create(builder.serviceModule);
    this.orderRequestsProvider =
        DoubleCheck.provider(OrderRequestsFactory.create(buyerConfigurationProvider));
    this.buyerRequestProvider =
        DoubleCheck.provider(
            BuyerRequestFactory.create(
                MembersInjectors.noOp(), contextProvider, requestFinishedHubProvider));
    // Pulls together five providers assigned above, so user manager, order and buyer requests,
    // buyer configuration and DAL manager must all exist before this line.
    this.syncManagerProvider =
        DoubleCheck.provider(
            SyncManagerFactory.create(
                userManagerProvider,
                orderRequestsProvider,
                buyerRequestProvider,
                buyerConfigurationProvider,
                trackRecordDalManagerProvider));
    this.activateCountPreferencesProvider =
        DoubleCheck.provider(
            ActivateCountPreferencesFactory.create(MembersInjectors.noOp(), sharedPreferencesProvider));
    // Receives the activate-count preferences assigned just above, plus the same user manager,
    // order, buyer and hub providers as the sync manager.
    this.trackSyncControllerProvider =
        DoubleCheck.provider(
            SyncControllerFactory.create(
                userManagerProvider,
                activateCountPreferencesProvider,
                orderRequestsProvider,
                buyerRequestProvider,
                requestFinishedHubProvider));
    this.countryIndexProvider =
        DoubleCheck.provider(CountryIndexFactory.create(MembersInjectors.noOp(), appServiceProvider));
    this.trackPreferencesProvider =
        DoubleCheck.provider(TrackPreferencesFactory.create(MembersInjectors.noOp(), sharedPreferencesProvider));
    // Stored as businessLayerProvider and returned by getBusinessLayer. It depends only on track
    // preferences, so it must follow the line above.
    this.businessLayerProvider = DoubleCheck.provider(DonationPrompt_Factory.create(trackPreferencesProvider));
    this.resourceIndexProvider =
        DoubleCheck.provider(ResourceIndexFactory.create(MembersInjectors.noOp(), appServiceProvider));
    this.carrierQueryProvider = DoubleCheck.provider(CarrierQueryFactory.create(appServiceProvider));
    // Bundles 26 providers positionally, in the order TrackDependenciesFactory declares them. Most
    // of them are already DoubleCheck-cached, while captchaConfigProvider is passed uncached.
    this.trackDependenciesProvider =
        DoubleCheck.provider(
            TrackDependenciesFactory.create(contextProvider, dialogHelperProvider, appSettingsProvider, treeManagerProvider, trackQueryServiceProvider, requestManager2Provider, captchaConfigProvider, translateManagerProvider, versionControllerProvider, urlRouterProvider, appServiceProvider, searchIndexProvider, carrierIndexProvider, messageResolverProvider, syncManagerProvider, trackSyncControllerProvider, userManagerProvider, trackServiceProvider, trackRecordDalManagerProvider, countryIndexProvider, businessLayerProvider, trackPreferencesProvider, orderRequestsProvider, buyerRequestProvider, resourceIndexProvider, carrierQueryProvider));
    // Must follow loginStateProvider and userManagerProvider. The resulting LocaleRefresher is
    // passed on to UserDependencies and returned by getMessageBus.
    this.localeRefresherProvider =
        DoubleCheck.provider(
            LocaleRefresherFactory.create(
                MembersInjectors.noOp(),
                contextProvider,
                userManagerProvider,
                loginStateProvider,
                appSettingsProvider,
                appServiceProvider));
    this.versionCheckerProvider =
        DoubleCheck.provider(VersionCheckerFactory.create(contextProvider, versionControllerProvider));
    // Although built by EventLogFactory, the field yields an OAuthManager. It is returned by
    // eventLog and passed to UserDependencies.
    this.eventLogProvider =
        DoubleCheck.provider(EventLogFactory.create(MembersInjectors.noOp(), sharedPreferencesProvider));
    this.translateLanguageProvider =
        DoubleCheck.provider(TranslateLanguageFactory.create(appServiceProvider, appSettingsProvider));
    this.cityIndexProvider =
        DoubleCheck.provider(CityIndexFactory.create(MembersInjectors.noOp(), appServiceProvider));
    // Unwrapped message configuration from the service module. It reaches MessageManager only
    // through the cached MessageService on the next line.
    this.messageClientProvider = MessageFactory.create(builder.serviceModule);
    this.messageServiceProvider = DoubleCheck.provider(
        MessageServiceFactory.create(messageClientProvider));
    this.requestQueue2Provider =
        DoubleCheck.provider(
            RequestQueue2Factory.create(
                MembersInjectors.noOp(), contextProvider, requestFinishedHubProvider));
    // Must follow the message service, request queue, user manager and context assignments. The
    // InboxNotifier at the end of this method reuses this cached MessageManager.
    this.messageManagerProvider =
        DoubleCheck.provider(
            MessageManagerFactory.create(
                messageServiceProvider,
                requestQueue2Provider,
                userManagerProvider,
                contextProvider));
    // Yields an OAuthConfig from EventReporterFactory, built from the request manager and
    // SharedPreferences.
    this.eventReporterProvider =
        DoubleCheck.provider(EventReporterFactory.create(requestManager2Provider, sharedPreferencesProvider));
    this.payHttpClientProvider =
        DoubleCheck.provider(
            PayHttpClientFactory.create(
                MembersInjectors.noOp(), contextProvider, requestFinishedHubProvider));
    // PayConfiguration comes from AnalyticsFactory with the service module, unwrapped.
    this.payConfigurationProvider = AnalyticsFactory.create(builder.serviceModule);
    // Not wrapped in DoubleCheck, so payment manager, purchase service and UserDependencies each
    // go to PayRequestFactoryFactory on every get.
    this.payRequestFactoryProvider =
        PayRequestFactoryFactory.create(payConfigurationProvider);
    this.paymentManagerProvider =
        DoubleCheck.provider(
            PaymentManagerFactory.create(
                contextProvider,
                payHttpClientProvider,
                payRequestFactoryProvider,
                requestFinishedHubProvider,
                userManagerProvider));
    // Also left uncached, even though three of its four inputs are cached providers.
    this.purchaseServiceProvider =
        PurchaseServiceFactory.create(
            contextProvider,
            payHttpClientProvider,
            payRequestFactoryProvider,
            paymentManagerProvider);
    this.userDataProvider =
        DoubleCheck.provider(UserDataFactory.create(MembersInjectors.noOp(), sharedPreferencesProvider));
    // The largest bundle here, with 29 positional providers for createFactory. Every one,
    // including the unwrapped purchase service, pay request factory and login state providers,
    // must be assigned above this line.
    this.userDependenciesProvider =
        DoubleCheck.provider(
            UserDependenciesFactory.createFactory(
                contextProvider,
                messageResolverProvider,
                appServiceProvider,
                versionControllerProvider,
                userModuleProvider,
                userManagerProvider,
                localeRefresherProvider,
                accountRequestsProvider,
                orderRequestsProvider,
                buyerRequestProvider,
                appSettingsProvider,
                trackServiceProvider,
                translateManagerProvider,
                versionCheckerProvider,
                eventLogProvider,
                translateLanguageProvider,
                cityIndexProvider,
                dialogHelperProvider,
                messageManagerProvider,
                eventReporterProvider,
                paymentManagerProvider,
                purchaseServiceProvider,
                trackRecordDalManagerProvider,
                payRequestFactoryProvider,
                payHttpClientProvider,
                loginStateProvider,
                trackSyncControllerProvider,
                userDataProvider,
                treeManagerProvider));
    this.areaPreferencesProvider =
        DoubleCheck.provider(AreaPreferencesFactory.create(MembersInjectors.noOp(), sharedPreferencesProvider));
    this.codeIndexProvider =
        DoubleCheck.provider(CodeIndexFactory.create(MembersInjectors.noOp(), appServiceProvider));
    // Unwrapped deal configuration from the service module, consumed only by
    // ApiRequestBuilderFactory below.
    this.dealConfigurationProvider = AppLayerFactory.create(builder.serviceModule);
    this.apiRequestBuilderProvider =
        DoubleCheck.provider(ApiRequestBuilderFactory.create(dealConfigurationProvider, areaPreferencesProvider));
    this.dealCommunicationProvider =
        DoubleCheck.provider(
            DealCommunicationFactory.create(
                MembersInjectors.noOp(), contextProvider, requestFinishedHubProvider));
    // Unwrapped common configuration, read only through the cached DeliveryAreaRequestFactory.
    this.commonConfigurationProvider = BackendCommonFactory.create(builder.serviceModule);
    this.deliveryAreaRequestFactoryProvider =
        DoubleCheck.provider(DeliveryAreaRequestFactoryFactory.create(commonConfigurationProvider));
    this.commonRequestManagerProvider =
        DoubleCheck.provider(
            CommonRequestManagerFactory.create(
                MembersInjectors.noOp(), contextProvider, requestFinishedHubProvider));
    // Needs the delivery-area factory, common request manager and area preferences, so those three
    // assignments must come first. The cached result also goes into DealContext.
    this.dealCountRefresherProvider =
        DoubleCheck.provider(
            DealCountRefresherFactory.create(
                MembersInjectors.noOp(),
                deliveryAreaRequestFactoryProvider,
                commonRequestManagerProvider,
                areaPreferencesProvider));
    this.searchHistoryProvider =
        DoubleCheck.provider(SearchHistoryFactory.create(MembersInjectors.noOp(), sharedPreferencesProvider));
    // Nine providers in DealContextFactory's parameter order. Search history and the deal count
    // refresher must already be assigned, which is why this line sits below them.
    this.dealContextProvider =
        DoubleCheck.provider(
            DealContextFactory.create(
                areaPreferencesProvider,
                codeIndexProvider,
                apiRequestBuilderProvider,
                dealCommunicationProvider,
                appServiceProvider,
                messageResolverProvider,
                userManagerProvider,
                dealCountRefresherProvider,
                searchHistoryProvider));
    this.fragmentDialogHelperProvider =
        DoubleCheck.provider(FragmentDialogHelperFactory.create(activityTrackerProvider));
    // Shares the cached SearchHistory with DealContext, so both see the same history object.
    this.uiKitConfigProvider =
        DoubleCheck.provider(
            UiKitConfigFactory.create(
                contextProvider, searchHistoryProvider, fragmentDialogHelperProvider));
    this.viewFactoryProvider =
        DoubleCheck.provider(ViewFactoryFactory.create(contextProvider, activityTrackerProvider));
    this.resourceProviderProvider = DoubleCheck.provider(ResourceProviderFactory.create());
    this.dialogManagerProvider =
        DoubleCheck.provider(DialogManagerFactory.create(contextProvider, userManagerProvider));
    this.activityHelperProvider = DoubleCheck.provider(ActivityHelperFactory.create(contextProvider));
    this.notificationChannelHelperProvider =
        DoubleCheck.provider(NotificationChannelHelperFactory.create(contextProvider));
    this.widgetPauseRefresherProvider =
        DoubleCheck.provider(WidgetLifecycleFactory.create(MembersInjectors.noOp(), contextProvider));
    this.appIndexUpdaterProvider =
        DoubleCheck.provider(AppIndexUpdaterFactory.create(trackRecordDalManagerProvider));
    // Cached AppInfo built from the shared AppSettings instance.
    this.appInfoProvider = DoubleCheck.provider(AppInfoFactory.create(appSettingsProvider));
    this.guidePagePrefsProvider =
        DoubleCheck.provider(GuidePagePrefsFactory.create(MembersInjectors.noOp(), sharedPreferencesProvider));
    this.cookieStore2Provider =
        DoubleCheck.provider(CookieStoreFactory.create(MembersInjectors.noOp(), sharedPreferencesProvider));
    this.apiReportListenerProvider =
        DoubleCheck.provider(ApiReportListenerFactory.create(requestFinishedHubProvider));
    this.trackCountLoggerProvider =
        DoubleCheck.provider(TrackCountLoggerFactory.create(treeManagerProvider, trackRecordDalManagerProvider));
    // Must be among the last assignments, because it needs the message manager and user data
    // providers created earlier.
    this.inboxNotifierProvider =
        DoubleCheck.provider(
            InboxNotifierFactory.create(
                treeManagerProvider, messageManagerProvider, userManagerProvider, userDataProvider));
  }

  /**
   * Each accessor below calls get on a DoubleCheck-cached provider. The first call runs the
   * wrapped factory, and every later call returns the same object.
   */
  @Override
  public TrackDependencies trackDependencies() {  
    return trackDependenciesProvider.get();
  }

  /**
   * Returns the single cached UserDependencies. Its first creation goes through the 29-provider
   * factory.
   */
  @Override
  public UserDependencies getDependencies() {  
    return userDependenciesProvider.get();
  }

  /**
   * Same cached DealContext for every caller.
   */
  @Override
  public DealContext getDealContext() {  
    return dealContextProvider.get();
  }

  @Override
  public UiKitConfig provideConfig() {  
    return uiKitConfigProvider.get();
  }

  @Override
  public VersionController getVersionControl() {  
    return versionControllerProvider.get();
  }

  @Override
  public TranslateLanguage getTranslator() {  
    return translateLanguageProvider.get();
  }

  @Override
  public ViewFactory getViewFactory() {  
    return viewFactoryProvider.get();
  }

  @Override
  public ResourceProvider getResourceProvider() {  
    return resourceProviderProvider.get();
  }

  @Override
  public DialogManager getDialogManager() {  
    return dialogManagerProvider.get();
  }

  @Override
  public ActivityHelper getActivityHelper() {  
    return activityHelperProvider.get();
  }

  /**
   * Returns the cached LocaleRefresher, the same one handed to UserDependencies.
   */
  @Override
  public LocaleRefresher getMessageBus() {  
    return localeRefresherProvider.get();
  }

  /**
   * Returns the ActivityTracker instance that the dialog helper, fragment dialog helper and view
   * factory were built with.
   */
  @Override
  public ActivityTracker getToolbox() {  
    return activityTrackerProvider.get();
  }

  @Override
  public NotificationChannelHelper getPushMessaging() {  
    return notificationChannelHelperProvider.get();
  }

  /**
   * Returns the cached DialogHelper, the same instance held inside both dependency bundles.
   */
  @Override
  public DialogHelper getPreferenceStore() {  
    return dialogHelperProvider.get();
  }

  @Override
  public VersionChecker getAdapterFactory() {  
    return versionCheckerProvider.get();
  }

  @Override
  public WidgetPauseRefresher getWidgetManager() {  
    return widgetPauseRefresherProvider.get();
  }

  @Override
  public AppIndexUpdater getAppIndexing() {  
    return appIndexUpdaterProvider.get();
  }

  /**
   * Returns the cached DonationPrompt stored under businessLayerProvider.
   */
  @Override
  public DonationPrompt getBusinessLayer() {  
    return businessLayerProvider.get();
  }

  public AppInfo appInfo() {  
    return appInfoProvider.get();
  }

  @Override
  public GuidePagePrefs getPageRouter() {  
    return guidePagePrefsProvider.get();
  }

  @Override
  public TrackQueryService getServiceProxyClient() {  
    return trackQueryServiceProvider.get();
  }

  /**
   * Returns the UserPreferences held under trackServiceProvider.
   */
  @Override
  public UserPreferences getBackendSession() {  
    return trackServiceProvider.get();
  }

  @Override
  public CookieStore2 getCookieStore() {  
    return cookieStore2Provider.get();
  }

  @Override
  public TranslateManager getTranslationStore() {  
    return translateManagerProvider.get();
  }

  @Override
  public CarrierQuery getDialogFactory() {  
    return carrierQueryProvider.get();
  }

  @Override
  public TrackRecordDALManager getTrackRecordDao() {  
    // Hands out the same DAL manager instance that track queries, sync and indexing use
    // internally.
    return trackRecordDalManagerProvider.get();
  }

  @Override
  public ApiReportListener getNetworkClient() {  
    return apiReportListenerProvider.get();
  }

  /**
   * Returns the cached UserManager shared across the graph.
   */
  @Override
  public UserManager getUserInfo() {  
    return userManagerProvider.get();
  }

  /**
   * Returns the cached PaymentManager.
   */
  @Override
  public PaymentManager getAnalytics() {  
    return paymentManagerProvider.get();
  }

  @Override
  public TrackSyncController getSyncService() {  
    return trackSyncControllerProvider.get();
  }

  @Override
  public AppService getLanguageManager() {  
    return appServiceProvider.get();
  }

  /**
   * Returns the context from the app module, cached after the first call.
   */
  @Override
  public Context getContext() {  
    return contextProvider.get();
  }

  @Override
  public AppSettings getAppSettings() {  
    return appSettingsProvider.get();
  }

  @Override
  public AreaPreferences getUnreadCounter() {  
    return areaPreferencesProvider.get();
  }

  /**
   * Returns the OAuthManager built by EventLogFactory, cached after the first call.
   */
  public OAuthManager eventLog() {  
    return eventLogProvider.get();
  }

  /**
   * Returns the OAuthConfig built by EventReporterFactory, also cached.
   */
  public OAuthConfig eventReporter() {  
    return eventReporterProvider.get();
  }

  /**
   * Returns the eager field directly, so no provider is involved and the object never changes.
   */
  @Override
  public TaskScheduler getTaskScheduler() {
    return taskScheduler;
  }

  @Override
  public TaskQueue getTaskQueue() {
    return taskQueue;
  }

  /**
   * Returns the LoggerSettings field created with the component.
   */
  @Override
  public LoggerSettings getLogger() {
    return loggerSettings;
  }

  @Override
  public DealCountRefresher getDealUtils() {  
    return dealCountRefresherProvider.get();
  }

  @Override
  public TreeManager getTreeConfigLoader() {  
    return treeManagerProvider.get();
  }

  @Override
  public TrackCountLogger getTrackFeatureRegistry() {  
    return trackCountLoggerProvider.get();
  }

  /**
   * Returns the cached InboxNotifier stored under inboxNotifierProvider.
   */
  @Override
  public InboxNotifier getNavigator() {  
    return inboxNotifierProvider.get();
  }

  /**
   * Fluent builder. Each setter returns the same Builder, and build is the only way to create the
   * component.
   */
  public static final class Builder {
    /**
     * Stays null until appModule is called. build refuses to proceed while it is null.
     */
    private AppModule appModule;

    private ServiceModule serviceModule;

    private Builder() {  
    }

    /**
     * Checks the app module first. For example, builder().appModule(m).build() throws
     * IllegalStateException with ServiceModule's canonical name followed by "must be set". Calling
     * build twice creates two separate components with separate caches.
     */
    public AppComponent build() {  
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (serviceModule == null) {
        throw new IllegalStateException(ServiceModule.class.getCanonicalName() + " must be set");
      }
      return new ApplicationComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null argument, so a null module
     * is rejected here rather than in build. A second call replaces the stored module.
     */
    public Builder appModule(AppModule appModule) {  
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same null rule as appModule. Every unwrapped configuration provider in initialize reads from
     * the module stored here.
     */
    public Builder serviceModule(ServiceModule serviceModule) {  
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }
  }
}
