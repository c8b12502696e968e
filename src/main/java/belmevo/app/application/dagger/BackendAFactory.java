/*
 * Dagger Factory that supplies the BuyerConfiguration loaded by ServiceModule.provideBackendA.
 */
package belmevo.app.application.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import belmevo.app.backend.buyer.BuyerConfiguration;

public final class BackendAFactory implements Factory<BuyerConfiguration> {
  private final ServiceModule module;

  public BackendAFactory(ServiceModule module) {
    // This check only runs when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public BuyerConfiguration get() {
    // Each call asks the module again; a null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideBackendA(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BuyerConfiguration> create(ServiceModule module) {
    return new BackendAFactory(module);
  }
}
