/*
 * Dagger factory that creates a new VersionChecker on each get() from the context and version
 * controller providers, with no member injection. Each instance registers its own callback on the
 * controller, so every get() adds one more listener.
 */
package belmevo.app.ui.base.routing;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import belmevo.app.commonbusinesslayer.VersionControl.VersionController;

public final class VersionCheckerFactory implements Factory<VersionChecker> {
  private final Provider<Context> contextProvider;

  private final Provider<VersionController> versionControlProvider;

  public VersionCheckerFactory(
      Provider<Context> contextProvider, Provider<VersionController> versionControlProvider) {
    // These null checks only run when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert versionControlProvider != null;
    this.versionControlProvider = versionControlProvider;
  }

  @Override
  public VersionChecker get() {
    return new VersionChecker(contextProvider.get(), versionControlProvider.get());
  }

  public static Factory<VersionChecker> create(
      Provider<Context> contextProvider, Provider<VersionController> versionControlProvider) {
    return new VersionCheckerFactory(contextProvider, versionControlProvider);
  }
}
