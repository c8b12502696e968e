package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/Country: each column member reads an item with lookup(key).
 */
@ResourceInfo(directory = "Global", name = "Country")
public class Country extends Resource2 {

	public static final Country name = new Country("name");

	public Country(String constant) {
		super(constant);
	}
}
