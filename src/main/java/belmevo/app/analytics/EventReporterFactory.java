package belmevo.app.analytics;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import belmevo.app.fundamental.NetworkCommunication.RequestManager2;
import belmevo.app.oauth.OAuthConfig;

/**
 * Builds the sign-in configuration the user screens get as their event tracker
 * (UserDependencies.getEventTracker). The app reads no sign-in application id anywhere (no
 * resource, manifest entry or SystemConfiguration.xml property names one), so both are empty:
 * Google and QQ, which need theirs, are disabled and their buttons show the unavailable dialog.
 */
public final class EventReporterFactory implements Factory<OAuthConfig> {
  private final Provider<RequestManager2> requestManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public EventReporterFactory(
      Provider<RequestManager2> requestManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    assert requestManagerProvider != null;
    this.requestManagerProvider = requestManagerProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public OAuthConfig get() {
    return new OAuthConfig("", "");
  }

  public static Factory<OAuthConfig> create(
      Provider<RequestManager2> requestManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new EventReporterFactory(requestManagerProvider, sharedPreferencesProvider);
  }
}
