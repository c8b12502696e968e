/*
 * Dagger factory for AppInfo. Whether the AppSettings is shared depends on the settings provider,
 * but each AppInfo handed out is new.
 */
package belmevo.app.fundamental.info;

import dagger.internal.Factory;
import javax.inject.Provider;

import belmevo.app.fundamental.settings.AppSettings;

/**
 * Builds a new AppInfo over the provided settings on each get().
 */
public final class AppInfoFactory implements Factory<AppInfo> {
    private final Provider<AppSettings> settingsProvider;

    public AppInfoFactory(Provider<AppSettings> settingsProvider) {
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public AppInfo get() {
        return new AppInfo(settingsProvider.get());
    }

    /**
     * Static entry point for the graph, wrapping the settings provider in this factory.
     */
    public static Factory<AppInfo> create(Provider<AppSettings> settingsProvider) {
        return new AppInfoFactory(settingsProvider);
    }
}
