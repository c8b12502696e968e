/*
 * Dagger Factory that builds a new UserManager on each get call from the DeviceUpdater,
 * UserInfoManager and RequestFinishedHub providers. The three-argument constructor passes no
 * cookie store or event bus, so the manager falls back to the default CookieManager store and a
 * new EventBus. Construction at once registers listeners, loads the saved user and forces a device
 * update.
 */
package belmevo.app.backend.account;

import dagger.internal.Factory;
import javax.inject.Provider;
import belmevo.app.fundamental.NetworkCommunication.RequestFinishedHub;

public final class UserManagerFactory implements Factory<UserManager> {
  private final Provider<DeviceUpdater> deviceUpdaterProvider;

  private final Provider<UserInfoManager> userInfoManagerProvider;

  private final Provider<RequestFinishedHub> networkProvider;

  public UserManagerFactory(
      Provider<DeviceUpdater> deviceUpdaterProvider,
      Provider<UserInfoManager> userInfoManagerProvider,
      Provider<RequestFinishedHub> networkProvider) {
    // These checks run only when Java assertions are enabled.
    assert deviceUpdaterProvider != null;
    this.deviceUpdaterProvider = deviceUpdaterProvider;
    assert userInfoManagerProvider != null;
    this.userInfoManagerProvider = userInfoManagerProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  @Override
  public UserManager get() {
    return new UserManager(
        deviceUpdaterProvider.get(),
        userInfoManagerProvider.get(),
        networkProvider.get());
  }

  public static Factory<UserManager> create(
      Provider<DeviceUpdater> deviceUpdaterProvider,
      Provider<UserInfoManager> userInfoManagerProvider,
      Provider<RequestFinishedHub> networkProvider) {
    return new UserManagerFactory(
        deviceUpdaterProvider,
        userInfoManagerProvider,
        networkProvider);
  }
}
