/*
 * Dagger factory that builds a new CommonRequestManager on each get call. It takes a Context and a
 * RequestFinishedHub from their providers, then runs the members injector on the result. create is
 * a static shortcut to the constructor.
 */
package belmevo.app.backend.common;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import belmevo.app.fundamental.NetworkCommunication.RequestFinishedHub;

public final class CommonRequestManagerFactory implements Factory<CommonRequestManager> {
  private final MembersInjector<CommonRequestManager> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<RequestFinishedHub> communicationProvider;

  public CommonRequestManagerFactory(
      MembersInjector<CommonRequestManager> membersInjector,
      Provider<Context> contextProvider,
      Provider<RequestFinishedHub> communicationProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert communicationProvider != null;
    this.communicationProvider = communicationProvider;
  }

  /**
   * The providers are queried on every call, so each get yields a separate manager and, through
   * the base constructor, a separate started request queue sharing the same cache folder name.
   */
  @Override public CommonRequestManager get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new CommonRequestManager(contextProvider.get(), communicationProvider.get()));
  }

  public static Factory<CommonRequestManager> create(
      MembersInjector<CommonRequestManager> membersInjector,
      Provider<Context> contextProvider, Provider<RequestFinishedHub> communicationProvider) {
    return new CommonRequestManagerFactory(membersInjector, contextProvider, communicationProvider);
  }
}
