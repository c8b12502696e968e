/*
 * Base for indexes that are filled from AppService tables on first query and emptied on every
 * AppService event.
 */
package belmevo.app.resource;

/**
 * 延迟加载
 */

public abstract class LazyIndex {

	private boolean loaded = false;

	AppService bus;

	public LazyIndex(AppService bus) {
		this.bus = bus;
		this.bus.register(this);
	}

	public void onEventMainThread(AppService.Event event) {
		unload();
		loaded = false;
	}

	void ensureLoaded() {
		if (!loaded) {
			// Clearing first stops load, which only appends, from duplicating entries.
			unload();
			load();
			loaded = true;
		}
	}

	abstract void load();

	abstract void unload();
}
