/*
 * Builds three lookup maps from carrier tables on first use and answers queries with copies of
 * their lists. The primary map groups Carriers keys by Prefix. The tertiary map groups
 * CarrierNames keys by Alias. The secondary map groups CarrierKeys keys by Label and leaves out
 * rows whose Status is "0". Every getter calls ensureLoaded first, so the maps fill lazily and
 * refill after an AppService event has cleared them.
 */
package belmevo.app.resource;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import belmevo.app.resource.keys.CarrierKeys;
import belmevo.app.resource.keys.CarrierNames;
import belmevo.app.resource.keys.Carriers;

public class CarrierIndex extends LazyIndex {

	/**
	 * A HashMap, so primary groups have no defined order; the other two maps keep table order.
	 */
	private Map<String, List<String>> primaryIndex = new HashMap<>();
	private Map<String, List<String>> secondaryIndex = new LinkedHashMap<>();
	private Map<String, List<String>> tertiaryIndex = new LinkedHashMap<>();


	public CarrierIndex(AppService bus) {
		super(bus);
	}

	@Override
	void load() {
		ResourceTable o2o = bus.getTable(CarrierKeys.class);
		ResourceTable carriers = bus.getTable(Carriers.class);
		ResourceTable codeAlias = bus.getTable(CarrierNames.class);

		for (String key : carriers.getKeys()) {
			String constant = Carriers.Prefix.lookup(key);
			addToIndex(primaryIndex, constant, key);
		}
		for (String key : codeAlias.getKeys()) {
			String constant = CarrierNames.Alias.lookup(key);
			addToIndex(tertiaryIndex, constant, key);
		}

		for (String key : o2o.getKeys()) {
			// Rows with Status "0" never reach the secondary map, so neither getSecondary nor
			// SearchIndex sees them.
			if (TextUtils.equals("0", CarrierKeys.Status.lookup(key))) {
				continue;
			}
			String constant = CarrierKeys.Label.lookup(key);
			addToIndex(secondaryIndex, constant, key);
		}

	}

	private void addToIndex(Map<String, List<String>> index, String indexKey, String content) {
		// Rows with a null or empty group value or key are dropped rather than filed under an
		// empty key.
		if (TextUtils.isEmpty(indexKey) || TextUtils.isEmpty(content)) {
			return;
		}
		List<String> indexList = index.get(indexKey);
		if (indexList == null) {
			indexList = new LinkedList<>();
			index.put(indexKey, indexList);
		}
		indexList.add(content);
	}

	public List<String> getPrimary(String carrierPrefix) {
		ensureLoaded();
		List<String> carrierKeys = primaryIndex.get(carrierPrefix);
		// A copy is returned so callers cannot change the index; an unknown prefix gives an empty
		// list, never null.
		if (carrierKeys == null) return new ArrayList<>();
		return new ArrayList<>(carrierKeys);
	}

	public List<String> getSecondary(String carrierKey) {
		ensureLoaded();
		List<String> codes = secondaryIndex.get(carrierKey);
		if (codes == null || codes.size() == 0) return new ArrayList<>();
		return new ArrayList<>(codes);
	}

	public List<String> getKeys() {
		ensureLoaded();
		return new ArrayList<>(tertiaryIndex.keySet());
	}

	public List<String> getTertiary(String constant) {
		ensureLoaded();
		List<String> strings = tertiaryIndex.get(constant);
		if (strings == null || strings.size() == 0) return new ArrayList<>();
		return new ArrayList<>(strings);
	}

	@Override
	void unload() {
		primaryIndex.clear();
		secondaryIndex.clear();
		tertiaryIndex.clear();
	}
}
