/*
 * Builds a TrackPreferences on every get call. It takes SharedPreferences from the provider,
 * constructs the object and passes it through the members injector before returning it. Nothing is
 * cached, so each call yields a new instance over whatever the provider returns at that moment.
 */
package belmevo.app.ui.track.preferences;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class TrackPreferencesFactory implements Factory<TrackPreferences> {
  private final MembersInjector<TrackPreferences> trackPreferencesProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * These asserts run only when the JVM has assertions enabled; otherwise null providers are
   * stored as given.
   */
  public TrackPreferencesFactory(
       MembersInjector<TrackPreferences> trackPreferencesProvider_,  Provider<SharedPreferences> preferencesProvider_) {  assert trackPreferencesProvider_ != null;
    this.trackPreferencesProvider = trackPreferencesProvider_;  assert preferencesProvider_ != null;
    this.preferencesProvider = preferencesProvider_;
  }

  @Override
   public TrackPreferences get() {  return createTrackPreferences();  }

  public TrackPreferences createTrackPreferences() {
    return MembersInjectors.injectMembers(
        trackPreferencesProvider, new TrackPreferences(preferencesProvider.get()));
  }

  public static Factory<TrackPreferences> create(
       MembersInjector<TrackPreferences> trackPreferencesProvider_,  Provider<SharedPreferences> preferencesProvider_) {  return new TrackPreferencesFactory(trackPreferencesProvider_, preferencesProvider_);  }
}
