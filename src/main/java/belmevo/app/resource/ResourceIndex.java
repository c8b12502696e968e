package belmevo.app.resource;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import belmevo.app.resource.keys.Codes;

/**
 * 分类查找: the track category codes whose name or code contains a search text, ignoring case.
 */
public class ResourceIndex extends LazyIndex {

	/**
	 * Category code to its uppercased name, in table order.
	 */
	private final Map<Integer, String> names = new LinkedHashMap<>();

	public ResourceIndex(AppService bus) {
		super(bus);
	}

	@Override
	void load() {
		for (String key : bus.getTable(Codes.class).getKeys()) {
			String name = Codes.Name.lookup(key);
			names.put(Integer.parseInt(key), name == null ? "" : name.toUpperCase(Locale.ENGLISH));
		}
	}

	public List<Integer> lookup(String text) {
		ensureLoaded();
		String keyword = text.toUpperCase(Locale.ENGLISH).trim();
		List<Integer> result = new ArrayList<>();
		if (TextUtils.isEmpty(keyword)) {
			return result;
		}
		for (Map.Entry<Integer, String> entry : names.entrySet()) {
			if (entry.getValue().contains(keyword) || String.valueOf(entry.getKey()).equals(keyword.replaceFirst("^0+(?=\\d)", ""))) {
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
