/*
 * Dagger factory that builds a new PaymentManager from five providers, calling each provider once
 * per build. It keeps no instance between calls.
 */
package belmevo.app.payment;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import belmevo.app.backend.account.UserManager;
import belmevo.app.fundamental.NetworkCommunication.RequestFinishedHub;
import belmevo.app.pay.network.PayHttpClient;
import belmevo.app.pay.network.PayRequestFactory;

/**
 * A factory for creating PaymentManager objects.
 */
public final class PaymentManagerFactory implements Factory {
  private final Provider<Context> contextProvider;
  private final Provider<PayHttpClient> modelProvider;
  private final Provider<PayRequestFactory> configProvider;
  private final Provider<RequestFinishedHub> networkProvider;
  private final Provider<UserManager> userProvider;
  /**
   * Delegates to createPaymentManager, so both paths build a fresh manager.
   */
  @Override
public Object get() {
    return createPaymentManager();
  }
  public PaymentManagerFactory(
      Provider<Context> contextProvider,
      Provider<PayHttpClient> modelProvider,
      Provider<PayRequestFactory> configProvider,
      Provider<RequestFinishedHub> networkProvider,
      Provider<UserManager> userProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider
    // fails later, when get is called.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  /**
   * Each call builds a separate PaymentManager, so each one has its own GooglePayment channel and
   * its own listener on the hub that networkProvider returns.
   */
  public PaymentManager createPaymentManager() {    
    return new PaymentManager(
      contextProvider.get(),
      modelProvider.get(),
      configProvider.get(),
      networkProvider.get(),
      userProvider.get());
  }

  /**
   * Static entry point used to wire the factory; it only stores the providers and builds nothing
   * until get is called.
   */
  public static Factory<PaymentManager> create(
      Provider<Context> contextProvider,
      Provider<PayHttpClient> modelProvider,
      Provider<PayRequestFactory> configProvider,
      Provider<RequestFinishedHub> networkProvider,
      Provider<UserManager> userProvider) {   
    return new PaymentManagerFactory(contextProvider, modelProvider, configProvider, networkProvider, userProvider);
  }
}
