/*
 * Declares three column constants of the Global GlobalLanguageKeys resource. Each passes its own
 * field name as the key to Resource2 when the class is initialized.
 */
package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/GlobalLanguageKeys: each column member reads an item with lookup(key).
 */
@ResourceInfo(directory = "Global", name = "GlobalLanguageKeys")
public class GlobalLanguageKeys extends Resource2 {

	public static final GlobalLanguageKeys code = new GlobalLanguageKeys("code");
	public static final GlobalLanguageKeys helpCenterLocale = new GlobalLanguageKeys("helpCenterLocale");
	public static final GlobalLanguageKeys name = new GlobalLanguageKeys("name");

	/**
	 * Forwards the key unchanged to Resource2.
	 */
	public GlobalLanguageKeys(String constant) {
		super(constant);
	}
}
