package belmevo.app.analytics;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import belmevo.app.oauth.OAuthConfig;
import belmevo.app.oauth.OAuthManager;

/**
 * Builds the sign-in manager the user screens get as their analytics
 * (UserDependencies.getAnalytics), over the same configuration without application ids as
 * EventReporterFactory builds, so it prepares only the providers that one enables.
 */
public final class EventLogFactory implements Factory<OAuthManager> {
  private final MembersInjector<OAuthManager> membersInjector;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public EventLogFactory(
      MembersInjector<OAuthManager> membersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public OAuthManager get() {
    return MembersInjectors.injectMembers(membersInjector, new OAuthManager(new OAuthConfig("", "")));
  }

  public static Factory<OAuthManager> create(
      MembersInjector<OAuthManager> membersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new EventLogFactory(membersInjector, sharedPreferencesProvider);
  }
}
