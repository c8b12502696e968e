/*
 * Reads the Logos table on first use and keeps the keys whose Info value is 1 as the list getCodes
 * returns. Every other key is filed under a group named by its first three characters followed by
 * "000". A key with Info 1 opens its own group holding itself and "0".
 */
package belmevo.app.resource;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belmevo.app.resource.keys.Logos;

public class CodeIndex extends LazyIndex {
    private List<String> allCodes = new ArrayList<>();
    private Map<String, List<String>> groups = new HashMap<>();

    public CodeIndex(AppService bus) {
        super(bus);
    }

    @Override
    void load() {
        ResourceTable logos = bus.getTable(Logos.class);
        List<String> keys = logos.getKeys();
        for (String key : keys) {
            if (Integer.parseInt(Logos.Info.lookup(key)) == 1) {
                allCodes.add(key);
                addToGroup(groups, key, key);
                addToGroup(groups, key, "0");
            } else {
                // Key "123456" goes to group "123000", the same list that key "123000" with Info 1
                // started with "123000" and "0". A key shorter than three characters throws.
                String groupKey = key.substring(0, 3) + "000";
                addToGroup(groups, groupKey, key);
            }
        }
    }

    private void addToGroup(Map<String, List<String>> groups, String groupKey, String key) {
        if (TextUtils.isEmpty(groupKey) || TextUtils.isEmpty(key)) {
            return;
        }
        List<String> group = groups.get(groupKey);
        if (group == null) {
            group = new ArrayList<>();
            groups.put(groupKey, group);
        }
        group.add(key);
    }


    public List<String> getCodes() {
        ensureLoaded();
        return new ArrayList<>(allCodes);
    }


    @Override
    void unload() {
        allCodes.clear();
        groups.clear();
    }
}
