/*
 * Dagger factory that builds a new TranslateLanguage on each get. It pulls the services and
 * settings from its two providers at that moment, not when the factory is constructed.
 */
package belmevo.app.commonbusinesslayer.Translate;

import javax.inject.Provider;

import dagger.internal.Factory;
import belmevo.app.fundamental.settings.AppSettings;
import belmevo.app.resource.AppService;

public final class TranslateLanguageFactory implements Factory {
    private final Provider<AppService> resourcesProvider;

    private final Provider<AppSettings> languageStoreProvider;

    public TranslateLanguageFactory(Provider<AppService> resourcesProvider, Provider<AppSettings> languageStoreProvider) {
        // Java assert checks run only when assertions are enabled. Otherwise a null provider
        // passes here and fails later in createInstance.
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
        assert languageStoreProvider != null;
        this.languageStoreProvider = languageStoreProvider;
    }

    @Override
    public Object get() {
        return createInstance();
    }

    public TranslateLanguage createInstance() {
        return new TranslateLanguage(resourcesProvider.get(), languageStoreProvider.get());
    }

    public static Factory<TranslateLanguage> create(Provider<AppService> resourcesProvider, Provider<AppSettings> languageStoreProvider) {
        return new TranslateLanguageFactory(resourcesProvider, languageStoreProvider);
    }
}
