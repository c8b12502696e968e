/*
 * Supplies ViewFactory objects to the dependency graph. Each get() asks both providers again and
 * builds a new ViewFactory from what they return, so this class caches nothing.
 */
package belmevo.app.ui.base.routing;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import belmevo.app.fundamental.Tools.ActivityTracker;

/**
 * Each get() builds a new ViewFactory over the provided context and activity tracker.
 */
public final class ViewFactoryFactory implements Factory<ViewFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<ActivityTracker> activityTrackerProvider;

  public ViewFactoryFactory(
      Provider<Context> contextProvider, Provider<ActivityTracker> activityTrackerProvider) {
    // Both null checks run only when assertions are enabled, and then a null provider fails here,
    // not at the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert activityTrackerProvider != null;
    this.activityTrackerProvider = activityTrackerProvider;
  }

  @Override
  public ViewFactory get() {
    // The providers are called in argument order: the context first, then the activity tracker.
    return new ViewFactory(contextProvider.get(), activityTrackerProvider.get());
  }

  public static Factory<ViewFactory> create(
      Provider<Context> contextProvider, Provider<ActivityTracker> activityTrackerProvider) {
    return new ViewFactoryFactory(contextProvider, activityTrackerProvider);
  }
}
