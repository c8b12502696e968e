/*
 * Declares three title keys of Global/CommonStrings as constants, each passing its field name as
 * the key to the Resource2 constructor; new CommonStrings(key) wraps any other key.
 */
package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/CommonStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "CommonStrings")
public class CommonStrings extends Resource2 {

	public static final CommonStrings favoritesTitle = new CommonStrings("favoritesTitle");
	public static final CommonStrings forgetPasswordTitle = new CommonStrings("forgetPasswordTitle");
	public static final CommonStrings otherItemsTitle = new CommonStrings("otherItemsTitle");

	public CommonStrings(String constant) {
		super(constant);
	}
}
