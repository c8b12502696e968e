/*
 * Dagger factory that creates a new BuyerRequest on each get call. It takes a Context and a
 * RequestFinishedHub from two providers, calls the constructor with them in that order, and runs
 * the members injector on the result before returning it.
 */
package belmevo.app.backend.buyer.request;

import android.content.Context;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import belmevo.app.fundamental.NetworkCommunication.RequestFinishedHub;

public final class BuyerRequestFactory implements Factory<BuyerRequest> {
  private final MembersInjector<BuyerRequest> membersInjector;
  private final Provider<Context> contextProvider;
  /**
   * Supplies the RequestFinishedHub, not a configuration object; its value becomes the second
   * constructor argument.
   */
  private final Provider<RequestFinishedHub> configurationProvider;

  public BuyerRequestFactory(
      MembersInjector<BuyerRequest> membersInjector,
      Provider<Context> contextProvider,
      Provider<RequestFinishedHub> configurationProvider) {
    // The three asserts check the arguments only when assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public BuyerRequest get() {
    return newInstance();
  }

  public BuyerRequest newInstance() {
    // Both providers are asked on every call, so each BuyerRequest gets whatever Context and hub
    // they return at that moment.
    return MembersInjectors.injectMembers(membersInjector, new BuyerRequest(contextProvider.get(), configurationProvider.get()));
  }

  public static Factory<BuyerRequest> create(
      MembersInjector<BuyerRequest> membersInjector,
      Provider<Context> contextProvider,
      Provider<RequestFinishedHub> configurationProvider) {
    return new BuyerRequestFactory(membersInjector, contextProvider, configurationProvider);
  }
}
