/*
 * Dagger Factory that builds a new DeviceUpdater from the UserModule and AccountRequests providers
 * on each get call. It uses the two-argument constructor, so each updater gets its own EventBus.
 */
package belmevo.app.backend.account;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceUpdaterFactory implements Factory<DeviceUpdater> {
  private final Provider<UserModule> userModuleProvider;

  private final Provider<AccountRequests> requestFactoryProvider;

  public DeviceUpdaterFactory(
      Provider<UserModule> userModuleProvider,
      Provider<AccountRequests> requestFactoryProvider) {
    // Java assertions run only when enabled, so a null provider can otherwise get past this and
    // fail later in get.
    assert userModuleProvider != null;
    this.userModuleProvider = userModuleProvider;
    assert requestFactoryProvider != null;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  @Override
  public DeviceUpdater get() {
    return new DeviceUpdater(
        userModuleProvider.get(),
        requestFactoryProvider.get());
  }

  public static Factory<DeviceUpdater> create(
      Provider<UserModule> userModuleProvider,
      Provider<AccountRequests> requestFactoryProvider) {
    return new DeviceUpdaterFactory(
        userModuleProvider, requestFactoryProvider);
  }
}
