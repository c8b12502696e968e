package belmevo.app.commonbusinesslayer.router;

import dagger.internal.Factory;

/**
 * Each get() builds a new UrlRouter from the default route table asset.
 */
public final class UrlRouterFactory implements Factory<UrlRouter> {
    @Override
    public UrlRouter get() {
        return new UrlRouter();
    }

    public static Factory<UrlRouter> create() {
        return new UrlRouterFactory();
    }
}
