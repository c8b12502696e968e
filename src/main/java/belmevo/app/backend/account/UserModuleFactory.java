/*
 * Dagger Factory that builds a UserModule from the context and RequestFinishedHub providers, then
 * runs its members injector on the new instance before returning it. Each get call creates a fresh
 * module, and create only wraps the constructor.
 */
package belmevo.app.backend.account;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import belmevo.app.fundamental.NetworkCommunication.RequestFinishedHub;

public final class UserModuleFactory implements Factory<UserModule> {
  private final MembersInjector<UserModule> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<RequestFinishedHub> networkProvider;

  public UserModuleFactory(
      MembersInjector<UserModule> membersInjector,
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
  public UserModule get() {
    // Members are injected after the constructor returns, so injected members are not yet set
    // while BaseRequestManager's constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector, new UserModule(contextProvider.get(), networkProvider.get()));
  }

  public static Factory<UserModule> create(
      MembersInjector<UserModule> membersInjector,
      Provider<Context> contextProvider,
      Provider<RequestFinishedHub> networkProvider) {
    return new UserModuleFactory(membersInjector, contextProvider, networkProvider);
  }
}
