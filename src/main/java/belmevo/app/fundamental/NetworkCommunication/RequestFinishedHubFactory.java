package belmevo.app.fundamental.NetworkCommunication;

import dagger.internal.Factory;

/**
 * Builds a new hub on each get(); the component caches it so every queue shares one.
 */
public final class RequestFinishedHubFactory implements Factory<RequestFinishedHub> {
    private static final RequestFinishedHubFactory INSTANCE = new RequestFinishedHubFactory();

    @Override
    public RequestFinishedHub get() {
        return new RequestFinishedHub();
    }

    public static Factory<RequestFinishedHub> create() {
        return INSTANCE;
    }
}
