/*
 * Dagger factory for ActivateCountPreferences. get delegates to newInstance, which reads
 * SharedPreferences from the provider, constructs the object and then runs the members injector
 * over it before returning it.
 */
package belmevo.app.backend.buyer;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ActivateCountPreferencesFactory implements Factory<ActivateCountPreferences> {
  private final MembersInjector<ActivateCountPreferences> membersInjector;
  private final Provider<SharedPreferences> preferencesProvider;

  public ActivateCountPreferencesFactory(
      MembersInjector<ActivateCountPreferences> membersInjector,
      Provider<SharedPreferences> preferencesProvider) {
    // The null checks apply only when assertions are enabled, so in a normal run a null argument
    // is stored silently.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ActivateCountPreferences get() {
    return newInstance();
  }

  public ActivateCountPreferences newInstance() {
    // Builds a fresh instance on every call; nothing here scopes or caches it.
    return MembersInjectors.injectMembers(membersInjector, new ActivateCountPreferences(preferencesProvider.get()));
  }

  /**
   * Static creation method that returns the new factory typed as the Factory interface; it adds no
   * logic beyond the constructor.
   */
  public static Factory<ActivateCountPreferences> create(
      MembersInjector<ActivateCountPreferences> membersInjector,
      Provider<SharedPreferences> preferencesProvider) {
    return new ActivateCountPreferencesFactory(membersInjector, preferencesProvider);
  }
}
