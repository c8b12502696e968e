/*
 * Dagger-style factory that builds a new SyncManager on each get() or createSyncManager() call
 * from five injected providers. The user-manager provider is read twice per build, once for the
 * account argument and once for the network-monitor argument. Both arguments refer to the same
 * object only if that provider returns a shared instance. create is the static way to obtain the
 * factory.
 */
package belmevo.app.backend.sync;

import dagger.internal.Factory;
import javax.inject.Provider;
import belmevo.app.backend.account.UserManager;
import belmevo.app.backend.buyer.BuyerConfiguration;
import belmevo.app.backend.buyer.request.BuyerRequest;
import belmevo.app.backend.buyer.request.OrderRequests;
import belmevo.app.trackrecorddal.TrackRecordDALManager;

public final class SyncManagerFactory  implements Factory {

    private final Provider<UserManager> syncManagerProvider;

    private final Provider<OrderRequests> apiClientProvider;

    private final Provider<BuyerRequest> requestQueueProvider;

    private final Provider<BuyerConfiguration> paramsProvider;

    private final Provider<TrackRecordDALManager> recordDaoProvider;

    /**
     * Raw Factory, so get() hands back an Object; createSyncManager returns the typed instance.
     */
    @Override
    public Object get(){
        return createSyncManager();
    }

    public SyncManagerFactory(
            Provider<UserManager> syncManagerProvider,
            Provider<OrderRequests> apiClientProvider,
            Provider<BuyerRequest> requestQueueProvider,
            Provider<BuyerConfiguration> paramsProvider,
            Provider<TrackRecordDALManager> recordDaoProvider) {  
        // These null checks run only when assertions are enabled; otherwise a null provider fails
        // later, on the first build.
        assert syncManagerProvider != null;
        this.syncManagerProvider = syncManagerProvider;
        assert apiClientProvider != null;
        this.apiClientProvider = apiClientProvider;
        assert requestQueueProvider != null;
        this.requestQueueProvider = requestQueueProvider;
        assert paramsProvider != null;
        this.paramsProvider = paramsProvider;
        assert recordDaoProvider != null;
        this.recordDaoProvider = recordDaoProvider;
    }

    public SyncManager createSyncManager() {    
      return new SyncManager(
        syncManagerProvider.get(), apiClientProvider.get(), requestQueueProvider.get(), paramsProvider.get(), recordDaoProvider.get(), syncManagerProvider.get());
    }

    public static Factory<SyncManager> create(
            Provider<UserManager> syncManagerProvider,
            Provider<OrderRequests> apiClientProvider,
            Provider<BuyerRequest> requestQueueProvider,
            Provider<BuyerConfiguration> paramsProvider,
            Provider<TrackRecordDALManager> recordDaoProvider) {  
      return new SyncManagerFactory(syncManagerProvider, apiClientProvider, requestQueueProvider, paramsProvider, recordDaoProvider);
    }
}
