/*
 * load fills a map from each country key to its uppercased name, skipping keys with no name, and
 * unload empties it. search calls ensureLoaded first so the map is filled before it is read, then
 * matches names by substring.
 */
package belmevo.app.resource;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import belmevo.app.globals.keys.CountryCodes;

/**
 * 国家搜索: finds the country keys whose name contains the typed text, ignoring case.
 */
public class CityIndex extends LazyIndex {

	/**
	 * Country key to its uppercased name, in table order.
	 */
	private final Map<String, String> names = new LinkedHashMap<>();

	public CityIndex(AppService bus) {
		super(bus);
	}

	@Override
	void load() {
		for (String key : bus.getTable(CountryCodes.class).getKeys()) {
			String name = CountryCodes.name.lookup(key);
			if (!TextUtils.isEmpty(name)) {
				names.put(key, name.toUpperCase(Locale.ENGLISH));
			}
		}
	}

	public List<String> search(String text) {
		ensureLoaded();
		// Uppercasing both sides makes the match ignore case, so "ger" becomes "GER" and matches
		// "GERMANY". Blank text gives an empty list rather than every country.
		String keyword = text.toUpperCase(Locale.ENGLISH).trim();
		List<String> result = new ArrayList<>();
		if (TextUtils.isEmpty(keyword)) {
			return result;
		}
		for (Map.Entry<String, String> entry : names.entrySet()) {
			if (entry.getValue().contains(keyword)) {
				result.add(entry.getKey());
			}
		}
		return result;
	}

	@Override
	void unload() {
		names.clear();
	}
}
