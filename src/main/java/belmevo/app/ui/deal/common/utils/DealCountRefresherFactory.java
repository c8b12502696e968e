/*
 * Dagger Factory for DealCountRefresher. Each get() builds a new refresher from the three
 * providers and then runs the members injector on it. This class shares no instance, so each call
 * repeats the constructor's stored-area check and may start another fetch. create is a static
 * shorthand for the constructor.
 */
package belmevo.app.ui.deal.common.utils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import belmevo.app.api.preferences.AreaPreferences;
import belmevo.app.backend.common.CommonRequestManager;
import belmevo.app.backend.common.DeliveryAreaRequestFactory;

public final class DealCountRefresherFactory implements Factory<DealCountRefresher> {
  private final MembersInjector<DealCountRefresher> membersInjector;

  private final Provider<DeliveryAreaRequestFactory> clientProvider;

  private final Provider<CommonRequestManager> requestManagerProvider;

  private final Provider<AreaPreferences> storeProvider;

  public DealCountRefresherFactory(
      MembersInjector<DealCountRefresher> membersInjector,
      Provider<DeliveryAreaRequestFactory> clientProvider,
      Provider<CommonRequestManager> requestManagerProvider,
      Provider<AreaPreferences> storeProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, when get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert requestManagerProvider != null;
    this.requestManagerProvider = requestManagerProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  @Override
  public DealCountRefresher get() {
    return createInstance();
  }

  public DealCountRefresher createInstance() {
    // Constructor injection happens first, so member injection works on an already built
    // refresher.
    return MembersInjectors.injectMembers(
        membersInjector,
        new DealCountRefresher(
            clientProvider.get(), requestManagerProvider.get(), storeProvider.get()));
  }

  public static Factory<DealCountRefresher> create(
      MembersInjector<DealCountRefresher> membersInjector,
      Provider<DeliveryAreaRequestFactory> clientProvider,
      Provider<CommonRequestManager> requestManagerProvider,
      Provider<AreaPreferences> storeProvider) {
    return new DealCountRefresherFactory(
        membersInjector, clientProvider, requestManagerProvider, storeProvider);
  }
}
