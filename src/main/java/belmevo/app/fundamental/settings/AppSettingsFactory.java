/*
 * Dependency-injection factory that creates a new AppSettings on each get(), wrapping whatever
 * SharedPreferences the provider returns and then running the members injector on it. Nothing is
 * cached, so two get() calls return two distinct objects.
 */
package belmevo.app.fundamental.settings;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Builds a new AppSettings over the provided SharedPreferences on each get().
 */
public final class AppSettingsFactory implements Factory<AppSettings> {
    private final MembersInjector<AppSettings> membersInjector;
    private final Provider<SharedPreferences> preferencesProvider;

    public AppSettingsFactory(MembersInjector<AppSettings> membersInjector, Provider<SharedPreferences> preferencesProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public AppSettings get() {
        // The constructor runs first, then injectMembers fills any injected fields of the new
        // object before it is returned.
        return MembersInjectors.injectMembers(membersInjector, new AppSettings(preferencesProvider.get()));
    }

    public static Factory<AppSettings> create(MembersInjector<AppSettings> membersInjector, Provider<SharedPreferences> preferencesProvider) {
        return new AppSettingsFactory(membersInjector, preferencesProvider);
    }
}
