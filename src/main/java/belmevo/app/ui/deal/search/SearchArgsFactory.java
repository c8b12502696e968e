/*
 * Builds maps from binding variable ids to values for the deal layouts. Title-keyed maps match the
 * ids DealCardBinding.setVariable accepts, and text-keyed maps match DealTextBinding3. Each call
 * returns a new mutable HashMap, and null titles or listeners are stored as null values.
 */
package belmevo.app.ui.deal.search;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import belmevo.app.ui.deal.BR;

public class SearchArgsFactory {
    public static Map<Integer, Object> buildSearchArgs(String title, View.OnClickListener clickListener) {
        Map<Integer, Object> map = new HashMap<>();
        map.put(BR.title, title);
        map.put(BR.clickListener, clickListener);
        return map;
    }

	public static Map<Integer, Object> buildUikitArgs(String title, View.OnClickListener clickListener) {
		Map<Integer, Object> map = new HashMap<>();
		map.put(BR.text, title);
		map.put(BR.clickListener, clickListener);
		return map;
	}

    /**
     * BR.hint is not among the ids DealCardBinding.setVariable handles, so that binding would
     * return false for this entry.
     */
    public static Map<Integer, Object> buildSearchArgsWithHint(String title, String hint, View.OnClickListener clickListener) {
		Map<Integer, Object> map = new HashMap<>();
		map.put(BR.title, title);
		map.put(BR.hint, hint);
		map.put(BR.clickListener, clickListener);
		return map;
	}

	/**
	 * Produces the same two entries as buildUikitArgs.
	 */
	public static Map<Integer, Object> buildUikitArgsAlt(String title, View.OnClickListener clickListener) {
		Map<Integer, Object> map = new HashMap<>();
		map.put(BR.text, title);
		map.put(BR.clickListener, clickListener);
		return map;
	}

	/**
	 * Unlike the other builders, this map has no clickListener entry.
	 */
	public static Map<Integer, Object> buildTextArgs(String title) {
		Map<Integer, Object> map = new HashMap<>();
		map.put(BR.text, title);
		return map;
	}
}
