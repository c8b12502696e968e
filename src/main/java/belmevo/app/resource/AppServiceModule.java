package belmevo.app.resource;

import dagger.internal.Factory;

/**
 * Provides the AppService. The component caches it, so the app has one.
 */
public final class AppServiceModule implements Factory<AppService> {
	private static final AppServiceModule INSTANCE = new AppServiceModule();

	@Override
	public AppService get() {
		return new AppService();
	}

	public static Factory<AppService> create() {
		return INSTANCE;
	}
}
