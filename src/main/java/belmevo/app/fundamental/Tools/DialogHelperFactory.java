/*
 * Dagger factory that builds a new DialogHelper on each get, using the ActivityTracker its
 * provider returns.
 */
package belmevo.app.fundamental.Tools;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DialogHelperFactory implements Factory {
    private final Provider<ActivityTracker> provider;

    @Override
    public Object get() {
        return createInstance();
    }

    public DialogHelperFactory(Provider<ActivityTracker> provider2) {
        assert provider2 != null;
        this.provider = provider2;
    }

    public DialogHelper createInstance() {
        // Whether helpers share one tracker depends on what the provider returns on each call.
        return new DialogHelper(provider.get());
    }

    public static Factory<DialogHelper> create(Provider<ActivityTracker> provider2) {
        return new DialogHelperFactory(provider2);
    }
}
