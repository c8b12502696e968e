/*
 * Dagger Factory that supplies the PayConfiguration loaded by ServiceModule.provideAnalytics.
 */
package belmevo.app.application.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import belmevo.app.pay.PayConfiguration;

public final class AnalyticsFactory implements Factory<PayConfiguration> {
  private final ServiceModule module;

  public AnalyticsFactory(ServiceModule module) {
    // This check only runs when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public PayConfiguration get() {
    // The module is asked on every call; a null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PayConfiguration> create(ServiceModule module) {
    return new AnalyticsFactory(module);
  }
}
