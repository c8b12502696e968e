/*
 * Creates a fresh CodeIndex for each get call from the provided AppService, then runs the member
 * injector on it before returning it.
 */
package belmevo.app.resource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CodeIndexFactory implements Factory {
  private final MembersInjector<CodeIndex> codeIndexMembersInjector;
  private final Provider<AppService> busProvider;

	@Override
	public Object get() {
		return createInstance();
	}

  public CodeIndexFactory(
      MembersInjector<CodeIndex> codeIndexMembersInjector,
      Provider<AppService> busProvider) {
    // These null checks take effect only when assertions are enabled.
    assert codeIndexMembersInjector != null;
    this.codeIndexMembersInjector = codeIndexMembersInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public CodeIndex createInstance() {
    // Each instance registers on the bus in its constructor, so every call adds another listener.
    return MembersInjectors.injectMembers(
        codeIndexMembersInjector, new CodeIndex(busProvider.get()));
  }

  public static Factory<CodeIndex> create(
      MembersInjector<CodeIndex> codeIndexMembersInjector,
      Provider<AppService> busProvider) {
    return new CodeIndexFactory(codeIndexMembersInjector, busProvider);
  }
}
