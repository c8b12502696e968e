package belmevo.app.ui.track.search;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import belmevo.app.ui.track.BindingIds;

/**
 * Each call returns a new mutable HashMap keyed by BindingIds; a key that is not put is simply
 * absent from the map.
 */
public class SearchArgsFactory {
    public static Map<Integer, Object> createItemArgs(String text, View.OnClickListener clickListener) {
        Map<Integer, Object> map = new HashMap<>();
        map.put(BindingIds.text, text);
        map.put(BindingIds.clickListener, clickListener);
        return map;
    }

    public static Map<Integer, Object> createTextArgs(String text) {
        Map<Integer, Object> map = new HashMap<>();
        map.put(BindingIds.text, text);
        return map;
    }

    /**
     * The tag name goes under the text key, and tagType is boxed to an Integer.
     */
    public static Map<Integer, Object> createTrackArgs(String tagName, String trackNo,int tagType) {
        Map<Integer, Object> map = new HashMap<>();
        map.put(BindingIds.text, tagName);
        map.put(BindingIds.trackNo, trackNo);
        map.put(BindingIds.tagType,tagType);
        return map;
    }

    public static Map<Integer, Object> createCategoryArgs(String title, String categoryText, View.OnClickListener clickListener) {
        Map<Integer, Object> map = new HashMap<>();
        map.put(BindingIds.title, title);
        map.put(BindingIds.categoryText, categoryText);
        map.put(BindingIds.clickListener, clickListener);
        return map;
    }
}
