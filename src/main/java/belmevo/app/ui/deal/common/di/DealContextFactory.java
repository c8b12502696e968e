/*
 * Dagger-style factory that builds DealContext from nine injected providers, one per constructor
 * argument of DealContext. The constructor stores the providers. get and createDealContext pull a
 * value from each provider at call time and pass it, in DealContext's parameter order, to a new
 * DealContext. The static create method is the entry point that wiring code calls to obtain the
 * factory.
 */
package belmevo.app.ui.deal.common.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import belmevo.app.api.ApiRequestBuilder;
import belmevo.app.api.DealCommunication;
import belmevo.app.api.preferences.AreaPreferences;
import belmevo.app.backend.account.UserManager;
import belmevo.app.resource.AppService;
import belmevo.app.resource.CodeIndex;
import belmevo.app.resource.MessageResolver;
import belmevo.app.ui.deal.common.utils.DealCountRefresher;
import belmevo.app.uikit.history.SearchHistory;

public final class DealContextFactory implements Factory<DealContext> {
    private final Provider<AreaPreferences> repositoryProvider;

    private final Provider<CodeIndex> preferencesProvider;

    private final Provider<ApiRequestBuilder> settingsProvider;

    private final Provider<DealCommunication> resourcesProvider;

    private final Provider<AppService> dataProviderProvider;

    private final Provider<MessageResolver> eventBusProvider;

    private final Provider<UserManager> backendServiceProvider;

    private final Provider<DealCountRefresher> utilsProvider;

    private final Provider<SearchHistory> uiKitProvider;

    /**
     * The null checks are Java assert statements, so they run only when assertions are enabled.
     * Otherwise a null provider is stored silently and fails later with a NullPointerException
     * inside createDealContext.
     */
    public DealContextFactory(Provider<AreaPreferences> repositoryProvider, Provider<CodeIndex> preferencesProvider, Provider<ApiRequestBuilder> settingsProvider, Provider<DealCommunication> resourcesProvider, Provider<AppService> dataProviderProvider, Provider<MessageResolver> eventBusProvider, Provider<UserManager> backendServiceProvider, Provider<DealCountRefresher> utilsProvider, Provider<SearchHistory> uiKitProvider) {
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
        assert dataProviderProvider != null;
        this.dataProviderProvider = dataProviderProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert backendServiceProvider != null;
        this.backendServiceProvider = backendServiceProvider;
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
        assert uiKitProvider != null;
        this.uiKitProvider = uiKitProvider;
    }

    @Override
    public DealContext get() {
        return createDealContext();
    }

    public DealContext createDealContext() {
        // Every provider is queried on each call. Whether the same dependency objects come back
        // each time depends on how those providers are scoped, not on this factory. The argument
        // order must track the DealContext constructor, because several parameters are interfaces
        // that could be swapped unnoticed if their types ever coincide.
        return new DealContext(
                repositoryProvider.get(), 
                preferencesProvider.get(), 
                settingsProvider.get(), 
                resourcesProvider.get(), 
                dataProviderProvider.get(), 
                eventBusProvider.get(), 
                backendServiceProvider.get(), 
                utilsProvider.get(), 
                uiKitProvider.get());
    }

    /**
     * Returns the instance typed as the Factory interface, so callers depend only on get.
     */
    public static Factory<DealContext> create(Provider<AreaPreferences> repositoryProvider, Provider<CodeIndex> preferencesProvider, Provider<ApiRequestBuilder> settingsProvider, Provider<DealCommunication> resourcesProvider, Provider<AppService> dataProviderProvider, Provider<MessageResolver> eventBusProvider, Provider<UserManager> backendServiceProvider, Provider<DealCountRefresher> utilsProvider, Provider<SearchHistory> uiKitProvider) {
        return new DealContextFactory(repositoryProvider, preferencesProvider, settingsProvider, resourcesProvider, dataProviderProvider, eventBusProvider, backendServiceProvider, utilsProvider, uiKitProvider);
    }
}
