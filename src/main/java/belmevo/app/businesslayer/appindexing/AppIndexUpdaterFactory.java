/*
 * Dagger factory for AppIndexUpdater. It keeps the provider of the track record data layer and
 * asks it again on every get(), so each new updater gets whatever instance that provider hands out
 * at that moment.
 */
package belmevo.app.businesslayer.appindexing;

import dagger.internal.Factory;
import javax.inject.Provider;

import belmevo.app.trackrecorddal.TrackRecordDALManager;

/**
 * Each get() builds a new AppIndexUpdater, which subscribes itself to record events.
 */
public final class AppIndexUpdaterFactory implements Factory<AppIndexUpdater> {
  private final Provider<TrackRecordDALManager> trackRecordDaoProvider;

  public AppIndexUpdaterFactory(Provider<TrackRecordDALManager> trackRecordDaoProvider) {
    // This check runs only when assertions are enabled. Otherwise a null provider is stored and
    // fails at the first get().
    assert trackRecordDaoProvider != null;
    this.trackRecordDaoProvider = trackRecordDaoProvider;
  }

  @Override
  public AppIndexUpdater get() {
    return new AppIndexUpdater(trackRecordDaoProvider.get());
  }

  public static Factory<AppIndexUpdater> create(Provider<TrackRecordDALManager> trackRecordDaoProvider) {
    return new AppIndexUpdaterFactory(trackRecordDaoProvider);
  }
}
