package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/CountryScreenStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "CountryScreenStrings")
public class CountryScreenStrings extends Resource2 {

	public static final CountryScreenStrings TITLE = new CountryScreenStrings("TITLE");

	public CountryScreenStrings(String constant) {
		super(constant);
	}
}
