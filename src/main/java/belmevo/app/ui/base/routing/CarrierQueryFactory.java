/*
 * Supplies CarrierQuery objects. Each get() pulls the AppService from its provider, so whether
 * queries share one service depends on that provider's scope.
 */
package belmevo.app.ui.base.routing;

import dagger.internal.Factory;

import javax.inject.Provider;

import belmevo.app.resource.AppService;

/**
 * Each get() builds a new CarrierQuery over the provided AppService.
 */
public final class CarrierQueryFactory implements Factory<CarrierQuery> {
  private final Provider<AppService> appServiceProvider;

  public CarrierQueryFactory(Provider<AppService> appServiceProvider) {
    assert appServiceProvider != null;
    this.appServiceProvider = appServiceProvider;
  }

  @Override
  public CarrierQuery get() {
    return new CarrierQuery(appServiceProvider.get());
  }

  /**
   * A static alternative to the constructor, typed as the Factory interface.
   */
  public static Factory<CarrierQuery> create(Provider<AppService> appServiceProvider) {
    return new CarrierQueryFactory(appServiceProvider);
  }
}
