package belmevo.app.resource;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import belmevo.app.resource.keys.Codes;

/**
 * 分类目录: the track categories grouped by their Group column, groups in first-seen order.
 */
public class CountryIndex extends LazyIndex {

	private final Map<String, List<String>> groups = new LinkedHashMap<>();

	public CountryIndex(AppService bus) {
		super(bus);
	}

	@Override
	void load() {
		for (String key : bus.getTable(Codes.class).getKeys()) {
			String group = Codes.Group.lookup(key);
			if (TextUtils.isEmpty(group)) {
				continue;
			}
			List<String> codes = groups.get(group);
			if (codes == null) {
				codes = new ArrayList<>();
				groups.put(group, codes);
			}
			codes.add(key);
		}
	}

	/**
	 * The group names, as a new list the caller may change.
	 */
	public List<String> getCategories() {
		ensureLoaded();
		return new ArrayList<>(groups.keySet());
	}

	/**
	 * Group name to its category codes, as a copy.
	 */
	public Map<String, List<String>> getSubCategories() {
		ensureLoaded();
		Map<String, List<String>> copy = new LinkedHashMap<>();
		for (Map.Entry<String, List<String>> entry : groups.entrySet()) {
			copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
		}
		return copy;
	}

	@Override
	void unload() {
		groups.clear();
	}
}
