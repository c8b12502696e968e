package belmevo.app.resource;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import belmevo.app.fundamental.context.AppContext;
import de.greenrobot.event.EventBus;

/**
 * 资源服务: holds the app language and the asset tables read in it. A table missing in that
 * language is read in English. Changing the language drops the tables and posts an Event, so the
 * registered indexes reload.
 */
public class AppService {

	/**
	 * Posted when the language changes.
	 */
	public static class Event {
	}

	public static final String DEFAULT_LANGUAGE = "en";

	/**
	 * The app's UI languages, as in Resource/Global/GlobalLanguageKeys.
	 */
	private static final String[] LANGUAGES = {"en", "de", "es", "fr", "it", "ja", "ko", "pt", "ru", "zh-CN", "zh-HK"};

	private final EventBus bus = new EventBus();
	private final Map<Class, ResourceTable> tables = new HashMap<>();
	private String language = DEFAULT_LANGUAGE;

	public AppService() {
		Resource2.setManager(this);
	}

	public void register(Object subscriber) {
		bus.register(subscriber);
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		synchronized (tables) {
			if (TextUtils.equals(this.language, language)) {
				return;
			}
			this.language = language;
			tables.clear();
		}
		bus.post(new Event());
	}

	public ResourceTable getTable(Class<? extends Resource2> resource) {
		synchronized (tables) {
			ResourceTable table = tables.get(resource);
			if (table == null) {
				String locale = hasTable(resource, language) ? language : DEFAULT_LANGUAGE;
				table = new ResourceTable(resource, locale, null);
				tables.put(resource, table);
			}
			return table;
		}
	}

	/**
	 * The global value of the key, or fallback when the table has none.
	 */
	public String getValue(Resource2 key, String fallback) {
		String value = key.getValue();
		return value == null ? fallback : value;
	}

	private static boolean hasTable(Class<? extends Resource2> resource, String locale) {
		if (TemporaryResource.class.isAssignableFrom(resource)) {
			return true;
		}
		ResourceInfo info = resource.getAnnotation(ResourceInfo.class);
		String path = "Resource/" + info.directory() + "/" + info.name() + "." + locale + ".json";
		try {
			AppContext.get().getAssets().open(path).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * A language tag such as "en" or "zh-CN".
	 */
	public static boolean isValidLanguage(String language) {
		return !TextUtils.isEmpty(language) && language.matches("[a-zA-Z]{2,3}(-[a-zA-Z]{2,4})?");
	}

	public static boolean isSupportedLanguage(String language) {
		for (String lang : LANGUAGES) {
			if (lang.equals(language)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when a URL path segment is a language prefix, e.g. "en" or "zh-cn" in "/zh-cn/track".
	 */
	public static boolean isPathPrefix(String segment) {
		for (String lang : LANGUAGES) {
			if (lang.toLowerCase(Locale.ENGLISH).equals(segment.toLowerCase(Locale.ENGLISH))) {
				return true;
			}
		}
		return false;
	}
}
