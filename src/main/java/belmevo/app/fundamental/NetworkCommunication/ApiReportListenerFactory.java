/*
 * Dagger factory that gets the hub from its provider on every get() and builds a listener with it.
 */
package belmevo.app.fundamental.NetworkCommunication;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ApiReportListener, registered with the provided hub, on each get().
 */
public final class ApiReportListenerFactory implements Factory<ApiReportListener> {
    private final Provider<RequestFinishedHub> hubProvider;

    public ApiReportListenerFactory(Provider<RequestFinishedHub> hubProvider) {
        assert hubProvider != null;
        this.hubProvider = hubProvider;
    }

    @Override
    public ApiReportListener get() {
        // The hub skips only a listener it already holds. Each new instance is distinct, so every
        // one built adds itself and reports the same request again.
        return new ApiReportListener(hubProvider.get());
    }

    public static Factory<ApiReportListener> create(Provider<RequestFinishedHub> hubProvider) {
        return new ApiReportListenerFactory(hubProvider);
    }
}
