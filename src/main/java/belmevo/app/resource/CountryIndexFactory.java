/*
 * Dagger factory that creates a CountryIndex on each get(): it fetches the AppService from
 * busProvider, passes it to the constructor and applies the members injector to the new object
 * before returning it.
 */
package belmevo.app.resource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CountryIndexFactory implements Factory {
  private final MembersInjector<CountryIndex> countryIndexMembersInjector;
  private final Provider<AppService> busProvider;

  @Override
  public Object get() {
    return createInstance();
  }

  public CountryIndexFactory(
      MembersInjector<CountryIndex> countryIndexMembersInjector,
      Provider<AppService> busProvider) {
    // These checks run only with Java assertions enabled; otherwise a null argument is stored and
    // fails later when createInstance uses it.
    assert countryIndexMembersInjector != null;
    this.countryIndexMembersInjector = countryIndexMembersInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public CountryIndex createInstance() {
    return MembersInjectors.injectMembers(
        countryIndexMembersInjector, new CountryIndex(busProvider.get()));
  }

  public static Factory<CountryIndex> create(
      MembersInjector<CountryIndex> countryIndexMembersInjector,
      Provider<AppService> busProvider) {
    return new CountryIndexFactory(countryIndexMembersInjector, busProvider);
  }
}
