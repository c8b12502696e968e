/*
 * Supplies ActivityHelper objects to the dependency graph. Every get() asks the context provider
 * again and builds a new helper, and nothing is cached here.
 */
package belmevo.app.ui.base.routing;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new ActivityHelper over the provided context.
 */
public final class ActivityHelperFactory implements Factory<ActivityHelper> {
  private final Provider<Context> contextProvider;

  public ActivityHelperFactory(Provider<Context> contextProvider) {
    // Checks for a null provider only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityHelper get() {
    return new ActivityHelper(contextProvider.get());
  }

  public static Factory<ActivityHelper> create(Provider<Context> contextProvider) {
    return new ActivityHelperFactory(contextProvider);
  }
}
