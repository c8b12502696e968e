/*
 * Builds the parameter maps that item layouts bind. Each map is keyed by generated data-binding
 * variable ids from BR and is a new mutable HashMap on every call, so one item's map can be
 * changed without affecting another's.
 */
package belmevo.app.ui.track.search;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import belmevo.app.ui.track.BR;

public class SearchArgsFactory {
    public static Map<Integer, Object> createItemArgs(String text, View.OnClickListener clickListener) {
        Map<Integer, Object> map = new HashMap<>();
        map.put(BR.text, text);
        map.put(BR.clickListener, clickListener);
        return map;
    }

    public static Map<Integer, Object> createTextArgs(String text) {
        Map<Integer, Object> map = new HashMap<>();
        map.put(BR.text, text);
        return map;
    }

    /**
     * tagType is autoboxed to Integer, and the tag name goes under the shared text key rather than
     * a key of its own.
     */
    public static Map<Integer, Object> createTrackArgs(String tagName, String trackNo,int tagType) {
        Map<Integer, Object> map = new HashMap<>();
        map.put(BR.text, tagName);
        map.put(BR.trackNo, trackNo);
        map.put(BR.tagType,tagType);
        return map;
    }

    public static Map<Integer, Object> createCategoryArgs(String title, String categoryText, View.OnClickListener clickListener) {
        Map<Integer, Object> map = new HashMap<>();
        map.put(BR.title, title);
        map.put(BR.categoryText, categoryText);
        map.put(BR.clickListener, clickListener);
        return map;
    }
}
