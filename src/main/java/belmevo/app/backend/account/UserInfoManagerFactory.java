/*
 * Dagger Factory that creates a new UserInfoManager on each get call from the UserModule,
 * AccountRequests and UserPreferences providers. The three-argument constructor leaves the cookie
 * store and event bus null, so each manager uses the default CookieManager store and
 * EventBus.getDefault().
 */
package belmevo.app.backend.account;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserInfoManagerFactory implements Factory<UserInfoManager> {
  private final Provider<UserModule> userModuleProvider;

  private final Provider<AccountRequests> requestFactoryProvider;

  private final Provider<UserPreferences> storageProvider;

  public UserInfoManagerFactory(
      Provider<UserModule> userModuleProvider,
      Provider<AccountRequests> requestFactoryProvider,
      Provider<UserPreferences> storageProvider) {
    // These guards run only when Java assertions are enabled at runtime.
    assert userModuleProvider != null;
    this.userModuleProvider = userModuleProvider;
    assert requestFactoryProvider != null;
    this.requestFactoryProvider = requestFactoryProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public UserInfoManager get() {
    return new UserInfoManager(
        userModuleProvider.get(),
        requestFactoryProvider.get(),
        storageProvider.get());
  }

  public static Factory<UserInfoManager> create(
      Provider<UserModule> userModuleProvider,
      Provider<AccountRequests> requestFactoryProvider,
      Provider<UserPreferences> storageProvider) {
    return new UserInfoManagerFactory(
        userModuleProvider, requestFactoryProvider, storageProvider);
  }
}
