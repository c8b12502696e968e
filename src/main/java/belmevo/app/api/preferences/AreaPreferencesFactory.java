/*
 * Dagger factory that builds a new AreaPreferences each time get is called. It takes
 * SharedPreferences from its provider, passes them to the constructor, and then lets the members
 * injector fill the new object before returning it.
 */
package belmevo.app.api.preferences;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AreaPreferencesFactory implements Factory<AreaPreferences> {
  private final MembersInjector<AreaPreferences> membersInjector;
  private final Provider<SharedPreferences> preferencesProvider;

  public AreaPreferencesFactory(
      MembersInjector<AreaPreferences> membersInjector,
      Provider<SharedPreferences> preferencesProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // without complaint.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AreaPreferences get() {
    return newInstance();
  }

  public AreaPreferences newInstance() {
    // Nothing is cached: each call asks the provider again and returns a fresh object, so two
    // injections receive two separate instances.
    return MembersInjectors.injectMembers(membersInjector, new AreaPreferences(preferencesProvider.get()));
  }

  public static Factory<AreaPreferences> create(
      MembersInjector<AreaPreferences> membersInjector,
      Provider<SharedPreferences> preferencesProvider) {
    return new AreaPreferencesFactory(membersInjector, preferencesProvider);
  }
}
