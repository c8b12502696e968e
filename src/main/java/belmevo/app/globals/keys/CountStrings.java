package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/CountStrings: each column member reads an item with lookup(key).
 */
@ResourceInfo(directory = "Global", name = "CountStrings")
public class CountStrings extends Resource2 {

	public static final CountStrings countFormat = new CountStrings("countFormat");

	public CountStrings(String constant) {
		super(constant);
	}
}
