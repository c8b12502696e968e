/*
 * Supplies RequestQueue2 to the graph. Each get reads a context and a RequestFinishedHub from
 * their providers and constructs the queue. It then runs membersInjector on it before returning.
 * Nothing is cached, so two get calls give two separate queues.
 */
package belmevo.app.backend.msg;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import belmevo.app.fundamental.NetworkCommunication.RequestFinishedHub;

/**
 * Builds a new RequestQueue2 per get(), with its own started queue, then injects members.
 */
public final class RequestQueue2Factory implements Factory<RequestQueue2> {
  private final MembersInjector<RequestQueue2> membersInjector;

  private final Provider<Context> contextProvider;

  /**
   * Provides the RequestFinishedHub handed to each new queue's constructor.
   */
  private final Provider<RequestFinishedHub> networkProvider;

  public RequestQueue2Factory(
      MembersInjector<RequestQueue2> membersInjector,
      Provider<Context> contextProvider,
      Provider<RequestFinishedHub> networkProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  @Override
  public RequestQueue2 get() {
    // Injection runs after the constructor, so injected members are set only once the base
    // manager, named MSG, has finished its own setup. injectMembers returns that same instance.
    return MembersInjectors.injectMembers(
        membersInjector, new RequestQueue2(contextProvider.get(), networkProvider.get()));
  }

  public static Factory<RequestQueue2> create(
      MembersInjector<RequestQueue2> membersInjector,
      Provider<Context> contextProvider,
      Provider<RequestFinishedHub> networkProvider) {
    return new RequestQueue2Factory(membersInjector, contextProvider, networkProvider);
  }
}
