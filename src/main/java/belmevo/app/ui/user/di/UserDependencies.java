/*
 * Holds twenty-nine collaborators for the user UI layer in final fields and exposes most of them
 * through plain getters. A static instance is taken once, when the class is initialised, from the
 * application component, which must implement DependenciesProvider. getInstance() then returns
 * that same object for as long as the class stays loaded. Other instances come from the public
 * constructor, which UserDependenciesFactory calls with provider results in parameter order. The
 * class only stores and returns references: it does no null checks, copying or lazy creation.
 */
package belmevo.app.ui.user.di;

import android.content.Context;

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
import belmevo.app.fundamental.context.ComponentHolder;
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
 * Every field is final and there are no setters, so a constructed container never changes which
 * objects it hands out, though those objects may change their own state.
 */
public class UserDependencies {
    // Resolved once from the application-level container.
    private static UserDependencies instance = ((DependenciesProvider) ComponentHolder.getComponent()).getDependencies();
    /**
     * Fields are assigned by name, so their declaration order has no effect. Note that timer is
     * the second constructor parameter but is declared near the end.
     */
    private final Context context;
    private final AppService settings;
    private final VersionController versionControl;
    private final UserModule backendLoader;
    private final    UserManager backendDispatcher;
    private final LocaleRefresher baseController;
    private final AccountRequests backendNotifier;
    private final OrderRequests cacheStore;
    private final BuyerRequest cacheManager;
    private final AppSettings logger;
    private final UserPreferences backendProvider;
    private final TranslateManager translateCache;
    private final VersionChecker uiHelper;
    private final OAuthManager analytics;
    private final TranslateLanguage translator;
    private final CityIndex networkMonitor;
    private final DialogHelper toolbox;
    private final MessageManager messageBus;
    private final OAuthConfig eventTracker;
    private final MessageResolver timer;
    private final PaymentManager contactsStore;
    private final PurchaseService trackStore;
    private final TrackRecordDALManager trackRecordDao;
    private final PayRequestFactory dataAccess;
    private final PayHttpClient dataHelper;
    private final UserInfoManager backendClient;
    private final TrackSyncController accountStore;
    private final UserData userStore;
    private final TreeManager resourceHelper;

    /**
     * Takes its arguments positionally, and UserDependenciesFactory.newDependencies passes them in
     * exactly this order. Inserting or reordering a parameter therefore needs the same change
     * there. Values are stored as given, including null, and nothing is validated or started here.
     */
    public UserDependencies(Context context, MessageResolver timer, AppService settings, VersionController versionControl, UserModule backendLoader, UserManager backendDispatcher, LocaleRefresher baseController, AccountRequests backendNotifier, OrderRequests cacheStore, BuyerRequest cacheManager, AppSettings logger, UserPreferences backendProvider, TranslateManager translateCache, VersionChecker uiHelper, OAuthManager analytics, TranslateLanguage translator, CityIndex networkMonitor, DialogHelper toolbox, MessageManager messageBus, OAuthConfig eventTracker, PaymentManager contactsStore, PurchaseService trackStore, TrackRecordDALManager trackRecordDao, PayRequestFactory dataAccess, PayHttpClient dataHelper, UserInfoManager backendClient, TrackSyncController accountStore, UserData userStore, TreeManager resourceHelper) {
        this.context = context;
        this.settings = settings;
        this.versionControl = versionControl;
        this.backendLoader = backendLoader;
        this.backendDispatcher = backendDispatcher;
        this.baseController = baseController;
        this.backendNotifier = backendNotifier;
        this.cacheStore = cacheStore;
        this.cacheManager = cacheManager;
        this.logger = logger;
        this.backendProvider = backendProvider;
        this.translateCache = translateCache;
        this.uiHelper = uiHelper;
        this.analytics = analytics;
        this.translator = translator;
        this.networkMonitor = networkMonitor;
        this.toolbox = toolbox;
        this.messageBus = messageBus;
        this.eventTracker = eventTracker;
        this.contactsStore = contactsStore;
        this.trackStore = trackStore;
        this.trackRecordDao = trackRecordDao;
        this.dataAccess = dataAccess;
        this.dataHelper = dataHelper;
        this.backendClient = backendClient;
        this.accountStore = accountStore;
        this.userStore = userStore;
        this.resourceHelper = resourceHelper;
        // Assigned last although timer is the second parameter. Only the assignment itself
        // matters: every final field must be set exactly once before the constructor returns.
        this.timer = timer;
    }

    /**
     * Returns the object resolved during class initialisation, not one built by calling the
     * constructor directly, and repeated calls return the same reference.
     */
    public static UserDependencies getInstance() {
        return instance;
    }

    /**
     * Each getter returns the stored reference with no copying or lookup, so all callers of one
     * container share the same objects.
     */
    public AppService getSettings() {
        return settings;
    }

    public VersionController getVersionControl() {
        return versionControl;
    }

    public UserModule getBackendLoader() {
        return backendLoader;
    }

    public UserManager getBackendDispatcher() {
        return backendDispatcher;
    }

    public LocaleRefresher getBaseController() {
        return baseController;
    }

    public AccountRequests getBackendNotifier() {
        return backendNotifier;
    }

    public OrderRequests getCacheStore() {
        return cacheStore;
    }

    public BuyerRequest getCacheManager() {
        return cacheManager;
    }

    /**
     * Named after the logger field; the value returned is the AppSettings passed to the
     * constructor.
     */
    public AppSettings getLogger() {
        return logger;
    }

    public UserPreferences getBackendProvider() {
        return backendProvider;
    }

    public VersionChecker getUiHelper() {
        return uiHelper;
    }

    public TranslateManager getTranslateCache() {
        return translateCache;
    }

    public OAuthManager getAnalytics() {
        return analytics;
    }

    public TranslateLanguage getTranslator() {
        return translator;
    }

    public CityIndex getNetworkMonitor() {
        return networkMonitor;
    }

    public DialogHelper getToolbox() {
        return toolbox;
    }

    public MessageManager getMessageBus() {
        return messageBus;
    }

    public OAuthConfig getEventTracker() {
        return eventTracker;
    }

    public PurchaseService getTrackStore() {
        return trackStore;
    }

    public PaymentManager getContactsStore() {
        return contactsStore;
    }

    public TrackRecordDALManager getTrackRecordDao() {
        return trackRecordDao;
    }

    public PayRequestFactory getDataAccess() {
        return dataAccess;
    }

    public PayHttpClient getDataHelper() {
        return dataHelper;
    }

    public TrackSyncController getAccountStore() {
        return accountStore;
    }

    public UserInfoManager getBackendClient() {
        return backendClient;
    }

    /**
     * Returns the MessageResolver given as the constructor's second argument. When the factory
     * builds the container, that is the value from timerProvider.
     */
    public MessageResolver getTimer() {
        return timer;
    }

    /**
     * Returns the TreeManager held in resourceHelper. The added Tree suffix means this getter's
     * name does not mirror its field the way the others do.
     */
    public TreeManager getResourceHelperTree() {
        return resourceHelper;
    }
}
