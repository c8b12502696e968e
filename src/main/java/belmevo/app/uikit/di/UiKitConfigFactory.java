/*
 * Builds UiKitConfig for dependency injection from three providers. get delegates to the
 * no-argument create, which pulls a Context, a SearchHistory and a FragmentDialogHelper from their
 * providers. Nothing is cached, so each get yields a new UiKitConfig and calls every provider
 * again.
 */
package belmevo.app.uikit.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import belmevo.app.uikit.history.SearchHistory;
import belmevo.app.uikit.utils.fragment.FragmentDialogHelper;

public final class UiKitConfigFactory implements Factory<UiKitConfig> {
    private final Provider<Context> contextProvider;
    private final Provider<SearchHistory> settingsProvider;
    private final Provider<FragmentDialogHelper> helperProvider;

    public UiKitConfigFactory(Provider<Context> provider,
        Provider<SearchHistory> provider2,
        Provider<FragmentDialogHelper> provider3) {
        // These null checks run only when the JVM has assertions enabled. Without them a null
        // provider is accepted here and fails with a NullPointerException at the first create.
        assert provider != null;
        this.contextProvider = provider;
        assert provider2 != null;
        this.settingsProvider = provider2;
        assert provider3 != null;
        this.helperProvider = provider3;
    }

    @Override
    public UiKitConfig get() {
        return create();
    }

    /**
     * Static shortcut that wraps the constructor and returns the instance under the Factory
     * interface.
     */
    public static Factory<UiKitConfig> create(Provider<Context> provider,
        Provider<SearchHistory> provider2,
        Provider<FragmentDialogHelper> provider3) {
        return new UiKitConfigFactory(provider, provider2, provider3);
    }
    public UiKitConfig create() {
        // Providers are queried in constructor parameter order: context, then settings, then
        // helper.
        return new UiKitConfig(contextProvider.get(),settingsProvider.get(),helperProvider.get());
    }
}
