/*
 * Loads one JSON asset holding a "global" object and an "items" array, and indexes the items by
 * their "key" field. The constructor builds the asset path from the class's ResourceInfo and the
 * locale, parses the file, and records item keys in file order. When a comparator is given, it
 * re-sorts those keys. When a key or field is missing, the value getters log and return null
 * rather than throwing.
 */
package belmevo.app.resource;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belmevo.app.fundamental.context.AppContext;
import belmevo.app.fundamental.log.LogFormat;
import belmevo.app.fundamental.log.Logger;

/**
 * 资源文件
 */
public class ResourceTable {

	/**
	 * When two items share a key, the last one wins.
	 */
	private Map<String, JSONObject> itemsByKey = new LinkedHashMap<>();

	private JSONObject global;
	/**
	 * Key order exposed by getKeys; without a comparator it is file order and can list a duplicate
	 * key twice.
	 */
	private ArrayList<String> keys = new ArrayList<>();

	private String path;

	public ResourceTable(Class<? extends Resource2> resource, String locale, Comparator<JSONObject> comparator) {
		path = buildPath(resource, locale);
		try {
			InputStream inputStream = AppContext.get().getAssets().open(path);
			// 读入数据流
			byte[] pbuff = new byte[inputStream.available()];
			inputStream.read(pbuff);
			inputStream.close();
			String body = new String(pbuff, "UTF-8");
			JSONObject json = new JSONObject(body);
			global = json.getJSONObject("global");
			JSONArray items = json.getJSONArray("items");
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = (JSONObject) items.get(i);
				itemsByKey.put(item.getString("key"), item);
				keys.add(item.getString("key"));
			}
		} catch (IOException e) {
			Logger.error("ResourceTool", "解析本地文件失败 error: %s path: %s", e.getMessage(), path);
		} catch (JSONException e) {
			Logger.error("ResourceTool", "解析本地文件失败 error: %s path: %s", e.getMessage(), path);
		}

		if (comparator != null) {
			keys.clear();
			// Sorting works on the deduplicated item map, so afterwards each key appears once, in
			// comparator order.
			List<JSONObject> jsonContaienr = new ArrayList<>(itemsByKey.values());
			Collections.sort(jsonContaienr, comparator);
			for (JSONObject jsonObject : jsonContaienr) {
				try {
					keys.add(jsonObject.getString("key"));
				} catch (JSONException e) {
					Logger.error("ResourceTool", "从JSON中读取出错 list error: %s path: %s", e.getMessage(), path);
				}
			}
		}
	}

	private static String buildPath(Class<? extends Resource2> resource, String locale) {
		StringBuilder sb = new StringBuilder();
		// Directory "d", name "n" and locale "en" give "Resource/d/n.en.json"; a TemporaryResource
		// class gives "temp/d/n.json" with no locale.
		if (TemporaryResource.class.isAssignableFrom(resource)) {
			sb.append("temp/");
		} else {
			sb.append("Resource/");
		}
		// A class without ResourceInfo leaves annotation null, and the next line throws
		// NullPointerException.
		ResourceInfo annotation = resource.getAnnotation(ResourceInfo.class);
		sb.append(annotation.directory());
		sb.append("/");
		sb.append(annotation.name());
		if (!TemporaryResource.class.isAssignableFrom(resource)) {
			sb.append("." + locale);
		}
		sb.append(".json");
		return sb.toString();
	}

	public String getGlobalValue(String constant) {
		if (global != null) {
			try {
				return global.getString(constant);
			} catch (JSONException e) {
				Logger.error("ResourceTool", "从JSON中读取出错 error: %s path: %s constant: %s", e.getMessage(), path, constant);
				return null;
			}
		}
		return null;
	}

	public String getValue(String key, String constant) {
		try {
			if (!itemsByKey.containsKey(key)) {
				Logger.error("ResourceTool", "从JSON中读取出错 error: map中不包含KEY path: %s key: %s constant: %s,itemMap:%s,stack:%s", path, key, constant, itemsByKey, LogFormat.getStackTrace());
				return null;
			}
			return itemsByKey.get(key).getString(constant);
		} catch (JSONException e) {
			Logger.error("ResourceTool", "从JSON中读取出错 error: map中不包含KEY path: %s key: %s constant: %s,itemMap:%s,stack:%s", path, key, constant, itemsByKey, LogFormat.getStackTrace());
			return null;
		}
	}

	public boolean containsKey(String key) {
		return itemsByKey.containsKey(key);
	}

	public List<String> getKeys() {
		// Returns the live list, not a copy, so callers that modify it change the table's key
		// order.
		return keys;
	}
}
