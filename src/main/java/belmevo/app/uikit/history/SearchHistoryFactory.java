/*
 * Dagger factory that builds a new SearchHistory on each get call. It takes SharedPreferences from
 * the provider, constructs the history with them and then runs the members injector on the new
 * instance. create is the static entry point that puts the injector and the provider into a
 * factory.
 */
package belmevo.app.uikit.history;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class SearchHistoryFactory implements Factory<SearchHistory> {
    private final MembersInjector<SearchHistory> membersInjector;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public SearchHistoryFactory(MembersInjector<SearchHistory> membersInjector,
                                Provider<SharedPreferences> sharedPreferencesProvider) {
        // These asserts run only when assertions are enabled; otherwise a null argument is stored
        // and fails later, in get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public SearchHistory get() {
        // The constructor runs before member injection, so injected members are not yet set while
        // it executes.
        return MembersInjectors.injectMembers(
                membersInjector, new SearchHistory(sharedPreferencesProvider.get()));
    }

    public static Factory<SearchHistory> create(MembersInjector<SearchHistory> membersInjector,
                                                Provider<SharedPreferences> sharedPreferencesProvider) {
        return new SearchHistoryFactory(membersInjector, sharedPreferencesProvider);
    }
}
