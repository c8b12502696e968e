/*
 * Dagger Factory that supplies the TranslateConfig loaded by ServiceModule.provideTranslateCore.
 */
package belmevo.app.application.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import belmevo.app.commonbusinesslayer.Translate.core.TranslateConfig;

public final class TranslateCoreFactory implements Factory<TranslateConfig> {
  private final ServiceModule module;

  public TranslateCoreFactory(ServiceModule module) {
    // This check only runs when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public TranslateConfig get() {
    // Each call asks the module again; a null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideTranslateCore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TranslateConfig> create(ServiceModule module) {
    return new TranslateCoreFactory(module);
  }
}
