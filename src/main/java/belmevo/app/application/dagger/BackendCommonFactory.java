/*
 * Dagger Factory that supplies the CommonConfiguration loaded by
 * ServiceModule.provideBackendCommon.
 */
package belmevo.app.application.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import belmevo.app.backend.common.CommonConfiguration;

public final class BackendCommonFactory implements Factory<CommonConfiguration> {
  private final ServiceModule module;

  public BackendCommonFactory(ServiceModule module) {
    // This check only runs when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public CommonConfiguration get() {
    // Each call asks the module again; a null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideBackendCommon(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommonConfiguration> create(ServiceModule module) {
    return new BackendCommonFactory(module);
  }
}
