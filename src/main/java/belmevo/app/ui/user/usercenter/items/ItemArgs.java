package belmevo.app.ui.user.usercenter.items;

import java.util.HashMap;
import java.util.Map;

import belmevo.app.uikit.BR;

public class ItemArgs {
	/**
	 * Builds a fresh one-entry map per call, keyed by BindingIds.text, so callers can change it
	 * without affecting other items.
	 */
	public static Map<Integer, Object> createArgs(String value) {
		Map<Integer, Object> args = new HashMap<>();
		args.put(BR.text, value);
		return args;
	}

}
