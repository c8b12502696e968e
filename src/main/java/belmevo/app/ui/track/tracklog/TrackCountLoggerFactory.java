package belmevo.app.ui.track.tracklog;

import javax.inject.Provider;

import belmevo.app.fundamental.Tools.tree.TreeManager;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import dagger.internal.Factory;

/**
 * Each get() builds a new TrackCountLogger over the provided tree and record store.
 */
public final class TrackCountLoggerFactory implements Factory<TrackCountLogger> {
  private final Provider<TreeManager> treeManagerProvider;

  private final Provider<TrackRecordDALManager> trackRecordDaoProvider;

  public TrackCountLoggerFactory(
      Provider<TreeManager> treeManagerProvider, Provider<TrackRecordDALManager> trackRecordDaoProvider) {
    this.treeManagerProvider = treeManagerProvider;
    this.trackRecordDaoProvider = trackRecordDaoProvider;
  }

  @Override
  public TrackCountLogger get() {
    return new TrackCountLogger(treeManagerProvider.get(), trackRecordDaoProvider.get());
  }

  public static Factory<TrackCountLogger> create(
      Provider<TreeManager> treeManagerProvider, Provider<TrackRecordDALManager> trackRecordDaoProvider) {
    return new TrackCountLoggerFactory(treeManagerProvider, trackRecordDaoProvider);
  }
}
