/*
 * Dagger factory that builds a fresh DonationPrompt on every get(), taking the preferences from
 * the injected provider each time.
 */
package belmevo.app.businesslayer;

import dagger.internal.Factory;
import javax.inject.Provider;

import belmevo.app.ui.track.preferences.TrackPreferences;

public final class DonationPrompt_Factory implements Factory<DonationPrompt> {
  private final Provider<TrackPreferences> provider;

  @Override
  public DonationPrompt get() {
    return createInstance();
  }

  public DonationPrompt_Factory(Provider<TrackPreferences> provider) {
    // This check runs only when assertions are enabled; otherwise a null provider fails later, in
    // createInstance.
    assert provider != null;
    this.provider = provider;
  }

  public DonationPrompt createInstance() {
    return new DonationPrompt(provider.get());
  }

  public static Factory<DonationPrompt> create(Provider<TrackPreferences> provider) {
	    return new DonationPrompt_Factory(provider);
  }
}
