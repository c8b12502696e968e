/*
 * Dagger factory for TranslateManager. Each get builds a fresh manager from the database, network
 * and translation-config providers, so each instance has its own task map and its own TokenManager
 * built from the network provider.
 */
package belmevo.app.commonbusinesslayer.Translate.task;

import javax.inject.Provider;

import dagger.internal.Factory;
import belmevo.app.commonbusinesslayer.Translate.core.TranslateConfig;
import belmevo.app.fundamental.NetworkCommunication.RequestManager2;
import belmevo.app.trackrecorddal.TrackRecordDALManager;

public final class TranslateManagerFactory implements Factory {
    private final Provider<TrackRecordDALManager> dbProvider;
    private final Provider<RequestManager2> networkProvider;
    private final Provider<TranslateConfig> translatorProvider;

    public TranslateManagerFactory(Provider<TrackRecordDALManager> dbProvider, Provider<RequestManager2> networkProvider, Provider<TranslateConfig> translatorProvider) {
        // These asserts run only with assertions enabled; otherwise a null provider is stored and
        // fails at the first get.
        assert dbProvider != null;
        this.dbProvider = dbProvider;
        assert networkProvider != null;
        this.networkProvider = networkProvider;
        assert translatorProvider != null;
        this.translatorProvider = translatorProvider;
    }

    @Override
    public Object get() {
        return createInstance();
    }

    public TranslateManager createInstance() {
        // Uses the three-argument constructor, so the manager posts to the default EventBus.
        return new TranslateManager(dbProvider.get(), networkProvider.get(), translatorProvider.get());
    }

    public static Factory<TranslateManager> create(Provider<TrackRecordDALManager> dbProvider, Provider<RequestManager2> networkProvider, Provider<TranslateConfig> translatorProvider) {
        return new TranslateManagerFactory(dbProvider, networkProvider, translatorProvider);
    }
}
