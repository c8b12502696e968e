/*
 * Dagger factory that builds a new CookieStore2 on each get call from the SharedPreferences its
 * provider returns, then runs the members injector on it.
 */
package belmevo.app.backend.common.request;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CookieStoreFactory implements Factory<CookieStore2> {
  private final MembersInjector<CookieStore2> membersInjector;

  private final Provider<SharedPreferences> preferencesProvider;

  public CookieStoreFactory(
      MembersInjector<CookieStore2> membersInjector,
      Provider<SharedPreferences> preferencesProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override public CookieStore2 get() {
    // Stores from separate get calls are distinct objects but, given the same preferences, read
    // and write the same cookie key.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CookieStore2(preferencesProvider.get()));
  }

  public static Factory<CookieStore2> create(
      MembersInjector<CookieStore2> membersInjector,
      Provider<SharedPreferences> preferencesProvider) {
    return new CookieStoreFactory(membersInjector, preferencesProvider);
  }
}
