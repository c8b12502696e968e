/*
 * Dagger factory that asks the hub provider on each get() and passes the hub to a new
 * RequestManager2.
 */
package belmevo.app.fundamental.NetworkCommunication;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new RequestManager2, with its own started queue, on each get().
 */
public final class RequestManagerFactory implements Factory<RequestManager2> {
    private final Provider<RequestFinishedHub> hubProvider;

    public RequestManagerFactory(Provider<RequestFinishedHub> hubProvider) {
        assert hubProvider != null;
        this.hubProvider = hubProvider;
    }

    @Override
    public RequestManager2 get() {
        // Each call starts another queue on the same "common" cache directory and attaches it to
        // the hub.
        return new RequestManager2(hubProvider.get());
    }

    public static Factory<RequestManager2> create(Provider<RequestFinishedHub> hubProvider) {
        return new RequestManagerFactory(hubProvider);
    }
}
