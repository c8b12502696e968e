/*
 * Dagger Factory that builds a new PurchaseService on every get() from four providers: Context,
 * PayHttpClient, PayRequestFactory and PaymentManager.
 */
package belmevo.app.purchase.service;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import belmevo.app.pay.network.PayHttpClient;
import belmevo.app.pay.network.PayRequestFactory;
import belmevo.app.payment.PaymentManager;

public final class PurchaseServiceFactory implements Factory<PurchaseService> {
  private final Provider<Context> contextProvider;
  private final Provider<PayHttpClient> requestQueueProvider;
  private final Provider<PayRequestFactory> requestFactoryProvider;
  private final Provider<PaymentManager> providerStoreProvider;

  public PurchaseServiceFactory(
      Provider<Context> contextProvider,
      Provider<PayHttpClient> requestQueueProvider,
      Provider<PayRequestFactory> requestFactoryProvider,
      Provider<PaymentManager> providerStoreProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails at get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert requestQueueProvider != null;
    this.requestQueueProvider = requestQueueProvider;
    assert requestFactoryProvider != null;
    this.requestFactoryProvider = requestFactoryProvider;
    assert providerStoreProvider != null;
    this.providerStoreProvider = providerStoreProvider;
  }

  /**
   * Each call asks every provider again and constructs a separate PurchaseService; nothing is
   * cached here.
   */
  @Override
  public PurchaseService get() {
    return new PurchaseService(contextProvider.get(), requestQueueProvider.get(), requestFactoryProvider.get(), providerStoreProvider.get());
  }

  /**
   * Static creation entry point, equivalent to the constructor.
   */
  public static Factory<PurchaseService> create(
      Provider<Context> contextProvider,
      Provider<PayHttpClient> requestQueueProvider,
      Provider<PayRequestFactory> requestFactoryProvider,
      Provider<PaymentManager> providerStoreProvider) {
    return new PurchaseServiceFactory(contextProvider, requestQueueProvider, requestFactoryProvider, providerStoreProvider);
  }
}
