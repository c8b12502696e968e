package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/NumberStrings: each column member reads an item with lookup(key).
 */
@ResourceInfo(directory = "Global", name = "NumberStrings")
public class NumberStrings extends Resource2 {

	public static final NumberStrings levelText = new NumberStrings("levelText");

	public NumberStrings(String constant) {
		super(constant);
	}
}
