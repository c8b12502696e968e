/*
 * Creates a new SearchIndex on each get call from the provided AppService and CarrierIndex, then
 * applies the member injector. Whether the CarrierIndex is shared across calls depends on the
 * provider passed in.
 */
package belmevo.app.resource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchIndexFactory implements Factory {
  private final MembersInjector<SearchIndex> searchIndexMembersInjector;
  private final Provider<AppService> busProvider;
  private final Provider<CarrierIndex> indexProvider;
  @Override
  public Object get() {
	  return createInstance();
  }

  public SearchIndexFactory(
      MembersInjector<SearchIndex> searchIndexMembersInjector,
      Provider<AppService> busProvider,
      Provider<CarrierIndex> indexProvider) {
    // These null checks take effect only when assertions are enabled.
    assert searchIndexMembersInjector != null;
    this.searchIndexMembersInjector = searchIndexMembersInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert indexProvider != null;
    this.indexProvider = indexProvider;
  }

  public SearchIndex createInstance() {
    // Every new SearchIndex registers on the bus and builds its data from whatever CarrierIndex
    // the provider returns here.
    return MembersInjectors.injectMembers(
        searchIndexMembersInjector, new SearchIndex(busProvider.get(), indexProvider.get()));
  }

  public static Factory<SearchIndex> create(
	  MembersInjector<SearchIndex> searchIndexMembersInjector,
      Provider<AppService> busProvider,
      Provider<CarrierIndex> indexProvider) {
    return new SearchIndexFactory(
        searchIndexMembersInjector, busProvider, indexProvider);
  }
}
