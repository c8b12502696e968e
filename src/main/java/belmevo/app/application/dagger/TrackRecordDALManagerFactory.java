/*
 * Lets the dependency graph create TrackRecordDALManager instances. create wraps a context
 * provider, and get asks that provider for a context at each call.
 */
package belmevo.app.application.dagger;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import belmevo.app.trackrecorddal.TrackRecordDALManager;

/**
 * Each get() opens a new TrackRecordDALManager over the provided context.
 */
public final class TrackRecordDALManagerFactory implements Factory<TrackRecordDALManager> {
  private final Provider<Context> contextProvider;

  public TrackRecordDALManagerFactory(Provider<Context> contextProvider) {
    // The assert runs only when assertions are enabled. Otherwise a null provider is stored, and
    // get then fails with a NullPointerException.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TrackRecordDALManager get() {
    return new TrackRecordDALManager(contextProvider.get());
  }

  public static Factory<TrackRecordDALManager> create(Provider<Context> contextProvider) {
    return new TrackRecordDALManagerFactory(contextProvider);
  }
}
