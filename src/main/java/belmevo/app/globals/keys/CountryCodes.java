package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/Country: each column member reads an item with lookup(key).
 */
@ResourceInfo(directory = "Global", name = "Country")
public class CountryCodes extends Resource2 {

	public static final CountryCodes INITIAL = new CountryCodes("INITIAL");
	public static final CountryCodes name = new CountryCodes("name");

	public CountryCodes(String constant) {
		super(constant);
	}
}
