/*
 * Dagger Factory that builds a new TrackQueryService on every get() from the current values of
 * three providers. It goes through the constructor that supplies the default query factory,
 * merger, filter and EventBus.
 */
package belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.query;

import dagger.internal.Factory;
import javax.inject.Provider;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.BackendTrackConfiguration;
import belmevo.app.fundamental.NetworkCommunication.RequestManager2;
import belmevo.app.trackrecorddal.TrackRecordDALManager;

public final class TrackQueryServiceFactory implements Factory<TrackQueryService> {
  private final Provider<RequestManager2> networkClientProvider;
  private final Provider<TrackRecordDALManager> dalManagerProvider;
  private final Provider<BackendTrackConfiguration> configProvider;

  public TrackQueryServiceFactory(
      Provider<RequestManager2> networkClientProvider,
      Provider<TrackRecordDALManager> dalManagerProvider,
      Provider<BackendTrackConfiguration> configProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails at get().
    assert networkClientProvider != null;
    this.networkClientProvider = networkClientProvider;
    assert dalManagerProvider != null;
    this.dalManagerProvider = dalManagerProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  /**
   * Nothing is cached here: each call constructs a separate service with its own tracking state
   * and EventBus.
   */
  @Override
  public TrackQueryService get() {
    return new TrackQueryService(networkClientProvider.get(), dalManagerProvider.get(), configProvider.get());
  }

  /**
   * Static creation entry point, giving the same result as the constructor.
   */
  public static Factory<TrackQueryService> create(
      Provider<RequestManager2> networkClientProvider,
      Provider<TrackRecordDALManager> dalManagerProvider,
      Provider<BackendTrackConfiguration> configProvider) {
    return new TrackQueryServiceFactory(networkClientProvider, dalManagerProvider, configProvider);
  }
}
