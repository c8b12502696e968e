/*
 * Dagger Factory that supplies the DealConfiguration loaded by ServiceModule.provideAppLayer.
 */
package belmevo.app.application.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import belmevo.app.api.DealConfiguration;

public final class AppLayerFactory implements Factory<DealConfiguration> {
  private final ServiceModule module;

  public AppLayerFactory(ServiceModule module) {
    // The assert only runs when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public DealConfiguration get() {
    // Queries the module on each call; a null result throws NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(module.provideAppLayer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DealConfiguration> create(ServiceModule module) {
    return new AppLayerFactory(module);
  }
}
