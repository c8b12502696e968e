/*
 * Builds a new ResourceIndex on every get() or createInstance() call. It passes the AppService the
 * provider gives at that moment to the constructor, then runs the members injector on the
 * instance, so injected fields are filled before it is returned. The static create() only wraps
 * the constructor.
 */
package belmevo.app.resource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ResourceIndexFactory implements Factory {
  private final MembersInjector<ResourceIndex> resourceIndexMembersInjector;
  private final Provider<AppService> busProvider;

  @Override
  public Object get() {
    return createInstance();
  }

  public ResourceIndexFactory(
      MembersInjector<ResourceIndex> resourceIndexMembersInjector,
      Provider<AppService> busProvider) {
    assert resourceIndexMembersInjector != null;
    this.resourceIndexMembersInjector = resourceIndexMembersInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public ResourceIndex createInstance() {
    // Fields are injected after construction, so the ResourceIndex constructor cannot rely on them
    // being set.
    return MembersInjectors.injectMembers(
        resourceIndexMembersInjector, new ResourceIndex(busProvider.get()));
  }

  public static Factory<ResourceIndex> create(
      MembersInjector<ResourceIndex> resourceIndexMembersInjector,
      Provider<AppService> busProvider) {
    return new ResourceIndexFactory(resourceIndexMembersInjector, busProvider);
  }
}
