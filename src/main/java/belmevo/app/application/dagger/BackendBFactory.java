/*
 * Dagger Factory that supplies the UserConfiguration loaded by ServiceModule.provideBackendB.
 */
package belmevo.app.application.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import belmevo.app.backend.account.UserConfiguration;

public final class BackendBFactory implements Factory<UserConfiguration> {
  private final ServiceModule module;

  public BackendBFactory(ServiceModule module) {
    // This check only runs when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public UserConfiguration get() {
    // Each call asks the module again; a null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideBackendB(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserConfiguration> create(ServiceModule module) {
    return new BackendBFactory(module);
  }
}
