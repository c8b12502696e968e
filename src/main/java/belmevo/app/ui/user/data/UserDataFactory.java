/*
 * Lets the dependency graph obtain a UserData. get takes SharedPreferences from its provider,
 * builds a UserData over them and runs the members injector on it before returning it. create is
 * the static entry point that wires in the injector and the provider.
 */
package belmevo.app.ui.user.data;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new UserData over the provided SharedPreferences per get(), then runs member
 * injection.
 */
public final class UserDataFactory implements Factory<UserData> {
  private final MembersInjector<UserData> membersInjector;

  private final Provider<SharedPreferences> sharedProvider;

  public UserDataFactory(
      MembersInjector<UserData> membersInjector,
      Provider<SharedPreferences> sharedProvider) {
    // These null checks run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert sharedProvider != null;
    this.sharedProvider = sharedProvider;
  }

  @Override
  public UserData get() {
    return MembersInjectors.injectMembers(membersInjector, new UserData(sharedProvider.get()));
  }

  public static Factory<UserData> create(
      MembersInjector<UserData> membersInjector,
      Provider<SharedPreferences> sharedProvider) {
    return new UserDataFactory(membersInjector, sharedProvider);
  }
}
