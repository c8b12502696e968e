/*
 * Dagger Factory that supplies the BackendTrackConfiguration loaded by
 * ServiceModule.provideTrackServiceProxy.
 */
package belmevo.app.application.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.BackendTrackConfiguration;

public final class TrackServiceProxyFactory implements Factory<BackendTrackConfiguration> {
  private final ServiceModule module;

  public TrackServiceProxyFactory(ServiceModule module) {
    // This check only runs when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public BackendTrackConfiguration get() {
    // Each call asks the module again; a null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideTrackServiceProxy(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on every call, each wrapping the given module.
   */
  public static Factory<BackendTrackConfiguration> create(ServiceModule module) {
    return new TrackServiceProxyFactory(module);
  }
}
