/*
 * Dagger factory that builds a TrackSyncController from five injected providers. The constructor
 * and the static create method only store the providers. get() then asks every provider for a
 * value and passes them to the controller's five-argument constructor, so the controller creates
 * its own EventBus.
 */
package belmevo.app.backend.sync;

import dagger.internal.Factory;

import javax.inject.Provider;

import belmevo.app.backend.account.UserManager;
import belmevo.app.backend.buyer.ActivateCountPreferences;
import belmevo.app.backend.buyer.request.BuyerRequest;
import belmevo.app.backend.buyer.request.OrderRequests;
import belmevo.app.fundamental.NetworkCommunication.RequestFinishedHub;

/**
 * <pre>
 * 类说明：TrackSyncController的dagger管理
 * </pre>
 */

public final class SyncControllerFactory implements Factory<TrackSyncController> {
  private final Provider<UserManager> accountProvider;
  private final Provider<ActivateCountPreferences> syncCountStoreProvider;
  private final Provider<OrderRequests> requestFactoryProvider;
  private final Provider<BuyerRequest> requestSchedulerProvider;
  private final Provider<RequestFinishedHub> networkQueueProvider;

  public SyncControllerFactory(Provider<UserManager> accountProvider,
                               Provider<ActivateCountPreferences> syncCountStoreProvider,
                               Provider<OrderRequests> requestFactoryProvider,
                               Provider<BuyerRequest> requestSchedulerProvider,
                               Provider<RequestFinishedHub> networkQueueProvider) {
    // These assert checks run only when Java assertions are enabled. With them off, a null
    // provider is stored and fails later, when get() dereferences it.
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert syncCountStoreProvider != null;
    this.syncCountStoreProvider = syncCountStoreProvider;
    assert requestFactoryProvider != null;
    this.requestFactoryProvider = requestFactoryProvider;
    assert requestSchedulerProvider != null;
    this.requestSchedulerProvider = requestSchedulerProvider;
    assert networkQueueProvider != null;
    this.networkQueueProvider = networkQueueProvider;
  }

  /**
   * Returns a new controller on every call. That constructor sends a sync request when logged in
   * and registers with the UserManager, so each call repeats those side effects.
   */
  @Override
  public TrackSyncController get() {
    return new TrackSyncController(accountProvider.get(), syncCountStoreProvider.get(),
            requestFactoryProvider.get(), requestSchedulerProvider.get(), networkQueueProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returned as the Factory interface type.
   */
  public static Factory<TrackSyncController> create(
          Provider<UserManager> accountProvider,
          Provider<ActivateCountPreferences> syncCountStoreProvider,
          Provider<OrderRequests> requestFactoryProvider,
          Provider<BuyerRequest> requestSchedulerProvider,
          Provider<RequestFinishedHub> networkQueueProvider) {
    return new SyncControllerFactory(accountProvider, syncCountStoreProvider, requestFactoryProvider,
            requestSchedulerProvider, networkQueueProvider);
  }
}
