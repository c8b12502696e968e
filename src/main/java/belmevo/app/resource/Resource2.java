/*
 * Names one column of a JSON resource table and reads it through the shared AppService. getValue
 * reads the table's global object, and lookup reads the column for one item key. The table is
 * chosen by the runtime class.
 */
package belmevo.app.resource;

import android.graphics.Color;
import android.support.annotation.Nullable;

import java.util.Locale;

import belmevo.app.resource.keys.Codes;
import belmevo.app.globals.keys.Country;

/**
 * 资源文件
 */
public class Resource2 {

	private static AppService manager;

	/**
	 * Must run before any lookup or getValue, since both call through this static field.
	 */
	static void setManager(AppService manager) {
		Resource2.manager = manager;
	}


	public final String constant;

	public Resource2(String constant) {
		this.constant = constant;

	}

	public String getValue() {
		return manager.getTable(getClass()).getGlobalValue(constant);
	}

	@Nullable
	public String lookup(String key) {
		int keyLength = getKeyLength();
		// Numeric keys of the wrong length are repadded, so Codes keys "7" and "007" both become
		// "07"; a non-numeric key throws NumberFormatException.
		if (keyLength > 0 && key.length() != keyLength) {
			key = ResourceUtils.formatZeroPadded(Integer.valueOf(key), keyLength);
		}
		return manager.getTable(getClass()).getValue(key, constant);
	}

	public boolean hasValue(String key) {
		int keyLength = getKeyLength();
		if (keyLength > 0 && key.length() != keyLength) {
			key = ResourceUtils.formatZeroPadded(Integer.valueOf(key), keyLength);
		}
		return manager.getTable(getClass()).containsKey(key);
	}

	public int getColor(String key) {
		String hex = lookup(key);
		return Color.parseColor(String.format(Locale.ENGLISH, "#%s", hex));
	}

	public int getKeyLength() {
		if (getClass() == Country.class) {
			return 4;
		} else if (getClass() == Codes.class) {
			return 2;
		} else {
			return 0;
		}
	}
}
