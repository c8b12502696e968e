/*
 * Builds an uppercase text-to-key map on first search and returns the keys whose text contains the
 * query. Alias groups from CarrierIndex are walked down to CarrierKeys rows, whose code, name and
 * key text map to the CarrierKeys key. Each Carriers row's Constants text maps to its Carriers
 * key.
 */
package belmevo.app.resource;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import belmevo.app.resource.keys.CarrierKeys;
import belmevo.app.resource.keys.CarrierNames;
import belmevo.app.resource.keys.Carriers;

/**
 * 搜索索引
 */

public class SearchIndex extends LazyIndex {

	private Map<String, String> entries = new LinkedHashMap<>();

	private CarrierIndex carriers;

	public SearchIndex(AppService appService, CarrierIndex index) {
		super(appService);
		carriers = index;
	}

	@Override
	void load() {
		for (String code : carriers.getKeys()) {
			List<String> tertiary = carriers.getTertiary(code);
			for (String codeAlias : tertiary) {
				// CarrierNames keys are used as secondary-map keys here, so only CarrierKeys rows
				// whose Label equals that CarrierNames key are found.
				List<String> secondary = carriers.getSecondary(codeAlias);
				for (String keyCarrier : secondary) {
					String sb =
							CarrierNames.Code.lookup(codeAlias) + " " + CarrierNames.Name.lookup(codeAlias) + " "
									+ CarrierKeys.Key.lookup(keyCarrier);
					// A repeated text keeps the key put last.
					entries.put(sb.toUpperCase(Locale.ENGLISH), keyCarrier);
				}
			}
		}
		ResourceTable labels = bus.getTable(Carriers.class);
		for (String key : labels.getKeys()) {
			String label = labels.getValue(key, Carriers.Constants.constant).toUpperCase(Locale.ENGLISH);
			entries.put(label, key);
		}
	}

	public List<String> search(String keyword) {
		ensureLoaded();
		keyword = keyword.toUpperCase(Locale.ENGLISH).trim();
		if (TextUtils.isEmpty(keyword)) {
			return new ArrayList<>();
		}
		List<String> result = new ArrayList<>();
		for (String key : entries.keySet()) {
			// Substring match in insertion order; a key reached from several matching texts
			// appears once for each of them.
			if (key.contains(keyword))
				result.add(entries.get(key));
		}
		return result;
	}

	@Override
	void unload() {
		entries.clear();
	}
}
