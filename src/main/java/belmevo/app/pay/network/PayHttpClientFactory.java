/*
 * Dagger factory that builds a new PayHttpClient on each get() from the current Context and
 * RequestFinishedHub, then passes it through the members injector before returning it.
 */
package belmevo.app.pay.network;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import belmevo.app.fundamental.NetworkCommunication.RequestFinishedHub;

public final class PayHttpClientFactory implements Factory<PayHttpClient> {
  private final MembersInjector<PayHttpClient> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<RequestFinishedHub> networkProvider;

  public PayHttpClientFactory(MembersInjector<PayHttpClient> membersInjector, Provider<Context> contextProvider, Provider<RequestFinishedHub> networkProvider) {  
    // These asserts run only when assertions are enabled; otherwise null arguments are stored
    // without a check.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  @Override
  public PayHttpClient get() {  
    // The providers are queried on every call, not at construction, so each client gets whatever
    // they return at that time.
    return MembersInjectors.injectMembers(membersInjector, new PayHttpClient(contextProvider.get(), networkProvider.get()));  
  }

  public static Factory<PayHttpClient> create(MembersInjector<PayHttpClient> membersInjector, Provider<Context> contextProvider, Provider<RequestFinishedHub> networkProvider) {  
    return new PayHttpClientFactory(membersInjector, contextProvider, networkProvider);  
  }
}
