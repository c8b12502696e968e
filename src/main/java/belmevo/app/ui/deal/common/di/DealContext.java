/*
 * Holds the nine collaborators that deal screens share and exposes one process-wide instance of
 * them. The static block runs when the class is first initialized, for example on the first
 * getInstance call: it casts ComponentHolder's component to DealComponent and asks it for the
 * context. A DealComponent must therefore be registered before any deal code touches this class.
 * Each getter returns its constructor argument unchanged.
 */
package belmevo.app.ui.deal.common.di;

import belmevo.app.api.ApiRequestBuilder;
import belmevo.app.api.DealCommunication;
import belmevo.app.api.preferences.AreaPreferences;
import belmevo.app.backend.account.UserManager;
import belmevo.app.fundamental.context.ComponentHolder;
import belmevo.app.resource.AppService;
import belmevo.app.resource.CodeIndex;
import belmevo.app.resource.MessageResolver;
import belmevo.app.ui.deal.common.utils.DealCountRefresher;
import belmevo.app.uikit.history.SearchHistory;

/**
 * Provide Context for Deal
 */

public class DealContext {
    private static final DealContext instance;

    private final AreaPreferences repository;
    private final CodeIndex preferences;
    private final ApiRequestBuilder settings;
    private final DealCommunication resources;
    private final AppService dataProvider;
    private final MessageResolver eventBus;
    private final UserManager backendService;
    private final DealCountRefresher utils;
    private final SearchHistory uiKit;

    static {
        // If the held component is not a DealComponent, this cast throws inside class
        // initialization, which fails the class for the rest of the process.
        DealComponent component = (DealComponent) ComponentHolder.getComponent();
        instance = component.getDealContext();
    }

    public static DealContext getInstance() {
        return instance;
    }

    /**
     * DealContextFactory calls this with arguments in exactly this order. Field names differ from
     * their types, so match parameters by type: for example, eventBus is the MessageResolver and
     * uiKit is the SearchHistory.
     */
    public DealContext(AreaPreferences repository, CodeIndex preferences, ApiRequestBuilder settings, DealCommunication resources, AppService dataProvider, MessageResolver eventBus, UserManager backendService, DealCountRefresher utils, SearchHistory uiKit) {
        this.repository = repository;
        this.preferences = preferences;
        this.settings = settings;
        this.resources = resources;
        this.dataProvider = dataProvider;
        this.eventBus = eventBus;
        this.backendService = backendService;
        this.utils = utils;
        this.uiKit = uiKit;
    }

    public AreaPreferences getRepository() {
        return repository;
    }

    public CodeIndex getPreferences() {
        return preferences;
    }

    public ApiRequestBuilder getSettings() {
        return settings;
    }

    public DealCommunication getResources() {
        return resources;
    }

    public AppService getDataProvider() {
        return dataProvider;
    }

    public MessageResolver getEventBus() {
        return eventBus;
    }

    public UserManager getBackendService() {
        return backendService;
    }

    public SearchHistory getUiKit() {
        return uiKit;
    }

    public DealCountRefresher getUtils() {
        return utils;
    }
}
