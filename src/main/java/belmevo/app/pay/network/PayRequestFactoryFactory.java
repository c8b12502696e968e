/*
 * Dagger factory that returns a new PayRequestFactory on every get(), built around the
 * PayConfiguration the provider supplies at that call.
 */
package belmevo.app.pay.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import belmevo.app.pay.PayConfiguration;

public final class PayRequestFactoryFactory implements Factory<PayRequestFactory> {
  private final Provider<PayConfiguration> configurationProvider;

  public PayRequestFactoryFactory(Provider<PayConfiguration> configurationProvider) {  
    // The check runs only when assertions are enabled.
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public PayRequestFactory get() {  
    return new PayRequestFactory(configurationProvider.get());  
  }

  public static Factory<PayRequestFactory> create(Provider<PayConfiguration> configurationProvider) {  
    return new PayRequestFactoryFactory(configurationProvider);  
  }
}
