/*
 * Dagger factory that builds a VersionController from a provided request manager and shared
 * preferences.
 */
package belmevo.app.commonbusinesslayer.VersionControl;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

import belmevo.app.fundamental.NetworkCommunication.RequestManager2;

public final class VersionControllerFactory implements Factory<VersionController> {
    private final Provider<RequestManager2> networkManagerProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    public VersionControllerFactory(Provider<RequestManager2> networkManagerProvider, Provider<SharedPreferences> preferencesProvider) {
        // These asserts only run when Java assertions are enabled.
        assert networkManagerProvider != null;
        this.networkManagerProvider = networkManagerProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public VersionController get() {
        // Each call builds a new controller, and every new controller reads preferences and starts
        // its own version check.
        return new VersionController(networkManagerProvider.get(), preferencesProvider.get());
    }

    public static Factory<VersionController> create(Provider<RequestManager2> networkManagerProvider, Provider<SharedPreferences> preferencesProvider) {
        return new VersionControllerFactory(networkManagerProvider, preferencesProvider);
    }
}
