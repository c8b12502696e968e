/*
 * Dagger factory that builds a GuidePagePrefs. Each get() makes a new instance from the
 * SharedPreferences the provider supplies, then runs the members injector on it before returning
 * it.
 */
package belmevo.app.ui.base.routing;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GuidePagePrefsFactory implements Factory<GuidePagePrefs> {
  private final MembersInjector<GuidePagePrefs> guidePagePrefsMembersInjector;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public GuidePagePrefsFactory(
      MembersInjector<GuidePagePrefs> guidePagePrefsMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // These null checks are asserts, so they only fire when assertions are enabled at runtime;
    // otherwise a null provider fails later, on the first get().
    assert guidePagePrefsMembersInjector != null;
    this.guidePagePrefsMembersInjector = guidePagePrefsMembersInjector;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public GuidePagePrefs get() {
    // Construction happens first and member injection second, so injected fields are not yet set
    // while the constructor runs.
    return MembersInjectors.injectMembers(
        guidePagePrefsMembersInjector, new GuidePagePrefs(sharedPreferencesProvider.get()));
  }

  public static Factory<GuidePagePrefs> create(
      MembersInjector<GuidePagePrefs> guidePagePrefsMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new GuidePagePrefsFactory(guidePagePrefsMembersInjector, sharedPreferencesProvider);
  }
}
