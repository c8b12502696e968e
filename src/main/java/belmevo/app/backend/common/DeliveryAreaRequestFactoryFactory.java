/*
 * Dagger factory that creates a fresh DeliveryAreaRequestFactory on each get call, wired to
 * whatever CommonConfiguration the provider returns at that moment. create wraps the constructor,
 * and no members injector is involved.
 */
package belmevo.app.backend.common;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryAreaRequestFactoryFactory implements Factory<DeliveryAreaRequestFactory> {
  private final Provider<CommonConfiguration> requestManagerProvider;

  public DeliveryAreaRequestFactoryFactory(
      Provider<CommonConfiguration> requestManagerProvider) {
    assert requestManagerProvider != null;
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override public DeliveryAreaRequestFactory get() {
    return new DeliveryAreaRequestFactory(requestManagerProvider.get());
  }

  public static Factory<DeliveryAreaRequestFactory> create(
      Provider<CommonConfiguration> requestManagerProvider) {
    return new DeliveryAreaRequestFactoryFactory(requestManagerProvider);
  }
}
