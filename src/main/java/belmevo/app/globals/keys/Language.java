package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/Language: each column member reads an item with lookup(key).
 */
@ResourceInfo(directory = "Global", name = "Language")
public class Language extends Resource2 {

	public static final Language NAMES = new Language("NAMES");
	public static final Language code = new Language("code");

	public Language(String constant) {
		super(constant);
	}
}
