/*
 * Builds a new CarrierIndex on every get call, passing it the AppService from the provider and
 * then applying the member injector to it.
 */
package belmevo.app.resource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CarrierIndexFactory implements Factory {
  private final MembersInjector<CarrierIndex> carrierIndexMembersInjector;
  private final Provider<AppService> busProvider;
  @Override
  public Object get() {
	  return createInstance();
  }

  public CarrierIndexFactory(
      MembersInjector<CarrierIndex> carrierIndexMembersInjector,
      Provider<AppService> busProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // as is.
    assert carrierIndexMembersInjector != null;
    this.carrierIndexMembersInjector = carrierIndexMembersInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public CarrierIndex createInstance() {
    // Each new CarrierIndex registers itself on the bus in its constructor, so repeated calls add
    // more listeners.
    return MembersInjectors.injectMembers(
        carrierIndexMembersInjector, new CarrierIndex(busProvider.get()));
  }

  public static Factory<CarrierIndex> create(
      MembersInjector<CarrierIndex> carrierIndexMembersInjector,
      Provider<AppService> busProvider) {
    return new CarrierIndexFactory(carrierIndexMembersInjector, busProvider);
  }
}
