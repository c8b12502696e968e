/*
 * Dagger factory that returns a new OrderRequests on every get call, built from the
 * BuyerConfiguration its provider returns; it has no members injector step.
 */
package belmevo.app.backend.buyer.request;

import javax.inject.Provider;

import dagger.internal.Factory;

import belmevo.app.backend.buyer.BuyerConfiguration;

public final class OrderRequestsFactory implements Factory<OrderRequests> {
  private final Provider<BuyerConfiguration> configurationProvider;

  public OrderRequestsFactory(Provider<BuyerConfiguration> configurationProvider) {
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public OrderRequests get() {
    return newInstance();
  }

  public OrderRequests newInstance() {
    // The provider is asked on each call, so two OrderRequests share a configuration only when the
    // provider returns the same object.
    return new OrderRequests(configurationProvider.get());
  }

  public static Factory<OrderRequests> create(Provider<BuyerConfiguration> configurationProvider) {
    return new OrderRequestsFactory(configurationProvider);
  }
}
