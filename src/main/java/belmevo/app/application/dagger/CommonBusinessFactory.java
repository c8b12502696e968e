/*
 * Dagger Factory that supplies the CaptchaConfig loaded by ServiceModule.provideCommonBusiness.
 */
package belmevo.app.application.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import belmevo.app.commonbusinesslayer.captcha.CaptchaConfig;

public final class CommonBusinessFactory implements Factory<CaptchaConfig> {
  private final ServiceModule module;

  public CommonBusinessFactory(ServiceModule module) {
    // This check only runs when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public CaptchaConfig get() {
    // Each call asks the module again; a null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideCommonBusiness(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CaptchaConfig> create(ServiceModule module) {
    return new CommonBusinessFactory(module);
  }
}
