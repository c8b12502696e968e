/*
 * Dagger Factory that creates an ApiRequestBuilder from two injected providers, one for the
 * endpoint configuration and one for the area preferences. get() and createRequestBuilder() make a
 * new builder on each call, asking both providers for their current instances each time; create()
 * is the static entry point that wraps the providers.
 */
package belmevo.app.api;

import dagger.internal.Factory;
import javax.inject.Provider;
import belmevo.app.api.preferences.AreaPreferences;

/**
 * Apis构建器工厂.
 */
@SuppressWarnings("Duplicates")
public final class ApiRequestBuilderFactory implements Factory<ApiRequestBuilder> {

    /**
     * Read on each get(); whether repeated calls return the same configuration depends on the
     * provider given.
     */
    @SuppressWarnings("WeakerAccess")
    private final Provider<DealConfiguration> cacheProvider;
    @SuppressWarnings("WeakerAccess")
    private final Provider<AreaPreferences> regionSettingsProvider;

    public ApiRequestBuilderFactory(
            Provider<DealConfiguration> cacheProvider,
            Provider<AreaPreferences> regionSettingsProvider) {
        // The non-null checks only run when JVM assertions are enabled; otherwise a null provider
        // is stored and fails at the first get().
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
        assert regionSettingsProvider != null;
        this.regionSettingsProvider = regionSettingsProvider;
    }

    /**
     * 获取创建的构建器实例
     * @return Apis请求构建器实例
     */
    @Override
    public ApiRequestBuilder get() {
        // Delegates so that the Dagger entry point and direct callers share one construction path.
        return createRequestBuilder();
    }

    /**
     * 创建请求构建器.
     * @return ApiRequestBuilder对象的实例
     */
    @SuppressWarnings("WeakerAccess")
    public ApiRequestBuilder createRequestBuilder() {
        // A new builder per call, so builders are not shared or cached by this factory.
        return new ApiRequestBuilder(cacheProvider.get(), regionSettingsProvider.get());
    }

    /**
     * 创建一个ApiRequestBuilder的工厂实例
     * @param cacheProvider            接口配置提供程序
     * @param regionSettingsProvider  区域设置提供程序
     * @return ApiRequestBuilder 工厂实例
     */
    public static Factory<ApiRequestBuilder> create(
            Provider<DealConfiguration> cacheProvider,
            Provider<AreaPreferences> regionSettingsProvider) {
        // Returns the factory under its Factory interface type, so callers see only get().
        return new ApiRequestBuilderFactory(cacheProvider, regionSettingsProvider);
    }
}
