/*
 * Supplies UserPreferences to the graph. get wraps the SharedPreferences from its provider, then
 * lets membersInjector fill any injected members. Nothing is cached, so each call creates a fresh
 * wrapper.
 */
package belmevo.app.backend.account;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new UserPreferences over the provided SharedPreferences per get(), then runs member
 * injection.
 */
public final class UserPreferencesFactory implements Factory<UserPreferences> {
  private final MembersInjector<UserPreferences> membersInjector;

  private final Provider<SharedPreferences> sharedProvider;

  public UserPreferencesFactory(
      MembersInjector<UserPreferences> membersInjector,
      Provider<SharedPreferences> sharedProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert sharedProvider != null;
    this.sharedProvider = sharedProvider;
  }

  @Override
  public UserPreferences get() {
    // Construction comes first and injection second. injectMembers hands back the same instance
    // after filling it, so no caller receives an object whose injected members are still unset.
    return MembersInjectors.injectMembers(membersInjector, new UserPreferences(sharedProvider.get()));
  }

  public static Factory<UserPreferences> create(
      MembersInjector<UserPreferences> membersInjector,
      Provider<SharedPreferences> sharedProvider) {
    return new UserPreferencesFactory(membersInjector, sharedProvider);
  }
}
