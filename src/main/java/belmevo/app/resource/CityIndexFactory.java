/*
 * Dagger factory for CityIndex: each get() builds a new CityIndex around the AppService from
 * busProvider, then runs the members injector on it.
 */
package belmevo.app.resource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CityIndexFactory implements Factory {
  private final MembersInjector<CityIndex> cityIndexMembersInjector;
  private final Provider<AppService> busProvider;

  @Override
  public Object get() {
    return createInstance();
  }

  public CityIndexFactory(
      MembersInjector<CityIndex> cityIndexMembersInjector,
      Provider<AppService> busProvider) {
    // These asserts check the arguments only when Java assertions are enabled.
    assert cityIndexMembersInjector != null;
    this.cityIndexMembersInjector = cityIndexMembersInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  /**
   * Asks busProvider for the service on every call, so the index gets whatever instance that
   * provider returns.
   */
  public CityIndex createInstance() {
    return MembersInjectors.injectMembers(
        cityIndexMembersInjector, new CityIndex(busProvider.get()));
  }

  public static Factory<CityIndex> create(
      MembersInjector<CityIndex> cityIndexMembersInjector,
      Provider<AppService> busProvider) {
    return new CityIndexFactory(cityIndexMembersInjector, busProvider);
  }
}
